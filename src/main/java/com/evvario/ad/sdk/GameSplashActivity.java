/*
 * Has no layout of its own. On create it asks HNAd for a splash ad at SPLASH_POS_ID. The activity
 * finishes itself when the ad is dismissed or fails, so the screen returns to the activity
 * beneath. The other listener events are only logged.
 */
package com.evvario.ad.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

/**
 * Shows the HN splash ad and closes when it is dismissed or fails.
 */
public class GameSplashActivity extends Activity {
    private static final String TAG = "AdsManager-xNative";
    // The HN splash placement: set the id that the HN console gives.
    static final String SPLASH_POS_ID = "hn_splash";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The HNAd is not kept in a field, and showAd is called right after construction. The
        // listener's calls to finish() are what end this activity.
        new HNAd(this, new IHNAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "splash onAdShow");
            }

            @Override
            public void onAdFailed(HNAdError error) {
                Log.i(TAG, "splash onAdFailed: " + error.toString());
                // Closing at once on failure means an ad that can't load never leaves this empty
                // activity on screen. With HNAd.noFill set, the test finds it finishing right
                // after setup.
                finish();
            }

            @Override
            public void onAdReady() {
                Log.i(TAG, "splash onAdReady");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "splash onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "splash onAdDismissed");
                finish();
            }

            @Override
            public void onAdReward() {
                Log.i(TAG, "splash onAdReward");
            }
        }, HNAdType.SPLASH).showAd(SPLASH_POS_ID);
    }
}
