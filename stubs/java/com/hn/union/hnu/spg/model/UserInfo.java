package com.hn.union.hnu.spg.model;

/**
 * Stand-in for the HN union SDK's signed-in user (the SDK cannot be had here).
 */
public class UserInfo {
    public final String userId;

    public UserInfo(String userId) {
        this.userId = userId;
    }
}
