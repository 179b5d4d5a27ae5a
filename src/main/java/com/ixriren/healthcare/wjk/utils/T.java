/*
 * Shows short toasts with the application context, from either a text string or a string resource
 * id.
 */
package com.ixriren.healthcare.wjk.utils;

import android.widget.Toast;

import com.ixriren.healthcare.wjk.BaseApplication;

public class T {
    public static void s(String str) {
        Toast.makeText(BaseApplication.getContext(), str, Toast.LENGTH_SHORT).show();
    }

    public static void s(int id) {
        Toast.makeText(BaseApplication.getContext(), id, Toast.LENGTH_SHORT).show();
    }
}
