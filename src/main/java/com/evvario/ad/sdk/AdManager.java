/*
 * Static front end over HNAd ad slots and HNCUnionSDK login, server data and quit. init stores the
 * Activity, creates each slot once, logs in and fetches server data that feeds the CustomEvents
 * switches. Each slot's listener updates shared static flags for showing, reward earned and last
 * show time, and the show methods check these first, so an interstitial is skipped while a video
 * or another interstitial is on screen. Video slots reload when dismissed, while banner, feed and
 * icon slots are shown as soon as they are created and then toggled through setVisibility. All
 * state is static, so init must run before any show call reaches a slot.
 */
package com.evvario.ad.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;
import com.evvario.main.AdsManager;

public class AdManager {
    //banner广告
    private static HNAd bannerAd, bannerAd2;
    //插屏广告、激励视频广告、全屏视频广告
    private static HNAd interstitialAd, rewardVideoAd,rewardVideoAd_2, fullVideoAd;
    //信息流广告
    private static HNAd feedAd, iconfeedAd, feedAd_2;
    private static final String TAG = "AdsManager-xNative";
    /**
     * Bound to the looper of the thread that first loads this class; every delayed load and the
     * automatic interstitial run on it.
     */
    private static Handler mHandler = new Handler(Looper.myLooper());
    /**
     * Set by the interstitial's onAdShow and cleared on failure or dismissal; showInterstitialAd
     * does nothing while it is true.
     */
    private static boolean isInterstitialAdShow;  //插屏广告：是否正在展示
    private static RewardCallback mRewardCallback;
    private static RewardCallback mRewardCallback2;
    /**
     * Set only by onAdReward and cleared on show and after dismissal, so the value passed to
     * onClose says whether a reward event arrived during that one showing.
     */
    private static boolean canReward, canReward2;  //联运SDK，广告奖励标志
    /**
     * Last visibility requested for each banner; onAdReady re-applies a hidden state, so a banner
     * that finishes loading after hideBanner stays hidden.
     */
    private static boolean mBannerIsShow, mBannerIsShow2;
    /**
     * The first flag is shared by both reward slots and the full video slot; showInterstitialAd
     * and showFullVideoAd return early while it is true.
     */
    private static boolean rewardAndFullVideoShow = false, rewardAndFullVideoShow2 = false; //全屏视频和激励视频广告，是否正在展示
    /**
     * Time of the last accepted showRewardVideoAd / showRewardVideoAd2 call, 0 until the first
     * one; used for the 3 second throttle.
     */
    private static long mRewardVideoTime, mRewardVideoTime2;
    private static long mFullVideoTime; //记录全屏视频广告展示的时间
    private static boolean mFeedIsShow, mFeedIsShow2;//记录信息流（icon）广告出现
    private static boolean mInfeedIsShow;//记录icon出现
    /**
     * Wall clock ms of the latest onAdShow from the interstitial, either reward slot or the full
     * video slot; 0 means nothing has shown yet. canShowInster2 measures its cool time from here.
     */
    private static long lastTime = 0;
    private static Activity mActivity;
    /**
     * posId of the last interstitial actually requested; the scheduled run task reuses it.
     */
    private static String cur_interstitial_id;
    private static int eventSwitchTime;// 两个插屏之间时间间隔（秒）
    /**
     * Retry count for the second reward slot's load failures; nothing in this class resets it.
     */
    private static int rewardFeilCount = 0;
    /**
     * True until the second reward slot first reports ready; it gates both the one-time
     * interstitial and the retry on failure.
     */
    private static boolean isRewardVideoAd_2_Ready = true;
    /**
     * Set by showNative / showNative2; gets showAdFail only when its feed fails while that feed is
     * meant to be visible.
     */
    private static AdCallBack nativeAdCallBack = null;
    private static AdCallBack nativeAdCallBack2 = null;

    /**
     * One-shot task: it shows a single interstitial and does not re-post itself. Because the same
     * instance is always posted, stopAutoInterstitialAd can cancel it by identity.
     */
    private static Runnable run = new Runnable() {
        @Override
        public void run() {
            showInterstitialAd(cur_interstitial_id);
        }
    };

