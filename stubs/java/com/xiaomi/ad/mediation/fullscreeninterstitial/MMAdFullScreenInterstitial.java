package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

/**
 * Stand-in for the Xiaomi ad mediation SDK's full-screen interstitial loader (the SDK cannot be
 * had here).
 */
public class MMAdFullScreenInterstitial extends MMAdLoader {

    public MMAdFullScreenInterstitial(Context context, String placementId) {
        super(context, placementId);
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        deliver(() -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(placementId)),
                listener::onFullScreenInterstitialAdLoadError);
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoadError(MMAdError error);

        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);
    }
}
