/*
 * Default hooks: refreshWatchList and homeOnResume do nothing, and fragmentOnActivityResult
 * returns false, so a subclass that doesn't override it reports false for every request code.
 */
package com.ixriren.healthcare.wjk.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ixriren.healthcare.wjk.entitydb.AgedUser;

import java.util.List;

/**
 * The base of the home tabs. HomeActivity calls these hooks; subclasses override what they need.
 */
public class BaseFragment extends Fragment {

    public void refreshWatchList(List<AgedUser> agedUsers) {
    }

    public void homeOnResume() {
    }

    public boolean fragmentOnActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
