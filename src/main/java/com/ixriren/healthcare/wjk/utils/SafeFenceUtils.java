/*
 * Lists, deletes, adds and edits a watch's safe fences on the server. Each public method first
 * checks the network. When offline, it shows a toast on the UI thread and never calls the
 * listener. Otherwise it hands an endpoint path and alternating key/value arguments to postSafe.
 * postSafe builds the JSON body, posts it, and parses the reply into SafeFenceData, passing its
 * safe list to the listener.
 */
package com.ixriren.healthcare.wjk.utils;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.ixriren.healthcare.wjk.entity.SafeFenceData;
import com.ixriren.healthcare.wjk.listener.HttpClientListener;
import com.ixriren.healthcare.wjk.listener.ListListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SafeFenceUtils {
    /**
     * When offline, context is cast to Activity to reach the UI thread, so it must be an Activity
     * there.
     */
    public static void getSafeFenceListFromNetWork(Context context, String watchID, final ListListener<SafeFenceData.SafeListEntity> listener) {
        if (!CMethod.isNet(context))
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    T.s("网络不给力");
                }
            });
        else
            postSafe("safeFenceControl/querySafe.do", listener, "watch_id", watchID);
    }

    public static void DeleteSafeFenceListToNetWork(Context context, String watchID, String safeID, final ListListener<SafeFenceData.SafeListEntity> listener) {
        if (!CMethod.isNet(context))
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    T.s("网络不给力");
                }
            });
        else
            postSafe("safeFenceControl/deleteSafe.do", listener, "watch_id", watchID, "safe_id", safeID);
    }

    /**
     * latitude and longitude are boxed into the JSON as numbers. JSONObject rejects NaN or
     * infinite values with a JSONException, which postSafe only prints.
     */
    public static void addSafeFenceListToNetWork(Context context, String watchID, double latitude, double longitude, int scope, String proname, String detailedAddress, final ListListener<SafeFenceData.SafeListEntity> listener) {
        if (!CMethod.isNet(context))
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    T.s("网络不给力");
                }
            });
        else
            postSafe("safeFenceControl/addSafe.do", listener, "watch_id", watchID, "latitude", latitude, "longitude", longitude,
                    "scope", scope, "proname", proname, "detailed_address", detailedAddress);
    }

    /**
     * Sends the same fields as the add call plus safe_id, which names the fence to change.
     */
    public static void editSafeFenceListToNetWork(Context context, String watchID, double latitude, double longitude, int scope, String proname, String detailedAddress, String safeID, final ListListener<SafeFenceData.SafeListEntity> listener) {
        if (!CMethod.isNet(context))
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    T.s("网络不给力");
                }
            });
        else
            postSafe("safeFenceControl/editSafe.do", listener, "watch_id", watchID, "latitude", latitude, "longitude", longitude,
                    "scope", scope, "proname", proname, "detailed_address", detailedAddress, "safe_id", safeID);
    }

    /**
     * Posts the key/value pairs to the path; the fences after the change reach listener.onSuccess.
     */
    private static void postSafe(String path, final ListListener<SafeFenceData.SafeListEntity> listener, Object... keyValues) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Keys sit at even indices and must be Strings. For example, ("watch_id", "W1",
            // "safe_id", "S9") gives {"watch_id":"W1","safe_id":"S9"}. An odd count throws
            // ArrayIndexOutOfBoundsException, which is not caught here. A JSONException ends the
            // loop early, and the request is still sent with the pairs put so far.
            for (int i = 0; i < keyValues.length; i += 2) {
                jsonObject.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.PostDataToWeb(UrlAddressUrils.CODE_API, path, jsonObject, new HttpClientListener() {
            @Override
            public void onSuccess(String result) {
                // The reply must parse as SafeFenceData. A Gson parse exception would be thrown
                // inside this callback rather than reported through onError.
                listener.onSuccess(new Gson().fromJson(result, SafeFenceData.class).getSafeList());
            }

            @Override
            public void onFailure(String result) {
                listener.onError(result);
            }

            @Override
            public void onError() {
                // Reuses the same fixed text as the offline toast, so a transport error and no
                // network look the same to the caller.
                listener.onError("网络不给力");
            }
        });
    }
}
