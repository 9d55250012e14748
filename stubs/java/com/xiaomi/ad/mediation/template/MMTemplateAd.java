package com.xiaomi.ad.mediation.template;

import android.graphics.Color;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMViewAd;

/**
 * Stand-in for the Xiaomi ad mediation SDK's template ad (the SDK cannot be had here): a
 * placeholder in the config's template container; a click on it is the ad's click.
 */
public class MMTemplateAd extends MMViewAd {
    private final MMAdConfig config;

    MMTemplateAd(MMAdConfig config, String placementId) {
        super(placementId);
        this.config = config;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        place(config.templateContainer, "Template", Color.rgb(0x60, 0x20, 0x80), listener::onAdClicked);
        listener.onAdLoaded();
        listener.onAdShow();
    }

    public interface TemplateAdInteractionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdLoaded();

        void onAdRenderFailed();

        void onAdShow();

        void onError(MMAdError error);
    }
}
