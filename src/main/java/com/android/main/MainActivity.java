/*
 * Puts a UnityPlayer in as the activity's whole content view, then starts AdManager with this
 * activity. The callback only logs whether the ad switches arrived. Nothing in this class tells
 * the game about the outcome.
 */
package com.android.main;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.evvario.ad.sdk.AdCallBack;
import com.evvario.ad.sdk.AdManager;
import com.unity3d.player.UnityPlayer;

/**
 * Puts the Unity player on screen and starts the HN ad wrapper.
 */
public class MainActivity extends Activity {
    private static final String TAG = "MainActivity";
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The player is built first so that setContentView has a view to install before any ad
        // work starts.
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        AdManager.init(this, new AdCallBack() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "ads ready");
            }

            @Override
            public void showAdFail() {
                Log.i(TAG, "ad switches not received");
            }
        });
    }
}
