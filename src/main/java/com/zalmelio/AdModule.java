/*
 * Contract for an ad back end: one preload call and six show calls. Each takes the activity to
 * show in, the placement as AdData and a callback. All return void, so every outcome travels
 * outside the return value.
 */
package com.zalmelio;

import android.app.Activity;

/**
 * The ad formats that an ad module can show. Each call names the activity, the placement and the
 * caller's callback.
 */
public interface AdModule {
    void preload(Activity act, AdData ad, AdCallback cb);

    void showSplash(Activity activity, AdData adData, AdCallback adCallback);

    void showTemplate(Activity activity, AdData adData, AdCallback adCallback);

    void showInterstitial(Activity act, AdData ad, AdCallback cb);

    void showRewardVideo(Activity act, AdData ad, AdCallback cb);

    void showFullVideo(Activity act, AdData ad, AdCallback cb);

    void showBanner(Activity act, AdData ad, AdCallback cb);
}
