/*
 * Empty screen class relying entirely on BaseWatchOrderActivity's registration and receiver.
 */
package com.ixriren.healthcare.wjk.activity;

public class FamilyMemberActivityV2 extends BaseWatchOrderActivity {
}
