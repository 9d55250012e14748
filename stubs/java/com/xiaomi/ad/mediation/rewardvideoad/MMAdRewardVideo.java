package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

/**
 * Stand-in for the Xiaomi ad mediation SDK's reward video loader (the SDK cannot be had here).
 */
public class MMAdRewardVideo extends MMAdLoader {

    public MMAdRewardVideo(Context context, String placementId) {
        super(context, placementId);
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        deliver(() -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd(placementId, config.rewardCount)),
                listener::onRewardVideoAdLoadError);
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoadError(MMAdError error);

        void onRewardVideoAdLoaded(MMRewardVideoAd ad);
    }
}
