package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.UserInfo;

/**
 * Stand-in for the HN union SDK's login listener (the SDK cannot be had here).
 */
public interface IHNELoginResultListener {
    void onSuccess(UserInfo userInfo);

    void onFailure(String errMsg);
}
