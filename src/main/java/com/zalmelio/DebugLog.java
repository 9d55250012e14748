/*
 * Sends everything to logcat under the zalmelio tag. Messages go at debug level, errors at error
 * level, and throwables at warning level with their stack trace.
 */
package com.zalmelio;

import android.util.Log;

public class DebugLog {
    private static final String TAG = "zalmelio";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logError(String msg) {
        // String.valueOf turns a null message into "null" before logging.
        Log.e(TAG, String.valueOf(msg));
    }

    public static void log(Throwable t, String msg) {
        Log.w(TAG, msg, t);
    }
}
