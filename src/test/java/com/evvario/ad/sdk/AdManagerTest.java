/*
 * Drives AdManager under Robolectric on a freshly launched GameActivity. idle advances the main
 * looper's clock to step through throttles, cooldowns, auto-show timers and load retries. Results
 * are read from three places: the events list, the labelled views and dialogs the ads put on
 * screen, and log lines under AdsManager-xNative. Every test starts from launch(), which resets
 * AdManager's statics, so all timings count from that launch.
 */
package com.evvario.ad.sdk;

import static com.game.app.GameTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.game.app.GameActivity;
import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.hnu.pub.HNCUnionSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private GameActivity activity;
    /**
     * Filled in call order by both callbacks. Both can add "fail", so tests that use both read the
     * entries by position.
     */
    private final List<String> events = new ArrayList<>();

    private final AdCallBack adCallBack = new AdCallBack() {
        @Override
        public void onSuccess() {
            events.add("success");
        }

        @Override
        public void showAdFail() {
            events.add("fail");
        }
    };

    private final RewardCallback rewardCallback = new RewardCallback() {
        @Override
        public void onClose(boolean canReward) {
            events.add("close " + canReward);
        }

        @Override
        public void onFail() {
            events.add("fail");
        }
    };

    @Before
    public void launchGame() throws Exception {
        // Each test gets new AdManager statics, clock and activity, so throttle state never
        // carries over from another test.
        activity = launch();
    }

    private boolean shows(String label, int index) {
        // index picks among views that share a label, in tree order; for example, index 1 is the
        // second feed. It throws if fewer views exist.
        return views(activity.getWindow().getDecorView(), label).get(index).getVisibility() == View.VISIBLE;
    }

    private int logged(String message) {
        // Matching is by prefix, so a longer message that starts with the given text is also
        // counted.
        return (int) ShadowLog.getLogsForTag("AdsManager-xNative").stream().filter(l -> l.msg.startsWith(message)).count();
    }

    @Test
    public void initReadsTheServerSwitchesOrReportsTheFailure() {
        AdManager.init(activity, adCallBack);
        // idle(0) runs the init's posted work before the failing call starts.
        idle(0);
        // The property points init at a data file that doesn't exist, so this call reports the
        // failure. The finally block clears it so other tests read the normal data.
        System.setProperty(HNCUnionSDK.CUSTOM_DATA_PROPERTY, "stubs/missing.json");
        try {
            AdManager.init(activity, adCallBack);
            idle(0);
        } finally {
            System.clearProperty(HNCUnionSDK.CUSTOM_DATA_PROPERTY);
        }
        assertEquals(List.of("success", "fail"), events);
        // After both calls AD_3 still reads 60, and a name the server never sent reads 0.
        assertEquals(60, CustomEvents.getEventSwitch("AD_3"));
        assertEquals(0, CustomEvents.getEventSwitch("AD_99"));
        // Three logins are counted: the one done during launch plus one for each call here. So
        // logging in still succeeds when only the switch data is missing.
        assertEquals(3, logged("login onSuccess"));
    }

    @Test
    public void splashActivityShowsTheSplashAdAndClosesWhenItEndsOrFails() {
        AdManager.showSplash();
        idle(0);
        // Robolectric records started activities without launching them, so the splash is built by
        // hand from the recorded intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityController<GameSplashActivity> splash = Robolectric.buildActivity(GameSplashActivity.class, intent).setup();
        // The label carries SPLASH_POS_ID, which shows the activity asked for its own placement.
        assertEquals(1, views(splash.get().getWindow().getDecorView(), "SPLASH hn_splash").size());
        assertFalse(splash.get().isFinishing());
        // Within 3 s the ad is dismissed and onAdDismissed finishes the activity.
        idle(3000);
        assertTrue(splash.get().isFinishing());

        HNAd.noFill = true;
        // With noFill, onAdFailed runs during setup and finishes the activity before the test
        // looks at it.
        assertTrue(Robolectric.buildActivity(GameSplashActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void rewardVideosAreThrottledRewardedAndReloaded() {
        // 2.1 s after launch the first reward video is loaded.
        idle(2100);
        AdManager.showRewardVideoAd("10000012472", rewardCallback);
        idle(0);
        clickDialog("Close");
        AdManager.showRewardVideoAd("10000012472", rewardCallback);
        idle(0);
        // A second call straight after the first shows nothing and adds no event.
        assertNull(dialogLabel());
        // After 3 s more the reward video may show again.
        idle(3000);
        AdManager.showRewardVideoAd("10000012472", rewardCallback);
        idle(0);
        clickDialog("Skip");

        idle(3000);
        AdManager.showRewardVideoAd2("10000012475", rewardCallback);
        idle(0);
        // The second reward video uses its own placement and shows even though the first one
        // played 3 s earlier.
        assertEquals("REWARDVIDEO 10000012475", dialogLabel());
        clickDialog("Close");
        AdManager.showRewardVideoAd2("10000012475", rewardCallback);
        idle(0);
        assertNull(dialogLabel());
        // Only calls that showed a video add an event: Close gives true, Skip gives false, and a
        // throttled call adds nothing.
        assertEquals(List.of("close true", "close false", "close true"), events);
    }

    @Test
    public void secondRewardVideoRetriesTwiceWhenItsLoadsFail() {
        HNAd.noFill = true;
        // noFill is set after launch, so every load over these 20 s fails. The count of three is
        // one load plus two retries, with no fourth try.
        idle(20000);
        assertEquals(3, logged("rewardVideo_2 onAdFailed"));
    }

    @Test
    public void fullVideoIsThrottledAndSkippedWhileAVideoPlays() {
        // 5.1 s is past both the preload and the full video's throttle.
        idle(5100);
        AdManager.showFullVideoAd();
        idle(0);
        assertEquals("FULLVIDEO 10000012467", dialogLabel());
        clickDialog("Close");
        AdManager.showFullVideoAd();
        idle(0);
        // An immediate second full video is held back.
        assertNull(dialogLabel());

        idle(3000);
        AdManager.showRewardVideoAd("10000012472", rewardCallback);
        idle(0);
        AdManager.showFullVideoAd();
        idle(0);
        // A full video asked for while a reward video plays is skipped, so the reward's dialog
        // stays.
        assertEquals("REWARDVIDEO 10000012472", dialogLabel());
    }

    @Test
    public void interstitialNeverOverlapsAndFollowsItsCooldownAndAutoShow() {
        AdManager.showInterstitialAd("1000006271");
        idle(0);
        AdManager.showInterstitialAd("1000006272");
        idle(0);
        // The second interstitial, asked for while the first is on screen, logs no show.
        assertEquals(1, logged("interstitial onAdShow"));
        // The cooldown starts as soon as an interstitial shows.
        assertFalse(AdManager.canShowInster2());
        clickDialog("Close");

        AdManager.autoShowInterstitialAd();
        idle(59000);
        // Auto-show fires at 60 s, not 59, and uses placement 1000006271.
        assertNull(dialogLabel());
        idle(1000);
        assertEquals("INTERSTITIAL 1000006271", dialogLabel());
        clickDialog("Close");
        AdManager.autoShowInterstitialAd();
        AdManager.stopAutoInterstitialAd();
        // Stopping right after starting cancels the pending show, so nothing appears in the next
        // 60 s.
        idle(60000);
        assertNull(dialogLabel());

        idle(2000);
        AdManager.showRewardVideoAd("10000012472", rewardCallback);
        idle(0);
        AdManager.showInterstitialAd("1000006271");
        idle(0);
        // An interstitial asked for during a reward video does not replace it.
        assertEquals("REWARDVIDEO 10000012472", dialogLabel());
    }

    @Test
    public void feedsShowAndHideAndReportFailuresOnlyWhileWanted() {
        AdManager.showNative(adCallBack);
        AdManager.showNative2(adCallBack);
        idle(0);
        // Each show call gets its own FEED view with the same placement: index 0 belongs to
        // showNative and index 1 to showNative2.
        assertTrue(shows("FEED 10000012468", 0) && shows("FEED 10000012468", 1));
        AdManager.hideNative(1);
        idle(0);
        // hideNative(1) hides the first feed and hideNative(2) the second. With only the first
        // feed showing, hideNative(0) leaves none visible.
        assertTrue(!shows("FEED 10000012468", 0) && shows("FEED 10000012468", 1));
        AdManager.hideNative(2);
        AdManager.showNative(adCallBack);
        idle(0);
        assertTrue(shows("FEED 10000012468", 0) && !shows("FEED 10000012468", 1));
        AdManager.hideNative(0);
        idle(0);
        assertTrue(!shows("FEED 10000012468", 0) && !shows("FEED 10000012468", 1));

        HNAd.noFill = true;
        AdManager.loadFeedAd();
        AdManager.loadFeedAd2();
        idle(0);
        // With noFill, loads that have no show request behind them report nothing.
        assertEquals(List.of(), events);
        AdManager.showNative(adCallBack);
        AdManager.loadFeedAd();
        AdManager.showNative2(adCallBack);
        AdManager.loadFeedAd2();
        idle(0);
        // Once a show has been asked for, both the load and the show report a failure: two per
        // feed, four in all.
        assertEquals(List.of("fail", "fail", "fail", "fail"), events); // each feed's load and show fail
    }

    @Test
    public void bannersAndIconShowOnlyWhenAsked() {
        // Nothing shows at launch. Index 0 is showBanner's view, index 1 is showBanner2's, and the
        // icon is a FEED view with its own placement.
        assertFalse(shows("BANNER 1000009111", 0) || shows("BANNER 1000009111", 1) || shows("FEED 1000006274", 0));
        AdManager.showBanner();
        AdManager.showBanner2();
        AdManager.showIcon();
        idle(0);
        assertTrue(shows("BANNER 1000009111", 0) && shows("BANNER 1000009111", 1) && shows("FEED 1000006274", 0));
        AdManager.hideBanner2();
        idle(0);
        assertTrue(shows("BANNER 1000009111", 0) && !shows("BANNER 1000009111", 1));
        AdManager.showBanner2();
        AdManager.hideBanner();
        AdManager.hideIcon();
        idle(0);
        // hideBanner hides the second banner too, even though showBanner2 was called just before
        // it.
        assertFalse(shows("BANNER 1000009111", 0) || shows("BANNER 1000009111", 1) || shows("FEED 1000006274", 0));
    }

    @Test
    public void serverSwitchesTurnAdsOffAndSetTheCooldown() {
        assertTrue(AdManager.isShowAd());
        // initCustomEvents replaces every switch. AD_7 at 0 turns isShowAd off, and AD_4 at 20
        // sets a 20 s cooldown.
        CustomEvents.initCustomEvents("{\"AD_7\": 0, \"AD_4\": 20}");
        assertFalse(AdManager.isShowAd());
        // The interstitial still shows with AD_7 at 0, because showInterstitialAd does not read
        // that switch; AdsManager.showInterstitial is where isShowAd is checked.
        AdManager.showInterstitialAd("1000006271");
        idle(0);
        clickDialog("Close");
        // The show and the close happen at the same clock time, so the cooldown is still on at 19
        // s and over at 20 s.
        idle(19000);
        assertFalse(AdManager.canShowInster2());
        idle(1000);
        assertTrue(AdManager.canShowInster2());
    }

    @Test
    public void exitGameCancelKeepsPlaying() {
        AdManager.exitGame(activity);
        idle(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The negative button closes the dialog and the game keeps running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
