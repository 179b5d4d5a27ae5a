/*
 * Maps the Message table, keyed by msg_id. Rows are filled through setters and the public
 * content_body, as MessageFactory does for the welcome message; the class has no getters.
 */
package com.ixriren.healthcare.wjk.entitydb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 消息。msg_type 1 聊天，其他为系统；content_type 1 文字，2 语音，3 图片。
 */
@DatabaseTable(tableName = "Message")
public class Message {
    @DatabaseField(id = true)
    private String msg_id;
    @DatabaseField
    private String group_id;
    /**
     * Read as the class comment says: 1 is chat, and every other value, such as the 2 that
     * MessageFactory uses, is system.
     */
    @DatabaseField
    private int msg_type;
    @DatabaseField
    private int content_type;
    @DatabaseField
    public String content_body;
    @DatabaseField
    private String voice_path;// 本地文件
    @DatabaseField
    private String time;

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public void setVoice_path(String voice_path) {
        this.voice_path = voice_path;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
