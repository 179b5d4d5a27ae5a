/*
 * An empty subclass that inherits all of BaseWatchOrderActivity's shared behaviour.
 */
package com.ixriren.healthcare.wjk.activity;

public class CheckIDCardActivity extends BaseWatchOrderActivity {
}