    private static boolean isPause = false;

    public static void onResume() {
    }

    public static void onPause() {
    }

    /**
     * Creates the slots and starts login before the server data request. Switches read through
     * CustomEvents are only fed once the request succeeds, so callers should wait for initCallback
     * before relying on them.
     */
    public static void init(Activity activity, final AdCallBack initCallback) {
        mActivity = activity;
        initAd(mActivity);

        login(mActivity);
        // 联运SDK，服务器端控制广告是否展示
        requestCustomData(mActivity, new IHNCustomListener() {
            @Override
            public void onSuccess(String customData) {
                Log.i(TAG, "requestCustomData onSuccess: " + customData);
                // CustomEvents gets the raw server string before initCallback.onSuccess fires, so
                // code run from that callback sees the loaded switches.
                CustomEvents.initCustomEvents(customData);
                Log.i(TAG, "requestCustomData onSuccess AD_1 mSwitch: " + CustomEvents.getEventSwitch("AD_1"));
                initCallback.onSuccess();
            }

            @Override
            public void onFail(String error) {
                Log.i(TAG, "requestCustomData onFail: " + error);
                // On failure CustomEvents is not initialized here, and the caller hears showAdFail
                // instead of onSuccess.
                initCallback.showAdFail();
            }
        });
        initTD();
    }

    public static void requestCustomData(Activity activity, IHNCustomListener customListener) {
        HNCUnionSDK.requestCustomData(activity, customListener);
    }

