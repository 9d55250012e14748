/*
 * Turns activity lifecycle callbacks into app-level foreground and background events for a
 * Listener. Resumed activities are counted in a static map, and stopped ones are removed from it.
 * The background event fires when the count reaches zero outside a configuration change, and the
 * foreground event fires on a resume seen at count zero.
 */
package com.zalmelio;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks{

    public final Listener listener;
    /**
     * Static, so every tracker shares one map, while activityCount belongs to each instance; each
     * key is the activity's toString() value.
     */
    public static Map<String, Activity> activities = new HashMap<>();
    public int activityCount = 0;
    public boolean foreground = false;

    public ActivityTracker(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        listener.onActivityShown(activity);

        // After a rotation, the stop leaves foreground true, so the recreated activity resumes at
        // count zero without a second foreground event.
        if (activityCount == 0 && !foreground) {
            listener.onAppForeground();
        }

        if (!activities.containsKey(activity.toString())) {
            activityCount++;
            activities.put(activity.toString(), activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activities.containsKey(activity.toString())) {
            activityCount--;
            activities.remove(activity.toString());
        }

        // True only while the stopping activity is being recreated for a configuration change,
        // which suppresses the background event below.
        foreground = activity.isChangingConfigurations();

        if (activityCount == 0 && !foreground) {
            listener.onAppBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public interface Listener {
        void onAppForeground();
        void onAppBackground();
        void onActivityShown(Activity activity);
    }
}
