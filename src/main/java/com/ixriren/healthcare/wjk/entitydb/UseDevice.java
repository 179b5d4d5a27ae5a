/*
 * Maps the UseDevice table: device_id is the primary key and device_no a plain column, one row per
 * device.
 */
package com.ixriren.healthcare.wjk.entitydb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 使用中的设备。DeviceUtils fills the columns by reflection without setAccessible, so they stay
 * public and named as the columns.
 */
@DatabaseTable(tableName = "UseDevice")
public class UseDevice {
    @DatabaseField(id = true)
    public String device_id;
    @DatabaseField
    public String device_no;
}
