/*
 * Removes every notification this app has posted, including the per-member ones from CMethod.
 */
package com.ixriren.healthcare.wjk.utils;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationUtils {
    /**
     * 清除所有通知
     */
    public static void cancelAll(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }
}
