/*
 * Generic list callback: a typed list on success, or an error string.
 */
package com.ixriren.healthcare.wjk.listener;

import java.util.List;

public interface ListListener<T> {
    void onSuccess(List<T> t);

    void onError(String error);
}
