/*
 * Adds no code; lifecycle, broadcast handling and intents come from BaseWatchOrderActivity.
 */
package com.ixriren.healthcare.wjk.activity;

public class HealthBloodPressureChartActivity extends BaseWatchOrderActivity {
}
