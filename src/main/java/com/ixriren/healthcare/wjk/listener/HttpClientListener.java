/*
 * Three exclusive outcomes per request, and only onError comes without any text.
 */
package com.ixriren.healthcare.wjk.listener;

/**
 * 网络请求回调：200 时 onSuccess，其它状态 onFailure，无应答 onError
 */
public interface HttpClientListener {
    void onSuccess(String result);

    void onFailure(String result);

    void onError();
}
