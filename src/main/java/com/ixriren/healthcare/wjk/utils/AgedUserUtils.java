/*
 * Keeps the cared-for aged users in step between the server and the local ORMLite table, and sends
 * the cancel-care and watch-unbind requests. Every network call goes through
 * HttpUtils.PostDataToWeb, so the listener callbacks run on the main thread. The table rewrite in
 * getAgedListFromNetWork therefore also runs on the main thread. BaseApplication's current user is
 * re-pointed before the list is handed on. The database helpers do nothing, or return an empty
 * list, when BaseApplication has no SqliteHelper. unBindDeviceOfAged only clears the local watch
 * fields and makes no server call.
 */
package com.ixriren.healthcare.wjk.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixriren.healthcare.wjk.BaseApplication;
import com.ixriren.healthcare.wjk.dao.SqliteHelper;
import com.ixriren.healthcare.wjk.entitydb.AgedUser;
import com.ixriren.healthcare.wjk.entitydb.DbHelper;
import com.ixriren.healthcare.wjk.listener.HttpClientListener;
import com.ixriren.healthcare.wjk.listener.ListListener;
import com.ixriren.healthcare.wjk.listener.unBindResultListener;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 被照护老人：服务器列表、本地存储、取消关照与解绑设备
 */
public class AgedUserUtils {

    /**
     * 从服务器获取关照的老人列表。成功时替换本地老人，刷新当前老人（已不在列表中则清空），再交给 listener。
     */
    public static void getAgedListFromNetWork(String user_id, final ListListener<AgedUser> listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException here is only printed, and the request is still sent with whatever
            // the object holds.
            jsonObject.put("user_id", user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.PostDataToWeb(UrlAddressUrils.CODE_API, "theAgedControl/queryAgedList.do", jsonObject, new HttpClientListener() {
            @Override
            public void onSuccess(String result) {
                // Gson reads the body as a JSON array of AgedUser. A null result, such as from an
                // empty body, becomes an empty list, so the loops and the listener never see null.
                List<AgedUser> list = new Gson().fromJson(result, new TypeToken<List<AgedUser>>() {
                }.getType());
                if (list == null) {
                    list = new ArrayList<>();
                }
                SqliteHelper sqliteHelper = BaseApplication.getBaseHelper();
                if (sqliteHelper != null) {
                    DbHelper<AgedUser> dbHelper = new DbHelper<>(sqliteHelper, AgedUser.class);
                    // The table is cleared before the inserts, so users the server no longer
                    // returns vanish locally. An empty list leaves the table empty.
                    dbHelper.clear();
                    for (AgedUser agedUser : list) {
                        dbHelper.createIfNotExists(agedUser);
                    }
                }
                // This runs only when a current user is set. The loop does not break, so if
                // several items share the id, the last one becomes the current user.
                AgedUser current = BaseApplication.getCurrentUser();
                if (current != null) {
                    AgedUser fresh = null;
                    for (AgedUser agedUser : list) {
                        if (agedUser.getAged_user_id().equals(current.getAged_user_id())) {
                            fresh = agedUser;
                        }
                    }
                    BaseApplication.setCurrentUser(fresh);
                }
                // The listener is called after the table and the current user are updated, so code
                // it triggers already reads the new state.
                listener.onSuccess(list);
            }

            @Override
            public void onFailure(String result) {
                listener.onError(result);
            }

            @Override
            public void onError() {
                // A request with no response reaches the caller with an empty message, while
                // unBindCallback supplies a fixed text in the same case.
                listener.onError("");
            }
        });
    }

    /**
     * 本地存储的老人列表，不为 null
     */
    public static List<AgedUser> getAgedListFromDB() {
        SqliteHelper sqliteHelper = BaseApplication.getBaseHelper();
        if (sqliteHelper != null) {
            Dao<AgedUser, String> dao = new DbHelper<>(sqliteHelper, AgedUser.class).getDao();
            try {
                return dao.queryForAll();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // This is reached both when there is no helper and when the query threw, which is how the
        // method always returns a non-null list.
        return new ArrayList<>();
    }

    public static void deleteAgedUserById(String aged_user_id) {
        SqliteHelper sqliteHelper = BaseApplication.getBaseHelper();
        if (sqliteHelper != null) {
            Dao<AgedUser, String> dao = new DbHelper<>(sqliteHelper, AgedUser.class).getDao();
            try {
                // The id is used as the DAO's String key. An id with no row deletes nothing, and
                // SQL errors are only printed.
                dao.deleteById(aged_user_id);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 取消关照。返回 {"type": ...}：1 已取消，2 未关照，3 仍绑定设备，4 需先转移管理员。
     * remark is not part of the server's request.
     */
    public static void unBindAged(String user_id, String aged_user_id, String remark, final unBindResultListener listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
            jsonObject.put("aged_user_id", aged_user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The listener's onResp receives the raw body, so reading the type code is left to the
        // caller.
        HttpUtils.PostDataToWeb(UrlAddressUrils.CODE_API, "theAgedControl/unBindAged.do", jsonObject, unBindCallback(listener));
    }

    /**
     * 解绑老人的手表
     */
    public static void unBindAgedDevice(String user_id, String aged_user_id, String device_id, int index, final unBindResultListener listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
            jsonObject.put("aged_user_id", aged_user_id);
            jsonObject.put("device_id", device_id);
            // index is sent as a JSON number next to the device id.
            jsonObject.put("index", index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.PostDataToWeb(UrlAddressUrils.CODE_API, "theAgedControl/unBindDevice.do", jsonObject, unBindCallback(listener));
    }

    /**
     * This adapter is shared by both unbind requests. Status 200 passes the raw body to onResp.
     * Any other status passes the server's body to onError. No response passes a fixed network
     * message.
     */
    private static HttpClientListener unBindCallback(final unBindResultListener listener) {
        return new HttpClientListener() {
            @Override
            public void onSuccess(String result) {
                listener.onResp(result);
            }

            @Override
            public void onFailure(String result) {
                listener.onError(result);
            }

            @Override
            public void onError() {
                listener.onError("网络不给力");
            }
        };
    }

    /**
     * 清除本地存储的该老人的手表信息
     */
    public static void unBindDeviceOfAged(AgedUser agedUser) {
        SqliteHelper sqliteHelper = BaseApplication.getBaseHelper();
        if (sqliteHelper != null) {
            DbHelper<AgedUser> dbHelper = new DbHelper<>(sqliteHelper, AgedUser.class);
            // Stored rows are matched by aged_user_id, so the passed object itself is left
            // unchanged. Every matching row gets its three watch fields set to "" and is written
            // back.
            List<AgedUser> list = dbHelper.queryForEq("aged_user_id", agedUser.getAged_user_id());
            if (list != null) {
                for (AgedUser stored : list) {
                    stored.setWatch_imei("");
                    stored.setDevice_id("");
                    stored.setWatch_electricy("");
                    dbHelper.update(stored);
                }
            }
        }
    }
}
