package com.hn.union.ad.sdk.api;

/**
 * Stand-in for the HN union SDK's ad types (the SDK cannot be had here).
 */
public enum HNAdType {
    SPLASH, BANNER, INTERSTITIAL, REWARDVIDEO, FULLVIDEO, FEED;

    public String getAdType() {
        return name().toLowerCase();
    }
}
