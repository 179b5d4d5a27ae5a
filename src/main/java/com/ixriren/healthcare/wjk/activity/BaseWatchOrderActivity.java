/*
 * Base for every screen. Each instance is registered with BaseActivityManager and listens for
 * push-code broadcasts for exactly the span between onCreate and onDestroy. Each broadcast's
 * back_code and version extras go to onReceiveCode, which does nothing unless a subclass overrides
 * it; a missing extra arrives as null.
 */
package com.ixriren.healthcare.wjk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ixriren.healthcare.wjk.BaseApplication;
import com.ixriren.healthcare.wjk.manager.BaseActivityManager;

/**
 * 所有界面的基类：登记到 BaseActivityManager，接收推送码广播并交给 onReceiveCode。
 */
public class BaseWatchOrderActivity extends FragmentActivity {
    public static final String ACTION_PUSH_CODE = "ixriren.intent.action.PUSH_CODE";

    private BroadcastReceiver pushCodeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onReceiveCode(intent.getStringExtra("back_code"), intent.getStringExtra("version"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivityManager.getInstance().add(this);
        registerReceiver(pushCodeReceiver, new IntentFilter(ACTION_PUSH_CODE));
    }

    @Override
    protected void onDestroy() {
        // Undoes onCreate in reverse order: the receiver is unregistered before the activity
        // leaves the manager and before super.onDestroy. Without this call the receiver would leak
        // with the dead activity.
        unregisterReceiver(pushCodeReceiver);
        BaseActivityManager.getInstance().remove(this);
        super.onDestroy();
    }

    /**
     * 推送码回调，子类按需重写
     */
    public void onReceiveCode(String back_code, String version) {
    }

    /**
     * Both builders put the logged-in user's userID under key_user_id, the same key
     * HomePageActivity uses; this one also names the target class.
     */
    public Intent getUserIntent(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("key_user_id", BaseApplication.getUserInfo().userID);
        return intent;
    }

    /**
     * No target class is set here, so the caller has to supply one.
     */
    public Intent getUserIntent() {
        Intent intent = new Intent();
        intent.putExtra("key_user_id", BaseApplication.getUserInfo().userID);
        return intent;
    }
}
