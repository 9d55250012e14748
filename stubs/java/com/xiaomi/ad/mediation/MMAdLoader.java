package com.xiaomi.ad.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.Consumer;

/**
 * Stand-in part shared by the Xiaomi mediation stand-in's loaders: a load fails for an empty
 * placement id and otherwise delivers its ad, on the main thread.
 */
public abstract class MMAdLoader {
    protected final String placementId;
    protected Handler handler;

    protected MMAdLoader(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void onCreate() {
        handler = new Handler(Looper.getMainLooper());
    }

    protected void deliver(Runnable onLoaded, Consumer<MMAdError> onError) {
        handler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                onError.accept(new MMAdError(-100, "empty placement id"));
            } else {
                onLoaded.run();
            }
        });
    }
}
