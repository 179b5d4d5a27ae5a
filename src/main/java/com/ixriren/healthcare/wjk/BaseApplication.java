/*
 * Holds the app-wide state that screens reach through static getters: the database helper, the
 * logged-in AppUser, the elder now shown, a shared Gson and the location client. onCreate fills
 * every static once per process start. It turns the saved login into an AppUser by reading the
 * database, so the helper must exist before that step. Until onCreate runs, the getters return
 * null, except getUserInfo, which returns the empty AppUser set when the field is initialised.
 */
package com.ixriren.healthcare.wjk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.ixriren.healthcare.wjk.dao.SqliteHelper;
import com.ixriren.healthcare.wjk.entitydb.AgedUser;
import com.ixriren.healthcare.wjk.entitydb.AppUser;
import com.ixriren.healthcare.wjk.entitydb.DbHelper;
import com.ixriren.healthcare.wjk.utils.CMethod;
import com.ixriren.healthcare.wjk.utils.LastLoginUtils;
import com.ixriren.healthcare.wjk.utils.LocationClient;

import java.util.List;

public class BaseApplication extends Application {
    private static Context context;
    private static SqliteHelper baseHelper;
    /** 登录的用户，从不为 null（登录前为空的 AppUser） */
    private static AppUser userInfo = new AppUser();
    /** 当前显示的老人 */
    private static AgedUser currentUser;
    private static Gson gson;
    private static Activity homeActivity;
    /** 定位客户端 */
    public static LocationClient mapClient;

    private int present_position = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Every static is set anew: a new application in the same class loader starts clean.
        context = getApplicationContext();
        // This must come before loadUserInfo below, which queries through baseHelper; swapping the
        // two lines would query a null helper.
        baseHelper = new SqliteHelper(this);
        currentUser = null;
        gson = new Gson();
        homeActivity = null;
        userInfo = loadUserInfo(new LastLoginUtils(this).getUserId());
        mapClient = new LocationClient(this);
    }

    /**
     * The stored AppUser of the saved login, or an empty one.
     */
    private static AppUser loadUserInfo(String userId) {
        if (!CMethod.isEmpty(userId)) {
            List<AppUser> list = new DbHelper<AppUser>(baseHelper, AppUser.class).queryForEq("userID", userId);
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        }
        return new AppUser();
    }

    public static Context getContext() {
        return context;
    }

    public static SqliteHelper getBaseHelper() {
        return baseHelper;
    }

    public static AppUser getUserInfo() {
        return userInfo;
    }

    /**
     * Callers must pass a non-null user, or getUserInfo breaks the rule stated on userInfo.
     */
    public static void setUserInfo(AppUser user) {
        userInfo = user;
    }

    public static AgedUser getCurrentUser() {
        return currentUser;
    }

    public static void setCurrentUser(AgedUser user) {
        currentUser = user;
    }

    public static Gson getGson() {
        return gson;
    }

    public static void setGson(Gson g) {
        gson = g;
    }

    public static void setHomeActivity(Activity activity) {
        homeActivity = activity;
    }

    public static LocationClient getMapClient() {
        return mapClient;
    }

    public int getPresent_position() {
        return present_position;
    }
}
