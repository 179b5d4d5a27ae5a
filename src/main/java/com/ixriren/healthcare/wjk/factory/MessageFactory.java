/*
 * Eager singleton that builds fixed Message rows.
 */
package com.ixriren.healthcare.wjk.factory;

import com.ixriren.healthcare.wjk.entitydb.Message;
import com.ixriren.healthcare.wjk.utils.CMethod;

public class MessageFactory {
    private static final MessageFactory instance = new MessageFactory();

    private MessageFactory() {
    }

    public static MessageFactory getInstance() {
        return instance;
    }

    /**
     * 系统欢迎消息
     */
    public Message createSysWelcomeMsg() {
        Message msg = new Message();
        // A constant id, so every call yields a row with the same primary key; with
        // createIfNotExists only the first one is stored.
        msg.setMsg_id("sys_welcome");
        // "000" is the system member's user_id, which ties this message to that conversation.
        msg.setGroup_id("000");
        msg.setMsg_type(2);
        msg.setContent_type(1);
        msg.content_body = "欢迎使用！在这里可以查看系统消息。";
        msg.setTime(CMethod.getcurrentTimeStr());
        return msg;
    }
}
