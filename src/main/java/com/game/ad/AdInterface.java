/*
 * Bridges native game code and the ad layer in both directions: show requests from native code are
 * posted to the UI thread, and the ad result is posted back onto the player's GL thread before it
 * reaches the native AdFinish callback.
 */
package com.game.ad;

import com.game.app.GameActivity;
import com.evvario.main.AdsManager;

public class AdInterface {
	private static final String TAG = "xNative";
	private static boolean isSuccess = false;
	private static  Object lock = new Object();

    /**
     * Returns true as soon as the request is posted, not when the video ends; the outcome arrives
     * later through RVfinish.
     */
    public static boolean showRewardedVideo()
    {
        isSuccess = false;

        GameActivity.mActivity.runOnUiThread(new Runnable(){
            @Override
            public void run(){
                AdsManager.showReward();
           }
        });

        return true;
    }

    public static void showInterstitial(int index)
    {
        GameActivity.mActivity.runOnUiThread(new Runnable(){
            @Override
            public void run(){
                    AdsManager.showInterstitial(index);
            }
        });
    }

    public static void RVfinish(final boolean isFinish) {
         // Hopping to the GL thread means AdFinish runs on the same thread as the rest of the
         // native game code.
         GameActivity.mActivity.invokeQueueGLThreadEvent(new Runnable(){
            @Override
            public void run() {
               AdFinish(isFinish);
            }
        });
    }

    private static native void AdFinish(boolean isFinish);
}
