/*
 * Connects the game's calls to AdManager. Reward outcomes go back through AdInterface.RVfinish,
 * and an interstitial request plays AdManager's full-screen video only when two checks pass.
 */
package com.evvario.main;

import com.evvario.ad.sdk.AdManager;
import com.evvario.ad.sdk.RewardCallback;
import com.game.ad.AdInterface;

/**
 * The game's ad calls, through the HN ad wrapper.
 */
public class AdsManager {

    // The video's outcome goes back to the game: true only when it was rewarded.
    public static void showReward() {
        // Both ends call RVfinish, so the game gets a false both for a skipped video and for one
        // that failed.
        AdManager.showRewardVideoAd("10000012472", new RewardCallback() {
            @Override
            public void onClose(boolean canReward) {
                AdInterface.RVfinish(canReward);
            }

            @Override
            public void onFail() {
                AdInterface.RVfinish(false);
            }
        });
    }

    // Shows the full-screen video when the server's switches allow ads and the cooldown is over.
    public static void showInterstitial(int index) {
        // index is not read. When either check fails, nothing is shown and nothing is reported
        // back.
        if (AdManager.isShowAd() && AdManager.canShowInster2()) {
            AdManager.showFullVideoAd();
        }
    }
}
