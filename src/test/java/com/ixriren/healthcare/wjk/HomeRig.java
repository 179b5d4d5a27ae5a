/*
 * Drives the app the way the UI tests need. signIn logs a fixture user in through UserLoginUtils,
 * and open launches HomeActivity on a named tab and waits for the login the activity starts. The
 * remaining helpers find stored elders, click views and read texts. Every wait goes through Wait,
 * which runs the main looper so replies from the stub server reach their callbacks.
 */
package com.ixriren.healthcare.wjk;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixriren.healthcare.wjk.activity.HomeActivity;
import com.ixriren.healthcare.wjk.entity.LoginResultEntity;
import com.ixriren.healthcare.wjk.entitydb.AgedUser;
import com.ixriren.healthcare.wjk.listener.LoginResultListener;
import com.ixriren.healthcare.wjk.utils.AgedUserUtils;
import com.ixriren.healthcare.wjk.utils.LastLoginUtils;
import com.ixriren.healthcare.wjk.utils.UserLoginUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

/** Test helper: signs a fixture user in through UserLoginUtils and opens HomeActivity. */
public final class HomeRig {
    public static void signIn(String phone) {
        boolean[] done = {false};
        // Any of the three outcomes ends the wait, and which one came is not recorded.
        UserLoginUtils.LoginUser(phone, "123456", new LastLoginUtils(RuntimeEnvironment.getApplication()), null,
                new LoginResultListener() {
                    public void toCheckID(LoginResultEntity e) { done[0] = true; }
                    public void toAgedList(String id) { done[0] = true; }
                    public void onError(String error) { done[0] = true; }
                });
        Wait.until(() -> done[0]);
    }

    public static HomeActivity open(String tab) {
        // Counting before the launch lets the wait below tell the activity's own login apart from
        // earlier ones; e.g. 2 calls before means it waits for a third.
        int n = StubServer.count("appUserControl/login.do");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class, i.putExtra("open_splash_tab", tab)).setup().get();
        Wait.until(() -> StubServer.count("appUserControl/login.do") > n);
        // Gives follow-up requests that have no signal to wait on another half second.
        Wait.idle(500);
        return a;
    }

    /** The stored elder, once the list is in. */
    public static AgedUser elder(String id) {
        AgedUser[] found = {null};
        Wait.until(() -> {
            // Rescans the database on every looper pass until the elder list has been stored; an
            // id that never appears gives null after the 10 s limit.
            for (AgedUser u : AgedUserUtils.getAgedListFromDB()) if (u.getAged_user_id().equals(id)) found[0] = u;
            return found[0] != null;
        });
        return found[0];
    }

    /** CMethod.isFastDoubleClick drops taps within 500 ms. */
    public static void tap(View v) {
        // Waiting 550 ms keeps this tap clear of the previous one, and the 100 ms after lets the
        // click's work run.
        Wait.idle(550);
        v.performClick();
        Wait.idle(100);
    }

    public static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
    }

    public static String text(View root, int id) {
        return s((TextView) root.findViewById(id));
    }

    public static String s(TextView... views) {
        StringBuilder b = new StringBuilder();
        // Adds a bar only once the builder holds something: texts 120 and 80 give 120|80, but an
        // empty first text and 80 give just 80.
        for (TextView v : views) b.append(b.length() > 0 ? "|" : "").append(v.getText());
        return b.toString();
    }

    public static boolean shows(View v, String s) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) return true;
        // Searches child views depth-first and returns true at the first TextView whose text
        // contains s.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (shows(((ViewGroup) v).getChildAt(i), s)) return true;
        return false;
    }
}
