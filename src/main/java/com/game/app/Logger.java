/*
 * Writes the game's messages to logcat at info level.
 */
package com.game.app;

import android.util.Log;

public class Logger {
    private static final String TAG = "GameApp";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}
