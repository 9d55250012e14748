package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Xiaomi ad mediation SDK's template ad loader (the SDK cannot be had here).
 */
public class MMAdTemplate extends MMAdLoader {

    public MMAdTemplate(Context context, String placementId) {
        super(context, placementId);
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        deliver(() -> listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(config, placementId))),
                listener::onTemplateAdLoadError);
    }

    public interface TemplateAdListener {
        void onTemplateAdLoadError(MMAdError error);

        void onTemplateAdLoaded(List<MMTemplateAd> list);
    }
}
