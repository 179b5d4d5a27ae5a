/*
 * Wraps a list of ReturnMessageData; getMsgList returns the field as it is, null when it was never
 * filled.
 */
package com.ixriren.healthcare.wjk.entity;

import java.util.List;

public class ReturnMessageListData {
    private List<ReturnMessageData> msgList;

    public List<ReturnMessageData> getMsgList() {
        return msgList;
    }
}
