/*
 * Response callback: onSuccess gets the result text, onFailure an error message.
 */
package com.ixriren.healthcare.wjk.listener;

public interface BaseResponseListener {
    void onSuccess(String result);

    void onFailure(String errMsg);
}
