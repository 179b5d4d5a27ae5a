/*
 * Unbind result callback: the response text, or an error message.
 */
package com.ixriren.healthcare.wjk.listener;

public interface unBindResultListener {
    void onResp(String result);

    void onError(String errMsg);
}
