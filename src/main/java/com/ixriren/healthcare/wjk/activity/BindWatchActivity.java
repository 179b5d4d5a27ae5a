/*
 * Adds nothing to BaseWatchOrderActivity; keeps its registration and broadcast handling.
 */
package com.ixriren.healthcare.wjk.activity;

public class BindWatchActivity extends BaseWatchOrderActivity {
}
