/*
 * Robolectric tests of the My tab in HomeActivity, run against the in-process StubServer. Each
 * test signs in through the HomeRig helpers, opens the home activity, may switch the current
 * elder, selects the My tab and takes the fragment at adapter index 3. It then taps the fragment's
 * views and checks their texts, the intents they start and the toasts they raise. Actions behind a
 * confirm dialog go through confirm, which presses the dialog's OK button and waits for the toast
 * that follows.
 */
package com.ixriren.healthcare.wjk.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.ixriren.healthcare.wjk.BaseApplication;
import com.ixriren.healthcare.wjk.R;
import com.ixriren.healthcare.wjk.Wait;
import com.ixriren.healthcare.wjk.activity.*;
import com.ixriren.healthcare.wjk.entitydb.AgedUser;
import com.ixriren.healthcare.wjk.utils.AgedUserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

import static com.ixriren.healthcare.wjk.HomeRig.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    private HomeActivity a;
    private MyFragment f;

    @Before
    public void setUp() {
        // start opens the servers only on its first call, so reset is what gives every test a
        // freshly loaded store, zeroed request counts and no push connections left from an earlier
        // test.
        StubServer.start();
        StubServer.reset();
    }

    /**
     * Leaves a and f set for the test body; a null elderId skips the switch, so the fragment shows
     * whichever elder was current after open.
     */
    private void openMy(String phone, String elderId) {
        signIn(phone);
        a = open(null);
        if (elderId != null) a.switchUser(elder(elderId));
        click(a, R.id.rb_tab_my);
        f = (MyFragment) a.tabAdapter.getCurrentFragment(3);
    }

    private String confirm(View button) {
        // The toast record is cleared first, so the count check below only sees a toast raised
        // after this tap and not one left from an earlier step.
        ShadowToast.reset();
        tap(button);
        // Assumes the tap opened a dialog with an OK button; pressing that button is what sends
        // the action on.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        Wait.until(() -> ShadowToast.shownToastCount() > 0);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void headerCardAndButtons() {
        openMy("13800000001", "10");
        assertEquals("张三", s(f.tvDetailUserName));
        assertEquals(R.mipmap.img_my_detail_head_icon_male, shadowOf(f.nrivUserhead.getBackground()).getCreatedFromResId());
        // The expected value lists the texts of the given views in argument order, separated by |,
        // and the SIM line of this elder holds only the placeholder.
        assertEquals("李奶奶|65545|80%|860000000000010|---|解绑设备|取消关照", s(f.tvWatchUserName, f.tvWatchUserID,
                f.tvWatchBindBattery, f.tvWatchBindImei, f.tvWatchBindSim, f.btnUserRebind, f.btnUserRelease));
        // Each row holds the view to tap, the activity it must start, the extra key to read, and
        // the expected value; a null expected value means the key is absent or the intent has no
        // extras at all.
        Object[][] cases = {
                {f.rlMyProfileRoot, MyProfileActivity.class, "key_class_name", "MyFragment"},
                {f.rlSystemSettignRoot, SystemSettingsActivityV2.class, "key_class_name", null},
                {f.btnUserProfile, EditOlderProfileActivity.class, "send_aged_entity", "10"},
                {f.btnUserContact, UserContactActivity.class, "key_class_name", "contact"},
                {f.btnUserSos, UserSosSettingActivity.class, "key_class_name", "sos"},
                {f.btnUserFamily, FamilyMemberActivityV2.class, "aged_user_key", "10"},
                {f.ivRight, CheckIDCardActivity.class, "key_user_id", "1"}};
        for (Object[] c : cases) {
            tap((View) c[0]);
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(((Class<?>) c[1]).getName(), i.getComponent().getClassName());
            // An intent started without extras has a null bundle, so that case maps to null
            // instead of being read.
            Object extra = i.getExtras() == null ? null : i.getExtras().get((String) c[2]);
            // An AgedUser extra is compared by its id, so the row holds only the id of the elder
            // it should carry.
            assertEquals(c[3], extra instanceof AgedUser ? ((AgedUser) extra).getAged_user_id() : extra);
        }
        // The second elder is expected to have no watch, so its SIM line shows a phone number and
        // the rebind button offers to bind rather than unbind.
        a.switchUser(elder("11"));
        assertTrue(Wait.until(() -> "王爷爷".equals(s(f.tvWatchUserName))));
        assertEquals("13900000011|绑定设备", s(f.tvWatchBindSim, f.btnUserRebind));
        tap(f.btnUserRebind);
        Intent bind = shadowOf(a).getNextStartedActivity();
        assertEquals(BindWatchActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("11", bind.getStringExtra("key_bind_old_id"));
    }

    @Test
    public void releaseCareAndUnbindWatchThroughTheirDialogs() {
        // The refusals follow the stub's order for an admin carer: first while a watch is still
        // bound, then, once it is unbound, while the elder still has more than one carer.
        openMy("13800000001", "10");
        assertEquals("请先解绑设备后再取消关照", confirm(f.btnUserRelease));
        assertEquals("解绑设备成功", confirm(f.btnUserRebind));
        // A successful unbind puts the IMEI line back to the placeholder and turns the button into
        // a bind action.
        assertEquals("---|绑定设备", s(f.tvWatchBindImei, f.btnUserRebind));
        assertEquals("请先转移管理员权限后再取消关照", confirm(f.btnUserRelease));
        a.switchUser(elder("11"));
        assertTrue(Wait.until(() -> "王爷爷".equals(s(f.tvWatchUserName))));
        // The second elder is released without refusal; the local list then drops to the one
        // remaining elder, and that elder becomes current again.
        assertEquals("取消关照成功", confirm(f.btnUserRelease));
        assertEquals(1, AgedUserUtils.getAgedListFromDB().size());
        assertEquals("10", BaseApplication.getCurrentUser().getAged_user_id());
        assertEquals("李奶奶", s(f.tvWatchUserName));
        Wait.idle(500);
        // Removing the first care record straight from the stub's store, without the app knowing,
        // is what makes the next release come back as a failure.
        StubServer.store().getAsJsonArray("cares").remove(0);
        assertEquals("取消关照失败", confirm(f.btnUserRelease));
    }

    @Test
    public void aViewThatGoesWhileAnUnbindIsOut() {
        openMy("13800000001", "10");
        tap(f.btnUserRebind);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        FragmentManager fm = a.getSupportFragmentManager();
        // The fragment is detached right after OK is pressed, so the unbind reply can arrive while
        // the fragment has no view.
        fm.beginTransaction().detach(f).commit();
        fm.executePendingTransactions();
        // The reply must still reach the local database with the fragment gone: the wait succeeds
        // only once the first stored elder's IMEI is empty.
        assertTrue(Wait.until(() -> AgedUserUtils.getAgedListFromDB().get(0).getWatch_imei().isEmpty()));
        a.switchUser(elder("11"));
        Wait.idle(300);
        // Reattaching rebuilds the view, which must show the elder switched to while detached, not
        // the one the unbind was for.
        fm.beginTransaction().attach(f).commit();
        fm.executePendingTransactions();
        assertEquals("王爷爷|65546", s(f.tvWatchUserName, f.tvWatchUserID));
    }

    @Test
    public void withoutAnElder() {
        // This account is expected to care for no elder, so every action that needs one answers
        // with a toast instead of opening a screen.
        signIn("13800000002");
        a = open("DHBMessage");
        click(a, R.id.btn_switch_user);
        assertEquals("请先关照被照护人", ShadowToast.getTextOfLatestToast());
        ((DiscoverFragment) a.tabAdapter.getCurrentFragment(2)).rlCardIndex1Root.performClick();
        assertEquals("请先关照老人", ShadowToast.getTextOfLatestToast());
        click(a, R.id.rb_tab_my);
        f = (MyFragment) a.tabAdapter.getCurrentFragment(3);
        // The header is expected to show the account's phone number and a head icon that differs
        // from the first account's.
        assertEquals("13800000002", s(f.tvDetailUserName));
        assertEquals(R.mipmap.img_my_detail_head_icon_female, shadowOf(f.nrivUserhead.getBackground()).getCreatedFromResId());
        assertEquals("---|关照被照护人", s(f.tvWatchUserName, f.btnUserRelease));
        tap(f.btnUserContact);
        assertEquals("请先关照被照护人", ShadowToast.getTextOfLatestToast());
        // With no elder, the release button is expected to start the add flow, carrying the
        // signed-in user's id.
        tap(f.btnUserRelease);
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals(CheckIDCardActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("2", add.getStringExtra("key_user_id"));
    }
}
