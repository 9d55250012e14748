package com.xiaomi.ad.mediation;

import android.view.View;
import android.view.ViewGroup;

import com.standin.ads.AdPlaceholder;

/**
 * Stand-in part shared by the Xiaomi mediation stand-in's banner and template ads: a placeholder
 * view put into the container that the config names; destroy takes it out.
 */
public abstract class MMViewAd {
    private final ViewGroup container;
    private final String placementId;
    private View view;

    protected MMViewAd(ViewGroup container, String placementId) {
        this.container = container;
        this.placementId = placementId;
    }

    protected void place(String label, int color, Runnable onClick) {
        view = AdPlaceholder.view(container.getContext(), label + " " + placementId, color, onClick);
        container.addView(view);
    }

    public void destroy() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
