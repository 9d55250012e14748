/*
 * Asserts nothing. It starts the activity the manifest marks as launcher and prints the content
 * view tree. It then runs the clock 3 s, calls hideUnitySplash, runs 1 s more and prints the tree
 * again.
 */
package com.game.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start on this machine, with Robolectric as the device: launches the manifest's
 * launcher activity as the home screen would, and prints what it shows.
 * Run: mvn -B test -Dtest=LaunchGame
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchGame {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is null when the manifest has no launcher activity, and the next line then throws.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        print("Launched " + launcher.getName() + " of " + context.getPackageName(), activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        GameActivity.hideUnitySplash();
        // One second covers the overlay's removal half a second after hideUnitySplash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        print("3 s later, after the game's hideUnitySplash()", activity);
    }

    private static void print(String title, Activity activity) {
        System.out.println("== " + title);
        print(activity.findViewById(android.R.id.content), "  ");
    }

    private static void print(View view, String indent) {
        // Prints one line per view, for example TextView "FEED 10000012468" (hidden). The hidden
        // mark covers both INVISIBLE and GONE.
        System.out.println(indent + view.getClass().getSimpleName()
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "")
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of depth adds two spaces of indent.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
