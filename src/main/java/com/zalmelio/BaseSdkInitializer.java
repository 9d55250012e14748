/*
 * init registers one ActivityTracker that reports to a new BaseSdkInitializer. Its onActivityShown
 * stores the shown activity in a static weak reference, which getCurrentActivity reads. Foreground
 * and background changes are only logged.
 */
package com.zalmelio;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;

/**
 * Starts the ad module: registers an ActivityTracker on the application and keeps the activity
 * that was shown last, which the ads are shown in.
 */
public class BaseSdkInitializer implements ActivityTracker.Listener {
    /**
     * The reference is weak so a destroyed activity can still be collected. It starts empty, so
     * getCurrentActivity returns null until some activity has been shown.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static void init(Application application) {
        // Each call registers another tracker, so activity changes are reported once per
        // registration.
        application.registerActivityLifecycleCallbacks(new ActivityTracker(new BaseSdkInitializer()));
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    @Override
    public void onAppForeground() {
        DebugLog.log("app foreground");
    }

    @Override
    public void onAppBackground() {
        DebugLog.log("app background");
    }

    @Override
    public void onActivityShown(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }
}
