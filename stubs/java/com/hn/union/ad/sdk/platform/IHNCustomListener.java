package com.hn.union.ad.sdk.platform;

/**
 * Stand-in for the HN union SDK's listener for the server's custom data (the SDK cannot be had here).
 */
public interface IHNCustomListener {
    void onSuccess(String customData);

    void onFail(String error);
}
