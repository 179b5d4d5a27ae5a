/*
 * Version-check callback: go on with next, show an error text, or download from a web string.
 */
package com.ixriren.healthcare.wjk.listener;

public interface VersionUpdateListener {
    void next();

    void showToast(String error);

    void downLoad(String web);
}
