/*
 * Callback with a single no-argument notification, onFinish.
 */
package com.ixriren.healthcare.wjk.listener;

public interface OnFinishListener {
    void onFinish();
}
