package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.standin.ads.AdPlaceholder;

/**
 * Stand-in for the HN union SDK's ad (the SDK cannot be had here). It shows plain placeholders:
 * a view over the activity's content for SPLASH, BANNER and FEED, a full-screen dialog with Close
 * for INTERSTITIAL and FULLVIDEO, and with Close and Skip for REWARDVIDEO. Only FULLVIDEO and
 * REWARDVIDEO must be loaded before showAd; the others load as they show. Listener calls come on
 * the main thread.
 */
public class HNAd {
    // A test may set it to answer every load with no fill.
    public static boolean noFill;
    static final long SPLASH_MILLIS = 3000;

    private final Activity activity;
    private final IHNAdListener listener;
    private final HNAdType type;
    private boolean ready;
    private boolean visible = true;
    private View view;

    public HNAd(Activity activity, IHNAdListener listener, HNAdType type) {
        this.activity = activity;
        this.listener = listener;
        this.type = type;
    }

    public void loadAd(String posId) {
        AdPlaceholder.MAIN.post(() -> load(posId));
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(String posId) {
        AdPlaceholder.MAIN.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onAdFailed(new HNAdError(1, "empty placement id"));
                return;
            }
            if (!ready && (type == HNAdType.FULLVIDEO || type == HNAdType.REWARDVIDEO)) {
                listener.onAdFailed(new HNAdError(3, "ad not ready"));
                return;
            }
            if (!ready && !load(posId)) {
                return;
            }
            ready = false;
            show(type + " " + posId);
            listener.onAdShow();
        });
    }

    // Shows or hides the view of a SPLASH, BANNER or FEED ad, now or when it is shown.
    public void setVisibility(boolean isShow) {
        AdPlaceholder.MAIN.post(() -> {
            visible = isShow;
            if (view != null) {
                view.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
    }

    private boolean load(String posId) {
        ready = !TextUtils.isEmpty(posId) && !noFill;
        if (ready) {
            listener.onAdReady();
        } else {
            listener.onAdFailed(noFill ? new HNAdError(2, "no fill") : new HNAdError(1, "empty placement id"));
        }
        return ready;
    }

    private void show(String label) {
        if (type == HNAdType.REWARDVIDEO) {
            AdPlaceholder.dialog(activity, label, listener::onAdClick, () -> {
                listener.onAdReward();
                listener.onAdDismissed();
            }, listener::onAdDismissed);
        } else if (type == HNAdType.INTERSTITIAL || type == HNAdType.FULLVIDEO) {
            AdPlaceholder.dialog(activity, label, listener::onAdClick, listener::onAdDismissed, null);
        } else {
            removeView();
            int color = type == HNAdType.SPLASH ? Color.rgb(0x10, 0x60, 0x30)
                    : type == HNAdType.BANNER ? Color.rgb(0xA0, 0x50, 0x00) : Color.rgb(0x60, 0x20, 0x80);
            view = AdPlaceholder.view(activity, label, color, listener::onAdClick);
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
            activity.addContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    type == HNAdType.SPLASH ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    type == HNAdType.BANNER ? Gravity.BOTTOM : Gravity.TOP));
            if (type == HNAdType.SPLASH) {
                AdPlaceholder.MAIN.postDelayed(() -> {
                    removeView();
                    listener.onAdDismissed();
                }, SPLASH_MILLIS);
            }
        }
    }

    private void removeView() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
