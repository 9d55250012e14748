/*
 * Loads and shows Xiaomi mediation ads of six kinds (splash, template, interstitial, full-screen
 * video, reward video and banner) through one shared AdManager. Each show method builds an
 * MMAdConfig, creates a fresh loader, calls onCreate and then load, and in the load callback keeps
 * the ad in a field and shows it straight away. Every kind except splash first destroys the ad it
 * kept from the previous call. Splash, template and banner ads are drawn into FrameLayout
 * containers inside one full-window RelativeLayout overlay, which ensureRootView attaches to the
 * activity's content. Clicks and shows are reported to AdStats, and a show of a timed ad also
 * stamps AdTimer.lastShownAt.
 */
package com.zalmelio;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hn.union.ad.sdk.api.HNAdType;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.lang.ref.WeakReference;
import java.util.List;

public class AdManager implements AdModule {
    public static final String encodedText1 = ByteStringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String encodedText2 = ByteStringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String encodedText3 = ByteStringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String encodedText4 = ByteStringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String encodedText5 = ByteStringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String encodedText6 = ByteStringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Created eagerly when the class loads, so getInstance only builds a new one if something has
     * set this public field back to null.
     */
    public static AdModule instance = new AdManager();

    /**
     * One loader per ad kind, replaced by a new instance on every show call. Interstitial and full
     * video use the same SDK class but separate fields, so loading one kind never overwrites the
     * other's loader.
     */
    public MMAdBanner bannerAdLoader;
    public MMAdTemplate templateAdLoader;
    public MMAdFullScreenInterstitial interstitialAdLoader;
    public MMAdFullScreenInterstitial fullVideoAdLoader;
    public MMAdRewardVideo rewardVideoAdLoader;
    public MMAdSplash splashAdLoader;

    /**
     * The ad each load callback last delivered, per kind. The matching show method destroys this
     * ad before loading again, so at most one ad per kind is kept alive here. The click handlers
     * for banner and template also null these fields after destroying them.
     */
    public MMBannerAd bannerAd;
    public MMTemplateAd templateAd;
    public MMFullScreenInterstitialAd interstitialAd;
    public MMFullScreenInterstitialAd fullVideoAd;
    public MMRewardVideoAd rewardVideoAd;
    /**
     * Bound to the main looper, so posted teardown work runs on the UI thread. The click handlers
     * use it to destroy an ad and clear its container on a later turn of the loop instead of
     * inside the SDK's callback.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Full-window RelativeLayout overlay placed over the activity content. It is created once and
     * moved between activities by ensureRootView, and it is the only parent the create*Container
     * methods attach their containers to.
     */
    public ViewGroup bannerRoot;
    /**
     * Containers for banner, splash and template ads. Each is created once and then reused. On
     * reuse its old children are removed, and it is re-added to bannerRoot only when it has some
     * other parent or none.
     */
    public FrameLayout bannerContainer;
    public FrameLayout splashContainer;
    public FrameLayout templateContainer;

    /**
     * Synchronized so that two threads finding the field null cannot each build a separate
     * AdManager. In practice the eager initializer means this normally just returns the existing
     * instance.
     */
    public static synchronized AdModule getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Does nothing and ignores all its arguments. Every show method loads its own ad on demand
     * immediately before showing it, so nothing is prepared ahead of time.
     */
    @Override
    public void preload(Activity act, AdData ad, AdCallback cb) {
    }

