/*
 * Writes messages to Android's error log under one fixed tag.
 */
package com.ixriren.healthcare.wjk.utils;

import android.util.Log;

/**
 * 日志
 */
public class L {
    private static final String TAG = "wjk";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
