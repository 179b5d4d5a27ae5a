/*
 * Robolectric tests of the helpers that call the server, run against StubServer. Each request gets
 * a Got, which implements every listener type these helpers use. Got turns the answer into one
 * string, "ok …" or "fail …", and keeps the list from list replies. call waits until that string
 * is set, and the calls within a test are chained, so later calls see the store changes made by
 * earlier ones.
 */
package com.ixriren.healthcare.wjk.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.ixriren.healthcare.wjk.BaseApplication;
import com.ixriren.healthcare.wjk.Wait;
import com.ixriren.healthcare.wjk.entity.HistoryTrackData.TrajectoryListEntity;
import com.ixriren.healthcare.wjk.entity.SafeFenceData.SafeListEntity;
import com.ixriren.healthcare.wjk.entitydb.AgedUser;
import com.ixriren.healthcare.wjk.listener.BaseResponseListener;
import com.ixriren.healthcare.wjk.listener.ListListener;
import com.ixriren.healthcare.wjk.listener.unBindResultListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.Consumer;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {
    /** Collects whichever answer a server call gives. */
    static class Got<T> implements BaseResponseListener, unBindResultListener, ListListener<T> {
        /**
         * Volatile, so a write from whichever thread runs the callback is seen by the waiting
         * check; list is written before r, so once r is read the list is visible too.
         */
        volatile String r;
        List<T> list;

        public void onSuccess(String s) { r = "ok " + s; }
        public void onFailure(String s) { r = "fail " + s; }
        public void onResp(String s) { r = "ok " + s; }
        public void onError(String s) { r = "fail " + s; }
        public void onSuccess(List<T> l) { list = l; r = "ok"; }
    }

    private static <T> Got<T> call(Consumer<Got<T>> request) {
        Got<T> got = new Got<>();
        request.accept(got);
        // Fails the test when no answer came during the wait, instead of returning a Got with a
        // null result.
        assertTrue(Wait.until(() -> got.r != null));
        return got;
    }

    private static String r(Consumer<Got<Object>> request) {
        return call(request).r;
    }

    private final Context ctx = RuntimeEnvironment.getApplication();

    private static String field(Object o, String name) {
        return new Gson().toJsonTree(o).getAsJsonObject().get(name).getAsString();
    }

    @Before
    public void setUp() {
        // reset is needed because start does nothing once an earlier test has opened the servers.
        StubServer.start();
        StubServer.reset();
    }

    @Test
    public void heartTestWithoutAWatchFails() {
        assertEquals("fail 未绑定设备", r(g -> HealthMeasureUtils.sendOrderOfHeartRate("1", "11", g)));
    }

    @Test
    public void careAndWatchBinding() {
        // Only the id is set here, so the name check below shows that fetching the list replaced
        // the current elder with the full stored record.
        BaseApplication.setCurrentUser(new Gson().fromJson("{\"aged_user_id\":\"11\"}", AgedUser.class));
        assertEquals("ok", r(g -> AgedUserUtils.getAgedListFromNetWork("1", (ListListener) g)));
        assertEquals("11", BaseApplication.getCurrentUser().getAged_user_id());
        assertEquals("王爷爷", BaseApplication.getCurrentUser().getReal_name());

        assertEquals("ok {\"type\":\"1\"}", r(g -> AgedUserUtils.unBindAged("1", "11", "", g)));

        // the current elder is gone from the new list: it is cleared, the store holds the list
        assertEquals(1, call(g -> AgedUserUtils.getAgedListFromNetWork("1", (ListListener) g)).list.size());
        assertNull(BaseApplication.getCurrentUser());
        assertEquals("10", AgedUserUtils.getAgedListFromDB().get(0).getAged_user_id());

        assertEquals("ok {\"type\":\"1\"}", r(g -> UserDeviceUtils.UserBindDevice("860000000000011", "1", "10", g)));
        // With the servers stopped, wjk.api still points at the closed port, so the call is
        // expected to fail with the network message. Starting again in finally opens new ports and
        // rewrites the properties for the tests that follow.
        StubServer.stop();
        try {
            assertEquals("fail 网络不给力", r(g -> AgedUserUtils.unBindAged("1", "10", "", g)));
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void contactsTrackAndFences() {
        assertTrue(r(g -> ReceiveUserDataUtils.getReceiveUserDataFromNet("1", "1", g)).contains("\"nick_name\":\"小明\""));

        List<TrajectoryListEntity> track = ServerCallsTest.<TrajectoryListEntity>call(
                g -> HistoryTrackUtils.getHistoryTrackListFromNetWork(ctx, "100", "2026-12-01", g)).list;
        assertEquals(2, track.size());
        assertEquals("2026-12-01 09:00:00", field(track.get(1), "time"));

        assertEquals(1, ServerCallsTest.<SafeListEntity>call(g -> SafeFenceUtils.getSafeFenceListFromNetWork(ctx, "100", g)).list.size());
        // The stub gives a new fence the highest existing id plus one, so with one stored fence
        // the new one is 2; the reply lists every fence of the watch.
        List<SafeListEntity> fences = ServerCallsTest.<SafeListEntity>call(g -> SafeFenceUtils.addSafeFenceListToNetWork(
                ctx, "100", 39.95, 116.3, 300, "公园", "北京市西城区", g)).list;
        assertEquals("2", field(fences.get(1), "safe_id"));
        assertEquals("公园", field(fences.get(1), "proname"));
        fences = ServerCallsTest.<SafeListEntity>call(g -> SafeFenceUtils.editSafeFenceListToNetWork(
                ctx, "100", 39.95, 116.3, 800, "医院", "北京市西城区", "2", g)).list;
        assertEquals("800", field(fences.get(1), "scope"));
        // Deleting fence 1 leaves only the edited fence; deleting it a second time finds nothing
        // and fails.
        fences = ServerCallsTest.<SafeListEntity>call(g -> SafeFenceUtils.DeleteSafeFenceListToNetWork(ctx, "100", "1", g)).list;
        assertEquals(1, fences.size());
        assertEquals("医院", field(fences.get(0), "proname"));
        assertEquals("fail 围栏不存在", ServerCallsTest.<SafeListEntity>call(
                g -> SafeFenceUtils.DeleteSafeFenceListToNetWork(ctx, "100", "1", g)).r);
    }
}
