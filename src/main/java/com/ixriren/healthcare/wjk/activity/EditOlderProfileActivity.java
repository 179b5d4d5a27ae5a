/*
 * Declares no members; all behaviour comes from BaseWatchOrderActivity unchanged.
 */
package com.ixriren.healthcare.wjk.activity;

public class EditOlderProfileActivity extends BaseWatchOrderActivity {
}
