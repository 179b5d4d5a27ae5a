/*
 * Unit tests of CMethod's helpers: the age worked out from a birthday, the display form of a
 * timestamp, the double-click guard, and closing every open activity.
 */
package com.ixriren.healthcare.wjk.utils;

import com.ixriren.healthcare.wjk.Wait;
import com.ixriren.healthcare.wjk.activity.MyProfileActivity;
import com.ixriren.healthcare.wjk.activity.UserContactActivity;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CMethodTest {
    @Test
    public void ageCountsCompletedYearsOnly() {
        assertEquals("86", CMethod.getAgeByBirthday("2026-05-01 08:00:00", "1940-05-01"));
        // One second before the birthday the year is not yet complete, so the age is one lower
        // than on the birthday itself.
        assertEquals("85", CMethod.getAgeByBirthday("2026-04-30 23:59:59", "1940-05-01"));
    }

    @Test
    public void displayTimeIsClockForTodayDateForAnotherDayElseUnchanged() {
        assertEquals("08:30", CMethod.getDisplayTime(CMethod.getFullDay() + " 08:30:00"));
        assertEquals("12-01 08:30", CMethod.getDisplayTime("2020-12-01 08:30:00"));
        assertEquals("刚刚", CMethod.getDisplayTime("刚刚"));
    }

    @Test
    public void aSecondClickWithin500msIsRefused() {
        // The pause first puts more than 500 ms between this call and any earlier one, so the
        // first call is accepted and the immediate second one is refused.
        Wait.idle(600);
        assertFalse(CMethod.isFastDoubleClick());
        assertTrue(CMethod.isFastDoubleClick());
        Wait.idle(600);
        assertFalse(CMethod.isFastDoubleClick());
    }

    @Test
    public void exitAppFinishesEveryRegisteredActivity() {
        Activity profile = Robolectric.buildActivity(MyProfileActivity.class).create().get();
        Activity contact = Robolectric.buildActivity(UserContactActivity.class).create().get();
        // ExitApp is given only one of the two activities, yet both must end up finishing.
        CMethod.ExitApp(contact);
        assertTrue(profile.isFinishing());
        assertTrue(contact.isFinishing());
    }
}
