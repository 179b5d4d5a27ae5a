/*
 * Empty subclass; inherits BaseWatchOrderActivity's registration, receiver and intent builders.
 */
package com.ixriren.healthcare.wjk.activity;

public class MyProfileActivity extends BaseWatchOrderActivity {
}