    /**
     * Depth-first search by identity (==) through every descendant of vg, not just its direct
     * children. It returns false for an empty group, and it never compares vg itself with v. For
     * example, with decor, then content, then bannerRoot, the search descends into content and
     * matches bannerRoot one level down.
     */
    public final boolean hasChildView(ViewGroup vg, View v) {
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            if (child == v) return true;
            // Only ViewGroup children are searched further. The result stops at the first match,
            // so later siblings are not visited once v is found.
            if (child instanceof ViewGroup && hasChildView((ViewGroup) child, v)) return true;
        }
        return false;
    }

    /**
     * 创建 bannerRoot，并在其不在 Activity 窗口中时添加到 content 中
     */
    public final void ensureRootView(Activity act) {
        try {
            // Built only on the first call, and from whichever activity is passed then. Later
            // calls with other activities reuse this same view object and only re-attach it.
            if (bannerRoot == null) {
                bannerRoot = new RelativeLayout(act);
                bannerRoot.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
                // The colored background is set only while StorageMarker.exists is true. Otherwise
                // the overlay stays transparent, and only the ads drawn inside it can be seen.
                if (StorageMarker.exists) {
                    bannerRoot.setBackgroundColor(Color.parseColor(ByteStringDecoder.decode(new byte[]{},
                            new byte[]{})));
                }
                DebugLog.log(ByteStringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            // The check is against the window of the activity passed in, not the view's current
            // parent. An overlay still attached to a previous activity therefore counts as missing
            // and is moved to this one.
            if (!isViewInWindow(act, bannerRoot)) {
                DebugLog.log(ByteStringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // A View can have only one parent, and adding it while another parent still holds
                // it throws IllegalStateException. That is why it is detached from the old
                // window's content first.
                if (bannerRoot.getParent() != null) {
                    DebugLog.log(ByteStringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    ((ViewGroup) bannerRoot.getParent()).removeView(bannerRoot);
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                DebugLog.log(ByteStringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // addContentView appends the overlay on top of the activity's existing content,
                // with MATCH_PARENT in both directions, so it covers the whole content area.
                act.addContentView(bannerRoot, layoutParams);
            }
        } catch (Exception e) {
            // Every exception is logged and swallowed, so callers carry on. If the RelativeLayout
            // could not be built, bannerRoot stays null, and the container methods' later addView
            // calls throw inside their own catch blocks.
            e.printStackTrace();
            DebugLog.logError(e.getMessage());
        }
    }

    /**
     * Banner 容器：位于 bannerRoot 左上角，横屏时占半宽、六分之一高
     */
    public final ViewGroup createBannerContainer(Activity act) {
        try {
            // On reuse, removeAllViews drops the previous banner's views before the SDK fills the
            // container again, so two banners never stack.
            if (bannerContainer == null) {
                bannerContainer = new FrameLayout(act);
            } else {
                bannerContainer.removeAllViews();
                DebugLog.log(ByteStringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            if (StorageMarker.exists) {
                bannerContainer.setBackgroundColor(Color.parseColor(ByteStringDecoder.decode(new byte[]{},
                        new byte[]{})));
            }

            // Already a child of bannerRoot, so the method returns without rebuilding layout
            // params. The size chosen at first attach is kept, even if the orientation has changed
            // since then.
            if (bannerContainer.getParent() != null && bannerRoot == bannerContainer.getParent()) {
                return bannerContainer;
            }

            // Detaches from a stale parent. That parent can only be a bannerRoot from an earlier
            // activity if something else reparented it, since this method only ever adds to
            // bannerRoot.
            if (bannerContainer.getParent() != null) {
                ((ViewGroup) bannerContainer.getParent()).removeView(bannerContainer);
            }

            // The default is full width and as tall as its content, pinned to the top-left of the
            // overlay.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            DisplayMetrics displayMetrics = act.getResources().getDisplayMetrics();

            // In landscape the banner is fixed to half the screen width and one sixth of its
            // height. For example, a 2340x1080 landscape screen gives 1170x180 pixels, measured
            // with the activity's current display metrics.
            if (PackageUtils.isLandscape(act)) {
                lp.width =  displayMetrics.widthPixels / 2;
                lp.height = displayMetrics.heightPixels / 6;
            }
            // This throws if bannerRoot is null, for example when ensureRootView failed or was
            // never called. The catch below then logs the error, and the container is returned
            // unattached.
            bannerRoot.addView(bannerContainer, lp);

        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.logError(e.toString());
        }

        // Returned even after a failure, so callers such as showBanner still hand the SDK a
        // container, which may be unattached.
        return bannerContainer;
    }

    /**
     * 模板广告容器：位于 bannerRoot 右上角，竖屏时留出顶部边距
     */
    public final ViewGroup createTemplateContainer(Activity act) {
        try {
            // Same reuse and re-attach steps as the banner container, but the template container
            // is pinned to the top-right of the overlay.
            if (templateContainer == null) {
                templateContainer = new FrameLayout(act);
            } else {
                templateContainer.removeAllViews();
                DebugLog.log(ByteStringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            if (StorageMarker.exists) {
                templateContainer.setBackgroundColor(Color.parseColor(ByteStringDecoder.decode(new byte[]{},
                        new byte[]{})));
            }

            if (templateContainer.getParent() != null && bannerRoot == templateContainer.getParent()) {
                return templateContainer;
            }

            if (templateContainer.getParent() != null) {
                ((ViewGroup) templateContainer.getParent()).removeView(templateContainer);
            }

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            DisplayMetrics displayMetrics = act.getResources().getDisplayMetrics();

            // Landscape uses the same half-width, sixth-height box as the banner. Portrait keeps
            // full width and moves the box down by a twelfth of the screen height, with the same
            // twelfth as its height.
            if (PackageUtils.isLandscape(act)) {
                lp.width =  displayMetrics.widthPixels / 2;
                lp.height = displayMetrics.heightPixels / 6;
            } else {
                // For example, a 1080x2340 portrait screen gives a top margin of 195 and a height
                // of 195 pixels (integer division), so the template sits in the band from 195 to
                // 390.
                lp.topMargin = displayMetrics.heightPixels /12;
                lp.height = displayMetrics.heightPixels /12;
            }
            bannerRoot.addView(templateContainer, lp);

        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.logError(e.toString());
        }

        return templateContainer;
    }

    /**
     * 开屏广告容器：铺满 bannerRoot
     */
    public final ViewGroup createSplashContainer(Activity act) {
        try {
            // Same reuse and re-attach steps as the other containers. The splash container fills
            // the whole overlay with no orientation-dependent sizing.
            if (splashContainer == null) {
                splashContainer = new FrameLayout(act);
            } else {
                splashContainer.removeAllViews();
                DebugLog.log(ByteStringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            if (StorageMarker.exists) {
                splashContainer.setBackgroundColor(Color.parseColor(ByteStringDecoder.decode(new byte[]{},
                        new byte[]{})));
            }

            if (splashContainer.getParent() != null && bannerRoot == splashContainer.getParent()) {
                return splashContainer;
            }

            if (splashContainer.getParent() != null) {
                ((ViewGroup) splashContainer.getParent()).removeView(splashContainer);
            }

            // MATCH_PARENT in both directions, so the splash covers everything bannerRoot covers,
            // including any banner or template container added before it.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            bannerRoot.addView(splashContainer, lp);

        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.logError(e.toString());
        }

        return splashContainer;
    }

    /**
     * Builds params that place a child at the top of the given parent, left or right aligned, full
     * width and content height. The params class is chosen to match the parent's type, since a
     * ViewGroup expects its own LayoutParams subclass.
     */
    public ViewGroup.LayoutParams createLayoutParams(ViewGroup parent, boolean isRightAlign) {
        // A null parent, or any type other than FrameLayout, LinearLayout or RelativeLayout, gives
        // null. Callers must be ready to receive no params.
        if (parent == null) {
            return null;
        } else if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.TOP | (isRightAlign ? Gravity.RIGHT : Gravity.LEFT);
            return params;
        } else if (parent instanceof LinearLayout) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.TOP | (isRightAlign ? Gravity.RIGHT : Gravity.LEFT);
            return params;
        } else if (parent instanceof RelativeLayout) {
            // ViewGroup 在父控件中居中
            RelativeLayout.LayoutParams parentParams = (RelativeLayout.LayoutParams) parent.getLayoutParams();
            // This changes the parent's own layout params, not the child's, so the parent moves
            // inside its container. The cast needs the parent to be laid out by a RelativeLayout,
            // or ClassCastException is thrown here.
            parentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Banner 在 ViewGroup 中
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Both the parent and the new child get ALIGN_PARENT_TOP plus the chosen side rule.
            // The parent is pinned within its container, and the child within the parent.
            parentParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            parentParams.addRule(isRightAlign ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(isRightAlign ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
            return params;
        }
        return null;
    }

    @Override
    public void showSplash(Activity activity, AdData adData, AdCallback adCallback) {
        // The overlay is attached to the activity passed in. The splash activity, container and
        // loader below all use BaseSdkInitializer.getCurrentActivity() instead, so the two only
        // line up when they are the same activity.
        ensureRootView(activity);
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // Both image dimensions take the screen height, so the requested image is square. For
        // example, 2340 pixels high gives 2340x2340.
        adConfig.imageWidth = adConfig.imageHeight = displayMetrics.heightPixels;
        // A fixed value of 6000 passed to the SDK as the splash timeout.
        adConfig.splashAdTimeOut = 6000;
        adConfig.setSplashActivity(BaseSdkInitializer.getCurrentActivity());
        // createSplashContainer clears and, if needed, re-attaches the container before the SDK
        // gets it. The SDK then draws the splash into it.
        adConfig.setSplashContainer(createSplashContainer(BaseSdkInitializer.getCurrentActivity()));
        splashAdLoader = new MMAdSplash(BaseSdkInitializer.getCurrentActivity(), adData.getPlacementId());
        // onCreate is called on each new loader before load, in the same order as for every other
        // ad kind here.
        splashAdLoader.onCreate();
        // Unlike the other kinds, the splash ad object is never kept in a field. The SDK drives
        // the whole lifecycle through this listener alone, and adCallback is not passed on to it.
        splashAdLoader.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdClicked() {
                DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                        new byte[]{}), adData.getPlacementId(),
                        ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                // Each click is reported with the SPLASH type code, the placement id and the
                // AdData serialized to JSON.
                AdStats.getInstance().recordClick(HNAdType.SPLASH.getAdType(), adData.getPlacementId(),
                        AdJsonConverter.toJson(adData));
            }

            @Override
            public void onAdDismissed() {
                DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                        new byte[]{}), adData.getPlacementId(),
                        ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            @Override
            public void onAdShow() {
                DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                        new byte[]{}), adData.getPlacementId(),
                        ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                // The fourth argument is null here, whereas interstitial, full video and reward
                // video shows pass a weak reference to their ad.
                AdStats.getInstance().recordShow(HNAdType.SPLASH.getAdType(), adData.getPlacementId(),
                        AdJsonConverter.toJson(adData), null);
                // AdTimer.lastShownAt is stamped only for AdData marked as timed, and every show
                // path below repeats this step.
                if (adData.isTimed()) {
                    AdTimer.lastShownAt = System.currentTimeMillis();
                }
            }

            @Override
            public void onAdSkip() {
                DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                        new byte[]{}), adData.getPlacementId(),
                        ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            @Override
            public void onError(MMAdError mmAdError) {
                DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                        new byte[]{}), adData.getPlacementId(),
                        ByteStringDecoder.decode(new byte[]{}, new byte[]{})) + mmAdError);
            }
        });

    }
    @Override
    public void showTemplate(Activity activity, AdData adData, AdCallback adCallback) {

        ensureRootView(activity);
        // Destroys the template ad kept from the previous call before loading a new one, so its
        // views and SDK resources are released. The field is nulled so a failed load leaves
        // nothing stale.
        if (templateAd != null) {
            templateAd.destroy();
            templateAd = null;
        }
        MMAdConfig config = new MMAdConfig();
        // The requested image size is fixed at 1080x1920, whatever the device's screen size.
        config.imageHeight = 1920;
        config.imageWidth = 1080;
        // The container is built for the activity passed in, which is also the activity
        // ensureRootView just attached the overlay to.
        config.setTemplateContainer(createTemplateContainer(activity));
        templateAdLoader = new MMAdTemplate(activity, adData.getPlacementId());
        templateAdLoader.onCreate();
        templateAdLoader.load(config, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                        new byte[]{}), adData.getPlacementId(),
                        ByteStringDecoder.decode(new byte[]{},
                        new byte[]{}) + mmAdError));
            }

            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                // Only the first ad of the list is used. On an empty or null list, templateAd
                // keeps its value, which is null after the reset above unless another load has
                // filled it in the meantime.
                if (list != null && list.size() > 0) {
                    templateAd = list.get(0);
                } else {
                    DebugLog.log(ByteStringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                // showAd is called immediately after load, so template ads never wait in the field
                // to be shown later.
                if (templateAd != null) {
                    templateAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), adData.getPlacementId(),
                                    ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                            AdStats.getInstance().recordClick(HNAdType.FEED.getAdType(), adData.getPlacementId(),
                                    AdJsonConverter.toJson(adData));
                            // After a click the template is torn down on a later main-looper turn:
                            // the ad is destroyed and the container emptied, so a clicked template
                            // disappears.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Re-checks the fields when the task runs, since a newer
                                    // showTemplate call may already have destroyed or replaced the
                                    // ad.
                                    if (templateAd != null) {
                                        templateAd.destroy();
                                        templateAd = null;
                                    }
                                    if (templateContainer != null) {
                                        templateContainer.removeAllViews();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onAdDismissed() {
                            DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), adData.getPlacementId(),
                                    ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                        }

                        @Override
                        public void onAdLoaded() {
                            DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), adData.getPlacementId(),
                                    ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                        }

                        @Override
                        public void onAdRenderFailed() {
                            DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), adData.getPlacementId(),
                                    ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                        }

                        @Override
                        public void onAdShow() {
                            DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), adData.getPlacementId(),
                                    ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                            // Template shows are reported under the FEED type code, not a
                            // template-specific one.
                            AdStats.getInstance().recordShow(HNAdType.FEED.getAdType(), adData.getPlacementId(),
                                    AdJsonConverter.toJson(adData), null);
                            if (adData.isTimed()) {
                                AdTimer.lastShownAt = System.currentTimeMillis();
                            }
                        }

                        @Override
                        public void onError(MMAdError mmAdError) {
                            DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), adData.getPlacementId(),
                                    ByteStringDecoder.decode(new byte[]{}, new byte[]{})) + mmAdError);
                        }
                    });
                }
            }
        });

    }

    @Override
    public void showInterstitial(Activity act, AdData ad, AdCallback cb) {
        // The interstitial ad uses onDestroy rather than destroy, which is the release method of
        // the full-screen interstitial type, also used by full video.
        if (interstitialAd != null) {
            interstitialAd.onDestroy();
            interstitialAd = null;
        }
        // No ensureRootView here. Full-screen interstitials get an activity rather than a
        // container, so the overlay is not needed.
        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        config.imageWidth = 1080;
        config.imageHeight = 1920;
        config.viewWidth = 1080;
        config.viewHeight = 1920;
        // The orientation is read from the activity passed in at load time. For example, a
        // landscape act requests ORIENTATION_HORIZONTAL, even though the ad is then shown in the
        // current activity.
        config.interstitialOrientation = PackageUtils.isLandscape(act) ?
                MMAdConfig.Orientation.ORIENTATION_HORIZONTAL : MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        // The insert activity, the loader and the later showAd all use
        // BaseSdkInitializer.getCurrentActivity(). The act argument only decides the orientation.
        config.setInsertActivity(BaseSdkInitializer.getCurrentActivity());
        interstitialAdLoader = new MMAdFullScreenInterstitial(BaseSdkInitializer.getCurrentActivity(), ad.getPlacementId());
        interstitialAdLoader.onCreate();
        interstitialAdLoader.load(config, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                        new byte[]{}), ad.getPlacementId(),
                        ByteStringDecoder.decode(new byte[]{},
                        new byte[]{})) + mmAdError);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                // A null ad leaves the field null, because it was cleared before loading, and then
                // only the log line runs.
                if (mmFullScreenInterstitialAd != null) {
                    interstitialAd = mmFullScreenInterstitialAd;
                } else {
                    DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                            new byte[]{}), ad.getPlacementId(),
                            ByteStringDecoder.decode(new byte[]{},
                            new byte[]{})));
                }
                // The interaction listener is set before showAd so that no show or click event is
                // missed.
                if (interstitialAd != null) {
                    interstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), ad.getPlacementId(),
                                    ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{})));
                            AdStats.getInstance().recordClick(HNAdType.INTERSTITIAL.getAdType(), ad.getPlacementId(),
                                    AdJsonConverter.toJson(ad));
                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), ad.getPlacementId(),
                                    ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{})));
                        }

                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), ad.getPlacementId(),
                                    ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{})));
                            // The WeakReference wraps whatever interstitialAd holds when the show
                            // event fires. AdStats can read the ad without keeping it alive after
                            // a later call destroys and replaces it.
                            AdStats.getInstance().recordShow(HNAdType.INTERSTITIAL.getAdType(), ad.getPlacementId(),
                                    AdJsonConverter.toJson(ad), new WeakReference<>(interstitialAd));

                            if (ad.isTimed()) {
                                AdTimer.lastShownAt = System.currentTimeMillis();
                            }
                        }

                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {
                            DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), ad.getPlacementId(),
                                    ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}))
                                    + ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}) + i +
                                    ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}) + s);
                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), ad.getPlacementId(),
                                    ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                        }

                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), ad.getPlacementId(),
                                    ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{})));
                        }
                    });
                    // Shown at once in the current activity as soon as it loads.
                    interstitialAd.showAd(BaseSdkInitializer.getCurrentActivity());
                }

            }
        });
    }

    @Override
    public void showRewardVideo(Activity act, AdData ad, AdCallback cb) {
        // Releases the previous reward video ad with destroy. This type has no onDestroy call,
        // unlike the interstitial type.
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        config.imageHeight = 1920;
        config.imageWidth = 1080;
        config.viewWidth = 1080;
        config.viewHeight = 1920;
        // rewardCount is fixed at 5 and passed to the SDK. onAdReward below only logs and does not
        // grant anything in this class.
        config.rewardCount = 5;
        // Unlike interstitial and full video, the reward video uses the act argument for the
        // reward activity, the loader and showAd.
        config.setRewardVideoActivity(act);
        rewardVideoAdLoader = new MMAdRewardVideo(act, ad.getPlacementId());
        rewardVideoAdLoader.onCreate();
        rewardVideoAdLoader.load(config, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                        new byte[]{}), ad.getPlacementId(),
                        ByteStringDecoder.decode(new byte[]{},
                        new byte[]{})) + mmAdError);
            }

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                // A null result leaves rewardVideoAd null, because it was cleared before loading,
                // so the show step below is skipped.
                if (mmRewardVideoAd != null) {
                    rewardVideoAd = mmRewardVideoAd;
                } else {
                    DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                            new byte[]{}), ad.getPlacementId(),
                            ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                if (rewardVideoAd != null) {
                    rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                        @Override
                        public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                            DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), ad.getPlacementId(),
                                    ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                            AdStats.getInstance().recordClick(HNAdType.REWARDVIDEO.getAdType(), ad.getPlacementId(),
                                    AdJsonConverter.toJson(ad));
                        }

                        @Override
                        public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                            DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), ad.getPlacementId(),
                                    ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                        }

                        @Override
                        public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                            DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), ad.getPlacementId(),
                                    ByteStringDecoder.decode(new byte[]{}, new byte[]{})) + mmAdError);
                        }

                        @Override
                        public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                            DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), ad.getPlacementId(),
                                    ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                        }

                        @Override
                        public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                            DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), ad.getPlacementId(),
                                    ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                            // Uses the same WeakReference pattern as the interstitial, built from
                            // the field's value when the show event fires.
                            AdStats.getInstance().recordShow(HNAdType.REWARDVIDEO.getAdType(), ad.getPlacementId(),
                                    AdJsonConverter.toJson(ad), new WeakReference<>(rewardVideoAd));
                            if (ad.isTimed()) {
                                AdTimer.lastShownAt = System.currentTimeMillis();
                            }
                        }

                        @Override
                        public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                            DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), ad.getPlacementId(),
                                    ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                        }

                        @Override
                        public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                            DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), ad.getPlacementId(),
                                    ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    });
                    // Shown immediately in the activity passed to showRewardVideo.
                    rewardVideoAd.showAd(act);
                }
            }
        });
    }

    @Override
    public void showFullVideo(Activity act, AdData ad, AdCallback cb) {
        // Full video has its own ad and loader fields, so loading one never destroys a pending or
        // showing interstitial, even though both use MMAdFullScreenInterstitial.
        if (fullVideoAd != null) {
            fullVideoAd.onDestroy();
            fullVideoAd = null;
        }
        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        config.imageWidth = 1080;
        config.imageHeight = 1920;
        config.viewWidth = 1080;
        config.viewHeight = 1920;
        config.interstitialOrientation = PackageUtils.isLandscape(act) ?
                MMAdConfig.Orientation.ORIENTATION_HORIZONTAL : MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        config.setInsertActivity(BaseSdkInitializer.getCurrentActivity());
        // Built with the current activity and not with act, following the same split as
        // showInterstitial.
        fullVideoAdLoader = new MMAdFullScreenInterstitial(BaseSdkInitializer.getCurrentActivity(), ad.getPlacementId());
        fullVideoAdLoader.onCreate();
        fullVideoAdLoader.load(config, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                        new byte[]{}), ad.getPlacementId(),
                        ByteStringDecoder.decode(new byte[]{}, new byte[]{})) + mmAdError);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                if (mmFullScreenInterstitialAd != null) {
                    fullVideoAd = mmFullScreenInterstitialAd;
                } else {
                    DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                            new byte[]{}), ad.getPlacementId(),
                            ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                if (fullVideoAd != null) {
                    fullVideoAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), ad.getPlacementId(),
                                    ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                            AdStats.getInstance().recordClick(HNAdType.FULLVIDEO.getAdType(), ad.getPlacementId(),
                                    AdJsonConverter.toJson(ad));
                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), ad.getPlacementId(),
                                    ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                        }

                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {
                            DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), ad.getPlacementId(),
                                    ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}))
                                    + ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}) + i +
                                    ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}) + s);
                        }

                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), ad.getPlacementId(),
                                    ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                            // Reported under the FULLVIDEO type, with a weak reference to
                            // fullVideoAd.
                            AdStats.getInstance().recordShow(HNAdType.FULLVIDEO.getAdType(), ad.getPlacementId(),
                                    AdJsonConverter.toJson(ad), new WeakReference<>(fullVideoAd));
                            if (ad.isTimed()) {
                                AdTimer.lastShownAt = System.currentTimeMillis();
                            }
                        }

                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), ad.getPlacementId(),
                                    ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), ad.getPlacementId(),
                                    ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    });
                    // Shown at once in the current activity.
                    fullVideoAd.showAd(BaseSdkInitializer.getCurrentActivity());
                }
            }
        });
    }

    @Override
    public void showBanner(Activity act, AdData ad, AdCallback cb) {
        // The overlay must exist and be in the window before createBannerContainer runs, because
        // that method adds the container to bannerRoot.
        ensureRootView(act);
        // The old banner is destroyed first, so only one banner is alive. The container is also
        // emptied by createBannerContainer below.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        // Requests 640x320 images for a 600x90 view. These are fixed sizes sent to the SDK,
        // separate from the container size chosen in createBannerContainer.
        config.imageWidth = 640;
        config.imageHeight = 320;
        config.viewWidth = 600;
        config.viewHeight = 90;

        // The container is created for the current activity, although ensureRootView above
        // attached the overlay to act.
        ViewGroup container = createBannerContainer(BaseSdkInitializer.getCurrentActivity());

        config.setBannerContainer(container);
        config.setBannerActivity(BaseSdkInitializer.getCurrentActivity());

        bannerAdLoader = new MMAdBanner(BaseSdkInitializer.getCurrentActivity(), ad.getPlacementId());
        bannerAdLoader.onCreate();
        bannerAdLoader.load(config, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                        new byte[]{}), ad.getPlacementId(),
                        ByteStringDecoder.decode(new byte[]{},
                        new byte[]{})) + mmAdError);
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                // Takes only the first banner. An empty or null list logs the placement id and
                // leaves bannerAd null.
                if (list != null && list.size() > 0) {
                    bannerAd = list.get(0);
                } else {
                    DebugLog.log(ByteStringDecoder.decode(new byte[]{},
                            new byte[]{}) + ad.getPlacementId() +
                            ByteStringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                // show is called as soon as the banner loads, drawing it into the container set on
                // the config.
                if (bannerAd != null) {
                    bannerAd.show(new MMBannerAd.AdBannerActionListener() {
                        @Override
                        public void onAdClicked() {
                            DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), ad.getPlacementId(),
                                    ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{})));
                            AdStats.getInstance().recordClick(HNAdType.BANNER.getAdType(), ad.getPlacementId(),
                                    AdJsonConverter.toJson(ad));
                            // A click removes the banner on a later main-looper turn: the ad is
                            // destroyed and the container emptied. No new banner is loaded here.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Checks the field again when the task runs, in case a newer
                                    // showBanner call has already destroyed or replaced the ad.
                                    if (bannerAd != null) {
                                        bannerAd.destroy();
                                        bannerAd = null;
                                    }
                                    if (bannerContainer != null) {
                                        bannerContainer.removeAllViews();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onAdDismissed() {
                            DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), ad.getPlacementId(),
                                    ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                        }

                        @Override
                        public void onAdRenderFail(int i, String s) {
                            DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), ad.getPlacementId(),
                                    ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{})) + i +
                                    ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}) + s);
                        }

                        @Override
                        public void onAdShow() {
                            DebugLog.log(String.format(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), ad.getPlacementId(),
                                    ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{})));
                            // Banner shows, like splash and template shows, are reported without
                            // an ad reference.
                            AdStats.getInstance().recordShow(HNAdType.BANNER.getAdType(), ad.getPlacementId(),
                                    AdJsonConverter.toJson(ad), null);
                            if (ad.isTimed()) {
                                AdTimer.lastShownAt = System.currentTimeMillis();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Searches the whole window tree from the decor view's root. This is true while the view is
     * anywhere in this activity's window and false once it sits in another activity's window or in
     * none.
     */
    public boolean isViewInWindow(Activity activity, View view) {
        return hasChildView((ViewGroup) activity.getWindow().getDecorView().getRootView(), view);
    }
}
