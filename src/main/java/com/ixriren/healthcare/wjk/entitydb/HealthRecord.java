/*
 * Maps the HealthRecord table, one row per measurement, keyed by uuid. Every value, including
 * time, the two pressures, heart rate, the sleep parts and step, is stored as a String, so callers
 * parse numbers themselves. Setters exist only for uuid, time and the three sleep columns.
 */
package com.ixriren.healthcare.wjk.entitydb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 健康测量记录。字段名与服务器返回的 JSON 键一致。
 */
@DatabaseTable(tableName = "HealthRecord")
public class HealthRecord {
    /**
     * Primary key, so two records with the same uuid are one row, and createIfNotExists keeps the
     * first.
     */
    @DatabaseField(id = true)
    private String uuid;
    @DatabaseField
    private String time;// yyyy-MM-dd HH:mm:ss
    @DatabaseField
    private String h_pressure;
    @DatabaseField
    private String l_pressure;
    @DatabaseField
    private String heart_rate;
    @DatabaseField
    private String deep_sleep;
    @DatabaseField
    private String shallow_sleep;
    @DatabaseField
    private String wake;
    @DatabaseField
    private String step;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getH_pressure() {
        return h_pressure;
    }

    public String getL_pressure() {
        return l_pressure;
    }

    public String getHeart_rate() {
        return heart_rate;
    }

    public String getDeep_sleep() {
        return deep_sleep;
    }

    public void setDeep_sleep(String deep_sleep) {
        this.deep_sleep = deep_sleep;
    }

    public String getShallow_sleep() {
        return shallow_sleep;
    }

    public void setShallow_sleep(String shallow_sleep) {
        this.shallow_sleep = shallow_sleep;
    }

    public String getWake() {
        return wake;
    }

    public void setWake(String wake) {
        this.wake = wake;
    }

    public String getStep() {
        return step;
    }
}
