package com.ixriren.healthcare.wjk.entitydb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 接收消息的用户。uuid = user_id + "ixriren" + user_type.
 */
@DatabaseTable(tableName = "ReceiveUserData")
public class ReceiveUserData {
    @DatabaseField(id = true)
    private String uuid;
    @DatabaseField
    private String user_id;
    @DatabaseField
    private String user_type;
    @DatabaseField
    private String nick_name;

    public ReceiveUserData() {
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
