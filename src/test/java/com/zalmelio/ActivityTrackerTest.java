/*
 * Checks, under Robolectric, that an ActivityTracker registered for the application's lifecycle
 * callbacks counts started activities and tells its listener when the app comes to the foreground,
 * goes to the background or shows an activity. A configuration change must not count as leaving
 * the app. With two activities started, stopping one must not report background.
 */
package com.zalmelio;

import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    @Test
    public void trackerCountsForegroundAndBackgroundAcrossAConfigurationChange() {
        // Records the listener's calls in order, so the whole sequence can be compared at once.
        List<String> events = new ArrayList<>();
        ActivityTracker tracker = new ActivityTracker(new ActivityTracker.Listener() {
            @Override
            public void onAppForeground() {
                events.add("foreground");
            }

            @Override
            public void onAppBackground() {
                events.add("background");
            }

            @Override
            public void onActivityShown(Activity shown) {
                events.add("shown");
            }
        });
        // activities is static and outlives a test, so it is cleared to keep activities from
        // earlier tests out of this one.
        ActivityTracker.activities.clear();
        // The tracker is registered before any activity is built, so it sees every lifecycle call
        // from setup on.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(1, tracker.activityCount);
        // The expected list shows "shown" twice but "foreground" once: the rebuilt activity is
        // shown again, yet the app never counted as leaving.
        controller.recreate();
        assertEquals(List.of("shown", "foreground", "shown"), events);
        controller.pause().stop();
        assertEquals(0, tracker.activityCount);
        assertEquals("background", events.get(events.size() - 1));

        // Two activities are started, so stopping the first leaves the count at 1 and sends no
        // background event.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        Robolectric.buildActivity(Activity.class).setup();
        first.pause().stop();
        assertEquals(1, tracker.activityCount);
        assertNotEquals("background", events.get(events.size() - 1));
    }
}
