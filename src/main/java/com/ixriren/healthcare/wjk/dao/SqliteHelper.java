/*
 * Opens the ORMLite database wjk.db and keeps its schema. On first creation each class in TABLES
 * gets a table; on any version change every table is dropped and built again.
 */
package com.ixriren.healthcare.wjk.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixriren.healthcare.wjk.entitydb.AgedUser;
import com.ixriren.healthcare.wjk.entitydb.AppUser;
import com.ixriren.healthcare.wjk.entitydb.HealthRecord;
import com.ixriren.healthcare.wjk.entitydb.Message;
import com.ixriren.healthcare.wjk.entitydb.MsgMember;
import com.ixriren.healthcare.wjk.entitydb.ReceiveUserData;
import com.ixriren.healthcare.wjk.entitydb.UseDevice;
import com.ixriren.healthcare.wjk.utils.L;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 应用的数据库，每个 entitydb 类一张表。
 */
public class SqliteHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "wjk.db";
    /**
     * Raising this number makes onUpgrade run on existing installs, which discards all stored
     * rows.
     */
    private static final int DATABASE_VERSION = 1;

    private static final Class<?>[] TABLES = {AgedUser.class, HealthRecord.class, UseDevice.class,
            ReceiveUserData.class, MsgMember.class, Message.class, AppUser.class};

    public SqliteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            L.e("SqliteHelper onCreate: " + e.getMessage());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class<?> table : TABLES) {
                // The true flag ignores errors for missing tables, so a partly created schema
                // still drops cleanly before onCreate rebuilds it.
                TableUtils.dropTable(connectionSource, table, true);
            }
        } catch (SQLException e) {
            L.e("SqliteHelper onUpgrade: " + e.getMessage());
        }
        onCreate(database, connectionSource);
    }
}
