/*
 * Only a constructor that takes a Context and keeps no state.
 */
package com.ixriren.healthcare.wjk.utils;

import android.content.Context;

/**
 * 手机本地设置
 */
public class PhoneSPUtils {
    public PhoneSPUtils(Context context) {
    }
}
