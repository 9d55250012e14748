package com.game.nativelib;

import android.app.Application;
import android.util.Log;

import com.game.app.GameActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stand-in for the game's native library native-lib (it cannot be had here): takes
 * GameActivity.adNative's call and keeps the application it was given.
 */
@Implements(GameActivity.class)
public class ShadowGameActivity extends ShadowActivity {
    public static Application application;

    @Implementation
    protected void adNative(Application app) {
        Log.i("native-lib", "adNative " + app);
        application = app;
    }
}
