/*
 * Adds no members; behaviour is exactly BaseWatchOrderActivity's shared screen logic.
 */
package com.ixriren.healthcare.wjk.activity;

public class HealthySettingActivity extends BaseWatchOrderActivity {
}
