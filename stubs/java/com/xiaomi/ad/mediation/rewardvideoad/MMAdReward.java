package com.xiaomi.ad.mediation.rewardvideoad;

/**
 * Stand-in for the Xiaomi ad mediation SDK's reward (the SDK cannot be had here): the reward
 * count that the request's config asked for.
 */
public class MMAdReward {
    public final int count;

    MMAdReward(int count) {
        this.count = count;
    }
}
