package com.ixriren.healthcare.wjk.utils;

import android.app.Activity;
import android.content.Context;

import com.ixriren.healthcare.wjk.entity.HistoryTrackData;
import com.ixriren.healthcare.wjk.listener.ListListener;

/**
 * Function: 历史轨迹获取工具类
 */

public class HistoryTrackUtils {

    /**
     * Function: 无网络时提示网络不给力
     */
    public static void getHistoryTrackListFromNetWork(final Context mContext, String watchID, String dateTime, final ListListener<HistoryTrackData.TrajectoryListEntity> listListener) {
        // mContext must be an Activity or the cast throws. The toast runs on the UI thread, so
        // callers may be on any thread.
        if (!CMethod.isNet(mContext)) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    T.s("网络不给力");
                }
            });
        }
    }
}
