package com.ixriren.healthcare.wjk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 手机本地设置
 */
public class PhoneSPUtils {
    private SharedPreferences sp;

    public PhoneSPUtils(Context context) {
        sp = context.getSharedPreferences("phone_sp", Context.MODE_PRIVATE);
    }
}
