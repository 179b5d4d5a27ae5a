/*
 * Keeps one process-wide flag in a public static field that any class can read or reset.
 */
package com.ixriren.healthcare.wjk;

public class PublicSwitch {
    /**
     * True until the location client gets its first fix; set back to true whenever location
     * updates stop.
     */
    public static boolean isPositionFirst = true;
}
