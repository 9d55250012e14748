package com.game.nativelib;

import android.util.Log;

import com.game.ad.AdInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native library native-lib (it cannot be had here): takes
 * AdInterface.AdFinish's call and keeps the last result, null before any.
 */
@Implements(AdInterface.class)
public class ShadowAdInterface {
    public static volatile Boolean lastResult;
    public static volatile String lastThread;

    @Implementation
    protected static void AdFinish(boolean isFinish) {
        Log.i("native-lib", "AdFinish " + isFinish + " on " + Thread.currentThread().getName());
        lastThread = Thread.currentThread().getName();
        lastResult = isFinish;
    }
}
