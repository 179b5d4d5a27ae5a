/*
 * Empty subclass that keeps BaseWatchOrderActivity's manager registration and broadcast listening.
 */
package com.ixriren.healthcare.wjk.activity;

public class HealthStepCountChartActivity extends BaseWatchOrderActivity {
}
