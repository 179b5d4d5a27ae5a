/*
 * Checks that a signed-in user is rebuilt on startup from stored data alone. It saves a last login
 * and a user record, wipes the in-memory user, reruns BaseApplication.onCreate, and expects the
 * same ID, nickname and phone back.
 */
package com.ixriren.healthcare.wjk;

import com.ixriren.healthcare.wjk.entitydb.AppUser;
import com.ixriren.healthcare.wjk.utils.AppUserUtils;
import com.ixriren.healthcare.wjk.utils.LastLoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {
    @Test
    public void savedLoginSurvivesARestart() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertNull(BaseApplication.getUserInfo().getUserID());

        LastLoginUtils last = new LastLoginUtils(app);
        last.setPhone("13800000001");
        last.setPassword("123456");
        last.setUserId("1");
        last.login();
        final boolean[] finished = {false};
        AppUserUtils.updateUser("1", "1", "2", "张三", "13800000001", () -> finished[0] = true);
        // Asserted with no waiting, so updateUser must run its callback before it returns.
        assertTrue(finished[0]);

        // The process ends: nothing in memory survives, then the app starts again.
        BaseApplication.setUserInfo(new AppUser());
        // Rerunning onCreate is what has to reload the stored user into getUserInfo.
        app.onCreate();

        assertEquals("1", BaseApplication.getUserInfo().getUserID());
        assertEquals("张三", BaseApplication.getUserInfo().nick_name);
        assertEquals("13800000001", BaseApplication.getUserInfo().phone);
    }
}
