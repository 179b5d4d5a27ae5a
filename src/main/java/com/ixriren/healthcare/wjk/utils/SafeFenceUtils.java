package com.ixriren.healthcare.wjk.utils;

import android.app.Activity;
import android.content.Context;

import com.ixriren.healthcare.wjk.entity.SafeFenceData;
import com.ixriren.healthcare.wjk.listener.ListListener;

public class SafeFenceUtils {
    /**
     * The context must be an Activity: when offline it is cast to Activity to post the toast, and
     * any other Context throws ClassCastException.
     */
    public static void getSafeFenceListFromNetWork(Context context, String watchID, final ListListener<SafeFenceData.SafeListEntity> listener) {
        // Toasts need the main thread, so the message is posted there even when this is called
        // from a worker thread.
        if (!CMethod.isNet(context))
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    T.s("网络不给力");
                }
            });
    }

    /**
     * Same Activity requirement as getSafeFenceListFromNetWork.
     */
    public static void DeleteSafeFenceListToNetWork(Context context, String watchID, String safeID, final ListListener<SafeFenceData.SafeListEntity> listener) {
        if (!CMethod.isNet(context))
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    T.s("网络不给力");
                }
            });
    }

    public static void addSafeFenceListToNetWork(Context context, String watchID, double latitude, double longitude, int scope, String proname, String detailedAddress, final ListListener<SafeFenceData.SafeListEntity> listener) {
        if (!CMethod.isNet(context))
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    T.s("网络不给力");
                }
            });
    }

    public static void editSafeFenceListToNetWork(Context context, String watchID, double latitude, double longitude, int scope, String proname, String detailedAddress, String safeID, final ListListener<SafeFenceData.SafeListEntity> listener) {
        if (!CMethod.isNet(context))
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    T.s("网络不给力");
                }
            });
    }
}
