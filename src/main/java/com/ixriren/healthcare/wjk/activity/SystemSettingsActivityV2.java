/*
 * Adds nothing; all its behaviour is BaseWatchOrderActivity's shared screen logic.
 */
package com.ixriren.healthcare.wjk.activity;

public class SystemSettingsActivityV2 extends BaseWatchOrderActivity {
}
