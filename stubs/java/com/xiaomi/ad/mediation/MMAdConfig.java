package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the Xiaomi ad mediation SDK's ad request settings (the SDK cannot be had here).
 * The stand-in's ads use the containers and the activity set here.
 */
public class MMAdConfig {
    public enum Orientation { ORIENTATION_HORIZONTAL, ORIENTATION_VERTICAL }

    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int splashAdTimeOut;
    public int rewardCount;
    public Orientation interstitialOrientation;
    public Activity activity;
    public ViewGroup splashContainer;
    public ViewGroup templateContainer;
    public ViewGroup bannerContainer;

    public void setSplashActivity(Activity activity) {
        this.activity = activity;
    }

    public void setInsertActivity(Activity activity) {
        this.activity = activity;
    }

    public void setRewardVideoActivity(Activity activity) {
        this.activity = activity;
    }

    public void setBannerActivity(Activity activity) {
        this.activity = activity;
    }

    public void setSplashContainer(ViewGroup container) {
        this.splashContainer = container;
    }

    public void setTemplateContainer(ViewGroup container) {
        this.templateContainer = container;
    }

    public void setBannerContainer(ViewGroup container) {
        this.bannerContainer = container;
    }
}
