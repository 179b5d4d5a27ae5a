/*
 * Polling helpers for Robolectric tests. until idles the main looper, checks a condition and
 * sleeps 20 ms between rounds, and idle builds on it with a condition based on the clock.
 */
package com.ixriren.healthcare.wjk;

import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: runs the main looper while the app's background work (HTTP, socket) comes in. */
public final class Wait {
    public interface Condition {
        boolean holds();
    }

    /** Idles the main looper until the condition holds; false after 10 s. */
    public static boolean until(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling first runs callbacks posted by background threads, so the condition sees
            // their effects.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Idles the main looper for the given time, for work that shows no end. */
    public static void idle(long ms) {
        final long end = System.currentTimeMillis() + ms;
        until(new Condition() {
            @Override
            public boolean holds() {
                // Because until stops at 10 s, idle never waits longer than that.
                return System.currentTimeMillis() >= end;
            }
        });
    }
}
