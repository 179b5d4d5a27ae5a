/*
 * Maps the ReceiveUserData table. uuid is the primary key, and user_id, user_type and nick_name
 * are plain columns, so one user_id with two user_type values gives two rows.
 */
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
}
