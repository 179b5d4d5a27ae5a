/*
 * An empty subclass; everything it does is inherited from BaseWatchOrderActivity.
 */
package com.ixriren.healthcare.wjk.activity;

public class HealthHeartRateChartActivity extends BaseWatchOrderActivity {
}
