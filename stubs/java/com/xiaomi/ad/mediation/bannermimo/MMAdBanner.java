package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Xiaomi ad mediation SDK's banner loader (the SDK cannot be had here).
 */
public class MMAdBanner extends MMAdLoader {

    public MMAdBanner(Context context, String placementId) {
        super(context, placementId);
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        deliver(() -> listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config, placementId))),
                listener::onBannerAdLoadError);
    }

    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> list);
    }
}
