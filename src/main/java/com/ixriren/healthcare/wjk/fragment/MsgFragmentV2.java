/*
 * getInstance returns a new fragment on each call, and the hooks keep BaseFragment's defaults.
 */
package com.ixriren.healthcare.wjk.fragment;

/**
 * A home tab whose screen is not part of this source.
 */
public class MsgFragmentV2 extends BaseFragment {

    public static MsgFragmentV2 getInstance() {
        return new MsgFragmentV2();
    }
}
