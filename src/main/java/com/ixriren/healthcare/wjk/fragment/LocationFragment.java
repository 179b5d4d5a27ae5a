/*
 * getInstance makes a new fragment on each call, and every hook keeps BaseFragment's empty
 * default.
 */
package com.ixriren.healthcare.wjk.fragment;

/**
 * A home tab whose screen is not part of this source.
 */
public class LocationFragment extends BaseFragment {

    public static LocationFragment getInstance() {
        return new LocationFragment();
    }
}
