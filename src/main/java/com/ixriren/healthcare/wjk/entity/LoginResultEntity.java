/*
 * Holds the login result behind getters only. It is Serializable with a fixed serialVersionUID.
 * aged_user_bind is an int here, while AppUser keeps it as a String.
 */
package com.ixriren.healthcare.wjk.entity;

import java.io.Serializable;

/**
 * 登录结果。aged_user_bind 0：还没有关照被照护人。
 */
public class LoginResultEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String user_id;
    private String sex;
    private int aged_user_bind;
    private String nick_name;

    public String getUser_id() {
        return user_id;
    }

    public String getSex() {
        return sex;
    }

    public int getAged_user_bind() {
        return aged_user_bind;
    }

    public String getNick_name() {
        return nick_name;
    }
}
