package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.app.Dialog;

import com.standin.ads.AdPlaceholder;

/**
 * Stand-in for the Xiaomi ad mediation SDK's full-screen interstitial (the SDK cannot be had
 * here): a full-screen dialog; Close ends the video, Skip skips it, and either closes the ad.
 */
public class MMFullScreenInterstitialAd {
    private final String placementId;
    private FullScreenInterstitialAdInteractionListener listener;
    private Dialog dialog;

    MMFullScreenInterstitialAd(String placementId) {
        this.placementId = placementId;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        dialog = AdPlaceholder.dialog(activity, "Full screen " + placementId,
                () -> listener.onAdClicked(this),
                () -> {
                    listener.onAdVideoComplete(this);
                    listener.onAdClosed(this);
                },
                () -> {
                    listener.onAdVideoSkipped(this);
                    listener.onAdClosed(this);
                });
        listener.onAdShown(this);
    }

    public void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);

        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);
    }
}
