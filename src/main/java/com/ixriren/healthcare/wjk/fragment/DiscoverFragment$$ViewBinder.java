/*
 * Attaches the view fields of a DiscoverFragment to the views of an inflated layout and detaches
 * them again. ButterKnife.bind(fragment, rootView) reaches bind. bind looks up each id in source
 * through the Finder, casts the found view to the type of the field being assigned, and stores it.
 * ButterKnife.unbind(fragment) reaches unbind, which sets those same fields back to null. The
 * fragment's fields therefore hold views only between those two calls, and any fragment code that
 * reads them has to run inside that window.
 */
package com.ixriren.healthcare.wjk.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixriren.healthcare.wjk.R;

/**
 * The bound T extends DiscoverFragment, so the same binder can also fill an instance of a
 * subclass. The binder writes each field directly, so every bound field must stay non-private and
 * the fragment must stay in this package. Making one of them private, or moving the fragment,
 * stops this class from compiling.
 */
public class DiscoverFragment$$ViewBinder<T extends DiscoverFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It carries each found view only as far as the cast on
    // the following line.
    View view;
    // findRequiredView throws instead of returning null when the id is absent from source, and the
    // quoted text names the field in that error. An id removed from the layout must also be
    // removed here and from the fragment, or every bind fails at that lookup.
    view = finder.findRequiredView(source, R.id.nriv_userhead, "field 'nrivUserhead'");
    // castView returns the view typed as the assignment target, here a RoundedImageView. If the
    // layout declares a different view class, the cast fails with an error naming the field, so a
    // field's type and its view in the layout have to change together.
    target.nrivUserhead = finder.castView(view, R.id.nriv_userhead, "field 'nrivUserhead'");
    // The header texts bound here are filled by the fragment's initCardValue from the selected
    // user. initAgedCard resets them to placeholder text when there is no user.
    view = finder.findRequiredView(source, R.id.tv_user_nickname, "field 'tvUserNickname'");
    target.tvUserNickname = finder.castView(view, R.id.tv_user_nickname, "field 'tvUserNickname'");
    view = finder.findRequiredView(source, R.id.tv_user_device_name, "field 'tvUserDeviceName'");
    target.tvUserDeviceName = finder.castView(view, R.id.tv_user_device_name, "field 'tvUserDeviceName'");
    // In initCardValue this text gets the user's watch IMEI, or three dashes when it is empty. The
    // device name text above it only ever gets a fixed label.
    view = finder.findRequiredView(source, R.id.tv_user_device_imei, "field 'tvUserDeviceImei'");
    target.tvUserDeviceImei = finder.castView(view, R.id.tv_user_device_imei, "field 'tvUserDeviceImei'");
    view = finder.findRequiredView(source, R.id.tv_user_detail_sex, "field 'tvUserDetailSex'");
    target.tvUserDetailSex = finder.castView(view, R.id.tv_user_detail_sex, "field 'tvUserDetailSex'");
    view = finder.findRequiredView(source, R.id.tv_user_detail_age, "field 'tvUserDetailAge'");
    target.tvUserDetailAge = finder.castView(view, R.id.tv_user_detail_age, "field 'tvUserDetailAge'");
    view = finder.findRequiredView(source, R.id.tv_user_detail_height, "field 'tvUserDetailHeight'");
    target.tvUserDetailHeight = finder.castView(view, R.id.tv_user_detail_height, "field 'tvUserDetailHeight'");
    view = finder.findRequiredView(source, R.id.tv_user_detail_weight, "field 'tvUserDetailWeight'");
    target.tvUserDetailWeight = finder.castView(view, R.id.tv_user_detail_weight, "field 'tvUserDetailWeight'");
    // The settings icon gets the fragment as its click listener in bindListener. onClick then
    // opens the settings screen and passes the selected user as an extra.
    view = finder.findRequiredView(source, R.id.iv_user_healthy_setting, "field 'ivUserHealthySetting'");
    target.ivUserHealthySetting = finder.castView(view, R.id.iv_user_healthy_setting, "field 'ivUserHealthySetting'");
    // Each card index from 1 to 7 binds a title, an intro icon and an update-time text. Indexes 2
    // to 7 also bind a measure button, but index 1 has none, so card 1 takes three pairs of lines
    // and the others take four.
    view = finder.findRequiredView(source, R.id.tv_user_item_card_title_index_1, "field 'tvUserItemCardTitleIndex1'");
    target.tvUserItemCardTitleIndex1 = finder.castView(view, R.id.tv_user_item_card_title_index_1, "field 'tvUserItemCardTitleIndex1'");
    view = finder.findRequiredView(source, R.id.iv_card_intro_index_1, "field 'ivCardIntroIndex1'");
    target.ivCardIntroIndex1 = finder.castView(view, R.id.iv_card_intro_index_1, "field 'ivCardIntroIndex1'");
    view = finder.findRequiredView(source, R.id.tv_update_time_card_index_1, "field 'tvUpdateTimeCardIndex1'");
    target.tvUpdateTimeCardIndex1 = finder.castView(view, R.id.tv_update_time_card_index_1, "field 'tvUpdateTimeCardIndex1'");
    view = finder.findRequiredView(source, R.id.tv_user_item_card_title_index_2, "field 'tvUserItemCardTitleIndex2'");
    target.tvUserItemCardTitleIndex2 = finder.castView(view, R.id.tv_user_item_card_title_index_2, "field 'tvUserItemCardTitleIndex2'");
    view = finder.findRequiredView(source, R.id.iv_card_intro_index_2, "field 'ivCardIntroIndex2'");
    target.ivCardIntroIndex2 = finder.castView(view, R.id.iv_card_intro_index_2, "field 'ivCardIntroIndex2'");
    view = finder.findRequiredView(source, R.id.tv_update_time_card_index_2, "field 'tvUpdateTimeCardIndex2'");
    target.tvUpdateTimeCardIndex2 = finder.castView(view, R.id.tv_update_time_card_index_2, "field 'tvUpdateTimeCardIndex2'");
    // Buttons 2 to 7 all get a background and a click listener in the fragment. Only buttons 5, 6
    // and 7 have a case in its onClick.
    view = finder.findRequiredView(source, R.id.btn_user_card_measure_index_2, "field 'btnUserCardMeasureIndex2'");
    target.btnUserCardMeasureIndex2 = finder.castView(view, R.id.btn_user_card_measure_index_2, "field 'btnUserCardMeasureIndex2'");
    view = finder.findRequiredView(source, R.id.tv_user_item_card_title_index_3, "field 'tvUserItemCardTitleIndex3'");
    target.tvUserItemCardTitleIndex3 = finder.castView(view, R.id.tv_user_item_card_title_index_3, "field 'tvUserItemCardTitleIndex3'");
    view = finder.findRequiredView(source, R.id.iv_card_intro_index_3, "field 'ivCardIntroIndex3'");
    target.ivCardIntroIndex3 = finder.castView(view, R.id.iv_card_intro_index_3, "field 'ivCardIntroIndex3'");
    view = finder.findRequiredView(source, R.id.tv_update_time_card_index_3, "field 'tvUpdateTimeCardIndex3'");
    target.tvUpdateTimeCardIndex3 = finder.castView(view, R.id.tv_update_time_card_index_3, "field 'tvUpdateTimeCardIndex3'");
    view = finder.findRequiredView(source, R.id.btn_user_card_measure_index_3, "field 'btnUserCardMeasureIndex3'");
    target.btnUserCardMeasureIndex3 = finder.castView(view, R.id.btn_user_card_measure_index_3, "field 'btnUserCardMeasureIndex3'");
    view = finder.findRequiredView(source, R.id.tv_user_item_card_title_index_4, "field 'tvUserItemCardTitleIndex4'");
    target.tvUserItemCardTitleIndex4 = finder.castView(view, R.id.tv_user_item_card_title_index_4, "field 'tvUserItemCardTitleIndex4'");
    view = finder.findRequiredView(source, R.id.iv_card_intro_index_4, "field 'ivCardIntroIndex4'");
    target.ivCardIntroIndex4 = finder.castView(view, R.id.iv_card_intro_index_4, "field 'ivCardIntroIndex4'");
    view = finder.findRequiredView(source, R.id.tv_update_time_card_index_4, "field 'tvUpdateTimeCardIndex4'");
    target.tvUpdateTimeCardIndex4 = finder.castView(view, R.id.tv_update_time_card_index_4, "field 'tvUpdateTimeCardIndex4'");
    view = finder.findRequiredView(source, R.id.btn_user_card_measure_index_4, "field 'btnUserCardMeasureIndex4'");
    target.btnUserCardMeasureIndex4 = finder.castView(view, R.id.btn_user_card_measure_index_4, "field 'btnUserCardMeasureIndex4'");
    view = finder.findRequiredView(source, R.id.tv_user_item_card_title_index_5, "field 'tvUserItemCardTitleIndex5'");
    target.tvUserItemCardTitleIndex5 = finder.castView(view, R.id.tv_user_item_card_title_index_5, "field 'tvUserItemCardTitleIndex5'");
    view = finder.findRequiredView(source, R.id.iv_card_intro_index_5, "field 'ivCardIntroIndex5'");
    target.ivCardIntroIndex5 = finder.castView(view, R.id.iv_card_intro_index_5, "field 'ivCardIntroIndex5'");
    view = finder.findRequiredView(source, R.id.tv_update_time_card_index_5, "field 'tvUpdateTimeCardIndex5'");
    target.tvUpdateTimeCardIndex5 = finder.castView(view, R.id.tv_update_time_card_index_5, "field 'tvUpdateTimeCardIndex5'");
    view = finder.findRequiredView(source, R.id.btn_user_card_measure_index_5, "field 'btnUserCardMeasureIndex5'");
    target.btnUserCardMeasureIndex5 = finder.castView(view, R.id.btn_user_card_measure_index_5, "field 'btnUserCardMeasureIndex5'");
    view = finder.findRequiredView(source, R.id.tv_user_item_card_title_index_6, "field 'tvUserItemCardTitleIndex6'");
    target.tvUserItemCardTitleIndex6 = finder.castView(view, R.id.tv_user_item_card_title_index_6, "field 'tvUserItemCardTitleIndex6'");
    view = finder.findRequiredView(source, R.id.iv_card_intro_index_6, "field 'ivCardIntroIndex6'");
    target.ivCardIntroIndex6 = finder.castView(view, R.id.iv_card_intro_index_6, "field 'ivCardIntroIndex6'");
    view = finder.findRequiredView(source, R.id.tv_update_time_card_index_6, "field 'tvUpdateTimeCardIndex6'");
    target.tvUpdateTimeCardIndex6 = finder.castView(view, R.id.tv_update_time_card_index_6, "field 'tvUpdateTimeCardIndex6'");
    view = finder.findRequiredView(source, R.id.btn_user_card_measure_index_6, "field 'btnUserCardMeasureIndex6'");
    target.btnUserCardMeasureIndex6 = finder.castView(view, R.id.btn_user_card_measure_index_6, "field 'btnUserCardMeasureIndex6'");
    view = finder.findRequiredView(source, R.id.tv_user_item_card_title_index_7, "field 'tvUserItemCardTitleIndex7'");
    target.tvUserItemCardTitleIndex7 = finder.castView(view, R.id.tv_user_item_card_title_index_7, "field 'tvUserItemCardTitleIndex7'");
    view = finder.findRequiredView(source, R.id.iv_card_intro_index_7, "field 'ivCardIntroIndex7'");
    target.ivCardIntroIndex7 = finder.castView(view, R.id.iv_card_intro_index_7, "field 'ivCardIntroIndex7'");
    view = finder.findRequiredView(source, R.id.tv_update_time_card_index_7, "field 'tvUpdateTimeCardIndex7'");
    target.tvUpdateTimeCardIndex7 = finder.castView(view, R.id.tv_update_time_card_index_7, "field 'tvUpdateTimeCardIndex7'");
    view = finder.findRequiredView(source, R.id.btn_user_card_measure_index_7, "field 'btnUserCardMeasureIndex7'");
    target.btnUserCardMeasureIndex7 = finder.castView(view, R.id.btn_user_card_measure_index_7, "field 'btnUserCardMeasureIndex7'");
    // The container layouts follow: the fragment root, the top area with its info card, and the
    // eight card roots. The fragment stores card roots 1 to 8 in its dic SparseArray under keys 1
    // to 8 and shows or hides them from the user's health item list.
    view = finder.findRequiredView(source, R.id.fragment_discover, "field 'fragmentDiscover'");
    target.fragmentDiscover = finder.castView(view, R.id.fragment_discover, "field 'fragmentDiscover'");
    view = finder.findRequiredView(source, R.id.ll_top_root, "field 'llTopRoot'");
    target.llTopRoot = finder.castView(view, R.id.ll_top_root, "field 'llTopRoot'");
    view = finder.findRequiredView(source, R.id.rl_top_info_card_root, "field 'rlTopInfoCardRoot'");
    target.rlTopInfoCardRoot = finder.castView(view, R.id.rl_top_info_card_root, "field 'rlTopInfoCardRoot'");
    view = finder.findRequiredView(source, R.id.rl_card_index_1_root, "field 'rlCardIndex1Root'");
    target.rlCardIndex1Root = finder.castView(view, R.id.rl_card_index_1_root, "field 'rlCardIndex1Root'");
    view = finder.findRequiredView(source, R.id.rl_card_index_2_root, "field 'rlCardIndex2Root'");
    target.rlCardIndex2Root = finder.castView(view, R.id.rl_card_index_2_root, "field 'rlCardIndex2Root'");
    view = finder.findRequiredView(source, R.id.rl_card_index_3_root, "field 'rlCardIndex3Root'");
    target.rlCardIndex3Root = finder.castView(view, R.id.rl_card_index_3_root, "field 'rlCardIndex3Root'");
    view = finder.findRequiredView(source, R.id.rl_card_index_4_root, "field 'rlCardIndex4Root'");
    target.rlCardIndex4Root = finder.castView(view, R.id.rl_card_index_4_root, "field 'rlCardIndex4Root'");
    view = finder.findRequiredView(source, R.id.rl_card_index_5_root, "field 'rlCardIndex5Root'");
    target.rlCardIndex5Root = finder.castView(view, R.id.rl_card_index_5_root, "field 'rlCardIndex5Root'");
    view = finder.findRequiredView(source, R.id.rl_card_index_6_root, "field 'rlCardIndex6Root'");
    target.rlCardIndex6Root = finder.castView(view, R.id.rl_card_index_6_root, "field 'rlCardIndex6Root'");
    view = finder.findRequiredView(source, R.id.rl_card_index_7_root, "field 'rlCardIndex7Root'");
    target.rlCardIndex7Root = finder.castView(view, R.id.rl_card_index_7_root, "field 'rlCardIndex7Root'");
    view = finder.findRequiredView(source, R.id.rl_card_index_8_root, "field 'rlCardIndex8Root'");
    target.rlCardIndex8Root = finder.castView(view, R.id.rl_card_index_8_root, "field 'rlCardIndex8Root'");
    // Form card containers 1 to 8 are bound here, plus a separate right-hand container for card 1
    // that holds the second value of that card. The fragment's initView gives backgrounds to
    // containers 1 to 7 and to the right-hand one, but not to container 8.
    view = finder.findRequiredView(source, R.id.rl_form_card_root_1, "field 'rlFormCardRoot1'");
    target.rlFormCardRoot1 = finder.castView(view, R.id.rl_form_card_root_1, "field 'rlFormCardRoot1'");
    view = finder.findRequiredView(source, R.id.rl_form_card_root_1_right, "field 'rlFormCardRoot1Right'");
    target.rlFormCardRoot1Right = finder.castView(view, R.id.rl_form_card_root_1_right, "field 'rlFormCardRoot1Right'");
    view = finder.findRequiredView(source, R.id.rl_form_card_root_2, "field 'rlFormCardRoot2'");
    target.rlFormCardRoot2 = finder.castView(view, R.id.rl_form_card_root_2, "field 'rlFormCardRoot2'");
    view = finder.findRequiredView(source, R.id.rl_form_card_root_3, "field 'rlFormCardRoot3'");
    target.rlFormCardRoot3 = finder.castView(view, R.id.rl_form_card_root_3, "field 'rlFormCardRoot3'");
    view = finder.findRequiredView(source, R.id.rl_form_card_root_4, "field 'rlFormCardRoot4'");
    target.rlFormCardRoot4 = finder.castView(view, R.id.rl_form_card_root_4, "field 'rlFormCardRoot4'");
    view = finder.findRequiredView(source, R.id.rl_form_card_root_5, "field 'rlFormCardRoot5'");
    target.rlFormCardRoot5 = finder.castView(view, R.id.rl_form_card_root_5, "field 'rlFormCardRoot5'");
    view = finder.findRequiredView(source, R.id.rl_form_card_root_6, "field 'rlFormCardRoot6'");
    target.rlFormCardRoot6 = finder.castView(view, R.id.rl_form_card_root_6, "field 'rlFormCardRoot6'");
    view = finder.findRequiredView(source, R.id.rl_form_card_root_7, "field 'rlFormCardRoot7'");
    target.rlFormCardRoot7 = finder.castView(view, R.id.rl_form_card_root_7, "field 'rlFormCardRoot7'");
    view = finder.findRequiredView(source, R.id.rl_form_card_root_8, "field 'rlFormCardRoot8'");
    target.rlFormCardRoot8 = finder.castView(view, R.id.rl_form_card_root_8, "field 'rlFormCardRoot8'");
    // The eight top icons go into the fragment's dic_img under the same keys 1 to 8 as the card
    // roots. Because of this, a card and its icon are always hidden or shown together.
    view = finder.findRequiredView(source, R.id.iv_card_index_1_top, "field 'ivCardIndex1Top'");
    target.ivCardIndex1Top = finder.castView(view, R.id.iv_card_index_1_top, "field 'ivCardIndex1Top'");
    view = finder.findRequiredView(source, R.id.iv_card_index_2_top, "field 'ivCardIndex2Top'");
    target.ivCardIndex2Top = finder.castView(view, R.id.iv_card_index_2_top, "field 'ivCardIndex2Top'");
    view = finder.findRequiredView(source, R.id.iv_card_index_3_top, "field 'ivCardIndex3Top'");
    target.ivCardIndex3Top = finder.castView(view, R.id.iv_card_index_3_top, "field 'ivCardIndex3Top'");
    view = finder.findRequiredView(source, R.id.iv_card_index_4_top, "field 'ivCardIndex4Top'");
    target.ivCardIndex4Top = finder.castView(view, R.id.iv_card_index_4_top, "field 'ivCardIndex4Top'");
    view = finder.findRequiredView(source, R.id.iv_card_index_5_top, "field 'ivCardIndex5Top'");
    target.ivCardIndex5Top = finder.castView(view, R.id.iv_card_index_5_top, "field 'ivCardIndex5Top'");
    view = finder.findRequiredView(source, R.id.iv_card_index_6_top, "field 'ivCardIndex6Top'");
    target.ivCardIndex6Top = finder.castView(view, R.id.iv_card_index_6_top, "field 'ivCardIndex6Top'");
    view = finder.findRequiredView(source, R.id.iv_card_index_7_top, "field 'ivCardIndex7Top'");
    target.ivCardIndex7Top = finder.castView(view, R.id.iv_card_index_7_top, "field 'ivCardIndex7Top'");
    view = finder.findRequiredView(source, R.id.iv_card_index_8_top, "field 'ivCardIndex8Top'");
    target.ivCardIndex8Top = finder.castView(view, R.id.iv_card_index_8_top, "field 'ivCardIndex8Top'");
    // Only five value texts are bound, and not in index order: card 1 left and right, then 7, 6
    // and 5. The fragment's query callbacks write them. Blood pressure goes to card 1, with the
    // high value on the left and the low value on the right. Sleep goes to 7, steps to 6 and heart
    // rate to 5.
    view = finder.findRequiredView(source, R.id.tv_form_card_1_value, "field 'tv_form_card_1_value'");
    target.tv_form_card_1_value = finder.castView(view, R.id.tv_form_card_1_value, "field 'tv_form_card_1_value'");
    view = finder.findRequiredView(source, R.id.tv_form_card_1_value_right, "field 'tv_form_card_1_value_right'");
    target.tv_form_card_1_value_right = finder.castView(view, R.id.tv_form_card_1_value_right, "field 'tv_form_card_1_value_right'");
    view = finder.findRequiredView(source, R.id.tv_form_card_7_value, "field 'tv_form_card_7_value'");
    target.tv_form_card_7_value = finder.castView(view, R.id.tv_form_card_7_value, "field 'tv_form_card_7_value'");
    view = finder.findRequiredView(source, R.id.tv_form_card_6_value, "field 'tv_form_card_6_value'");
    target.tv_form_card_6_value = finder.castView(view, R.id.tv_form_card_6_value, "field 'tv_form_card_6_value'");
    view = finder.findRequiredView(source, R.id.tv_form_card_5_value, "field 'tv_form_card_5_value'");
    target.tv_form_card_5_value = finder.castView(view, R.id.tv_form_card_5_value, "field 'tv_form_card_5_value'");
  }

  /**
   * DiscoverFragment reaches this through ButterKnife.unbind in onDestroyView. It clears only the
   * target's fields and leaves the views themselves untouched. After it runs, a late callback that
   * reads one of these fields gets null.
   */
  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order that bind assigned them, one line per field. A
    // field added to bind needs a matching line here. Without it, that field keeps a reference
    // into the destroyed view hierarchy.
    target.nrivUserhead = null;
    target.tvUserNickname = null;
    target.tvUserDeviceName = null;
    target.tvUserDeviceImei = null;
    target.tvUserDetailSex = null;
    target.tvUserDetailAge = null;
    target.tvUserDetailHeight = null;
    target.tvUserDetailWeight = null;
    target.ivUserHealthySetting = null;
    target.tvUserItemCardTitleIndex1 = null;
    target.ivCardIntroIndex1 = null;
    target.tvUpdateTimeCardIndex1 = null;
    target.tvUserItemCardTitleIndex2 = null;
    target.ivCardIntroIndex2 = null;
    target.tvUpdateTimeCardIndex2 = null;
    target.btnUserCardMeasureIndex2 = null;
    target.tvUserItemCardTitleIndex3 = null;
    target.ivCardIntroIndex3 = null;
    target.tvUpdateTimeCardIndex3 = null;
    target.btnUserCardMeasureIndex3 = null;
    target.tvUserItemCardTitleIndex4 = null;
    target.ivCardIntroIndex4 = null;
    target.tvUpdateTimeCardIndex4 = null;
    target.btnUserCardMeasureIndex4 = null;
    target.tvUserItemCardTitleIndex5 = null;
    target.ivCardIntroIndex5 = null;
    target.tvUpdateTimeCardIndex5 = null;
    target.btnUserCardMeasureIndex5 = null;
    target.tvUserItemCardTitleIndex6 = null;
    target.ivCardIntroIndex6 = null;
    target.tvUpdateTimeCardIndex6 = null;
    target.btnUserCardMeasureIndex6 = null;
    target.tvUserItemCardTitleIndex7 = null;
    target.ivCardIntroIndex7 = null;
    target.tvUpdateTimeCardIndex7 = null;
    target.btnUserCardMeasureIndex7 = null;
    target.fragmentDiscover = null;
    target.llTopRoot = null;
    target.rlTopInfoCardRoot = null;
    target.rlCardIndex1Root = null;
    target.rlCardIndex2Root = null;
    target.rlCardIndex3Root = null;
    target.rlCardIndex4Root = null;
    target.rlCardIndex5Root = null;
    target.rlCardIndex6Root = null;
    target.rlCardIndex7Root = null;
    target.rlCardIndex8Root = null;
    target.rlFormCardRoot1 = null;
    target.rlFormCardRoot1Right = null;
    target.rlFormCardRoot2 = null;
    target.rlFormCardRoot3 = null;
    target.rlFormCardRoot4 = null;
    target.rlFormCardRoot5 = null;
    target.rlFormCardRoot6 = null;
    target.rlFormCardRoot7 = null;
    target.rlFormCardRoot8 = null;
    target.ivCardIndex1Top = null;
    target.ivCardIndex2Top = null;
    target.ivCardIndex3Top = null;
    target.ivCardIndex4Top = null;
    target.ivCardIndex5Top = null;
    target.ivCardIndex6Top = null;
    target.ivCardIndex7Top = null;
    target.ivCardIndex8Top = null;
    target.tv_form_card_1_value = null;
    target.tv_form_card_1_value_right = null;
    target.tv_form_card_7_value = null;
    target.tv_form_card_6_value = null;
    target.tv_form_card_5_value = null;
  }
}
