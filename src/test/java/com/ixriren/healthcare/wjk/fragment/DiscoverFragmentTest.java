/*
 * Tests DiscoverFragment inside HomeActivity with the stub data for elders 10 and 11. It covers
 * the header, which health cards show, the readings and their placeholders, and the remote heart
 * test with its countdown and stop order. It also covers a view that goes while work is out, and
 * the measure buttons, intro dialogs and chart screens. setUp signs in, opens on the discover tab,
 * makes elder 10 current and waits for the step card, so each test starts with data loaded.
 * toasted waits for a toast and then clears the toast record, so the next check can't pass on an
 * old toast.
 */
package com.ixriren.healthcare.wjk.fragment;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.ixriren.healthcare.wjk.R;
import com.ixriren.healthcare.wjk.Wait;
import com.ixriren.healthcare.wjk.activity.*;
import com.ixriren.healthcare.wjk.entitydb.AgedUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Period;

import stub.StubServer;

import static com.ixriren.healthcare.wjk.HomeRig.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {
    private HomeActivity a;
    private DiscoverFragment f;

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        signIn("13800000001");
        // DHBMessage opens tab 2, which holds this fragment.
        a = open("DHBMessage");
        a.switchUser(elder("10"));
        f = (DiscoverFragment) a.tabAdapter.getCurrentFragment(2);
        // 5000 on the step card 6 marks the first load as done.
        assertTrue(Wait.until(() -> "5000".equals(s(f.tv_form_card_6_value))));
    }

    private boolean toasted(String s) {
        boolean shown = Wait.until(() -> ShadowToast.showedToast(s));
        ShadowToast.reset();
        return shown;
    }

    @Test
    public void headerCardsAndReadingsOfEachElder() {
        // The age is computed from today's date, so the expected header keeps matching as years
        // pass.
        int age = Period.between(LocalDate.of(1940, 5, 1), LocalDate.now()).getYears();
        assertEquals("李奶奶|性别：女|860000000000010|年龄：" + age + "|身高:160cm|体重:55KG", s(f.tvUserNickname,
                f.tvUserDetailSex, f.tvUserDeviceImei, f.tvUserDetailAge, f.tvUserDetailHeight, f.tvUserDetailWeight));
        assertEquals(R.mipmap.head_image_girl, shadowOf(f.nrivUserhead.getDrawable()).getCreatedFromResId());
        View[] cards = {f.rlCardIndex1Root, f.rlCardIndex2Root, f.rlCardIndex3Root, f.rlCardIndex4Root,
                f.rlCardIndex5Root, f.rlCardIndex6Root, f.rlCardIndex7Root, f.rlCardIndex8Root};
        // Cards 1, 5, 6 and 7 show and the rest are gone; e.g. for i = 1 the char '2' is not in
        // "1567", so card 2 must be GONE.
        for (int i = 0; i < 8; i++)
            assertEquals("1567".indexOf('1' + i) >= 0 ? View.VISIBLE : View.GONE, cards[i].getVisibility());
        assertTrue(Wait.until(() -> "120|80|72|7.0".equals(s(f.tv_form_card_1_value, f.tv_form_card_1_value_right,
                f.tv_form_card_5_value, f.tv_form_card_7_value))));
        // The update time may carry a month-day prefix or not; both pass.
        assertTrue(s(f.tvUpdateTimeCardIndex1).matches("更新于：(12-01 )?08:30"));

        a.switchUser(elder("11"));
        // Elder 11 has no readings, so the values show dashes and the heart card shows its no-data
        // text.
        assertTrue(Wait.until(() -> "---|---|更新于：---|---|暂无更新数据".equals(s(f.tv_form_card_1_value,
                f.tv_form_card_1_value_right, f.tvUpdateTimeCardIndex1, f.tv_form_card_5_value, f.tvUpdateTimeCardIndex5))));
    }

    @Test
    public void heartTestCountsDownAndStopsByHandOrAtTheEnd() {
        f.btnUserCardMeasureIndex5.performClick();
        assertTrue(toasted("测试指令发送成功"));
        // Starting the test flips the button to its stop label.
        assertEquals("停止测试", s(f.btnUserCardMeasureIndex5));
        // The countdown is checked in the fifties, so the seconds must read 50 to 59.
        assertTrue(Wait.until(() -> s(f.tvUpdateTimeCardIndex5).matches("正在远程测量心率 请稍等5\\d秒")));
        assertTrue(Wait.until(() -> "75".equals(s(f.tv_form_card_5_value))));
        f.btnUserCardMeasureIndex5.performClick();
        assertTrue(toasted("终止指令发送成功"));
        assertEquals("立即测试", s(f.btnUserCardMeasureIndex5));

        f.btnUserCardMeasureIndex5.performClick();
        assertTrue(Wait.until(() -> "停止测试".equals(s(f.btnUserCardMeasureIndex5))));
        int stops = StubServer.count("monitoringDataControl/stopHeartTest.do");
        // Sending what 1 with arg1 -1 to the handler ends the test the same way as pressing stop:
        // one stop order, a reset button and a fresh reading.
        Message end = Message.obtain(f.handler, 1);
        end.arg1 = -1;
        end.sendToTarget();
        assertTrue(toasted("终止指令发送成功"));
        assertEquals(stops + 1, StubServer.count("monitoringDataControl/stopHeartTest.do"));
        assertEquals("立即测试", s(f.btnUserCardMeasureIndex5));
        assertTrue(Wait.until(() -> "78".equals(s(f.tv_form_card_5_value))));
        Wait.idle(1200);
        // After 1.2 s no seconds text remains, so the countdown has stopped ticking.
        assertFalse(s(f.tvUpdateTimeCardIndex5).contains("秒"));
    }

    @Test
    public void aViewThatGoesStopsTheCountdownAndLateReplies() {
        f.btnUserCardMeasureIndex5.performClick();
        assertTrue(Wait.until(() -> "停止测试".equals(s(f.btnUserCardMeasureIndex5))));
        // Switching elders sends new queries while the countdown is still running.
        a.switchUser(elder("11"));
        shadowOf(Looper.getMainLooper()).idle();
        // the view goes while the countdown runs and the switch's queries are out: their ticks
        // and replies must not throw when they come
        FragmentManager fm = a.getSupportFragmentManager();
        fm.beginTransaction().detach(f).commit();
        fm.executePendingTransactions();
        // The test passes if nothing throws while ticks and replies keep arriving for 1.5 s.
        Wait.idle(1500);
    }

    @Test
    public void buttonsIntrosAndCharts() {
        f.btnUserCardMeasureIndex6.performClick();
        // The button stays disabled while the measurement runs and is enabled again once it is
        // done.
        assertFalse(f.btnUserCardMeasureIndex6.isEnabled());
        assertTrue(toasted("测量完成"));
        assertTrue(f.btnUserCardMeasureIndex6.isEnabled());
        f.btnUserCardMeasureIndex7.performClick();
        assertTrue(toasted("测量完成"));

        View[] intros = {f.ivCardIntroIndex1, f.ivCardIntroIndex5, f.ivCardIntroIndex6, f.ivCardIntroIndex7};
        String[] titles = {"血  压", "心  率", "计  步", "睡  眠"};
        int[] texts = {R.string.str_blood_presure_intro_heart_step, R.string.str_health_intro_heart_reat,
                R.string.str_health_intro_heart_step, R.string.str_health_intro_heart_sleep};
        for (int i = 0; i < 4; i++) {
            intros[i].performClick();
            View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // Each intro dialog must show the card's title and its intro text somewhere in its
            // view tree.
            assertTrue(shows(d, titles[i]) && shows(d, a.getString(texts[i])));
            ShadowDialog.getLatestDialog().dismiss();
        }

        View[] cards = {f.rlCardIndex1Root, f.rlCardIndex5Root, f.rlCardIndex6Root, f.rlCardIndex7Root, f.ivUserHealthySetting};
        Class<?>[] screens = {HealthBloodPressureChartActivity.class, HealthHeartRateChartActivity.class,
                HealthStepCountChartActivity.class, HealthSleepChartActivity.class, HealthySettingActivity.class};
        Intent started = null;
        for (int i = 0; i < 5; i++) {
            // Each card or the settings icon starts its own screen; only the last intent's extra
            // is checked, and it carries elder 10.
            cards[i].performClick();
            started = shadowOf(a).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        assertEquals("10", ((AgedUser) started.getSerializableExtra("aged_user_key")).getAged_user_id());
    }
}
