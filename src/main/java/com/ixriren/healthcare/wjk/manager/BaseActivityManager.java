/*
 * Keeps a process-wide list of BaseWatchOrderActivity instances, each added once, so that groups
 * of them can be finished together. The singleton is created lazily under a lock.
 */
package com.ixriren.healthcare.wjk.manager;

import android.app.Activity;

import com.ixriren.healthcare.wjk.activity.BaseWatchOrderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理打开的 Activity
 */
public class BaseActivityManager {
    private static BaseActivityManager instance;
    private final List<Activity> activities = new ArrayList<Activity>();

    private BaseActivityManager() {
    }

    public static synchronized BaseActivityManager getInstance() {
        if (instance == null) {
            instance = new BaseActivityManager();
        }
        return instance;
    }

    public void add(BaseWatchOrderActivity activity) {
        // contains compares with equals, which for activities is identity, so adding the same
        // instance twice keeps one entry.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void remove(BaseWatchOrderActivity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭除 item 外的所有 Activity
     */
    public void killExceptItem(Activity item) {
        // Iterates over a copy because entries are removed inside the loop. With three activities,
        // item among them, the other two are finished and item is the only entry left.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (activity != item) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有 Activity
     */
    public void finishAll() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
