/*
 * Fills the view fields of a MyFragment from its inflated layout and clears them again. A call to
 * ButterKnife.bind(this, rootView) in MyFragment.onCreateView reaches bind, which looks up each of
 * 24 resource ids in the root view and stores the cast result in the matching field. A call to
 * ButterKnife.unbind reaches unbind, which sets the same 24 fields back to null. The class sits in
 * MyFragment's package because it writes that class's package-private fields directly.
 */
package com.ixriren.healthcare.wjk.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixriren.healthcare.wjk.R;
import com.ixriren.healthcare.wjk.cviews.RoundedImageView;

/**
 * The bound T extends MyFragment lets one binder serve MyFragment and any subclass, since every
 * field it writes is declared on MyFragment.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each id in source through the finder; for a fragment, source is the root view passed
   * to ButterKnife.bind. Fields are written one after another in declaration order. The single
   * view variable is reused for each lookup, so nothing is kept beyond the fields themselves.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted description
    // names the field in the message. A failure leaves earlier fields already set and later ones
    // untouched. castView then casts to the field's declared type, so a layout that gives this id
    // another widget class fails at this step rather than at first use.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_left_2, "field 'tvLeft2'");
    target.tvLeft2 = finder.castView(view, R.id.tv_left_2, "field 'tvLeft2'");
    view = finder.findRequiredView(source, R.id.tv_middle, "field 'tvMiddle'");
    target.tvMiddle = finder.castView(view, R.id.tv_middle, "field 'tvMiddle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.iv_menu_btn_left, "field 'ivMenuBtnLeft'");
    target.ivMenuBtnLeft = finder.castView(view, R.id.iv_menu_btn_left, "field 'ivMenuBtnLeft'");
    view = finder.findRequiredView(source, R.id.rl_my_profile_root, "field 'rlMyProfileRoot'");
    target.rlMyProfileRoot = finder.castView(view, R.id.rl_my_profile_root, "field 'rlMyProfileRoot'");
    view = finder.findRequiredView(source, R.id.iv_menu_btn_right, "field 'ivMenuBtnRight'");
    target.ivMenuBtnRight = finder.castView(view, R.id.iv_menu_btn_right, "field 'ivMenuBtnRight'");
    view = finder.findRequiredView(source, R.id.rl_system_settign_root, "field 'rlSystemSettignRoot'");
    target.rlSystemSettignRoot = finder.castView(view, R.id.rl_system_settign_root, "field 'rlSystemSettignRoot'");
    // The custom RoundedImageView field is bound like the others, because castView takes its
    // target type from the assignment.
    view = finder.findRequiredView(source, R.id.nriv_userhead, "field 'nrivUserhead'");
    target.nrivUserhead = finder.castView(view, R.id.nriv_userhead, "field 'nrivUserhead'");
    view = finder.findRequiredView(source, R.id.tv_detail_user_name, "field 'tvDetailUserName'");
    target.tvDetailUserName = finder.castView(view, R.id.tv_detail_user_name, "field 'tvDetailUserName'");
    view = finder.findRequiredView(source, R.id.tv_watch_user_name, "field 'tvWatchUserName'");
    target.tvWatchUserName = finder.castView(view, R.id.tv_watch_user_name, "field 'tvWatchUserName'");
    view = finder.findRequiredView(source, R.id.tv_watch_user_id, "field 'tvWatchUserID'");
    target.tvWatchUserID = finder.castView(view, R.id.tv_watch_user_id, "field 'tvWatchUserID'");
    view = finder.findRequiredView(source, R.id.tv_watch_bind_sim, "field 'tvWatchBindSim'");
    target.tvWatchBindSim = finder.castView(view, R.id.tv_watch_bind_sim, "field 'tvWatchBindSim'");
    view = finder.findRequiredView(source, R.id.tv_watch_bind_imei, "field 'tvWatchBindImei'");
    target.tvWatchBindImei = finder.castView(view, R.id.tv_watch_bind_imei, "field 'tvWatchBindImei'");
    view = finder.findRequiredView(source, R.id.tv_watch_bind_battery, "field 'tvWatchBindBattery'");
    target.tvWatchBindBattery = finder.castView(view, R.id.tv_watch_bind_battery, "field 'tvWatchBindBattery'");
    view = finder.findRequiredView(source, R.id.btn_user_profile, "field 'btnUserProfile'");
    target.btnUserProfile = finder.castView(view, R.id.btn_user_profile, "field 'btnUserProfile'");
    view = finder.findRequiredView(source, R.id.btn_user_contact, "field 'btnUserContact'");
    target.btnUserContact = finder.castView(view, R.id.btn_user_contact, "field 'btnUserContact'");
    view = finder.findRequiredView(source, R.id.btn_user_sos, "field 'btnUserSos'");
    target.btnUserSos = finder.castView(view, R.id.btn_user_sos, "field 'btnUserSos'");
    view = finder.findRequiredView(source, R.id.btn_user_release, "field 'btnUserRelease'");
    target.btnUserRelease = finder.castView(view, R.id.btn_user_release, "field 'btnUserRelease'");
    view = finder.findRequiredView(source, R.id.btn_user_rebind, "field 'btnUserRebind'");
    target.btnUserRebind = finder.castView(view, R.id.btn_user_rebind, "field 'btnUserRebind'");
    view = finder.findRequiredView(source, R.id.btn_user_family, "field 'btnUserFamily'");
    target.btnUserFamily = finder.castView(view, R.id.btn_user_family, "field 'btnUserFamily'");
    view = finder.findRequiredView(source, R.id.rl_me_top_card_root, "field 'rlMeTopCardRoot'");
    target.rlMeTopCardRoot = finder.castView(view, R.id.rl_me_top_card_root, "field 'rlMeTopCardRoot'");
  }

  /**
   * Drops every reference that bind set, so the fragment no longer holds the old view tree. After
   * this, any access to these fields hits null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvLeft2 = null;
    target.tvMiddle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.layoutTitle = null;
    target.ivMenuBtnLeft = null;
    target.rlMyProfileRoot = null;
    target.ivMenuBtnRight = null;
    target.rlSystemSettignRoot = null;
    target.nrivUserhead = null;
    target.tvDetailUserName = null;
    target.tvWatchUserName = null;
    target.tvWatchUserID = null;
    target.tvWatchBindSim = null;
    target.tvWatchBindImei = null;
    target.tvWatchBindBattery = null;
    target.btnUserProfile = null;
    target.btnUserContact = null;
    target.btnUserSos = null;
    target.btnUserRelease = null;
    target.btnUserRebind = null;
    target.btnUserFamily = null;
    target.rlMeTopCardRoot = null;
  }
}
