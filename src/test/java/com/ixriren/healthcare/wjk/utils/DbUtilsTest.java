/*
 * Robolectric tests of the local database helpers. They cover devices looked up by an id list,
 * clearing the device table, merging a second health reading into the stored row, and adding then
 * updating contact rows. Each test writes its own rows and reads them back through the helpers or
 * a DbHelper query.
 */
package com.ixriren.healthcare.wjk.utils;

import com.google.gson.Gson;
import com.ixriren.healthcare.wjk.BaseApplication;
import com.ixriren.healthcare.wjk.entitydb.DbHelper;
import com.ixriren.healthcare.wjk.entitydb.HealthRecord;
import com.ixriren.healthcare.wjk.entitydb.ReceiveUserData;
import com.ixriren.healthcare.wjk.entitydb.UseDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DbUtilsTest {
    /**
     * Only the id and the number are set; every other field keeps its default.
     */
    private static UseDevice device(String id, String no) {
        UseDevice d = new UseDevice();
        d.device_id = id;
        d.device_no = no;
        return d;
    }

    @Test
    public void getAllDeviceReturnsOnlyTheListedStoredDevices() {
        UserDeviceUtils.createIfNotExists(device("a", "860001"), 0);
        UserDeviceUtils.createIfNotExists(device("b", "860002"), 1);
        UserDeviceUtils.createIfNotExists(device("c", "860003"), 2);
        // The ids are passed as one string, with one quoted and one not; both must still match,
        // and the third stored device must be left out.
        List<UseDevice> found = DeviceUtils.getAllDevice("'a', b");
        assertEquals(2, found.size());
        for (UseDevice d : found) {
            assertEquals(d.device_id.equals("a") ? "860001" : "860002", d.device_no);
        }
        // Ids that match no row give an empty list.
        assertTrue(DeviceUtils.getAllDevice("'x', y").isEmpty());
    }

    @Test
    public void clearDeviceEmptiesTheTable() {
        UserDeviceUtils.createIfNotExists(device("a", "860001"), 0);
        UserDeviceUtils.clearDevice();
        assertTrue(DeviceUtils.getAllDevice("a").isEmpty());
    }

    @Test
    public void saveHealthResuleUpdatesTimeAndSleepOfTheStoredRecord() {
        HealthRecord first = new Gson().fromJson("{\"time\":\"2026-12-01 08:30:00\",\"heart_rate\":\"72\"}", HealthRecord.class);
        HealthMeasureUtils.saveHealthResule(first, "6");
        // The second reading has a different heart rate and no sleep values until they are set
        // below.
        HealthRecord second = new Gson().fromJson("{\"heart_rate\":\"90\"}", HealthRecord.class);
        second.setTime("2026-12-02 07:00:00");
        second.setDeep_sleep("3");
        second.setShallow_sleep("4");
        second.setWake("1");
        HealthMeasureUtils.saveHealthResule(second, "6");

        List<HealthRecord> rows = new DbHelper<>(BaseApplication.getBaseHelper(), HealthRecord.class)
                .queryForEq("uuid", "6");
        assertEquals(1, rows.size());
        HealthRecord stored = rows.get(0);
        assertEquals("2026-12-02 07:00:00", stored.getTime());
        assertEquals("3", stored.getDeep_sleep());
        assertEquals("4", stored.getShallow_sleep());
        assertEquals("1", stored.getWake());
        // Only the time and sleep values take the second save's values; the heart rate stays at
        // the first save's 72 although the second reading had 90.
        assertEquals("72", stored.getHeart_rate());
    }

    @Test
    public void receiveUserDataIsAddedUpdatedAndFoundByUserAndType() {
        String data = "{\"uuid\":\"5ixriren1\",\"user_id\":\"5\",\"user_type\":\"1\",\"nick_name\":\"%s\"}";
        ReceiveUserDataUtils.addReceiveUserData(new Gson().fromJson(String.format(data, "小明"), ReceiveUserData.class));
        // Both objects share one uuid, so the update is expected to replace the added row rather
        // than add a second one.
        ReceiveUserDataUtils.updateReceiveUserData(new Gson().fromJson(String.format(data, "小红"), ReceiveUserData.class));

        List<ReceiveUserData> found = ReceiveUserDataUtils.getAllReceiveUserData("5", "1");
        assertEquals(1, found.size());
        assertEquals("小红", new Gson().toJsonTree(found.get(0)).getAsJsonObject().get("nick_name").getAsString());
        assertTrue(ReceiveUserDataUtils.getAllReceiveUserData("5", "2").isEmpty());
    }
}
