/*
 * Runs HomeActivity against the local StubServer and checks the requests it makes and what it
 * shows. It covers the version check and background login on launch, the fallback to stored elders
 * when the login is refused, elder refetches, pushed messages with badges and notifications,
 * heart-rate orders, and the update dialogs. Each test starts from a reset stub store. home stores
 * user 1's saved login before building the activity. Request counts from StubServer are the main
 * evidence of what the activity did.
 */
package com.ixriren.healthcare.wjk.activity;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixriren.healthcare.wjk.BaseApplication;
import com.ixriren.healthcare.wjk.R;
import com.ixriren.healthcare.wjk.Wait;
import com.ixriren.healthcare.wjk.dialog.DownLoadDialog;
import com.ixriren.healthcare.wjk.dialog.SimpleVersionDialog;
import com.ixriren.healthcare.wjk.entitydb.AgedUser;
import com.ixriren.healthcare.wjk.entitydb.DbHelper;
import com.ixriren.healthcare.wjk.entitydb.Message;
import com.ixriren.healthcare.wjk.listener.BaseResponseListener;
import com.ixriren.healthcare.wjk.listener.ListListener;
import com.ixriren.healthcare.wjk.utils.AgedUserUtils;
import com.ixriren.healthcare.wjk.utils.AppUserUtils;
import com.ixriren.healthcare.wjk.utils.HealthMeasureUtils;
import com.ixriren.healthcare.wjk.utils.LastLoginUtils;
import com.ixriren.healthcare.wjk.utils.MessageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityServerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Discards replies for heart-rate calls whose effects are checked through toasts and request
     * counts instead.
     */
    private final BaseResponseListener ignore = new BaseResponseListener() {
        public void onSuccess(String result) { }
        public void onFailure(String errMsg) { }
    };

    @Before
    public void setUp() {
        // Resetting after start restores the fixture data before each test, which the exact
        // request counts below rely on.
        StubServer.start();
        StubServer.reset();
    }

    /** Opens HomeActivity with user 1's saved login, as after an earlier sign-in. */
    private HomeActivity home(Intent intent) {
        LastLoginUtils last = new LastLoginUtils(app);
        last.setPhone("13800000001");
        last.setPassword("123456");
        last.setUserId("1");
        last.login();
        // The empty callback is enough because updateUser calls back before it returns, as
        // BaseApplicationTest asserts.
        AppUserUtils.updateUser("1", "1", "2", "张三", "13800000001", () -> { });
        // setup runs create, start and resume and makes the activity visible, which sets off the
        // launch requests.
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    private static int count(String path) {
        return StubServer.count(path);
    }

    private static String text(HomeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void savedLoginChecksVersionSignsInAndFillsTheTabs() {
        HomeActivity a = home(null);
        // Opening the my tab shows the watched elder's name; waiting for it means the elder list
        // has arrived.
        a.findViewById(R.id.rb_tab_my).performClick();
        assertTrue(Wait.until(() -> "李奶奶".equals(text(a, R.id.tv_watch_user_name))));
        // Exactly one version check and one login happen per launch.
        assertEquals(1, count("appVersionControl/checkVersion.do"));
        assertEquals(1, count("appUserControl/login.do"));
        // Elder 10 becomes the current user after the background login.
        assertEquals("10", BaseApplication.getCurrentUser().getAged_user_id());
        assertEquals(2, AgedUserUtils.getAgedListFromDB().size());

        a.findViewById(R.id.rb_tab_discover).performClick();
        // The discover cards then show the current elder's stored readings: 120 on the
        // blood-pressure card 1 and 72 on the heart-rate card 5.
        assertTrue(Wait.until(() -> "120".equals(text(a, R.id.tv_form_card_1_value))
                && "72".equals(text(a, R.id.tv_form_card_5_value))));
    }

    @Test
    public void refusedBackgroundLoginUsesTheStoredElders() {
        // Fetches the elders beforehand so the database already holds both, which counts as one
        // list query.
        AgedUserUtils.getAgedListFromNetWork("1", new ListListener<AgedUser>() {
            public void onSuccess(List<AgedUser> t) { }
            public void onError(String error) { }
        });
        assertTrue(Wait.until(() -> AgedUserUtils.getAgedListFromDB().size() == 2));
        // Clearing the current user makes the launch choose one itself.
        BaseApplication.setCurrentUser(null);
        // Changing the stored password makes the stub refuse the saved login.
        StubServer.store().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("password", "changed");
        home(null);
        assertTrue(Wait.until(() -> BaseApplication.getCurrentUser() != null));
        assertEquals("10", BaseApplication.getCurrentUser().getAged_user_id());
        assertEquals(1, count("appUserControl/login.do"));
        // Still one list query, the prefetch: after a refused login the activity takes the elders
        // from the database without asking the server.
        assertEquals(1, count("theAgedControl/queryAgedList.do"));
    }

    @Test
    public void eldersAreRefetchedAfterBindingAndOnTheBroadcast() {
        // The bind_imei extra makes the launch fetch the elder list a second time.
        HomeActivity a = home(new Intent(app, HomeActivity.class).putExtra("open_home_from", "bind_imei"));
        assertTrue(Wait.until(() -> count("theAgedControl/queryAgedList.do") == 2 && count("appUserControl/login.do") == 1));
        // The idle confirms that no third fetch comes on its own before the broadcast.
        Wait.idle(300);
        assertEquals(2, count("theAgedControl/queryAgedList.do"));
        // This broadcast action triggers one more fetch.
        a.sendBroadcast(new Intent("watch_list_refresh_receiver"));
        assertTrue(Wait.until(() -> count("theAgedControl/queryAgedList.do") == 3));
    }

    @Test
    public void pushedCodesPullMessagesToastAndRefreshDiscover() {
        HomeActivity a = home(null);
        // The badge is the first child of the dot_two container.
        TextView badge = (TextView) ((ViewGroup) a.findViewById(R.id.dot_two)).getChildAt(0);
        // code 1 at the socket login: the two waiting messages, plus the welcome message of the login
        assertTrue(Wait.until(() -> "3".equals(badge.getText().toString())));
        assertEquals(1, count("MessageController/getMsgList.do"));
        assertEquals(3, MessageUtils.getAllUnreadCount());
        // The three messages produce only one notification, titled as a system message.
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("系统消息", shadowOf(posted.get(0)).getContentTitle().toString());

        // Clones a stored message into a voice message with the new id 3, content type 2 and a
        // file path, marked as undelivered.
        JsonObject voice = StubServer.store().getAsJsonArray("messages").get(0).getAsJsonObject().deepCopy();
        voice.addProperty("msg_id", "3");
        voice.addProperty("content_type", 2);
        voice.addProperty("content", "files/voice.amr");
        voice.addProperty("delivered", false);
        StubServer.store().getAsJsonArray("messages").add(voice);
        // Asks the activity directly to pull new messages.
        a.uplateNewMsgMessagelist();
        assertTrue(Wait.until(() -> "4".equals(badge.getText().toString())));
        assertEquals("发来语音消息", shadowOf(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification("5".hashCode())).getContentText().toString());
        Message stored = new DbHelper<>(BaseApplication.getBaseHelper(), Message.class).queryForEq("msg_id", "3").get(0);
        // The voice file must have been downloaded to voice_path; the field is read through Gson's
        // JSON tree rather than a getter.
        assertTrue(new File(new Gson().toJsonTree(stored).getAsJsonObject().get("voice_path").getAsString()).length() > 0);

        a.findViewById(R.id.rb_tab_discover).performClick();
        // Opening discover queries the heart reading once.
        assertTrue(Wait.until(() -> count("monitoringDataControl/queryHeart.do") == 1));
        // For elder 10 the heart order succeeds and a new reading of 75 follows; for elder 11 it
        // fails.
        HealthMeasureUtils.sendOrderOfHeartRate("1", "10", ignore);
        assertTrue(Wait.until(() -> "开启心率测试成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Wait.until(() -> "75".equals(text(a, R.id.tv_form_card_5_value))));
        HealthMeasureUtils.sendOrderOfHeartRate("1", "11", ignore);
        assertTrue(Wait.until(() -> "开启心率测试失败".equals(ShadowToast.getTextOfLatestToast())));
        // Stopping the test must trigger exactly one more heart query, measured from this count.
        int queries = count("monitoringDataControl/queryHeart.do");
        HealthMeasureUtils.stopOrderOfHeartRate("1", "10", ignore);
        assertTrue(Wait.until(() -> count("monitoringDataControl/queryHeart.do") == queries + 1));
    }

    @Test
    public void newerVersionAsksToUpdate() {
        // A server version_code of 2 is treated as newer here, so VersionUpdateUtils shows the
        // regular dialog with its cancel button.
        StubServer.store().getAsJsonObject("version").addProperty("version_code", 2);
        home(null);
        assertTrue(Wait.until(() -> ShadowDialog.getLatestDialog() instanceof SimpleVersionDialog));
        SimpleVersionDialog ask = (SimpleVersionDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.findViewById(R.id.btn_dialog_cancel).isShown());
        ask.findViewById(R.id.btn_dialog_cancel).performClick();
        // Cancel calls next, which lets the login go ahead.
        assertTrue(Wait.until(() -> count("appUserControl/login.do") == 1));

        // The store is not reset, so version_code stays 2 and force is now 1; counts also carry
        // over from the first launch.
        StubServer.store().getAsJsonObject("version").addProperty("force", 1);
        home(null);
        // Waits for a new dialog rather than the one already cancelled.
        assertTrue(Wait.until(() -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog() instanceof SimpleVersionDialog));
        SimpleVersionDialog force = (SimpleVersionDialog) ShadowDialog.getLatestDialog();
        assertFalse(force.findViewById(R.id.btn_dialog_cancel).isShown());
        force.findViewById(R.id.btn_dialog_ok).performClick();
        // The download dialog appears as soon as ok is pressed, and the package file is fetched
        // once.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownLoadDialog);
        assertTrue(Wait.until(() -> count("files/wjk.apk") == 1));
        // Still one login in total, so the forced path downloads instead of going on to sign in.
        assertEquals(1, count("appUserControl/login.do"));
    }
}
