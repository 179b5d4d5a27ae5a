/*
 * Binds a device to a user through the server and keeps the locally stored UseDevice rows. Inserts
 * and clears go through a DbHelper on the application's SqliteHelper. Unlike the other helpers,
 * they do not check that helper for null.
 */
package com.ixriren.healthcare.wjk.utils;

import com.ixriren.healthcare.wjk.BaseApplication;
import com.ixriren.healthcare.wjk.dao.SqliteHelper;
import com.ixriren.healthcare.wjk.entitydb.DbHelper;
import com.ixriren.healthcare.wjk.entitydb.UseDevice;
import com.ixriren.healthcare.wjk.listener.BaseResponseListener;
import com.ixriren.healthcare.wjk.listener.HttpClientListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDeviceUtils {
    /**
     * 用户绑定设备
     */
    public static void UserBindDevice(String device_no, String user_id, String aged_user_id, final BaseResponseListener listener) {
        // A JSONException is only printed, so the bind request is still posted with whatever
        // fields were put.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_no", device_no);
            jsonObject.put("user_id", user_id);
            jsonObject.put("aged_user_id", aged_user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.PostDataToWeb(UrlAddressUrils.CODE_API, "theAgedControl/bindingDevice.do", jsonObject, new HttpClientListener() {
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
                // Transport errors reach the caller through onFailure with the literal "error".
                listener.onFailure("error");
            }

        });
    }

    /**
     * index is only written to the log and has no effect on the insert.
     */
    public static void createIfNotExists(UseDevice device, int index) {
        L.e(index + "<----------------------->");
        SqliteHelper sqliteHelper = BaseApplication.getBaseHelper();
        DbHelper<UseDevice> mHelper = new DbHelper<>(sqliteHelper, UseDevice.class);
        mHelper.createIfNotExists(device);
    }

    public static void clearDevice() {
        SqliteHelper sqliteHelper = BaseApplication.getBaseHelper();
        DbHelper<UseDevice> mHelper = new DbHelper<>(sqliteHelper, UseDevice.class);
        // Removes every UseDevice row stored locally.
        mHelper.clear();
    }
}
