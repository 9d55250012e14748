package com.zalmelio;

/**
 * Handed to every AdModule call by its caller; the module reports through AdStats and DebugLog
 * instead.
 */
public interface AdCallback {
}
