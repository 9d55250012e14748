/*
 * Checks GameActivity as launch() starts it: the content layout, the removal of the splash
 * overlay, key routing, vibration and the AdInterface calls into the ads. Results sent to the game
 * are read from ShadowAdInterface after waiting on the Unity game thread.
 */
package com.game.app;

import static com.game.app.GameTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.evvario.ad.sdk.CustomEvents;
import com.game.ad.AdInterface;
import com.game.nativelib.ShadowAdInterface;
import com.game.nativelib.ShadowGameActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private GameActivity activity;
    private ViewGroup content;

    @Before
    public void launchGame() throws Exception {
        activity = launch();
        // android.R.id.content is the parent of both the player and the overlay.
        content = activity.findViewById(android.R.id.content);
    }

    @Test
    public void launchShowsThePlayerUnderTheSplashAndStartsTheAds() {
        assertEquals("com.dp.zzmj", activity.getPackageName());
        assertFalse(activity.getWindow().hasFeature(Window.FEATURE_ACTION_BAR));
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        // The player sits at index 0 with the overlay drawn above it at index 1.
        assertTrue(content.getChildAt(1) instanceof RelativeLayout);
        assertSame(activity, GameActivity.mActivity);
        // ShadowGameActivity.application holds what the native side was handed during launch.
        assertSame(activity.getApplication(), ShadowGameActivity.application);
        // The launch's init has already filled the switches, so AD_4 reads 30.
        assertEquals(30, CustomEvents.getEventSwitch("AD_4"));
        // Both feed views exist from launch, before any showNative call.
        assertEquals(2, views(content, "FEED 10000012468").size());
    }

    @Test
    public void hideUnitySplashRemovesTheOverlayHalfASecondLater() {
        View overlay = content.getChildAt(1);
        GameActivity.hideUnitySplash();
        idle(400);
        assertSame(content, overlay.getParent());
        idle(200);
        // The overlay is still attached at 400 ms and gone by 600 ms.
        assertNull(overlay.getParent());
        int children = content.getChildCount();
        GameActivity.hideUnitySplash();
        idle(600);
        // A second call, made after the overlay is gone, changes nothing.
        assertEquals(children, content.getChildCount());
    }

    @Test
    public void everyKeyGoesOnlyToThePlayer() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(back);
        // The back key reaches the player unchanged, and the activity does not finish.
        assertSame(back, ((UnityPlayer) content.getChildAt(0)).lastEvent);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void doVibratorVibratesForTheGivenTime() {
        GameActivity.doVibrator(120);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(120, shadowOf(vibrator).getMilliseconds());
        assertFalse(GameActivity.isHuaWei());
        GameActivity.mActivity = null;
        // isHuaWei stays false with mActivity set to null instead of throwing.
        assertFalse(GameActivity.isHuaWei());
    }

    @Test
    public void rewardedVideoResultReachesTheGameOnItsThread() throws Exception {
        assertTrue(AdInterface.showRewardedVideo());
        idle(0);
        awaitGameThread(activity);
        // At launch the reward video isn't loaded yet. The call still returns true, and false
        // reaches the game.
        assertEquals(Boolean.FALSE, ShadowAdInterface.lastResult);

        idle(3100);
        assertTrue(AdInterface.showRewardedVideo());
        idle(0);
        assertEquals("REWARDVIDEO 10000012472", dialogLabel());
        clickDialog("Close");
        awaitGameThread(activity);
        assertEquals(Boolean.TRUE, ShadowAdInterface.lastResult);
        // The result arrives on the game thread, not the main thread.
        assertEquals("UnityGLThread", ShadowAdInterface.lastThread);

        idle(3100);
        AdInterface.showRewardedVideo();
        idle(0);
        clickDialog("Skip");
        awaitGameThread(activity);
        // Skip sends false.
        assertEquals(Boolean.FALSE, ShadowAdInterface.lastResult);
    }

    @Test
    public void interstitialShowsTheFullVideoOnlyWhenAdsAreOn() {
        idle(5100); // past the preload and the full video's throttle, stamped by the try at 2 s

        CustomEvents.initCustomEvents("{\"AD_7\": 0}");
        AdInterface.showInterstitial(1);
        idle(0);
        // With AD_7 at 0 nothing is shown.
        assertNull(dialogLabel());
        // initCustomEvents clears the map first, so AD_4 has to be sent again together with AD_7.
        CustomEvents.initCustomEvents("{\"AD_7\": 1, \"AD_4\": 30}");
        AdInterface.showInterstitial(1);
        idle(0);
        assertEquals("FULLVIDEO 10000012467", dialogLabel());
    }
}
