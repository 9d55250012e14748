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
    MMTemplateAd(MMAdConfig config, String placementId) {
        super(config.templateContainer, placementId);
    }

    public void showAd(TemplateAdInteractionListener listener) {
        place("Template", Color.rgb(0x60, 0x20, 0x80), listener::onAdClicked);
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
