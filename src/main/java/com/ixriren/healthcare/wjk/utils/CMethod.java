/*
 * A set of static helpers: string emptiness, a connectivity check, a double-click guard, date
 * strings in yyyy-MM-dd forms, whole-year age, app exit, and message notifications that open
 * HomeActivity. The only shared state is lastClickTime, used by isFastDoubleClick. Each date
 * helper builds its own SimpleDateFormat per call, so no formatter is shared between threads. Both
 * public notification methods funnel into showNotification, which keys everything on the member's
 * user_id.
 */
package com.ixriren.healthcare.wjk.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixriren.healthcare.wjk.activity.HomeActivity;
import com.ixriren.healthcare.wjk.entitydb.MsgMember;
import com.ixriren.healthcare.wjk.manager.BaseActivityManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 通用方法
 */
public class CMethod {
    /**
     * Epoch milliseconds of the last click isFastDoubleClick accepted. It starts at 0, so the
     * first call is always accepted.
     */
    private static long lastClickTime = 0;

    public static boolean isEmpty(String str) {
        // Null and "" count as empty, but a whitespace-only string does not.
        return str == null || str.length() == 0;
    }

    /**
     * 是否有连接的网络
     */
    public static boolean isNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which is treated as
        // not connected.
        return info != null && info.isConnected();
    }

    /**
     * True for a second call within 500 ms of the last accepted one.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Example: a click is accepted at 1000 ms. A call at 1300 gives 300 and returns true, and
        // lastClickTime stays 1000. A call at 1600 gives 600, returns false and stores 1600. A
        // negative gap, from the clock moving back, counts as a new click.
        if (timeD >= 0 && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 今天 yyyy-MM-dd
     */
    public static String getFullDay() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 现在 yyyy-MM-dd HH:mm:ss
     */
    public static String getcurrentTimeStr() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * "HH:mm" for today, "MM-dd HH:mm" for another day, the input unchanged if it does not parse.
     */
    public static String getDisplayTime(String time) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            // Today is decided by comparing calendar-date strings, not by a 24-hour window. A time
            // late yesterday therefore shows as "MM-dd HH:mm".
            if (new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date).equals(getFullDay())) {
                return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
            }
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        } catch (Exception e) {
            // Any failure, including a null input, returns the input as it was.
            return time;
        }
    }

    /**
     * 周岁：now (yyyy-MM-dd...) 时 birthday (yyyy-MM-dd) 的整年数；无法解析时为 ""。
     */
    public static String getAgeByBirthday(String now, String birthday) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar nowCal = Calendar.getInstance();
        Calendar birthCal = Calendar.getInstance();
        try {
            // DateFormat.parse reads only the leading yyyy-MM-dd and ignores trailing text, so now
            // may be a full getcurrentTimeStr() value.
            nowCal.setTime(format.parse(now));
            birthCal.setTime(format.parse(birthday));
        } catch (ParseException e) {
            return "";
        }
        int age = nowCal.get(Calendar.YEAR) - birthCal.get(Calendar.YEAR);
        int nowMonth = nowCal.get(Calendar.MONTH);
        int birthMonth = birthCal.get(Calendar.MONTH);
        // One year is subtracted when the birthday is not yet reached this year. Example: born on
        // day 15 of the current month and checked on day 10, the plain year difference drops by
        // one.
        if (nowMonth < birthMonth
                || (nowMonth == birthMonth && nowCal.get(Calendar.DAY_OF_MONTH) < birthCal.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return String.valueOf(age);
    }

    /**
     * 退出应用：关闭所有的 Activity
     */
    public static void ExitApp(Activity activity) {
        BaseActivityManager.getInstance().finishAll();
        // The given activity is finished explicitly too, so it closes whether or not
        // BaseActivityManager tracks it.
        activity.finish();
    }

    /**
     * 聊天消息通知
     */
    public static void showChildNotification(Context context, MsgMember member, String title, String text) {
        showNotification(context, member, title, text);
    }

    /**
     * 系统消息通知
     */
    public static void showSystemNotification(Context context, MsgMember member) {
        // A fixed text is used when last_msg_desc is null or "".
        showNotification(context, member, "系统消息", isEmpty(member.getLast_msg_desc()) ? "您有新的系统消息" : member.getLast_msg_desc());
    }

    private static void showNotification(Context context, MsgMember member, String title, String text) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("open_splash_tab", "notification");
        // NEW_TASK is needed because context may be a non-Activity context. CLEAR_TOP brings an
        // existing HomeActivity forward and closes the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // One hash-derived id serves as both the PendingIntent request code and the notification
        // id. Each member therefore keeps a single notification that newer ones replace.
        // FLAG_UPDATE_CURRENT refreshes that member's intent extras. Different user ids with equal
        // hashes share one slot.
        int id = member.getUser_id().hashCode();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, notification);
    }
}
