/*
 * One static timestamp shared by every timed placement.
 */
package com.zalmelio;

public class AdTimer {
    // When a timed ad last showed, in System.currentTimeMillis() time; 0 before any.
    public static long lastShownAt;
}
