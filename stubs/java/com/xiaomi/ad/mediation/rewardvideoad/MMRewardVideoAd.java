package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.app.Dialog;

import com.standin.ads.AdPlaceholder;
import com.xiaomi.ad.mediation.MMAdError;

/**
 * Stand-in for the Xiaomi ad mediation SDK's reward video (the SDK cannot be had here): a
 * full-screen dialog; Close ends the video and rewards, Skip skips it, and either closes the ad.
 */
public class MMRewardVideoAd {
    private final String placementId;
    private final int rewardCount;
    private RewardVideoAdInteractionListener listener;
    private Dialog dialog;

    MMRewardVideoAd(String placementId, int rewardCount) {
        this.placementId = placementId;
        this.rewardCount = rewardCount;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        dialog = AdPlaceholder.dialog(activity, "Reward video " + placementId,
                () -> listener.onAdClicked(this),
                () -> {
                    listener.onAdVideoComplete(this);
                    listener.onAdReward(this, new MMAdReward(rewardCount));
                    listener.onAdClosed(this);
                },
                () -> {
                    listener.onAdVideoSkipped(this);
                    listener.onAdClosed(this);
                });
        listener.onAdShown(this);
    }

    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface RewardVideoAdInteractionListener {
        void onAdClicked(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdShown(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }
}
