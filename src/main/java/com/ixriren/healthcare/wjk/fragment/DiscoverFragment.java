/*
 * Shows a health dashboard for one selected monitored user: a header card with profile data, plus
 * numbered cards whose visibility follows the user's '#'-separated health item list. On every
 * resume, on a switch-user broadcast and on a watch-list refresh, it resolves the user from
 * BaseApplication or the local database, fills the header, and sends four asynchronous queries.
 * Each query callback writes into the value and update-time texts of one card, and returns at once
 * if the view is gone. Clicks open chart screens, intro dialogs or settings, or request fresh step
 * and sleep readings. The heart-rate button runs a remote measurement: its state lives in the
 * button's tag, and a Timer thread posts a 60-second countdown to a Handler, which sends the stop
 * order when the countdown runs out.
 */
package com.ixriren.healthcare.wjk.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixriren.healthcare.wjk.BaseApplication;
import com.ixriren.healthcare.wjk.R;
import com.ixriren.healthcare.wjk.activity.HealthBloodPressureChartActivity;
import com.ixriren.healthcare.wjk.activity.HealthHeartRateChartActivity;
import com.ixriren.healthcare.wjk.activity.HealthSleepChartActivity;
import com.ixriren.healthcare.wjk.activity.HealthStepCountChartActivity;
import com.ixriren.healthcare.wjk.activity.HealthySettingActivity;
import com.ixriren.healthcare.wjk.cviews.RoundedImageView;
import com.ixriren.healthcare.wjk.entitydb.AgedUser;
import com.ixriren.healthcare.wjk.entitydb.HealthRecord;
import com.ixriren.healthcare.wjk.listener.BaseResponseListener;
import com.ixriren.healthcare.wjk.listener.SimpleClickListener;
import com.ixriren.healthcare.wjk.utils.AgedUserUtils;
import com.ixriren.healthcare.wjk.utils.CMethod;
import com.ixriren.healthcare.wjk.utils.DialogUtils;
import com.ixriren.healthcare.wjk.utils.HealthMeasureUtils;
import com.ixriren.healthcare.wjk.utils.L;
import com.ixriren.healthcare.wjk.utils.T;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 老人监控页面
 */
