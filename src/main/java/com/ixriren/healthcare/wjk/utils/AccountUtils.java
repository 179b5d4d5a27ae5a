/*
 * Writes the phone and password into the private "account" preferences in a single edit. The edit
 * is committed synchronously, so both values are stored together when the call returns.
 */
package com.ixriren.healthcare.wjk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixriren.healthcare.wjk.BaseApplication;

/**
 * 保存账号
 */
public class AccountUtils {
    private static final String SP_NAME = "account";

    public static void updateAccount(String phone, String password) {
        SharedPreferences sp = BaseApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putString("phone", phone).putString("password", password).commit();
    }
}
