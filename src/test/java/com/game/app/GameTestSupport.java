/*
 * Shared by every test. launch resets AdManager's static state, fixes the wall clock and turns
 * noFill off, then builds GameActivity. idle runs the paused main looper for a given time, and
 * awaitGameThread waits for the Unity game thread. views, dialogLabel and clickDialog find ads on
 * screen by the text labels they carry.
 */
package com.game.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvario.ad.sdk.AdManager;
import com.game.nativelib.ShadowAdInterface;
import com.hn.union.ad.sdk.api.HNAd;
import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Shared steps of the tests: launch the game as the launcher does, run the clock, find what shows. */
public class GameTestSupport {

    /** Clears what an earlier test left in the HN wrapper's statics, then launches GameActivity. */
    public static GameActivity launch() throws Exception {
        for (Field f : AdManager.class.getDeclaredFields()) {
            Class<?> type = f.getType();
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())
                    && type != Handler.class && type != Runnable.class) {
                f.setAccessible(true);
                // Each static, non-final field is reset. Booleans become false except
                // isRewardVideoAd_2_Ready, which becomes true; long and int fields become 0; every
                // other object becomes null. For example, a long timestamp left by the previous
                // test goes back to 0. Handler and Runnable fields are not touched.
                f.set(null, type == boolean.class ? (Object) f.getName().equals("isRewardVideoAd_2_Ready")
                        : type == long.class ? (Object) 0L : type == int.class ? (Object) 0 : null);
            }
        }
        HNAd.noFill = false;
        SystemClock.setCurrentTimeMillis(1_765_000_000_000L); // a device's wall clock, not the host's start at 0
        // Clearing this stops a test from reading the previous test's reward result.
        ShadowAdInterface.lastResult = null;
        // setup runs create, start and resume before the activity is returned.
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    public static void idle(long millis) {
        // idle(0) runs only tasks that are already due. idle(3000) also runs delayed tasks that
        // fall due within 3 s, in time order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits until everything queued on the Unity player's game thread so far has run. */
    public static void awaitGameThread(Activity activity) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        ((UnityPlayer) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0))
                .queueGLThreadEvent(done::countDown);
        // The await result is ignored: after 5 s the test carries on, and its later assertions
        // fail instead.
        done.await(5, TimeUnit.SECONDS);
    }

    /** The text views under root whose text starts with prefix, in tree order. */
    public static List<TextView> views(View root, String prefix) {
        List<TextView> found = new ArrayList<>();
        // An empty prefix matches every TextView. A match ends the search down that branch.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(prefix)) {
            found.add((TextView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), prefix));
            }
        }
        return found;
    }

    /** The showing dialog's label, or null when no dialog shows. */
    public static String dialogLabel() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns the first TextView in tree order, and null when the latest dialog has been
        // dismissed. It throws if the dialog holds no TextView.
        return dialog == null || !dialog.isShowing() ? null
                : views(dialog.getWindow().getDecorView(), "").get(0).getText().toString();
    }

    /** Clicks the showing dialog's button or placeholder whose text starts with text. */
    public static void clickDialog(String text) {
        // Throws when no dialog has been shown or no view matches. The idle(0) after the click
        // runs whatever the click posted.
        views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).get(0).performClick();
        idle(0);
    }
}
