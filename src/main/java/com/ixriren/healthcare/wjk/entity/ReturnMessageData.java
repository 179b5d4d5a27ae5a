/*
 * One received message, read through getters only. The two codes are ints, and content holds
 * either text or a file URL depending on content_type.
 */
package com.ixriren.healthcare.wjk.entity;

/**
 * 服务器返回的一条消息。msg_type 1 聊天，其他为系统；content_type 1 文字，2 语音，3 图片。
 */
public class ReturnMessageData {
    private String msg_id;
    private int msg_type;
    private String group_id;
    private int content_type;
    private String content;// 文字，或文件的 URL
    private String time;

    public String getMsg_id() {
        return msg_id;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public String getGroup_id() {
        return group_id;
    }

    public int getContent_type() {
        return content_type;
    }

    /**
     * Returns the same content_type value as getContent_type.
     */
    public int getContentType() {
        return content_type;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
