/*
 * Maps the MsgMember table, one row per conversation partner, keyed by user_id. Besides the name
 * it keeps the last message's type and description and two counters, count_unread and count_msg,
 * which callers set directly; nothing here keeps them in step with the Message table.
 */
package com.ixriren.healthcare.wjk.entitydb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 消息成员（会话）。user_id "000" 是系统成员。
 */
@DatabaseTable(tableName = "MsgMember")
public class MsgMember {
    /**
     * The system member built by MsgMemberFactory uses "000", the same value MessageFactory writes
     * into a message's group_id.
     */
    @DatabaseField(id = true)
    private String user_id;
    @DatabaseField
    private String nick_name;
    @DatabaseField
    private String last_msg_type;
    @DatabaseField
    private String last_msg_desc;
    /**
     * A plain int with no bound here; a new member starts with 0 in both counters.
     */
    @DatabaseField
    private int count_unread;
    @DatabaseField
    private int count_msg;
    @DatabaseField
    private int user_identity;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setLast_msg_type(String last_msg_type) {
        this.last_msg_type = last_msg_type;
    }

    public String getLast_msg_desc() {
        return last_msg_desc;
    }

    public void setLast_msg_desc(String last_msg_desc) {
        this.last_msg_desc = last_msg_desc;
    }

    public int getCount_unread() {
        return count_unread;
    }

    public void setCount_unread(int count_unread) {
        this.count_unread = count_unread;
    }

    public int getCount_msg() {
        return count_msg;
    }

    public void setCount_msg(int count_msg) {
        this.count_msg = count_msg;
    }

    public void setUser_identity(int user_identity) {
        this.user_identity = user_identity;
    }
}
