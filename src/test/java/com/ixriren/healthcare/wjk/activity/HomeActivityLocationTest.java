/*
 * Checks that HomeActivity holds GPS updates only between resume and pause. With fine location
 * granted, it asserts there is no listener after create and start, and a GPS listener after
 * resume. It then checks that a simulated fix clears PublicSwitch.isPositionFirst, and that pause
 * removes every listener and sets the flag back.
 */
package com.ixriren.healthcare.wjk.activity;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.ixriren.healthcare.wjk.PublicSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityLocationTest {
    @Test
    public void locationRunsWhileHomeIsResumedAndStopsOnPause() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));

        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).create().start();
        // Create and start alone must not register a listener, so location requests begin in
        // onResume.
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
        home.resume();
        assertFalse(locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        locations.simulateLocation(fix);
        // Idling delivers the simulated fix to the activity's listener before the flag is read.
        shadowOf(app.getMainLooper()).idle();
        assertFalse(PublicSwitch.isPositionFirst);

        home.pause();
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
        // Pause restores the flag, so it is not left false across resumes.
        assertTrue(PublicSwitch.isPositionFirst);
    }
}
