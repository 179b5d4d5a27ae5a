package com.ixriren.healthcare.wjk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A home tab whose screen is not part of this source: it shows an empty view.
 */
public class LocationFragment extends BaseFragment {

    public static LocationFragment getInstance() {
        return new LocationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(getActivity());
    }
}
