/*
 * Tests the login screen, HomePageActivity, against StubServer. signIn launches it with a tab
 * extra, fills in phone and password and presses login; next waits for the screen to finish and
 * returns the activity it started. A right pair leads either to HomeActivity carrying the same tab
 * or, for user 2, to CheckIDCardActivity with the user id. A wrong password, an unreachable server
 * or an empty field shows a toast and keeps the screen open.
 */
package com.ixriren.healthcare.wjk.activity;

import android.content.Intent;
import android.widget.EditText;

import com.ixriren.healthcare.wjk.R;
import com.ixriren.healthcare.wjk.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

import static com.ixriren.healthcare.wjk.HomeRig.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {
    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
    }

    private HomePageActivity signIn(String phone, String password) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class);
        // The open_splash_tab extra should reach HomeActivity unchanged.
        HomePageActivity a = Robolectric.buildActivity(HomePageActivity.class, i.putExtra("open_splash_tab", "notification")).setup().get();
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.et_password)).setText(password);
        click(a, R.id.btn_login);
        return a;
    }

    private Intent next(HomePageActivity a) {
        // Finishing marks a successful login here, and the started intent shows where it led.
        assertTrue(Wait.until(a::isFinishing));
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void rightPairOpensHomeOrCheckID() {
        Intent home = next(signIn("13800000001", "123456"));
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("notification", home.getStringExtra("open_splash_tab"));
        Intent check = next(signIn("13800000002", "123456"));
        assertEquals(CheckIDCardActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("2", check.getStringExtra("key_user_id"));
    }

    @Test
    public void failuresToastAndStay() {
        HomePageActivity a = signIn("13800000001", "654321");
        assertTrue(Wait.until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        String api = System.getProperty("wjk.api");
        // Pointing the API at port 1 on loopback makes the connection fail; the finally puts the
        // old address back for later tests.
        System.setProperty("wjk.api", "http://127.0.0.1:1/");
        try {
            click(a, R.id.btn_login);
            assertTrue(Wait.until(() -> ShadowToast.getTextOfLatestToast().contains("网络不给力")));
        } finally {
            System.setProperty("wjk.api", api);
        }
        assertFalse(a.isFinishing());
    }

    @Test
    public void emptyFieldToastsAndSendsNothing() {
        signIn("", "123456");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        HomePageActivity a = signIn("13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        Wait.idle(300);
        // No login request arrives even after idling, so the empty-field checks run before
        // anything is sent.
        assertEquals(0, StubServer.count("appUserControl/login.do"));
        assertFalse(a.isFinishing());
    }
}
