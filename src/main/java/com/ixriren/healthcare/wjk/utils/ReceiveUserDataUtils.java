/*
 * Helpers for ReceiveUserData records. They insert, update and query rows through a DbHelper built
 * on the application's SqliteHelper, and fetch a user's message data from the server. A private
 * helper fills an object's fields by reflection from parallel name and value arrays. Each database
 * method first checks the shared helper for null and does nothing, or returns null, when it is
 * missing. Server replies are passed to the caller's BaseResponseListener as success or failure.
 */
package com.ixriren.healthcare.wjk.utils;

import com.j256.ormlite.dao.Dao;
import com.ixriren.healthcare.wjk.BaseApplication;
import com.ixriren.healthcare.wjk.dao.SqliteHelper;
import com.ixriren.healthcare.wjk.entitydb.DbHelper;
import com.ixriren.healthcare.wjk.entitydb.ReceiveUserData;
import com.ixriren.healthcare.wjk.listener.BaseResponseListener;
import com.ixriren.healthcare.wjk.listener.HttpClientListener;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveUserDataUtils {

    /**
     * Does nothing when no SqliteHelper is available, so a call before the database is ready is
     * silently dropped.
     */
    public static void addReceiveUserData(ReceiveUserData receiveUserData) {
        SqliteHelper sqliteHelper = BaseApplication.getBaseHelper();
        if (sqliteHelper != null) {
            DbHelper<ReceiveUserData> mHelper = new DbHelper<>(BaseApplication.getBaseHelper(), ReceiveUserData.class);
            mHelper.createIfNotExists(receiveUserData);
        }
    }

    public static void updateReceiveUserData(ReceiveUserData receiveUserData) {
        SqliteHelper sqliteHelper = BaseApplication.getBaseHelper();
        if (sqliteHelper != null) {
            DbHelper<ReceiveUserData> mHelper = new DbHelper<>(BaseApplication.getBaseHelper(), ReceiveUserData.class);
            mHelper.update(receiveUserData);
        }
    }

    /**
     * Posts user_id and user_type and hands the raw reply to the listener. A JSONException is only
     * printed, so the request is still sent with whatever was put. onError is folded into
     * onFailure with a fixed message, so callers only ever see success or failure.
     */
    public static void getReceiveUserDataFromNet(String user_id, String user_type, final BaseResponseListener listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
            jsonObject.put("user_type", user_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.PostDataToWeb(UrlAddressUrils.CODE_API, "chitChatControl/appUserMsg.do", jsonObject, new HttpClientListener() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);

            }

            @Override
            public void onFailure(String result) {
                listener.onFailure(result);
            }

            @Override
            public void onError() {
                listener.onFailure("解绑失败");
            }

        });
    }

    /**
     * 获取所有接收消息用户
     */
    public static List<ReceiveUserData> getAllReceiveUserData(String user_id, String user_type) {
        SqliteHelper sqliteHelper = BaseApplication.getBaseHelper();
        if (sqliteHelper != null) {
            DbHelper<ReceiveUserData> mHelper = new DbHelper<>(BaseApplication.getBaseHelper(), ReceiveUserData.class);
            Dao<ReceiveUserData, String> dao = mHelper.getDao();
            // Rows are matched on a composite key: user_id, the literal "ixriren", then user_type.
            // For example, "42" and "1" give "42ixriren1". Rows must be stored with the same
            // composition to be found.
            String uuid = user_id + "ixriren" + user_type;
            // list stays null if the query throws, so callers get null both for a missing helper
            // and for a SQL error.
            List<ReceiveUserData> list = null;
            try {
                list = dao.queryForEq("uuid", uuid);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return list;
        }

        return null;
    }

    /**
     * 按字段名数组和值数组，通过反射给ReceiveUserData赋值
     *
     * @param receiveData 要赋值的对象
     * @param field       字段名
     * @param values      对应的值
     * @return 赋值后的对象
     */
    private static ReceiveUserData getReceiveUserDataFromArray(ReceiveUserData receiveData, String[] field, String[] values) {
        // Names and values are paired by index. A values array shorter than field throws inside
        // the try, which is printed, and the loop moves on.
        for (int i = 0; i < field.length; i++) {
            try {
                // getDeclaredField sees only fields declared on ReceiveUserData itself. An unknown
                // name throws, is printed, and that pair is skipped.
                Field field_tmp = ReceiveUserData.class.getDeclaredField(field[i]);
                // Only the boxed Integer and Long types are parsed, and every other type receives
                // the raw string. For example, an Integer field with "5" gets 5, while "abc"
                // throws NumberFormatException and the field is left unchanged.
                if (field_tmp.getType().getCanonicalName().equals(Integer.class.getCanonicalName())) {
                    field_tmp.set(receiveData, Integer.parseInt(values[i]));
                } else if (field_tmp.getType().getCanonicalName().equals(Long.class.getCanonicalName())) {
                    field_tmp.set(receiveData, Long.parseLong(values[i]));
                } else {
                    field_tmp.set(receiveData, values[i]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return receiveData;
    }
}
