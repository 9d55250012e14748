/*
 * Public, static and mutable, so any code can switch it on.
 */
package com.zalmelio;

public class StorageMarker {
    // When set, the ad containers are painted so that they can be seen; off in release.
    public static boolean exists = false;
}
