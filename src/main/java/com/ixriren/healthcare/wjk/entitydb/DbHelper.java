/*
 * Wraps ORMLite for one entity class: each call gets the DAO from the shared SqliteHelper and runs
 * one operation. On SQLException it logs through L and returns a neutral value instead: an empty
 * list, null or 0.
 */
package com.ixriren.healthcare.wjk.entitydb;

import com.ixriren.healthcare.wjk.dao.SqliteHelper;
import com.ixriren.healthcare.wjk.utils.L;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个表的常用操作。SQLException 只记录日志。
 */
public class DbHelper<T> {
    private SqliteHelper helper;
    private Class<T> clazz;

    public DbHelper(SqliteHelper helper, Class<T> clazz) {
        this.helper = helper;
        this.clazz = clazz;
    }

    /**
     * The id type is the caller's choice, so DAOs of String and Integer ids both fit. Null when
     * the DAO can't be made.
     */
    @SuppressWarnings("unchecked")
    public <ID> Dao<T, ID> getDao() {
        try {
            return (Dao<T, ID>) helper.getDao(clazz);
        } catch (SQLException e) {
            L.e("DbHelper getDao: " + e.getMessage());
            return null;
        }
    }

    /**
     * Rows whose column equals value; an empty list on error.
     */
    public List<T> queryForEq(String field, Object value) {
        try {
            return getDao().queryForEq(field, value);
        } catch (SQLException e) {
            L.e("DbHelper queryForEq: " + e.getMessage());
            return new ArrayList<T>();
        }
    }

    /**
     * ORMLite returns the stored row when one with t's id already exists, and inserts t otherwise;
     * null means the SQL failed.
     */
    public T createIfNotExists(T t) {
        try {
            return getDao().createIfNotExists(t);
        } catch (SQLException e) {
            L.e("DbHelper createIfNotExists: " + e.getMessage());
            return null;
        }
    }

    /**
     * Returns the number of rows changed; 0 comes both from an error and from there being no row
     * with t's id.
     */
    public int update(T t) {
        try {
            return getDao().update(t);
        } catch (SQLException e) {
            L.e("DbHelper update: " + e.getMessage());
            return 0;
        }
    }

    /**
     * Deletes every row of the table.
     */
    public int clear() {
        try {
            // Works through the connection source rather than the DAO; it removes all rows but
            // keeps the table.
            return TableUtils.clearTable(helper.getConnectionSource(), clazz);
        } catch (SQLException e) {
            L.e("DbHelper clear: " + e.getMessage());
            return 0;
        }
    }
}
