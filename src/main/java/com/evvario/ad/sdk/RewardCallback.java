/*
 * Reports how a reward video ended: closed with or without reward, or failed.
 */
package com.evvario.ad.sdk;

public interface RewardCallback {
    // canReward is true only when the video was watched to its reward.
    void onClose(boolean canReward);

    void onFail();
}
