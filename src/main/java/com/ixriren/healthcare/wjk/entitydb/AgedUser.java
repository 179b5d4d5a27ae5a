/*
 * Maps the AgedUser table for ORMLite. aged_user_id is the primary key, so id-based calls treat
 * rows with the same id as one person. Most columns are read-only here. watch_imei,
 * watch_electricy and device_id have setters, so those three can change on a loaded row before it
 * is written back, for example with DbHelper.update.
 */
package com.ixriren.healthcare.wjk.entitydb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 被照护人（老人）。字段名与服务器返回的 JSON 键一致。
 */
@DatabaseTable(tableName = "AgedUser")
public class AgedUser implements Serializable {
    /**
     * Fixed, so an AgedUser serialized earlier can still be read while the fields stay unchanged.
     */
    private static final long serialVersionUID = 1L;

    @DatabaseField(id = true)
    private String aged_user_id;
    @DatabaseField
    private String real_name;
    @DatabaseField
    private int sex;// 1 男
    @DatabaseField
    private String birthday;// yyyy-MM-dd
    @DatabaseField
    private String user_height;
    @DatabaseField
    private String user_weight;
    /**
     * Items are joined by '#', so splitting the example on "#" gives "1", "5" and "7".
     */
    @DatabaseField
    private String health_items;// "1#5#7"
    @DatabaseField
    private String watch_imei;
    @DatabaseField
    private String watch_electricy;
    @DatabaseField
    private String phone;
    @DatabaseField
    private String device_id;

    public String getAged_user_id() {
        return aged_user_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getUser_height() {
        return user_height;
    }

    public String getUser_weight() {
        return user_weight;
    }

    public String getHealth_items() {
        return health_items;
    }

    public String getWatch_imei() {
        return watch_imei;
    }

    public void setWatch_imei(String watch_imei) {
        this.watch_imei = watch_imei;
    }

    public String getWatch_electricy() {
        return watch_electricy;
    }

    public void setWatch_electricy(String watch_electricy) {
        this.watch_electricy = watch_electricy;
    }

    public String getPhone() {
        return phone;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
