package com.ixriren.healthcare.wjk.utils;

import com.ixriren.healthcare.wjk.BaseApplication;
import com.ixriren.healthcare.wjk.Wait;
import com.ixriren.healthcare.wjk.entity.LoginResultEntity;
import com.ixriren.healthcare.wjk.listener.LoginResultListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserLoginUtilsTest {
    private final String[] route = new String[1];

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
    }

    private String login(String phone, String password) {
        route[0] = null;
        LastLoginUtils last = new LastLoginUtils(RuntimeEnvironment.getApplication());
        UserLoginUtils.LoginUser(phone, password, last, null, new LoginResultListener() {
            public void toCheckID(LoginResultEntity entity) {
                route[0] = "checkID " + entity.getUser_id();
            }

            public void toAgedList(String userID) {
                route[0] = "agedList " + userID;
            }

            public void onError(String error) {
                route[0] = "error " + error;
            }
        });
        assertTrue(Wait.until(() -> route[0] != null));
        return route[0];
    }

    @Test
    public void loginRoutesByCareAndStoresTheUser() {
        assertEquals("agedList 1", login("13800000001", "123456"));
        LastLoginUtils last = new LastLoginUtils(RuntimeEnvironment.getApplication());
        assertEquals("1", last.getUserId());
        assertTrue(last.isLogin());
        assertEquals("张三", BaseApplication.getUserInfo().nick_name);

        assertEquals("checkID 2", login("13800000002", "123456"));
        assertEquals("2", BaseApplication.getUserInfo().getUserID());
        assertEquals("2", last.getUserId());
    }

    @Test
    public void wrongPairAndNoServerReachOnError() {
        assertEquals("error 用户名或密码错误", login("13800000001", "654321"));
        assertEquals("", new LastLoginUtils(RuntimeEnvironment.getApplication()).getUserId());
        StubServer.stop();
        try {
            assertEquals("error ", login("13800000001", "123456"));
        } finally {
            StubServer.start();
        }
    }
}
