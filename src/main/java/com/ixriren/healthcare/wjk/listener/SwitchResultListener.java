/*
 * Two callbacks keyed by a list position: one to switch, one to update info.
 */
package com.ixriren.healthcare.wjk.listener;

public interface SwitchResultListener {
    void onSwitch(int position);

    void onUpdateInfo(int position);
}
