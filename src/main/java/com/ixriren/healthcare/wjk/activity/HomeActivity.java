/*
 * Hosts a four-tab home screen and decides at start-up whether the user may stay on it: without a
 * saved phone, login flag and user id it forwards to HomePageActivity and finishes. Otherwise a
 * version check runs, then a background login, then the aged-user list is loaded from the network
 * (or from the local database when that fails) and pushed into the tab fragments through
 * tabAdapter. A registered broadcast, socket codes and activity results trigger further refreshes
 * of the same fragments. Unread-message counts drive the badge on the second tab, re-read after an
 * 800 ms delayed task whenever users or messages are reloaded.
 */
package com.ixriren.healthcare.wjk.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixriren.healthcare.wjk.BaseApplication;
import com.ixriren.healthcare.wjk.PublicSwitch;
import com.ixriren.healthcare.wjk.R;
import com.ixriren.healthcare.wjk.adapter.FragmentTabAdapter;
import com.ixriren.healthcare.wjk.adapter.SwitchUserAdapter;
import com.ixriren.healthcare.wjk.cviews.BadgeView;
import com.ixriren.healthcare.wjk.dialog.DownLoadDialog;
import com.ixriren.healthcare.wjk.dialog.WhiteLoadingDialog;
import com.ixriren.healthcare.wjk.entity.LoginResultEntity;
import com.ixriren.healthcare.wjk.entity.ReturnMessageData;
import com.ixriren.healthcare.wjk.entity.ReturnMessageListData;
import com.ixriren.healthcare.wjk.entitydb.AgedUser;
import com.ixriren.healthcare.wjk.entitydb.MsgMember;
import com.ixriren.healthcare.wjk.fragment.DiscoverFragment;
import com.ixriren.healthcare.wjk.fragment.LocationFragment;
import com.ixriren.healthcare.wjk.fragment.MsgFragmentV2;
import com.ixriren.healthcare.wjk.fragment.MyFragment;
import com.ixriren.healthcare.wjk.listener.HttpClientListener;
import com.ixriren.healthcare.wjk.listener.ListListener;
import com.ixriren.healthcare.wjk.listener.LoginResultListener;
import com.ixriren.healthcare.wjk.listener.SwitchResultListener;
import com.ixriren.healthcare.wjk.listener.VersionUpdateListener;
import com.ixriren.healthcare.wjk.listener.VoiceDownloadListener;
import com.ixriren.healthcare.wjk.manager.BaseActivityManager;
import com.ixriren.healthcare.wjk.message.MySocketUtils;
import com.ixriren.healthcare.wjk.utils.AgedUserUtils;
import com.ixriren.healthcare.wjk.utils.CMethod;
import com.ixriren.healthcare.wjk.utils.HttpUtils;
import com.ixriren.healthcare.wjk.utils.L;
import com.ixriren.healthcare.wjk.utils.LastLoginUtils;
import com.ixriren.healthcare.wjk.utils.LoadingDialog;
import com.ixriren.healthcare.wjk.utils.MessageUtils;
import com.ixriren.healthcare.wjk.utils.NotificationUtils;
import com.ixriren.healthcare.wjk.utils.PhoneSPUtils;
import com.ixriren.healthcare.wjk.utils.T;
import com.ixriren.healthcare.wjk.utils.UrlAddressUrils;
import com.ixriren.healthcare.wjk.utils.UserLoginUtils;
import com.ixriren.healthcare.wjk.utils.VersionUpdateUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseWatchOrderActivity, whose socket callback onReceiveCode is overridden below, and
 * handles clicks for the switch-user button and its dimmed overlay.
 */
public class HomeActivity extends BaseWatchOrderActivity implements View.OnClickListener {
    /**
     * Badges hang on the four dot views over the tabs; of these, only badge1 (the second tab) is
     * shown or hidden in this class.
     */
    private BadgeView badge0, badge1, badge2, badge3;

