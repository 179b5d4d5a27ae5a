/*
 * An empty subclass carrying only BaseWatchOrderActivity's inherited registration and broadcasts.
 */
package com.ixriren.healthcare.wjk.activity;

public class UserSosSettingActivity extends BaseWatchOrderActivity {
}
