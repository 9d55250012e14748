package com.hn.union.hnu.spg.intface;

/**
 * Stand-in for the HN union SDK's quit dialog listener (the SDK cannot be had here).
 */
public interface IHNQuitResultListener {
    void onQuit();

    void onCancel();
}