    /**
     * Selected tab: 0 location, 1 messages, 2 discover, 3 my. It is set from the launch intent in
     * onCreate and then by onTabChecked, and onActivityResult reads it through getCurrentIndex to
     * decide which fragment to refresh.
     */
    private int tab_index = 0;
    /**
     * A static reference to the latest created instance, set in onCreate and cleared in its
     * onDestroy.
     */
    public static Activity mActivity;
    private RadioGroup rgs;
    public FragmentTabAdapter tabAdapter;
    public boolean watchDataHasChanged = false;
    private DownLoadDialog downLoadDialog;
    private PhoneSPUtils phoneSPUtils;
    private LoadingDialog loadingDialog;
    /**
     * The initial "" is overwritten in onCreate by getStringExtra, which yields null when the
     * extra is absent, so it is null-checked before use.
     */
    private String open_home = "";
    private RelativeLayout view_background;
    private ListView lv_user_switch;
    private SwitchUserAdapter switchAdapter;
    private Button btn_switch_user;
    public static boolean enterBackground = true;
    private String openTab;
    private WhiteLoadingDialog whiteLoadingDialog;
    /**
     * Reset to false at the start of each VersionUpdate call.
     */
    public boolean isbackgroundLogin = false;

    /**
     * Set to true when pushing a list into the location fragment throws; this class only sets it
     * and never clears it.
     */
    public static boolean refreshLocation = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Registered first and unregistered in onDestroy; the two calls must stay paired, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        registerReceiver();

        // Both extras may be null when the activity is started without them, which is why the
        // checks below use CMethod.isEmpty and a null test.
        openTab = getIntent().getStringExtra("open_splash_tab");
        open_home = getIntent().getStringExtra("open_home_from");

        mActivity = this;
        phoneSPUtils = new PhoneSPUtils(this);
        loadingDialog = new LoadingDialog(this);
        whiteLoadingDialog = new WhiteLoadingDialog(this);

        // 判断从推送消息来的
        if (!CMethod.isEmpty(openTab)) {
            // Maps the push source to a starting tab: "notification" gives 1, "DHBMessage" or
            // "reporter" gives 2, and any other value or no value gives 0. This must happen before
            // initView, which hands tab_index to the tab adapter as its first tab.
            if (openTab.equals("notification")) {

                tab_index = 1;

            } else if (openTab.equals("DHBMessage")) {

                tab_index = 2;

            } else if(openTab.equals("reporter")){

                tab_index = 2;

            } else {

                tab_index = 0;

            }
        } else {
            tab_index = 0;
        }
        // Runs after tab_index is final, because FragmentTabAdapter is built with it as the
        // initially shown tab.
        initView();
        BaseActivityManager.getInstance().killExceptItem(this);
        BaseApplication.setHomeActivity(this);
        NotificationUtils.cancelAll(this);

        // This may start HomePageActivity and call finish(); finish does not return from onCreate,
        // so the lines below still run.
        allMoveUserData();

