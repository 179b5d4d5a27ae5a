/*
 * Declares no members and relies fully on BaseWatchOrderActivity's lifecycle handling.
 */
package com.ixriren.healthcare.wjk.activity;

public class UserContactActivity extends BaseWatchOrderActivity {
}
