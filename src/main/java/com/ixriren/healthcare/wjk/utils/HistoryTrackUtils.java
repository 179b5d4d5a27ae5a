/*
 * Fetches one watch's track for a single date from the server and passes its trajectory points to
 * a ListListener. When CMethod.isNet reports no network, it only shows a toast on the UI thread
 * and sends no request.
 */
package com.ixriren.healthcare.wjk.utils;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.ixriren.healthcare.wjk.entity.HistoryTrackData;
import com.ixriren.healthcare.wjk.listener.HttpClientListener;
import com.ixriren.healthcare.wjk.listener.ListListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function: 历史轨迹获取工具类
 */

public class HistoryTrackUtils {

    /**
     * Function: 无网络时提示网络不给力
     */
    public static void getHistoryTrackListFromNetWork(final Context mContext, String watchID, String dateTime, final ListListener<HistoryTrackData.TrajectoryListEntity> listListener) {
        // On this offline path the context must be an Activity because of the cast. The listener
        // gets no callback here, so a caller waiting on it is never notified.
        if (!CMethod.isNet(mContext)) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    T.s("网络不给力");
                }
            });
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("watch_id", watchID);
                jsonObject.put("date", dateTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpUtils.PostDataToWeb(UrlAddressUrils.CODE_API, "locationControl/historyTrack.do", jsonObject, new HttpClientListener() {
                @Override
                public void onSuccess(String result) {
                    // The whole body is parsed into HistoryTrackData with a new Gson instance, and
                    // only its trajectory list is passed on.
                    listListener.onSuccess(new Gson().fromJson(result, HistoryTrackData.class).getTrajectoryList());
                }

                @Override
                public void onFailure(String result) {
                    listListener.onError(result);
                }

                @Override
                public void onError() {
                    // Transport errors reuse the offline toast text, but the text goes to the
                    // listener rather than being shown as a toast.
                    listListener.onError("网络不给力");
                }
            });
        }
    }
}