        // On a "bind_imei" launch, a logged-in user gets an immediate network refresh of the aged
        // list. This refresh is separate from the one that allMoveUserData may start through the
        // version check.
        if (open_home != null) {
            if (open_home.equals("bind_imei")) {
                LastLoginUtils lastLoginUtils = new LastLoginUtils(this);
                if (!CMethod.isEmpty(lastLoginUtils.getPhone()) && lastLoginUtils.isLogin()) {
                    L.e("123=====VersionUpdate");
                    refreshNetWorkWatchToFragment();
                }
            }

        }
    }


    /**
     * Second gate after allMoveUserData: besides the phone and login flag it also requires a
     * stored user id. Example: phone set, isLogin true, userID "" leads to openHomePageActivity; a
     * non-empty userID leads to VersionUpdate.
     */
    private void initCheckData() {
        final LastLoginUtils lastLoginUtils = new LastLoginUtils(this);
        if (!CMethod.isEmpty(lastLoginUtils.getPhone()) && lastLoginUtils.isLogin()) {
            String userID = lastLoginUtils.getUserId();
            if (CMethod.isEmpty(userID)) {
                openHomePageActivity();
            } else {
                VersionUpdate();

            }
        } else {
            openHomePageActivity();
        }
    }

    /**
     * Takes the user id from BaseApplication.getUserInfo(), not from LastLoginUtils, and does
     * nothing when it is empty. On success it schedules the delayed badge recount and fills tab 3
     * and tab 0. On error the location fragment receives null.
     */
    public void refreshNetWorkWatchToFragment() {
        final String user_id = BaseApplication.getUserInfo().userID;
        if (!CMethod.isEmpty(user_id)) {
            AgedUserUtils.getAgedListFromNetWork(user_id, new ListListener<AgedUser>() {
                @Override
                public void onError(String error) {

                    refreshLocationFragment(null);


                }

                @Override
                public void onSuccess(List<AgedUser> t) {
                    new updateHomeDotTask().execute();
                    refreshDearDetailFragment(t);
                    refreshLocationFragment(t);
                }
            });
        }
    }

    /**
     * The action string must match what senders broadcast; an intent with any other action never
     * reaches the receiver.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("watch_list_refresh_receiver");

        registerReceiver(updateWatchListReceiver, intentFilter);
    }

    /**
     * Every refresh broadcast re-fetches the aged list from the network and pushes it to the
     * location and my tabs.
     */
    private BroadcastReceiver updateWatchListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("watch_list_refresh_receiver")) {
                refreshNetWorkWatchToFragment();
            }
        }
    };

    /**
     * The order in which fragments are added fixes the tab indexes 0 to 3 that getCurrentFragment,
     * onTabChecked and onActivityResult rely on.
     */
    private void initView() {
        LocationFragment locationFragment = LocationFragment.getInstance();
        MsgFragmentV2 msgFragment = MsgFragmentV2.getInstance();
        DiscoverFragment discoverFragment = DiscoverFragment.getInstance();
        MyFragment myFragment = MyFragment.getInstance();

        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(locationFragment);
        fragments.add(msgFragment);
        fragments.add(discoverFragment);
        fragments.add(myFragment);

        rgs = (RadioGroup) findViewById(R.id.tabs_rg);
        L.e("123====tab_index====" + tab_index);
        // The adapter swaps the fragments inside R.id.tab_content as the radio group selection
        // changes, starting at tab_index.
        tabAdapter = new FragmentTabAdapter(this, tab_index, fragments, R.id.tab_content, rgs);

        badge0 = new BadgeView(this, findViewById(R.id.dot_one));
        badge1 = new BadgeView(this, findViewById(R.id.dot_two));
        badge2 = new BadgeView(this, findViewById(R.id.dot_three));
        badge3 = new BadgeView(this, findViewById(R.id.dot_four));

        // Each tab change made through the radio group reaches onTabChecked with the new index.
        tabAdapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {

            @Override
            public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
                L.e("ExtraCheckedChanged" + index);
                onTabChecked(index);

            }
        });

        // switch user

        view_background = (RelativeLayout) findViewById(R.id.view_background);
        lv_user_switch = (ListView) findViewById(R.id.lv_switch_user_content);
        btn_switch_user = (Button) findViewById(R.id.btn_switch_user);

        // The two callbacks decide between switching the current user and editing a profile; both
        // close the overlay afterwards.
        switchAdapter = new SwitchUserAdapter(this, new SwitchResultListener() {
            @Override
            public void onSwitch(final int position) {

                final AgedUser choice = (AgedUser) switchAdapter.getItem(position);
                switchUser(choice);
                if (view_background.getVisibility() == View.VISIBLE) {
                    view_background.setVisibility(View.GONE);
                }
            }

            @Override
            public void onUpdateInfo(final int position) {
                final AgedUser choice = (AgedUser) switchAdapter.getItem(position);
                if (!CMethod.isEmpty(choice.getPhone())) {
                    switchUser(choice);
                    if (view_background.getVisibility() == View.VISIBLE) {
                        view_background.setVisibility(View.GONE);
                    }

                } else {
                    if (CMethod.isEmpty(choice.getWatch_imei())) {
                        switchUser(choice);
                        if (view_background.getVisibility() == View.VISIBLE) {
                            view_background.setVisibility(View.GONE);
                        }
                    } else {
                        openEditProfile(choice);
                        if (view_background.getVisibility() == View.VISIBLE) {
                            view_background.setVisibility(View.GONE);
                        }
                    }

                }


            }
        });

        // Tapping the dimmed background or the button both go through onClick below.
        view_background.setOnClickListener(this);
        lv_user_switch.setAdapter(switchAdapter);
        btn_switch_user.setOnClickListener(this);


    }

    /**
     * 根据Tab页改变
     *
     * @param click_index
     */
    private void onTabChecked(int click_index) {
        // Tab 0 reloads the aged list from the database into the location fragment. Tab 1 hides
        // the switch button and fetches new messages. Tabs 2 and 3 only show the button. Any other
        // index just updates tab_index.
        tab_index = click_index;
        if (click_index == 0) {


            showSwitchBtn(click_index);
            List<AgedUser> agedUsers = AgedUserUtils.getAgedListFromDB();
            refreshLocationFragment(agedUsers);

        } else if (click_index == 1) {

            closeSwitchBtn(click_index);

            uplateNewMsgMessagelist();

        } else if (click_index == 2) {


            showSwitchBtn(click_index);


        } else if (click_index == 3) {
            showSwitchBtn(click_index);

        }
    }


    /**
     * 打开编辑老人资料界面
     */
    private void openEditProfile(AgedUser aged) {
        // The aged user travels as a Serializable extra under "send_aged_entity", so AgedUser must
        // stay Serializable.
        Intent i = new Intent(HomeActivity.this, EditOlderProfileActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("send_aged_entity", aged);
        i.putExtras(b);
        // onActivityResult dispatches on resultCode only; request code 1015 is not checked there.
        startActivityForResult(i, 1015);
    }


    private void openHomePageActivity() {

        // Passes on open_splash_tab so a tab chosen from a notification is not lost. finish() then
        // removes this activity from the back stack.
        Intent intent = getUserIntent(this, HomePageActivity.class);
        if (!CMethod.isEmpty(openTab)) {
            intent.putExtra("open_splash_tab", openTab);
        }
        startActivity(intent);
        finish();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

        }
    }

    /**
     * 版本更新
     */
    private void VersionUpdate() {

        L.e("123===home  ===版本更新");
        // The loading dialog is dismissed in each of the three callbacks. In the downLoad case no
        // background login follows; a DownLoadDialog for the given web address is shown instead.
        loadingDialog.show("请稍后...");
        isbackgroundLogin = false;
        VersionUpdateUtils.update(HomeActivity.this, new VersionUpdateListener() {
            @Override
            public void next() {
                // Re-checks the saved login after the update check, because that check runs
                // asynchronously and the stored state is read fresh here.
                final LastLoginUtils lastLoginUtils = new LastLoginUtils(HomeActivity.this);
                if (!CMethod.isEmpty(lastLoginUtils.getPhone()) && lastLoginUtils.isLogin()) {
                    L.e("123=====VersionUpdate");
                    backgroundLogin(lastLoginUtils);
                } else {
                    openHomePageActivity();
                }
                loadingDialog.dismiss();
            }

            @Override
            public void showToast(String error) {
                loadingDialog.dismiss();
            }

            @Override
            public void downLoad(String web) {
                loadingDialog.dismiss();
                downLoadDialog = new DownLoadDialog(HomeActivity.this, web);
                downLoadDialog.show();
            }
        });
    }

    private void backgroundLogin(final LastLoginUtils lastLoginUtils) {
        MySocketUtils mySocketUtils = new MySocketUtils(this);
        // toCheckID is an empty callback. For the aged list it uses lastLoginUtils.getUserId(),
        // not the userID argument. On a list or login error, the first aged user from the database
        // becomes current and the fragments are refreshed; an empty or null database list leaves
        // everything unchanged.
        UserLoginUtils.LoginUser(lastLoginUtils.getPhone(), lastLoginUtils.getPassword(), lastLoginUtils, mySocketUtils, new LoginResultListener() {
            @Override
            public void toCheckID(LoginResultEntity entity) {

            }

            @Override
            public void toAgedList(String userID) {
                AgedUserUtils.getAgedListFromNetWork(lastLoginUtils.getUserId(), new ListListener<AgedUser>() {

                    @Override
                    public void onSuccess(List<AgedUser> list) {
                        new updateHomeDotTask().execute();

                        refreshDearDetailFragment(list);

                        refreshLocationFragment(list);
                    }

                    @Override
                    public void onError(String error) {
                        List<AgedUser> entity = AgedUserUtils.getAgedListFromDB();
                        if (entity != null && entity.size() > 0) {
                            BaseApplication.setCurrentUser(entity.get(0));

                            refreshDearDetailFragment(entity);

                            refreshLocationFragment(entity);
                        }
                    }
                });
            }

            @Override
            public void onError(String error) {
                List<AgedUser> entity = AgedUserUtils.getAgedListFromDB();
                if (entity != null && entity.size() > 0) {
                    BaseApplication.setCurrentUser(entity.get(0));
                    refreshDearDetailFragment(entity);

                    refreshLocationFragment(entity);

                }
            }
        });
    }

    /**
     * getCurrentFragment(0) is called once for the null test and again for the call. Any exception
     * is printed, logged and recorded in refreshLocation instead of reaching the caller.
     */
    private void refreshLocationFragment(List<AgedUser> t) {
        try {
            if (tabAdapter.getCurrentFragment(0) != null) {
                tabAdapter.getCurrentFragment(0)
                        .refreshWatchList(t);
            } else {
                L.e("123====locationFragment == null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            refreshLocation = true;
            L.e("123====locationFragment == Exception");
        }
    }

    /**
     * Discover tab (index 2). Exceptions are swallowed silently, as in the three helpers below.
     */
    private void refreshDiscoverFragment(List<AgedUser> t) {
        try {
            if (tabAdapter.getCurrentFragment(2) != null) {
                tabAdapter.getCurrentFragment(2)
                        .refreshWatchList(t);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Targets index 3, the last tab, which holds MyFragment.
     */
    private void refreshDearDetailFragment(List<AgedUser> t) {
        try {
            if (tabAdapter.getCurrentFragment(3) != null) {
                tabAdapter.getCurrentFragment(3)
                        .refreshWatchList(t);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Messages tab (index 1).
     */
    private void refreshMsgFragment(List<AgedUser> t) {
        try {
            if (tabAdapter.getCurrentFragment(1) != null) {
                tabAdapter.getCurrentFragment(1)
                        .refreshWatchList(t);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Also targets index 3.
     */
    private void refreshMeFragment(List<AgedUser> t) {
        try {
            if (tabAdapter.getCurrentFragment(3) != null) {
                tabAdapter.getCurrentFragment(3)
                        .refreshWatchList(t);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        L.e("onNewIntent");
        fromUnkonw(intent);
    }

    /**
     * Only the action of the new intent is inspected. Extras such as open_splash_tab are not read,
     * so the selected tab stays as it was.
     */
    private void fromUnkonw(Intent intent) {
        if ("get_sys_msg_ok".equals(intent.getAction())) {
        }
        updateNewMessageCount(0);
    }

    public void updateNewMessageCount(int count) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        L.e("234===homeSecActivity==onResume()");
        // The badge count is re-read on every resume. Location updates restart here and stop in
        // onPause and onStop.
        updateHomeDot();

        if (BaseApplication.mapClient != null) {
            BaseApplication.mapClient.startLocation();
        }
    }

    public int getCurrentIndex() {
        return tab_index;
    }

    @Override
    protected void onPause() {
        super.onPause();
        L.e("onPause()");
        if (BaseApplication.mapClient != null) {
            BaseApplication.mapClient.stopLocation();// 停止定位
            // isPositionFirst is set back to true every time location is stopped here.
            PublicSwitch.isPositionFirst = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        L.e("__homeactvity___onStop()");
        if (BaseApplication.mapClient != null) {
            BaseApplication.mapClient.stopLocation();// 停止定位
            PublicSwitch.isPositionFirst = true;
        }

        // Stops the client returned by getMapClient() as well as the mapClient field.
        if (BaseApplication.getMapClient() != null) {
            BaseApplication.getMapClient().stopLocation();// 停止定位
            PublicSwitch.isPositionFirst = true;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        L.e("__location___onRestart()");
        if (BaseApplication.mapClient != null) {
            BaseApplication.mapClient.startLocation();// 开始定位
        }
        if (BaseApplication.getMapClient() != null) {
            BaseApplication.getMapClient().startLocation();// 开始定位
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        L.e("__location___onDestroy()");
        unregisterReceiver(updateWatchListReceiver);
        // Cleared only if no newer instance has replaced the static reference in the meantime.
        if (mActivity == this) mActivity = null;
    }

    // key back
    long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyBackDown = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first closes an open switch-user overlay. Otherwise it needs two presses
                // within 2000 ms. Example: press at 10000 shows the toast and stores 10000; press
                // at 11500 (1500 apart) exits; press at 12500 (2500 apart) shows the toast again.
                // The back key is always consumed by returning true.
                if (view_background.getVisibility() == View.VISIBLE) {
                    view_background.setVisibility(View.GONE);
                } else {
                    long secondTime = System.currentTimeMillis();
                    if (secondTime - firstTime > 2000) {
                        Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                        firstTime = secondTime;
                    } else {
                        CMethod.ExitApp(this);
                    }
                }
                break;
            default:
                isKeyBackDown = super.onKeyDown(keyCode, event);
                break;
        }
        return isKeyBackDown;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_switch_user:
                // With no aged users in the database, the toast asks the user to add someone to
                // care for first. Otherwise the overlay toggles, and the adapter is refilled only
                // when it opens.
                List<AgedUser> list = AgedUserUtils.getAgedListFromDB();
                if (list == null || list.size() == 0) {
                    T.s("请先关照被照护人");
                }else{
                    if (view_background.getVisibility() == View.GONE) {
                        view_background.setVisibility(View.VISIBLE);
                        switchAdapter.refresh(list);
                    } else {
                        view_background.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.view_background:
                if (view_background.getVisibility() == View.VISIBLE) {
                    view_background.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    private void updateHomeDot() {
        // The count is read on the calling thread. runOnUiThread runs the badge update at once
        // when already on the UI thread, as it is from onResume and onPostExecute.
        final int unreadCount = MessageUtils.getAllUnreadCount();
        L.e("123====unreadCount===" + unreadCount);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (unreadCount > 0) {
                    badge1.showNumber(unreadCount + "");
                } else {
                    badge1.hide();
                }
            }
        });

    }

    /**
     * The discover tab is refreshed with a null list.
     */
    public void queryHeartResult() {
        refreshDiscoverFragment(null);
    }

    /**
     * Socket 广播回调 为了：跟新UI
     */

    @Override
    public void onReceiveCode(String back_code, String version) {
        // version must be non-null, since equals is called on it before the try. Only version "2"
        // is handled. A non-numeric back_code throws NumberFormatException, which is swallowed.
        // Codes: 1 fetches messages, 5 and 6 refresh the discover tab, 2 and 3 show the heart-rate
        // start success or failure toast, and anything else is ignored.
        super.onReceiveCode(back_code, version);
        final boolean isTypeTwo = version.equals("2");
        try {
            if (isTypeTwo) {
                final int receive = Integer.parseInt(back_code);
                switch (receive) {
                    case 1:
                        uplateNewMsgMessagelist();
                        break;
                    case 5:
                        queryHeartResult();
                        break;
                    case 6:
                        queryHeartResult();
                        break;
                    case 2:
                        T.s("开启心率测试成功");
                        break;
                    case 3:
                        T.s("开启心率测试失败");
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 从服务器刷新消息列表
     */

    public void uplateNewMsgMessagelist() {
        // Requests the first page, start 0 and end 10. On success the reply is stored in the
        // database. Only after that store callback is the update broadcast sent, the badge recount
        // scheduled and a notification shown. Failures and errors are only logged.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", BaseApplication.getUserInfo().userID);
            jsonObject.put("start", 0);
            jsonObject.put("end", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.PostDataToWeb(UrlAddressUrils.CODE_CENTER, "MessageController/getMsgList.do", jsonObject,
                new HttpClientListener() {
                    @Override
                    public void onSuccess(String str) {

                        Gson gson = new Gson();
                        // Gson returns null for null input, a case the check further down covers.
                        // Malformed JSON throws JsonSyntaxException out of this callback.
                        final ReturnMessageListData returnMessageListData = gson.fromJson(str,
                                ReturnMessageListData.class);
                        MessageUtils.addReturnMessageToDB(HomeActivity.this, returnMessageListData,
                                new VoiceDownloadListener() {
                                    @Override
                                    public void onSuccess(String localFilePath) {
                                        Intent intent = getUserIntent();
                                        intent.setAction("ixriren.intent.action.ACTION_UPDATE_MESSAGE_DADA");
                                        sendBroadcast(intent);
                                        new updateHomeDotTask().execute();

                                        if (returnMessageListData != null
                                                && returnMessageListData.getMsgList() != null
                                                && returnMessageListData.getMsgList().size() > 0) {
                                            // Only the last message of the list drives the
                                            // notification. Example: with 4 messages, index 3 is
                                            // used.
                                            ReturnMessageData returnMessageData = returnMessageListData
                                                    .getMsgList().get(
                                                            returnMessageListData.getMsgList().size() - 1);
                                            // For msg_type 1, the sender's member is looked up by
                                            // group id and the text is chosen by content type: 3
                                            // for image, 1 for text, anything else for voice. No
                                            // notification appears when the member is not found.
                                            if (returnMessageData.getMsg_type() == 1) {
                                                L.e("msgList==语音消息");
                                                L.e("msgList==语音消息" + returnMessageData.getContent_type()+"0.0.0.0.0");
                                                final MsgMember msgMember = MessageUtils
                                                        .getMsgMemberByUserId(returnMessageData.getGroup_id());
                                                if (msgMember != null) {
                                                    if (returnMessageData.getContentType() == 3) {
                                                        CMethod.showChildNotification(BaseApplication.getContext(), msgMember,
                                                                msgMember.getNick_name() + "", "发来图片消息");
                                                    } else if (returnMessageData.getContentType() == 1) {
                                                        CMethod.showChildNotification(BaseApplication.getContext(), msgMember,
                                                                msgMember.getNick_name() + "", "发来文字消息");
                                                    } else {
                                                        CMethod.showChildNotification(BaseApplication.getContext(), msgMember,
                                                                msgMember.getNick_name() + "", "发来语音消息");
                                                    }
                                                }
                                            } else {
                                                // Any other msg_type is treated as a system message,
                                                // whose member is stored under the id "000".
                                                final MsgMember msgMember = MessageUtils.getMsgMemberByUserId("000");
                                                L.e("msgList==系统消息");
                                                if (msgMember != null) {
                                                    CMethod.showSystemNotification(HomeActivity.this, msgMember);
                                                }
                                            }
                                        } else {
                                            L.e("msgList==无数据");
                                        }

                                    }

                                    @Override
                                    public void onFailure() {
                                        L.e("failure");
                                    }
                                });

                    }

                    @Override
                    public void onFailure(String result) {
                        L.e("failure");
                    }

                    @Override
                    public void onError() {
                        L.e("failure");
                    }
                });
    }

    /**
     * First start-up gate. Without a saved phone and login flag it goes straight to
     * HomePageActivity; otherwise initCheckData applies the user-id check.
     */
    private void allMoveUserData() {
        LastLoginUtils lastLoginUtils = new LastLoginUtils(this);
        if (!CMethod.isEmpty(lastLoginUtils.getPhone()) && lastLoginUtils.isLogin()) {
            initCheckData();
        } else {

            openHomePageActivity();
        }
    }


    /**
     * The index is only logged; the button is shown for any tab.
     */
    public void showSwitchBtn(int index) {

        L.e("showSwitchBtn --->" + index);
        btn_switch_user.setVisibility(View.VISIBLE);
    }

    public void closeSwitchBtn(int index) {
        // Only hides and logs when the button is not already gone.
        if (btn_switch_user.getVisibility() != View.GONE) {
            L.e("closeSwitchBtn --->" + index);
            btn_switch_user.setVisibility(View.GONE);
        }
    }

    /**
     * The current user is set before the broadcast, so receivers that read BaseApplication see the
     * new user. A null watch still broadcasts, but without the user-id extra.
     */
    public void switchUser(AgedUser watch) {
        BaseApplication.setCurrentUser(watch);
        Intent intent = getUserIntent();
        intent.setAction("ixriren.intent.action.SWITCH_USER");
        if (watch != null) {
            intent.putExtra("key_switch_position_user_id", watch.getAged_user_id());
        }
        sendBroadcast(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1002) {
            List<AgedUser> list = AgedUserUtils.getAgedListFromDB();
            if (view_background.getVisibility() == View.GONE) {
                view_background.setVisibility(View.VISIBLE);
                switchAdapter.refresh(list);
            } else {
                view_background.setVisibility(View.GONE);
            }
            if (getCurrentIndex() == 3) {
                refreshDearDetailFragment(list);
            }
        } else if (resultCode == 1004) {
            List<AgedUser> list = AgedUserUtils.getAgedListFromDB();
            if (getCurrentIndex() == 3) {
                refreshDearDetailFragment(list);
            }
        } else if (resultCode == 1003) {
            List<AgedUser> list = AgedUserUtils.getAgedListFromDB();
            refreshDiscoverFragment(list);
        } else if (resultCode == 1005) {
            if (getCurrentIndex() == 1) {
                refreshMsgFragment(null);
            }
        } else if (resultCode == 899) {
            if (getCurrentIndex() == 3) {
                refreshMeFragment(null);
            }
        }
    }


    /**
     * Waits 800 ms off the UI thread, then recounts unread messages on the UI thread in
     * onPostExecute. Each call to execute() needs a new instance, because an AsyncTask can run
     * only once.
     */
    private class updateHomeDotTask extends AsyncTask<Void, Void, String[]> {
        protected String[] doInBackground(Void... params) {
            try {
                // An interrupt ends the wait early; the recount still happens.
                Thread.sleep(800);
            } catch (InterruptedException e) {
            }
            return null;
        }


        // 后台任务执行完毕后被调用，主要更新UI
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
            updateHomeDot();

        }
    }

}
