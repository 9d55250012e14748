package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMViewAd;

/**
 * Stand-in for the Xiaomi ad mediation SDK's banner (the SDK cannot be had here): a placeholder
 * in the config's banner container; a click on it is the ad's click.
 */
public class MMBannerAd extends MMViewAd {
    MMBannerAd(MMAdConfig config, String placementId) {
        super(config.bannerContainer, placementId);
    }

    public void show(AdBannerActionListener listener) {
        place("Banner", Color.rgb(0xA0, 0x50, 0x00), listener::onAdClicked);
        listener.onAdShow();
    }

    public interface AdBannerActionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);

        void onAdShow();
    }
}
