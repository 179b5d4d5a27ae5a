/*
 * Declares nothing beyond extending BaseWatchOrderActivity and its push-code handling.
 */
package com.ixriren.healthcare.wjk.activity;

public class HealthSleepChartActivity extends BaseWatchOrderActivity {
}