    //闪屏界面的接入方式，广告打底
    public static void showSplash() {
        // Does nothing until init has stored an Activity.
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Explicit Intent to GameSplashActivity, started on the UI thread because this
                    // may be called from another thread.
                    Intent intent = new Intent();
                    intent.setClass(mActivity, GameSplashActivity.class);
                    mActivity.startActivity(intent);
                }
            });
        }
    }

    // 初始化广告
    public static void initAd(Activity activity) {
        // Each slot is built only when null, so calling initAd again keeps the existing slots and
        // listeners, and the new activity is ignored for them.
        if (interstitialAd == null) {
            interstitialAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                    isInterstitialAdShow = true;
                    // Starts the shared cool time used by canShowInster2.
                    lastTime = System.currentTimeMillis();
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "interstitial onAdFailed: " + error.toString());
                    isInterstitialAdShow = false;
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    isInterstitialAdShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
        }
        if (rewardVideoAd == null) {
            rewardVideoAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                    lastTime = System.currentTimeMillis();
                    // Marks video playback for the interstitial guard and clears any reward left
                    // over from an earlier showing.
                    rewardAndFullVideoShow = true;
                    canReward = false;
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "rewardVideo onAdFailed: " + error.toString());
                    // Called for any failure this listener reports, so a pending caller may
                    // receive onFail for a failed preload as well as a failed show.
                    if (mRewardCallback != null) {
                        mRewardCallback.onFail();
                    }
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    rewardAndFullVideoShow = false;
                    if (mRewardCallback != null) {
                        // Reports whether onAdReward arrived, then clears the flag and preloads
                        // the fixed id so the next call to showRewardVideoAd can find the slot
                        // ready.
                        mRewardCallback.onClose(canReward);
                    }
                    canReward = false;
                    if (rewardVideoAd != null) {
                        rewardVideoAd.loadAd("10000012472");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    canReward = true;
                }
            }, HNAdType.REWARDVIDEO);
            // The first load is deferred 2 s on mHandler rather than issued right after
            // construction.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRewardVideoAd();
                }
            }, 2000);
        }

        if (rewardVideoAd_2 == null) {
            rewardVideoAd_2 = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo_2 onAdShow");
                    lastTime = System.currentTimeMillis();
                    // Uses the same rewardAndFullVideoShow flag as the first slot, so
                    // interstitials are blocked during this video too; its reward state is kept
                    // separately in canReward2.
                    rewardAndFullVideoShow = true;
                    canReward2 = false;
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "rewardVideo_2 onAdFailed: " + error.toString());
                    if (mRewardCallback2 != null) {
                        mRewardCallback2.onFail();
                    }
                    // Retries run only before the slot has ever been ready, and at most twice:
                    // rewardFeilCount 0 and 1 each schedule a reload 2 s later, and at 2 the
                    // method returns.
                    if (!isRewardVideoAd_2_Ready) {
                        return;
                    }
                    if (rewardFeilCount > 1) {
                        return;
                    }
                    rewardFeilCount++;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadRewardVideoAd2();
                        }
                    }, 2000);
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo_2 onAdReady");
                    // Only the first ready event triggers AdsManager.showInterstitial(4); clearing
                    // the flag also stops the failure retries above.
                    if (isRewardVideoAd_2_Ready) {
                        AdsManager.showInterstitial(4);
                        isRewardVideoAd_2_Ready = false;
                    }
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo_2 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo_2 onAdDismissed");
                    rewardAndFullVideoShow = false;
                    if (mRewardCallback2 != null) {
                        mRewardCallback2.onClose(canReward2);
                    }
                    canReward2 = false;
                    if (rewardVideoAd_2 != null) {
                        rewardVideoAd_2.loadAd("10000012475");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo_2 onAdReward");
                    canReward2 = true;
                }
            }, HNAdType.REWARDVIDEO);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRewardVideoAd2();
                }
            }, 2000);
        }

        if (fullVideoAd == null) {
            fullVideoAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                    // Sets the shared video flag and last show time but leaves the reward flags
                    // alone.
                    rewardAndFullVideoShow = true;
                    lastTime = System.currentTimeMillis();
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "fullVideo onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    // Clearing the flag lets interstitials and the next full video through again,
                    // and the reload prepares the next showing.
                    rewardAndFullVideoShow = false;
                    if (fullVideoAd != null) {
                        fullVideoAd.loadAd("10000012467");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                }
            }, HNAdType.FULLVIDEO);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadFullVideoAd();
                }
            }, 2000);
        }

        if (feedAd == null) {
            feedAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "feed onAdFailed: " + error.toString());
                    // A failure is passed on only when the feed is meant to be visible, so
                    // failures of a hidden feed stay silent.
                    if (nativeAdCallBack != null && mFeedIsShow) {
                        nativeAdCallBack.showAdFail();
                    }
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    // When the feed is meant to be hidden, the call re-applies
                    // setVisibility(false) to the freshly ready view; when it is meant to be
                    // visible nothing changes.
                    if (!mFeedIsShow) {
                        setFeedShow(mFeedIsShow);
                    }
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    // Only the flag is cleared; setVisibility is not called here.
                    mFeedIsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, HNAdType.FEED);
            // The feed is loaded and shown at creation; whether the user sees it is then
            // controlled through setFeedShow.
            loadFeedAd();
        }

        if (bannerAd == null) {
            bannerAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "banner onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner onAdReady");
                    // Same re-hide rule as the feed: a banner that becomes ready while hidden gets
                    // setVisibility(false) again.
                    if (!mBannerIsShow) {
                        setBannerShow(mBannerIsShow);
                    }
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            }, HNAdType.BANNER);
            // The banner is displayed at creation; hideBanner / showBanner only toggle its
            // visibility afterwards.
            loadBanner();
        }

        if (bannerAd2 == null) {
            bannerAd2 = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner2 onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "banner2 onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner2 onAdReady");
                    if (!mBannerIsShow2) {
                        setBannerShow2(mBannerIsShow2);
                    }
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner2 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner2 onAdDismissed");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner2 onAdReward");
                }
            }, HNAdType.BANNER);
            loadBanner2();
        }

        if (iconfeedAd == null) {
            iconfeedAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "iconfeed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "iconfeed onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "iconfeed onAdReady");
                    // Keeps the icon hidden if hideIcon ran before the ad became ready.
                    if (!mInfeedIsShow) {
                        setInfeedShow(mInfeedIsShow);
                    }
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "iconfeed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "iconfeed onAdDismissed");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "iconfeed onAdReward");
                }
            }, HNAdType.FEED);
            loadInfeedAd();
        }

        if (feedAd_2 == null) {
            feedAd_2 = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed2 onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "feed2 onAdFailed: " + error.toString());
                    // Same rule as the first feed: failures reach nativeAdCallBack2 only while
                    // feed 2 is meant to be visible.
                    if (nativeAdCallBack2 != null && mFeedIsShow2) {
                        nativeAdCallBack2.showAdFail();
                    }
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed2 onAdReady");
                    if (!mFeedIsShow2) {
                        setFeedShow2(mFeedIsShow2);
                    }
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed2 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed2 onAdDismissed");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed2 onAdReward");
                }
            }, HNAdType.FEED);
            loadFeedAd2();
        }
    }

    /**
     * Uses the same position id as loadFeedAd and issues loadAd and showAd back to back.
     */
    public static void loadFeedAd2() {
        Log.i(TAG, "加载展示feed2广告----> 10000012468");
        if (feedAd_2 != null) {
            feedAd_2.loadAd("10000012468");
            feedAd_2.showAd("10000012468");
        }
    }

    public static void loadFeedAd() {
        Log.i(TAG, "加载并展示feed广告----> 10000012468");
        if (feedAd != null) {
            feedAd.loadAd("10000012468");
            feedAd.showAd("10000012468");

        }
    }

    /**
     * The callback is stored before the feed is made visible, so a failure after this call can
     * reach it.
     */
    public static void showNative(AdCallBack adCallBack) {
        nativeAdCallBack = adCallBack;
        setFeedShow(true);
    }

    public static void showNative2(AdCallBack adCallBack) {
        nativeAdCallBack2 = adCallBack;
        setFeedShow2(true);
    }

    /**
     * The flag is stored even when the slot is missing, so the listeners always see the latest
     * request.
     */
    public static void setFeedShow2(boolean isShow) {
        mFeedIsShow2 = isShow;
        if (feedAd_2 != null) {
            Log.i(TAG, "设置feed2广告Visibility："+isShow);
            feedAd_2.setVisibility(isShow);
        }
    }

    public static void setFeedShow(boolean isShow) {
        mFeedIsShow = isShow;
        if (feedAd != null) {
            Log.i(TAG, "设置feed广告Visibility："+isShow);
            feedAd.setVisibility(isShow);
        }
    }

    /**
     * 0 hides both feeds, 1 only the first, 2 only the second; any other value does nothing.
     */
    public static void hideNative(int position) {
        if (position == 0) {
            setFeedShow(false);
            setFeedShow2(false);
        } else if (position == 1) {
            setFeedShow(false);
        } else if (position == 2) {
            setFeedShow2(false);
        }

    }

    // 加载全屏视频广告
    public static void loadFullVideoAd() {
        if (fullVideoAd != null) {
            Log.i(TAG, "加载全屏视频广告----> 10000012467");
            fullVideoAd.loadAd("10000012467");
        }
    }

    // 展示全屏视频广告
    public static void showFullVideoAd() {
        // Skipped while any reward or full video is on screen.
        if (rewardAndFullVideoShow) {
            return;
        }
        long curTime = System.currentTimeMillis();
        // Accepts the first call or one more than 3000 ms after the last accepted call: accepted
        // at t=10000, a call at t=12000 is dropped and one at t=13500 goes through.
        if (!(0 == mFullVideoTime || curTime - mFullVideoTime > 3000)) {
            return;
        }
        // The time is recorded before the ready check, so an attempt that only triggers a load
        // also blocks further calls for 3 s.
        mFullVideoTime = curTime;
        if (fullVideoAd != null) {
            if (fullVideoAd.isReady()) {
                Log.i(TAG, "展示全屏视频广告...");
                fullVideoAd.showAd("10000012467");
            } else {
                Log.i(TAG, "full video ad is not ready");
                // There is no callback for this slot, so a not-ready call just loads and returns;
                // the caller has to try again later.
                fullVideoAd.loadAd("10000012467");
            }
        }
    }

    // 加载激励视频广告
    public static void loadRewardVideoAd() {
        if (rewardVideoAd != null) {
            Log.i(TAG, "加载激励视频广告----> 10000012472");
            rewardVideoAd.loadAd("10000012472");
        }
    }

    // 展示激励视频广告
    public static void showRewardVideoAd(String posId,final RewardCallback callBack) {
        // The callback is replaced before the throttle check, so a dropped call still swaps the
        // callback and gets no onFail of its own.
        mRewardCallback = callBack;
        long curTime = System.currentTimeMillis();
        // 判断广告展示的时长间隔
        if (!(0 == mRewardVideoTime || curTime - mRewardVideoTime > 3000)) {
            return;
        }
        mRewardVideoTime = curTime;
        if (rewardVideoAd != null) {
            if (rewardVideoAd.isReady()) {
                Log.i(TAG, "展示激励视频广告...");
                canReward = false;
                // Shows with the caller's posId, while the reload after dismissal always uses the
                // fixed id.
                rewardVideoAd.showAd(posId);
            } else {
                Log.i(TAG, "reward video ad is not ready");
                // A not-ready slot fails at once and starts loading, so the caller should treat
                // onFail as "try again later".
                if (mRewardCallback != null) {
                    mRewardCallback.onFail();
                }
                rewardVideoAd.loadAd(posId);
            }
        } else {
            // The slot is null only before initAd has run.
            if (mRewardCallback != null) {
                mRewardCallback.onFail();
            }
        }
    }

    // 展示激励视频广告2
    public static void showRewardVideoAd2(String posId,final RewardCallback callBack) {
        // Mirrors showRewardVideoAd with its own callback, timestamp and reward flag.
        mRewardCallback2 = callBack;
        long curTime = System.currentTimeMillis();
        // 判断广告展示的时长间隔
        if (!(0 == mRewardVideoTime2 || curTime - mRewardVideoTime2 > 3000)) {
            return;
        }
        mRewardVideoTime2 = curTime;
        if (rewardVideoAd_2 != null) {
            if (rewardVideoAd_2.isReady()) {
                Log.i(TAG, "展示激励视频2广告...");
                canReward2 = false;
                rewardVideoAd_2.showAd(posId);
            } else {
                Log.i(TAG, "reward video2 ad is not ready");
                if (mRewardCallback2 != null) {
                    mRewardCallback2.onFail();
                }
                rewardVideoAd_2.loadAd(posId);
            }
        } else {
            if (mRewardCallback2 != null) {
                mRewardCallback2.onFail();
            }
        }
    }

    public static void loadRewardVideoAd2() {
        if (rewardVideoAd_2 != null) {
            Log.i(TAG, "加载激励视频广告----> 10000012475");
            rewardVideoAd_2.loadAd("10000012475");
        }
    }

    public static void autoShowInterstitialAd() {
        // AD_3 is a delay in seconds: 20 gives a 20000 ms delay. Each call posts another copy of
        // run, and all pending copies are removed by stopAutoInterstitialAd.
        eventSwitchTime = CustomEvents.getEventSwitch("AD_3");
        mHandler.postDelayed(run, eventSwitchTime * 1000);
    }

    public static void stopAutoInterstitialAd() {
        mHandler.removeCallbacks(run);
    }

    public static boolean canShowInster2() {
        // AD_4 is the cool time in seconds between the last video or interstitial show and the
        // next interstitial.
        final int coolTime = CustomEvents.getEventSwitch("AD_4");
        // Whole seconds since lastTime: shown at t=100000 ms and checked at t=120500 gives 20, so
        // a cool time of 30 returns false. With lastTime still 0 the result is seconds since the
        // epoch, so the first check passes unless AD_4 is larger.
        int currentCoolTime = (int) ((System.currentTimeMillis() - lastTime) /1000);
        Log.i(TAG, "--CustomEvents AD_4 >> 展示插屏冷却时间默认30s coolTime："+coolTime+" 当前冷却时间: "+currentCoolTime);
        return currentCoolTime >= coolTime;
    }

    // 展示插屏广告
    public static void showInterstitialAd(String posId) {
        if (rewardAndFullVideoShow) { //激励视频或者全屏视频播放时，不展示插屏
            return;
        }
        if (isInterstitialAdShow) { //若插屏广告正在展示，不展示新的插屏
            return;
        }
        if (interstitialAd != null) {
            Log.i(TAG, "加载并展示插屏---->");
            // Remembers the id for the run task. showAd is called without an isReady check, so a
            // failure comes back through onAdFailed, which resets isInterstitialAdShow.
            cur_interstitial_id = posId;
            interstitialAd.showAd(posId);
        }
    }
    // 展示banner广告
    private static void autoShowBanner() {
        // Needs a non-null mActivity. The posted task goes to mHandler, so the banner is revealed
        // 30 s later on mHandler's thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setBannerShow(true);
                    }
                }, 30000);
            }
        });
    }

    /**
     * Hides both banners, whereas showBanner reveals only the first.
     */
    public static void hideBanner() {
        setBannerShow(false);
        hideBanner2();
    }

    public static void showBanner() {
        setBannerShow(true);
    }

    public static void hideBanner2() {
        setBannerShow2(false);
    }

    public static void showBanner2() {
        setBannerShow2(true);
    }

    /**
     * Calls only showAd, with no separate loadAd, and both banners use the same position id.
     */
    private static void loadBanner() {
        if (bannerAd != null) {
            Log.i(TAG, "加载并banner----> 1000009111");
            bannerAd.showAd("1000009111");
        }
    }

    private static void loadBanner2() {
        if (bannerAd2 != null) {
            Log.i(TAG, "加载并banner2----> 1000009111");
            bannerAd2.showAd("1000009111");
        }
    }

    /**
     * The flag is stored first so the banner's onAdReady can re-apply a hidden state.
     */
    public static void setBannerShow(boolean isShow) {
        mBannerIsShow = isShow;
        if (bannerAd != null) {
            Log.i(TAG, "设置banner广告Visibility："+isShow);
            bannerAd.setVisibility(isShow);
        }
    }

    public static void setBannerShow2(boolean isShow) {
        mBannerIsShow2 = isShow;
        if (bannerAd2 != null) {
            Log.i(TAG, "设置banner2广告Visibility："+isShow);
            bannerAd2.setVisibility(isShow);
        }
    }

    /**
     * Exposes the shared show timestamp that canShowInster2 also uses; 0 means nothing has shown
     * yet.
     */
    public static long getLastTime() {
        return lastTime;
    }

    /**
     * 展示icon广告
     */
    public static void showIcon() {
        setInfeedShow(true);
    }

    /**
     * 加载并展示icon贴片广告
     */
    public static void loadInfeedAd() {
        // Loads and shows at once; visibility is then controlled by showIcon / hideIcon.
        if (iconfeedAd != null) {
            Log.i(TAG, "加载并展示贴片----> 1000006274");
            iconfeedAd.loadAd("1000006274");
            iconfeedAd.showAd("1000006274");
        }

    }

    public static void setInfeedShow(boolean isShow) {
        mInfeedIsShow = isShow;
        if (iconfeedAd != null) {
            Log.i(TAG, "设置infeedicon广告Visibility："+isShow);
            iconfeedAd.setVisibility(isShow);
        }
    }

    public static void hideIcon() {
        setInfeedShow(false);
    }

    /**
     * 登录
     *
     * @param activity Activity实例
     */
    public static void login(Activity activity) {
        // The login result is only logged; no ad flow waits for it.
        HNCUnionSDK.login(activity, new IHNELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "login onSuccess ");
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "login onFailure errMsg=" + errMsg);
            }
        });
    }

    private static void initTD() {
    }

    public static boolean isShowAd() {
        // AD_7 equal to 0 returns false, and any other value returns true.
        int isOpen = CustomEvents.getEventSwitch("AD_7");
        Log.i(TAG, "--CustomEvents AD_7: " + isOpen + " AD_7值为0时，除激励视频以外所有广告关");
        return isOpen != 0;
    }

    public static void exitGame(final Activity activity) {
        Log.i(TAG, "--CustomEvents exitGame");
        // The quit prompt is started on the UI thread because the caller may be on another thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HNCUnionSDK.quit(activity, new IHNQuitResultListener() {
                    @Override
                    public void onQuit() {
                        // On confirmation the activity is finished and then the process is ended,
                        // so nothing after this listener runs.
                        activity.finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }

                    // Cancelling the quit prompt leaves the game running, with no state changed.
                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
    }
}
