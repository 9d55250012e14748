package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.standin.ads.AdPlaceholder;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

/**
 * Stand-in for the Xiaomi ad mediation SDK's splash ad (the SDK cannot be had here): a
 * placeholder in the config's splash container, dismissed on a click or after splashAdTimeOut.
 */
public class MMAdSplash extends MMAdLoader {
    private View view;

    public MMAdSplash(Context context, String placementId) {
        super(context, placementId);
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        deliver(() -> {
            view = AdPlaceholder.view(config.splashContainer.getContext(), "Splash " + placementId,
                    Color.rgb(0x10, 0x60, 0x30), () -> {
                        listener.onAdClicked();
                        dismiss(listener);
                    });
            config.splashContainer.addView(view);
            listener.onAdShow();
            handler.postDelayed(() -> dismiss(listener), config.splashAdTimeOut);
        }, listener::onError);
    }

    private void dismiss(SplashAdInteractionListener listener) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            view = null;
            listener.onAdDismissed();
        }
    }

    public interface SplashAdInteractionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdShow();

        void onAdSkip();

        void onError(MMAdError error);
    }
}