public class DiscoverFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "DiscoverFragment";
    @Bind(R.id.nriv_userhead)
    RoundedImageView nrivUserhead;
    @Bind(R.id.tv_user_nickname)
    TextView tvUserNickname;
    @Bind(R.id.tv_user_device_name)
    TextView tvUserDeviceName;
    @Bind(R.id.tv_user_device_imei)
    TextView tvUserDeviceImei;
    @Bind(R.id.tv_user_detail_sex)
    TextView tvUserDetailSex;
    @Bind(R.id.tv_user_detail_age)
    TextView tvUserDetailAge;
    @Bind(R.id.tv_user_detail_height)
    TextView tvUserDetailHeight;
    @Bind(R.id.tv_user_detail_weight)
    TextView tvUserDetailWeight;
    @Bind(R.id.iv_user_healthy_setting)
    ImageView ivUserHealthySetting;
    @Bind(R.id.tv_user_item_card_title_index_1)
    TextView tvUserItemCardTitleIndex1;
    @Bind(R.id.iv_card_intro_index_1)
    ImageView ivCardIntroIndex1;
    @Bind(R.id.tv_update_time_card_index_1)
    TextView tvUpdateTimeCardIndex1;
    @Bind(R.id.tv_user_item_card_title_index_2)
    TextView tvUserItemCardTitleIndex2;
    @Bind(R.id.iv_card_intro_index_2)
    ImageView ivCardIntroIndex2;
    @Bind(R.id.tv_update_time_card_index_2)
    TextView tvUpdateTimeCardIndex2;
    @Bind(R.id.btn_user_card_measure_index_2)
    Button btnUserCardMeasureIndex2;
    @Bind(R.id.tv_user_item_card_title_index_3)
    TextView tvUserItemCardTitleIndex3;
    @Bind(R.id.iv_card_intro_index_3)
    ImageView ivCardIntroIndex3;
    @Bind(R.id.tv_update_time_card_index_3)
    TextView tvUpdateTimeCardIndex3;
    @Bind(R.id.btn_user_card_measure_index_3)
    Button btnUserCardMeasureIndex3;
    @Bind(R.id.tv_user_item_card_title_index_4)
    TextView tvUserItemCardTitleIndex4;
    @Bind(R.id.iv_card_intro_index_4)
    ImageView ivCardIntroIndex4;
    @Bind(R.id.tv_update_time_card_index_4)
    TextView tvUpdateTimeCardIndex4;
    @Bind(R.id.btn_user_card_measure_index_4)
    Button btnUserCardMeasureIndex4;
    @Bind(R.id.tv_user_item_card_title_index_5)
    TextView tvUserItemCardTitleIndex5;
    @Bind(R.id.iv_card_intro_index_5)
    ImageView ivCardIntroIndex5;
    @Bind(R.id.tv_update_time_card_index_5)
    TextView tvUpdateTimeCardIndex5;
    @Bind(R.id.btn_user_card_measure_index_5)
    Button btnUserCardMeasureIndex5;
    @Bind(R.id.tv_user_item_card_title_index_6)
    TextView tvUserItemCardTitleIndex6;
    @Bind(R.id.iv_card_intro_index_6)
    ImageView ivCardIntroIndex6;
    @Bind(R.id.tv_update_time_card_index_6)
    TextView tvUpdateTimeCardIndex6;
    @Bind(R.id.btn_user_card_measure_index_6)
    Button btnUserCardMeasureIndex6;
    @Bind(R.id.tv_user_item_card_title_index_7)
    TextView tvUserItemCardTitleIndex7;
    @Bind(R.id.iv_card_intro_index_7)
    ImageView ivCardIntroIndex7;
    @Bind(R.id.tv_update_time_card_index_7)
    TextView tvUpdateTimeCardIndex7;
    @Bind(R.id.btn_user_card_measure_index_7)
    Button btnUserCardMeasureIndex7;
    @Bind(R.id.fragment_discover)
    RelativeLayout fragmentDiscover;
    @Bind(R.id.ll_top_root)
    LinearLayout llTopRoot;
    @Bind(R.id.rl_top_info_card_root)
    RelativeLayout rlTopInfoCardRoot;
    @Bind(R.id.rl_card_index_1_root)
    RelativeLayout rlCardIndex1Root;
    @Bind(R.id.rl_card_index_2_root)
    RelativeLayout rlCardIndex2Root;
    @Bind(R.id.rl_card_index_3_root)
    RelativeLayout rlCardIndex3Root;
    @Bind(R.id.rl_card_index_4_root)
    RelativeLayout rlCardIndex4Root;
    @Bind(R.id.rl_card_index_5_root)
    RelativeLayout rlCardIndex5Root;
    @Bind(R.id.rl_card_index_6_root)
    RelativeLayout rlCardIndex6Root;
    @Bind(R.id.rl_card_index_7_root)
    RelativeLayout rlCardIndex7Root;
    @Bind(R.id.rl_card_index_8_root)
    RelativeLayout rlCardIndex8Root;
    @Bind(R.id.rl_form_card_root_1)
    RelativeLayout rlFormCardRoot1;
    @Bind(R.id.rl_form_card_root_1_right)
    RelativeLayout rlFormCardRoot1Right;
    @Bind(R.id.rl_form_card_root_2)
    RelativeLayout rlFormCardRoot2;
    @Bind(R.id.rl_form_card_root_3)
    RelativeLayout rlFormCardRoot3;
    @Bind(R.id.rl_form_card_root_4)
    RelativeLayout rlFormCardRoot4;
    @Bind(R.id.rl_form_card_root_5)
    RelativeLayout rlFormCardRoot5;
    @Bind(R.id.rl_form_card_root_6)
    RelativeLayout rlFormCardRoot6;
    @Bind(R.id.rl_form_card_root_7)
    RelativeLayout rlFormCardRoot7;
    @Bind(R.id.rl_form_card_root_8)
    RelativeLayout rlFormCardRoot8;
    @Bind(R.id.iv_card_index_1_top)
    ImageView ivCardIndex1Top;
    @Bind(R.id.iv_card_index_2_top)
    ImageView ivCardIndex2Top;
    @Bind(R.id.iv_card_index_3_top)
    ImageView ivCardIndex3Top;
    @Bind(R.id.iv_card_index_4_top)
    ImageView ivCardIndex4Top;
    @Bind(R.id.iv_card_index_5_top)
    ImageView ivCardIndex5Top;
    @Bind(R.id.iv_card_index_6_top)
    ImageView ivCardIndex6Top;
    @Bind(R.id.iv_card_index_7_top)
    ImageView ivCardIndex7Top;
    @Bind(R.id.iv_card_index_8_top)
    ImageView ivCardIndex8Top;
    @Bind(R.id.tv_form_card_1_value)
    TextView tv_form_card_1_value;
    @Bind(R.id.tv_form_card_1_value_right)
    TextView tv_form_card_1_value_right;
    @Bind(R.id.tv_form_card_7_value)
    TextView tv_form_card_7_value;
    @Bind(R.id.tv_form_card_6_value)
    TextView tv_form_card_6_value;
    @Bind(R.id.tv_form_card_5_value)
    TextView tv_form_card_5_value;
    /**
     * The user whose data is shown. It is set from BaseApplication's current user in
     * querryHealthResult, or from the first database user in refreshWatchList. While it is null,
     * onClick only shows a toast and does nothing else, because every action needs this user's
     * aged_user_id.
     */
    private AgedUser agedUser;
    /**
     * dic maps card keys 1 to 8 to the card root layouts, and initView fills it. The raw
     * SparseArray returns Object, so each lookup casts back to RelativeLayout. The keys are the
     * same numbers used in the user's health item string; for example dic.get(5) is card 5's root.
     */
    private SparseArray dic = new SparseArray();
    /**
     * dic_img uses the same keys 1 to 8 as dic but holds each card's top icon. This lets
     * initCardVisiable and initCardValue switch a card and its icon with a single key.
     */
    private SparseArray dic_img = new SparseArray();
    private String switch_user_id;
    private int current_position = 0;

    /**
     * Factory method to create a new instance of this fragment.
     *
     * @return A new instance of fragment DiscoverFragment.
     */
    public static DiscoverFragment getInstance() {
        return new DiscoverFragment();
    }

    public DiscoverFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.e("DiscoverFragment---onCreate");
        if (getArguments() != null) {
        }
    }

    @Override
    public void homeOnResume() {
        super.homeOnResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_discover, container, false);
        // The try covers binding, setup and receiver registration. If any step throws, the error
        // is only printed, the remaining steps are skipped, and the root view is still returned.
        try {
            L.e("DiscoverFragment---onCreateView");
            ButterKnife.bind(this, rootView);
            current_position = 0;
            // The order matters. bind must come before initView, which uses the bound fields.
            // initView fills dic and dic_img before any query can run initCardVisiable.
            // bindListener sets the tag on button 5 before any click can read it.
            initView();
            //设置控件监听事件
            bindListener();
            // The receiver registered here is unregistered in onDestroyView through the same
            // activity.
            registerReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Sets the fixed look of the page: backgrounds for the top area, cards 1 to 7, form cards 1 to
     * 7 and buttons 2 to 7. It also fills the two SparseArrays under keys 1 to 8 and sets the
     * intro icons and the default head image. Card root 8 gets no background here.
     */
    private void initView() {
        llTopRoot.setBackgroundResource(R.mipmap.bg_healthy_top_info);
        rlTopInfoCardRoot.setBackgroundResource(R.mipmap.bg_healthy_card_laoren);
        rlCardIndex1Root.setBackgroundResource(R.mipmap.bg_user_healthy_card_1);
        rlCardIndex2Root.setBackgroundResource(R.mipmap.bg_user_healthy_card_2);
        rlCardIndex3Root.setBackgroundResource(R.mipmap.healthy_card_intro_index_3);
        rlCardIndex4Root.setBackgroundResource(R.mipmap.healthy_card_intro_index_4);
        rlCardIndex5Root.setBackgroundResource(R.mipmap.healthy_card_intro_index_5);
        rlCardIndex6Root.setBackgroundResource(R.mipmap.healthy_card_intro_index_4);
        rlCardIndex7Root.setBackgroundResource(R.mipmap.healthy_card_intro_index_7);
        rlFormCardRoot1.setBackgroundResource(R.mipmap.bg_user_form_card_1);
        rlFormCardRoot1Right.setBackgroundResource(R.mipmap.bg_user_form_card_1);
        rlFormCardRoot2.setBackgroundResource(R.mipmap.bg_user_form_card_2);
        rlFormCardRoot3.setBackgroundResource(R.mipmap.bg_user_form_card_3);
        rlFormCardRoot4.setBackgroundResource(R.mipmap.bg_user_form_card_4);
        rlFormCardRoot5.setBackgroundResource(R.mipmap.bg_user_form_card_5);
        rlFormCardRoot6.setBackgroundResource(R.mipmap.bg_user_form_card_4);
        rlFormCardRoot7.setBackgroundResource(R.mipmap.bg_user_form_card_7);
        btnUserCardMeasureIndex2.setBackgroundResource(R.mipmap.bg_healthy_card_btn_pink);
        btnUserCardMeasureIndex3.setBackgroundResource(R.mipmap.bg_healthy_card_btn_blue);
        btnUserCardMeasureIndex4.setBackgroundResource(R.mipmap.bg_healthy_card_btn_orign);
        btnUserCardMeasureIndex5.setBackgroundResource(R.mipmap.bg_healthy_card_btn_red);
        btnUserCardMeasureIndex6.setBackgroundResource(R.mipmap.bg_healthy_card_btn_green);
        btnUserCardMeasureIndex7.setBackgroundResource(R.mipmap.bg_healthy_card_btn_nsvy);
        // These keys must match the numbers that initCardValue parses from the user's health item
        // string. A card stored under another key would never be shown.
        dic.put(1, rlCardIndex1Root);
        dic.put(2, rlCardIndex2Root);
        dic.put(3, rlCardIndex3Root);
        dic.put(4, rlCardIndex4Root);
        dic.put(5, rlCardIndex5Root);
        dic.put(6, rlCardIndex6Root);
        dic.put(7, rlCardIndex7Root);
        dic.put(8, rlCardIndex8Root);
        dic_img.put(1, ivCardIndex1Top);
        dic_img.put(2, ivCardIndex2Top);
        dic_img.put(3, ivCardIndex3Top);
        dic_img.put(4, ivCardIndex4Top);
        dic_img.put(5, ivCardIndex5Top);
        dic_img.put(6, ivCardIndex6Top);
        dic_img.put(7, ivCardIndex7Top);
        dic_img.put(8, ivCardIndex8Top);

        ivCardIntroIndex1.setImageResource(R.mipmap.healthy_card_intro_index_yellow);
        ivCardIntroIndex2.setImageResource(R.mipmap.healthy_card_intro_index_pink);
        ivCardIntroIndex3.setImageResource(R.mipmap.healthy_card_intro_index_blue);
        ivCardIntroIndex4.setImageResource(R.mipmap.healthy_card_intro_index_orign);
        ivCardIntroIndex5.setImageResource(R.mipmap.healthy_card_intro_index_red);
        ivCardIntroIndex6.setImageResource(R.mipmap.healthy_card_intro_index_green);
        ivCardIntroIndex7.setImageResource(R.mipmap.healthy_card_intro_index_nsvy);
        nrivUserhead.setImageResource(R.mipmap.img_user_default_head);

    }

    /**
     * The fragment itself is the single click listener for every view registered here, so onClick
     * tells the views apart only by id. The card 8 views and the form card views get no listener.
     */
    private void bindListener() {
        ivUserHealthySetting.setOnClickListener(this);
        ivCardIntroIndex1.setOnClickListener(this);
        rlCardIndex1Root.setOnClickListener(this);
        ivCardIntroIndex2.setOnClickListener(this);
        rlCardIndex2Root.setOnClickListener(this);
        btnUserCardMeasureIndex2.setOnClickListener(this);
        ivCardIntroIndex3.setOnClickListener(this);
        rlCardIndex3Root.setOnClickListener(this);
        btnUserCardMeasureIndex3.setOnClickListener(this);
        ivCardIntroIndex4.setOnClickListener(this);
        rlCardIndex4Root.setOnClickListener(this);
        btnUserCardMeasureIndex4.setOnClickListener(this);
        ivCardIntroIndex5.setOnClickListener(this);
        rlCardIndex5Root.setOnClickListener(this);
        btnUserCardMeasureIndex5.setOnClickListener(this);
        // The tag on button 5 holds the heart measurement state that onClick reads. A tag of 1
        // means idle, so a click sends the start order. A tag of 2 means a measurement is running,
        // so a click sends the stop order. The tag has to be set here because onClick unboxes it
        // with an int cast, which fails on a null tag.
        btnUserCardMeasureIndex5.setTag(1);
        ivCardIntroIndex6.setOnClickListener(this);
        btnUserCardMeasureIndex6.setOnClickListener(this);
        rlCardIndex6Root.setOnClickListener(this);
        ivCardIntroIndex7.setOnClickListener(this);
        rlCardIndex7Root.setOnClickListener(this);
        btnUserCardMeasureIndex7.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * 查询健康记录
     */
    private void querryHealthResult() {
        // Resolves the user to show. BaseApplication's current user comes first. If there is none,
        // the first user from the local database is shown and also becomes the current user for
        // the whole app. If there is no user anywhere, the header shows placeholders and no query
        // is sent.
        agedUser = BaseApplication.getCurrentUser();
        if (agedUser == null) {
            List<AgedUser> agedUsers = AgedUserUtils.getAgedListFromDB();//本地查询老人列表
            if (agedUsers != null && agedUsers.size() > 0) {
                agedUser = agedUsers.get(0);
                BaseApplication.setCurrentUser(agedUser);
            } else {
                initAgedCard();
            }
        }

        // Fills the header and the card visibility synchronously, then sends four independent
        // requests. Their replies can arrive in any order, and even after the view is destroyed,
        // which is why every callback checks getView first. Passing false keeps these background
        // refreshes from showing toasts.
        if (agedUser != null) {
            initCardValue(agedUser, current_position);
            querryHeartRate(agedUser.getAged_user_id(), false);
            querrySleep(agedUser.getAged_user_id(), false);
            querryStep(agedUser.getAged_user_id(), false);
            querrybloodPressure(agedUser.getAged_user_id(), false);
        } else {
            initAgedCard();
        }
    }

    /**
     * Every resume re-runs the whole query, so coming back from a chart or settings screen
     * refreshes the page. Exceptions are printed and not rethrown, so after a failure the previous
     * values stay on screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            querryHealthResult();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        L.e("DiscoverFragment---onDetach");
    }

    @Override
    public void onPause() {
        super.onPause();
        L.e("DiscoverFragment---onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.e("DiscoverFragment---onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind every bound view field is null until the next onCreateView, so what touches
        // them stops here: the receiver, and a running countdown with its queued ticks. Replies
        // still on their way find no view and return.
        ButterKnife.unbind(this);
        getActivity().unregisterReceiver(switchUserReceiver);
        if (heartTestTimer != null) heartTestTimer.cancel();
        handler.removeMessages(1);
    }

    @Override
    public boolean fragmentOnActivityResult(int requestCode, int resultCode, Intent data) {
        return super.fragmentOnActivityResult(requestCode, resultCode, data);
    }

    private void querrybloodPressure(String aged_user_id, boolean showTost) {
        // Writes the high value into card 1's left text and the low value into its right text,
        // each falling back to three dashes when empty, and puts the formatted time into card 1's
        // update text. onFailure is empty, so after a failed request the earlier values stay on
        // screen.
        BaseResponseListener responseListener = new BaseResponseListener() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) return;
                // One Gson instance is shared through BaseApplication. Whichever callback first
                // finds none creates and stores it, and later callbacks reuse it.
                Gson gson = BaseApplication.getGson();
                if (gson == null) {
                    gson = new Gson();
                    BaseApplication.setGson(gson);
                }
                HealthRecord entity = gson.fromJson(result, HealthRecord.class);
                if (!CMethod.isEmpty(entity.getH_pressure())) {
                    tv_form_card_1_value.setText(entity.getH_pressure());
                } else {
                    tv_form_card_1_value.setText("---");
                }
                if (!CMethod.isEmpty(entity.getL_pressure())) {
                    tv_form_card_1_value_right.setText(entity.getL_pressure());
                } else {
                    tv_form_card_1_value_right.setText("---");
                }
                if (!CMethod.isEmpty(entity.getTime())) {
                    tvUpdateTimeCardIndex1.setText("更新于：" + CMethod.getDisplayTime(entity.getTime()));
                } else {
                    tvUpdateTimeCardIndex1.setText("更新于：---");
                }
            }

            @Override
            public void onFailure(String errMsg) {
            }
        };
        HealthMeasureUtils.getBloodPresure(BaseApplication.getUserInfo().getUserID(), aged_user_id, responseListener);
    }

    private void querryHeartRate(String aged_user_id, boolean showTost) {

        // Passing showTost as true, as the measure buttons' paths do, makes this callback show a
        // completion toast on success and the error text on failure.
        BaseResponseListener responseListener = new BaseResponseListener() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) return;
                Gson gson = BaseApplication.getGson();
                if (gson == null) {
                    gson = new Gson();
                    BaseApplication.setGson(gson);
                }

                HealthRecord entity = gson.fromJson(result, HealthRecord.class);
                try {
                    if (CMethod.isEmpty(entity.getHeart_rate())) {
                        tv_form_card_5_value.setText("---");
                        tvUpdateTimeCardIndex5.setText("暂无更新数据");
                    } else {

                        // The heart rate must parse as an int. For example "72" is shown as "72".
                        // A value such as "72.5" throws here, the catch below prints it, and the
                        // previous text stays.
                        int total = Integer.parseInt(entity.getHeart_rate());
                        tv_form_card_5_value.setText("" + total);
                        if (!CMethod.isEmpty(entity.getTime())) {
                            tvUpdateTimeCardIndex5.setText("更新于：" + CMethod.getDisplayTime(entity.getTime()));
                            // Saves the whole update-time text so the stop branch in onClick can
                            // put it back after the countdown has overwritten it. The field stays
                            // null until a reply that has a time arrives.
                            tempHeartTestTime = (String) tvUpdateTimeCardIndex5.getText();
                        } else {
                            tvUpdateTimeCardIndex5.setText("更新于：---");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try, so button 5 is enabled again whether the reply parsed or
                // not.
                btnUserCardMeasureIndex5.setEnabled(true);
                if (showTost) T.s("测量完成");
            }

            @Override
            public void onFailure(String errMsg) {
                if (getView() == null) return;
                if (showTost) T.s(errMsg);
                btnUserCardMeasureIndex5.setEnabled(true);
            }
        };
        HealthMeasureUtils.getHeartRate(BaseApplication.getUserInfo().getUserID(), aged_user_id, responseListener);
    }

    private void querrySleep(String aged_user_id, boolean showTost) {

        BaseResponseListener responseListener = new BaseResponseListener() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) return;
                Gson gson = BaseApplication.getGson();
                if (gson == null) {
                    gson = new Gson();
                    BaseApplication.setGson(gson);
                }
                HealthRecord entity = gson.fromJson(result, HealthRecord.class);
                try {
                    if (CMethod.isEmpty(entity.getShallow_sleep()) && CMethod.isEmpty(entity.getDeep_sleep())) {
                        tv_form_card_7_value.setText("---");
                        tvUpdateTimeCardIndex7.setText("暂无更新数据");
                    } else {
                        // The sleep total is the deep value plus the shallow value, added as
                        // doubles. For example "3.5" and "4" give 7.5, shown as "7.5", while "3"
                        // and "4" give "7.0" because a double is being concatenated. If either
                        // value fails to parse, the exception is caught, the previous text stays,
                        // and button 7 is still enabled again.
                        double deep = Double.parseDouble(entity.getDeep_sleep());
                        double shallow = Double.parseDouble(entity.getShallow_sleep());
                        double total = deep + shallow;
                        tv_form_card_7_value.setText("" + total);
                        if (!CMethod.isEmpty(entity.getTime())) {
                            tvUpdateTimeCardIndex7.setText("更新于：" + CMethod.getDisplayTime(entity.getTime()));
                        } else {
                            tvUpdateTimeCardIndex7.setText("更新于：---");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // onClick disabled button 7 before a manual query. Enabling it again in both
                // callbacks is what allows the next tap.
                btnUserCardMeasureIndex7.setEnabled(true);
                if (showTost) T.s("测量完成");
            }

            @Override
            public void onFailure(String errMsg) {
                if (getView() == null) return;
                if (showTost) T.s(errMsg);
                btnUserCardMeasureIndex7.setEnabled(true);
            }
        };
        HealthMeasureUtils.sendOrderOfQuerrySleep(BaseApplication.getUserInfo().getUserID(), aged_user_id, responseListener);
    }

    private void querryStep(String aged_user_id, boolean showTost) {

        BaseResponseListener responseListener = new BaseResponseListener() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) return;
                Gson gson = BaseApplication.getGson();
                if (gson == null) {
                    gson = new Gson();
                    BaseApplication.setGson(gson);
                }

                HealthRecord entity = gson.fromJson(result, HealthRecord.class);
                try {
                    if (CMethod.isEmpty(entity.getStep())) {
                        tv_form_card_6_value.setText("---");
                        tvUpdateTimeCardIndex6.setText("暂无更新数据");
                    } else {

                        // The step count must parse as an int. For example "8000" is shown as
                        // "8000", and a value that fails to parse leaves the previous text.
                        int step = Integer.parseInt(entity.getStep());
                        tv_form_card_6_value.setText("" + step);
                        if (!CMethod.isEmpty(entity.getTime())) {
                            tvUpdateTimeCardIndex6.setText("更新于：" + CMethod.getDisplayTime(entity.getTime()));
                        } else {
                            tvUpdateTimeCardIndex6.setText("更新于：---");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Like button 7, button 6 was disabled by onClick, so both callbacks enable it
                // again.
                btnUserCardMeasureIndex6.setEnabled(true);
                if (showTost) T.s("测量完成");
            }

            @Override
            public void onFailure(String errMsg) {
                if (getView() == null) return;
                if (showTost) T.s(errMsg);
                btnUserCardMeasureIndex6.setEnabled(true);
            }
        };
        HealthMeasureUtils.sendOrderOfQuerryStep(BaseApplication.getUserInfo().getUserID(), aged_user_id, responseListener);
    }

    /**
     * Seconds left in the heart measurement countdown. It is reset to 60 when a start order
     * succeeds, and the timer thread decrements it once per tick. The handler works only with the
     * copy carried in each message's arg1.
     */
    int second = 60;
    String tempHeartTestTime;

    /**
     * Every click first needs agedUser to be set. The view id then decides the action. Card roots
     * 1, 5, 6 and 7 open chart screens. Intro icons 1, 5, 6 and 7 open a dialog whose buttons do
     * nothing. Buttons 6 and 7 request a fresh reading with toasts on. Button 5 starts or stops
     * the remote heart measurement. The settings icon opens the settings screen.
     */
    @Override
    public void onClick(View v) {
        if (agedUser == null) {
            T.s("请先关照老人");
            return;
        }
        // This intent is only used by the settings case at the end of the switch.
        final Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rl_card_index_1_root:
                Intent intentBloodPressureChart = new Intent(getActivity(), HealthBloodPressureChartActivity.class);
                getActivity().startActivity(intentBloodPressureChart);
                break;
            case R.id.iv_card_intro_index_1:
                L.e("intro-----pressure");
                String content = getActivity().getResources().getString(R.string.str_blood_presure_intro_heart_step);
                DialogUtils.healthIntroDialog(getActivity(), "血  压", content, new SimpleClickListener() {
                    @Override
                    public void ok() {

                    }

                    @Override
                    public void cancle() {

                    }
                });
                break;

            case R.id.rl_card_index_5_root:
                Intent intentHeartRateChart = new Intent(getActivity(), HealthHeartRateChartActivity.class);
                getActivity().startActivity(intentHeartRateChart);
                break;
            case R.id.iv_card_intro_index_5:
                L.e("intro-----rate");
                String content_rate = getActivity().getResources().getString(R.string.str_health_intro_heart_reat);
                DialogUtils.healthIntroDialog(getActivity(), "心  率", content_rate, new SimpleClickListener() {
                    @Override
                    public void ok() {

                    }

                    @Override
                    public void cancle() {

                    }
                });
                break;
            case R.id.btn_user_card_measure_index_5:
                // Disabling the button first stops a second tap from sending another order while
                // this one is pending. The text shows a waiting message until the reply arrives.
                if ((int) btnUserCardMeasureIndex5.getTag() == 2) {
                    btnUserCardMeasureIndex5.setEnabled(false);
                    tvUpdateTimeCardIndex5.setText("正在终止远程测量心率 请稍等");
                    HealthMeasureUtils.stopOrderOfHeartRate(BaseApplication.getUserInfo().getUserID(), agedUser.getAged_user_id(), new BaseResponseListener() {
                        @Override
                        public void onSuccess(String result) {
                            if (getView() == null) return;
                            // A confirmed stop cancels both the task and the Timer, so no further
                            // ticks are posted. It then puts back the saved update time and
                            // returns the tag to 1.
                            heartTestTask.cancel();
                            heartTestTimer.cancel();
                            tvUpdateTimeCardIndex5.setText(tempHeartTestTime);
                            T.s("终止指令发送成功");
                            btnUserCardMeasureIndex5.setText("立即测试");
                            btnUserCardMeasureIndex5.setTag(1);
                            btnUserCardMeasureIndex5.setEnabled(true);
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            if (getView() == null) return;
                            // When stopping fails, the tag stays 2 and the countdown keeps
                            // running, so the next tap tries to stop again.
                            btnUserCardMeasureIndex5.setTag(2);
                            T.s("终止指令发送失败");
                            btnUserCardMeasureIndex5.setEnabled(true);
                            tvUpdateTimeCardIndex5.setText(tempHeartTestTime);
                        }
                    });
                } else if ((int) btnUserCardMeasureIndex5.getTag() == 1) {
                    // In the start branch the countdown is started only after the start order is
                    // accepted. If the start fails, the tag stays 1.
                    btnUserCardMeasureIndex5.setEnabled(false);
                    tvUpdateTimeCardIndex5.setText("正在远程测量心率 请稍等");
                    HealthMeasureUtils.sendOrderOfHeartRate(BaseApplication.getUserInfo().getUserID(), agedUser.getAged_user_id(), new BaseResponseListener() {
                        @Override
                        public void onSuccess(String result) {
                            if (getView() == null) return;
                            T.s("测试指令发送成功");
                            btnUserCardMeasureIndex5.setText("停止测试");
                            btnUserCardMeasureIndex5.setTag(2);
                            btnUserCardMeasureIndex5.setEnabled(true);
                            // Each accepted start resets the count to 60 and creates a new Timer
                            // and task, because a Timer that has been cancelled cannot schedule
                            // again. The first tick runs at once, and then one tick follows every
                            // 1000 ms.
                            second = 60;
                            heartTestTask = new HeartTestTimerTask();
                            heartTestTimer = new Timer();
                            heartTestTimer.schedule(heartTestTask, 0, 1000);
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            if (getView() == null) return;
                            btnUserCardMeasureIndex5.setTag(1);
                            T.s("测试指令发送失败");
                            btnUserCardMeasureIndex5.setEnabled(true);
                        }
                    });
                }
                break;

            case R.id.rl_card_index_6_root:
                Intent intentStepCountChart = new Intent(getActivity(), HealthStepCountChartActivity.class);
                getActivity().startActivity(intentStepCountChart);
                break;
            case R.id.iv_card_intro_index_6:
                L.e("intro-----step");
                String content_step = getActivity().getResources().getString(R.string.str_health_intro_heart_step);
                DialogUtils.healthIntroDialog(getActivity(), "计  步", content_step, new SimpleClickListener() {
                    @Override
                    public void ok() {

                    }

                    @Override
                    public void cancle() {

                    }
                });
                break;
            case R.id.btn_user_card_measure_index_6:
                // The button stays disabled until one of the step callbacks enables it, so
                // repeated taps cannot stack requests.
                btnUserCardMeasureIndex6.setEnabled(false);
                querryStep(agedUser.getAged_user_id(), true);
                break;

            case R.id.rl_card_index_7_root:
                Intent intentSleepChart = new Intent(getActivity(), HealthSleepChartActivity.class);
                getActivity().startActivity(intentSleepChart);
                break;
            case R.id.iv_card_intro_index_7:
                L.e("intro-----sleep");
                String content_sleep = getActivity().getResources().getString(R.string.str_health_intro_heart_sleep);
                DialogUtils.healthIntroDialog(getActivity(), "睡  眠", content_sleep, new SimpleClickListener() {
                    @Override
                    public void ok() {

                    }

                    @Override
                    public void cancle() {

                    }
                });
                break;
            case R.id.btn_user_card_measure_index_7:
                btnUserCardMeasureIndex7.setEnabled(false);
                querrySleep(agedUser.getAged_user_id(), true);
                break;
            case R.id.iv_user_healthy_setting:
                intent.setClass(getActivity(), HealthySettingActivity.class);
                Bundle bundle = new Bundle();
                // The user goes to the settings screen as a Serializable extra under
                // "aged_user_key", and the screen is started for a result with request code 1015.
                bundle.putSerializable("aged_user_key", agedUser);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1015);
                break;
        }
    }


    private BroadcastReceiver switchUserReceiver = new BroadcastReceiver() {
        // An intent without a user id is ignored. Otherwise the id is stored and the full query
        // runs again. That query takes the user from BaseApplication, so the page shows whichever
        // user is current there when the broadcast arrives.
        @Override
        public void onReceive(Context context, Intent intent) {
            String user_id = intent.getStringExtra("key_switch_position_user_id");
            if (CMethod.isEmpty(user_id)) {
                return;
            }

            switch_user_id = user_id;
            try {
                querryHealthResult();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * The receiver is registered on the host activity, not on the fragment, for a single action.
     * Because unregisterReceiver needs the same instance, switchUserReceiver is kept as a field.
     */
    private void registerReceiver() {
        IntentFilter switchFilter = new IntentFilter();
        switchFilter.addAction("ixriren.intent.action.SWITCH_USER");
        getActivity().registerReceiver(switchUserReceiver, switchFilter);
    }


    /**
     * Shows placeholder header text when there is no user. Card visibility and card values are
     * left as they are.
     */
    private void initAgedCard() {
        nrivUserhead.setImageResource(R.mipmap.img_user_default_head);
        tvUserNickname.setText("---");
        tvUserDeviceName.setText("---");

        tvUserDetailSex.setText("性别：-");
        tvUserDetailAge.setText("年龄：---");
        tvUserDetailHeight.setText("身高：--- cm");
        tvUserDetailWeight.setText("体重：--KG");

    }


    /**
     * Hides all eight card roots and their top icons. initCardValue calls this first, so that only
     * the items the user lists become visible again.
     */
    private void initCardVisiable() {
        for (int i = 0; i < dic.size(); i++) {
            int key = dic.keyAt(i);
            // get the object by the key.
            RelativeLayout target = (RelativeLayout) dic.get(key);
            ImageView target_iv = (ImageView) dic_img.get(key);
            if (target != null) {
                target.setVisibility(View.GONE);
            }
            if (target_iv != null) {
                target_iv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the header from the user. A sex of 1 selects the boy head image and the male label;
     * any other value selects the girl image and the female label. The age comes from CMethod,
     * using the birthday and the current time. Empty fields show dashes.
     */
    private void initCardValue(AgedUser temp, int position) {
        int head_res_id;
        String sex_title = "性别：";
        if (temp.getSex() == 1) {
            head_res_id = R.mipmap.head_image_boy;
        } else {
            head_res_id = R.mipmap.head_image_girl;
        }

        if (temp.getSex() == 1) {
            sex_title += "男";
        } else {
            sex_title += "女";
        }

        nrivUserhead.setImageResource(head_res_id);

        tvUserDetailSex.setText(sex_title);

        if (!CMethod.isEmpty(temp.getReal_name())) {
            tvUserNickname.setText(temp.getReal_name());
        } else {
            tvUserNickname.setText("---");
        }


        if (!CMethod.isEmpty(temp.getWatch_imei())) {
            tvUserDeviceImei.setText(temp.getWatch_imei());
        } else {
            tvUserDeviceImei.setText("---");
        }

        if (!CMethod.isEmpty(temp.getBirthday())) {
            String age = CMethod.getAgeByBirthday(CMethod.getcurrentTimeStr(), temp.getBirthday());
            tvUserDetailAge.setText("年龄：" + age);
        } else {
            tvUserDetailAge.setText("年龄：--");
        }

        if (!CMethod.isEmpty(temp.getUser_height())) {
            tvUserDetailHeight.setText("身高:" + temp.getUser_height() + "cm");
        } else {
            tvUserDetailHeight.setText("身高: ---cm");
        }

        if (!CMethod.isEmpty(temp.getUser_weight())) {
            tvUserDetailWeight.setText("体重:" + temp.getUser_weight() + "KG");
        } else {
            tvUserDetailWeight.setText("体重: ---KG");
        }

        tvUserDeviceName.setText("手表串号：");
        initCardVisiable();
        // The health item string lists card keys separated by '#'. For example "1#5#7" shows cards
        // 1, 5 and 7 with their icons and leaves the others hidden. A piece that is not a number
        // is skipped by the inner catch, and a number outside 1 to 8 finds nothing in dic and is
        // ignored.
        if (!CMethod.isEmpty(temp.getHealth_items())) {
            try {
                if (!CMethod.isEmpty(temp.getHealth_items())) {
                    for (String id : temp.getHealth_items().split("#")) {
                        try {
                            int index = Integer.parseInt(id);
                            RelativeLayout target = (RelativeLayout) dic.get(index);
                            ImageView target_iv = (ImageView) dic_img.get(index);
                            if (target != null) {
                                target.setVisibility(View.VISIBLE);
                            }
                            if (target_iv != null) {
                                target_iv.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * With a null list and no current user, the first database user is taken. querryHealthResult
     * then repeats that lookup and makes this user current for the whole app. With a null list and
     * a current user, placeholders are shown first and then the full query runs. A non-empty list
     * shows BaseApplication's current user and runs the query again. An empty list changes
     * nothing.
     */
    @Override
    public void refreshWatchList(List<AgedUser> agedUsers) {
        super.refreshWatchList(agedUsers);
        try {
            if (agedUsers == null) {
                AgedUser user = BaseApplication.getCurrentUser();
                if (user == null) {
                    List<AgedUser> ages = AgedUserUtils.getAgedListFromDB();
                    if (ages.size() > 0) {
                        user = ages.get(0);
                        agedUser = user;
                        querryHealthResult();
                    } else {
                        initAgedCard();
                    }
                } else {
                    initAgedCard();
                    querryHealthResult();
                }
            } else {
                if (agedUsers.size() > 0) {
                    agedUser = BaseApplication.getCurrentUser();
                    initCardValue(agedUser, current_position);
                    querryHealthResult();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Runs on the Timer's own thread, so it only decrements the count and posts a message; views
     * are changed only in the handler. Starting from 60 with an immediate first run, the messages
     * carry 59, 58 and so on down to 0. The -1 message comes about 60 seconds after the start and
     * ends the test.
     */
    class HeartTestTimerTask extends TimerTask {
        @Override
        public void run() {
            second = second - 1;
            Message message = new Message();
            message.what = 1;
            message.arg1 = second;
            handler.sendMessage(message);

        }
    }

    Timer heartTestTimer;
    HeartTestTimerTask heartTestTask;
    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the fragment. Messages with what set to 1 are countdown ticks, which
     * onDestroyView removes.
     */
    Handler handler = new Handler() {


        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    int second = msg.arg1;
                    // A value below zero means the countdown is over. The timer is stopped and the
                    // stop order is sent, just as a user stop would. On success it queries heart
                    // rate again without a toast, so the new reading replaces the countdown text.
                    // On failure the button is enabled again but the tag stays 2.
                    if (second < 0) {
                        heartTestTask.cancel();
                        heartTestTimer.cancel();
                        btnUserCardMeasureIndex5.setEnabled(false);
                        tvUpdateTimeCardIndex5.setText("正在终止远程测量心率 请稍等");
                        HealthMeasureUtils.stopOrderOfHeartRate(BaseApplication.getUserInfo().getUserID(), agedUser.getAged_user_id(), new BaseResponseListener() {
                            @Override
                            public void onSuccess(String result) {
                                if (getView() == null) return;
                                T.s("终止指令发送成功");
                                btnUserCardMeasureIndex5.setText("立即测试");
                                btnUserCardMeasureIndex5.setTag(1);
                                btnUserCardMeasureIndex5.setEnabled(true);
                                querryHeartRate(agedUser.getAged_user_id(), false);
                            }

                            @Override
                            public void onFailure(String errMsg) {
                                if (getView() == null) return;
                                T.s("终止指令发送失败");
                                btnUserCardMeasureIndex5.setEnabled(true);
                            }
                        });
                    } else {
                        // Shows the seconds left enlarged by three nested big tags. For example
                        // arg1 42 shows the waiting text, then a large 42, then the unit.
                        Spanned text = Html.fromHtml("正在远程测量心率 请稍等" + "<font>" + "<big><big><big>" + second + "</big></big></big>" + "</font>" + "秒");
                        tvUpdateTimeCardIndex5.setText(text);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
