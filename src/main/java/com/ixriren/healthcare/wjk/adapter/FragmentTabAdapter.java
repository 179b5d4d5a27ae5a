/*
 * Switches fragments inside one container as the user checks buttons of a RadioGroup. The
 * constructor shows the start tab, runs the pending transaction at once and then checks the
 * matching button. Later checks reach onCheckedChanged, which maps the checked id to a child
 * index, shows that fragment through showTab and tells the optional extra listener. The fragment
 * list and the group's children must line up by index.
 */
package com.ixriren.healthcare.wjk.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.ixriren.healthcare.wjk.fragment.BaseFragment;

import java.util.List;

/**
 * Ties the buttons of a RadioGroup to a list of fragments: the i-th child button shows the i-th
 * fragment in the container and hides the others. A fragment is added the first time its tab
 * opens.
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {
    private List<Fragment> fragments;
    private RadioGroup rgs;
    private FragmentActivity fragmentActivity;
    private int fragmentContentId;
    private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;

    /**
     * startTab must be a valid index into both the fragments list and the group's children, or
     * getChildAt or fragments.get fails.
     */
    public FragmentTabAdapter(FragmentActivity fragmentActivity, int startTab, List<Fragment> fragments,
                              int fragmentContentId, RadioGroup rgs) {
        this.fragments = fragments;
        this.rgs = rgs;
        this.fragmentActivity = fragmentActivity;
        this.fragmentContentId = fragmentContentId;

        showTab(startTab);
        fragmentActivity.getSupportFragmentManager().executePendingTransactions();
        // Checked before the listener is set, so opening on the start tab calls no listener.
        rgs.check(rgs.getChildAt(startTab).getId());
        rgs.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Children are scanned by position. An id that matches no child, such as -1 when the group
        // is cleared, changes nothing.
        for (int i = 0; i < rgs.getChildCount(); i++) {
            if (rgs.getChildAt(i).getId() == checkedId) {
                showTab(i);
                if (onRgsExtraCheckedChangedListener != null) {
                    onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(radioGroup, checkedId, i);
                }
                // Run after the listener, which learns the new tab before the fragment resumes.
                fragmentActivity.getSupportFragmentManager().executePendingTransactions();
                break;
            }
        }
    }

    /**
     * Builds one transaction: the chosen fragment is added on first use and shown, and every other
     * added fragment is hidden, so each keeps its state. For example, with three tabs and idx 2
     * opened for the first time, fragment 2 is added and shown, and fragments 0 and 1 are hidden
     * if already added. commitAllowingStateLoss lets this commit even after the activity has saved
     * its state.
     */
    private void showTab(int idx) {
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == idx) {
                if (!fragment.isAdded()) {
                    ft.add(fragmentContentId, fragment);
                }
                ft.show(fragment);
            } else if (fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Every fragment in the list must be a BaseFragment, or this cast throws ClassCastException.
     */
    public BaseFragment getCurrentFragment(int i) {
        return (BaseFragment) fragments.get(i);
    }

    public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
        this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
    }

    public interface OnRgsExtraCheckedChangedListener {
        void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index);
    }
}
