/*
 * Three login outcomes: a full result entity, just a user id, or an error string.
 */
package com.ixriren.healthcare.wjk.listener;

import com.ixriren.healthcare.wjk.entity.LoginResultEntity;

public interface LoginResultListener {
    void toCheckID(LoginResultEntity entity);

    void toAgedList(String userID);

    void onError(String error);
}
