/*
 * Wraps the private "last_login" preferences: phone, password and user id strings plus an is-login
 * flag. Each setter commits its own edit synchronously. The getters default to "" and false when
 * nothing was saved.
 */
package com.ixriren.healthcare.wjk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 上次登录的信息
 */
public class LastLoginUtils {
    private static final String SP_NAME = "last_login";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_IS_LOGIN = "is_login";

    /**
     * This is opened once in the constructor. Every instance opens the same named preferences, so
     * values written through one instance are read by the others.
     */
    private SharedPreferences sp;

    public LastLoginUtils(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public String getPhone() {
        return sp.getString(KEY_PHONE, "");
    }

    public void setPhone(String phone) {
        sp.edit().putString(KEY_PHONE, phone).commit();
    }

    public String getPassword() {
        return sp.getString(KEY_PASSWORD, "");
    }

    public void setPassword(String password) {
        sp.edit().putString(KEY_PASSWORD, password).commit();
    }

    public String getUserId() {
        return sp.getString(KEY_USER_ID, "");
    }

    public void setUserId(String userId) {
        sp.edit().putString(KEY_USER_ID, userId).commit();
    }

    /**
     * 标记为已登录
     */
    public void login() {
        sp.edit().putBoolean(KEY_IS_LOGIN, true).commit();
    }

    public boolean isLogin() {
        return sp.getBoolean(KEY_IS_LOGIN, false);
    }
}
