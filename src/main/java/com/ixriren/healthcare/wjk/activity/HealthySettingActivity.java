package com.ixriren.healthcare.wjk.activity;

/**
 * Only started by the code here; its screen is not part of this source.
 */
public class HealthySettingActivity extends BaseWatchOrderActivity {
}
