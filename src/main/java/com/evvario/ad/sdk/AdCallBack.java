/*
 * Tells the caller how an AdManager start or feed request ended.
 */
package com.evvario.ad.sdk;

public interface AdCallBack {
    void onSuccess();

    void showAdFail();
}
