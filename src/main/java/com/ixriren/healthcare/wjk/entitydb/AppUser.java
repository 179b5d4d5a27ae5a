/*
 * Maps the AppUser table: userID is the primary key, and the other columns, including
 * aged_user_bind and phone, are public strings.
 */
package com.ixriren.healthcare.wjk.entitydb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 登录的用户。
 */
@DatabaseTable(tableName = "AppUser")
public class AppUser {
    @DatabaseField(id = true)
    public String userID;
    @DatabaseField
    public String sex;
    @DatabaseField
    public String nick_name;
    @DatabaseField
    public String aged_user_bind;
    @DatabaseField
    public String phone;

    public String getUserID() {
        return userID;
    }
}
