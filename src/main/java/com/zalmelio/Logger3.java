package com.zalmelio;

import android.util.Log;

public class Logger3 {
    private static final String TAG = "zalmelio";

    public static void log(Throwable t, String msg) {
        Log.w(TAG, msg, t);
    }
}
