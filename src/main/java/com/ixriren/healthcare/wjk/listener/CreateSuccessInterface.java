/*
 * Callback with a single no-argument method, createSuccess.
 */
package com.ixriren.healthcare.wjk.listener;

public interface CreateSuccessInterface {
    void createSuccess();
}
