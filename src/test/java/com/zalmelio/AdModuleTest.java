/*
 * Runs AdManager end to end under Robolectric. Before each test it resets the shared statics and
 * builds a started activity. Each test calls a show method and runs the main looper with idle. It
 * then checks the placeholder views or dialogs that appeared, the show and click records in
 * AdStats, and AdTimer's last-show stamp. Banner and template ads must sit under one root in the
 * content view and go away on click. A splash must time out, full-screen ads must come as dialogs,
 * and an empty placement must only log.
 */
package com.zalmelio;

import static com.game.app.GameTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdModuleTest {
    /**
     * Overrides nothing; the tests read results from views, dialogs and AdStats, not from
     * callbacks.
     */
    private final AdCallback callback = new AdCallback() {
    };
    private AdManager ads;
    private Activity activity;
    private View window;

    /**
     * Resets every static the ad code keeps between tests: the singleton, AdStats' show and click
     * lists, the tracked activities and AdTimer's stamp. The first test checks that
     * BaseSdkInitializer, initialised before the activity is built, then reports that activity as
     * current.
     */
    @Before
    public void startModule() {
        // instance is static; it is cleared so that getInstance gives this test its own manager.
        AdManager.instance = null;
        ads = (AdManager) AdManager.getInstance();
        AdStats.getInstance().clicks.clear();
        AdStats.getInstance().shows.clear();
        ActivityTracker.activities.clear();
        BaseSdkInitializer.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        window = activity.getWindow().getDecorView();
        // 0 means nothing has been shown yet; the splash test expects it to stay 0.
        AdTimer.lastShownAt = 0;
    }

    /**
     * Puts shows first and then clicks, each click prefixed with "click ". For example, one banner
     * show and its click give [banner banner-1, click banner banner-1].
     */
    private List<String> stats() {
        List<String> all = new ArrayList<>(AdStats.getInstance().shows);
        AdStats.getInstance().clicks.forEach(click -> all.add("click " + click));
        return all;
    }

    @Test
    public void bannerAndTemplateShowInTheirContainersUnderOneRootAndGoOnClick() {
        assertSame(activity, BaseSdkInitializer.getCurrentActivity());
        ads.showBanner(activity, new AdData("banner-1", true), callback);
        ads.showTemplate(activity, new AdData("template-1", false), callback);
        // Loads arrive by posts to the main looper, so nothing is in the containers until it runs.
        idle(0);
        assertTrue(ads.isViewInWindow(activity, ads.bannerRoot));
        assertEquals(1, views(ads.bannerContainer, "Banner banner-1").size());
        assertEquals(1, views(ads.templateContainer, "Template template-1").size());
        // bannerRoot holds the banner container and is the only child of the content view, so the
        // template container cannot have been added to content on its own.
        assertSame(ads.bannerRoot, ads.bannerContainer.getParent());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertSame(ads.bannerRoot, content.getChildAt(0));
        // A banner show stamps lastShownAt; the splash test shows that a splash leaves it at 0.
        assertTrue(AdTimer.lastShownAt > 0);

        // views searches the whole decor view, so each click reaches the placeholder wherever its
        // container sits.
        views(window, "Banner banner-1").get(0).performClick();
        views(window, "Template template-1").get(0).performClick();
        idle(0);
        assertEquals(0, ads.bannerContainer.getChildCount());
        assertEquals(0, ads.templateContainer.getChildCount());
        // Shows come before clicks only because stats joins the two lists in that order, not
        // because of the order of events.
        assertEquals(List.of("banner banner-1", "feed template-1", "click banner banner-1", "click feed template-1"), stats());
    }

    @Test
    public void splashFillsItsContainerUntilItTimesOut() {
        ads.showSplash(activity, new AdData("splash-1", false), callback);
        idle(0);
        assertEquals(1, views(ads.splashContainer, "Splash splash-1").size());
        assertEquals(0, AdTimer.lastShownAt);
        // After idle(6000) the splash has timed out and its placeholder is gone. Only its show is
        // recorded.
        idle(6000);
        assertEquals(0, ads.splashContainer.getChildCount());
        assertEquals(List.of("splash splash-1"), stats());
    }

    @Test
    public void fullScreenAdsShowAsDialogsAndRecordShowsAndClicks() {
        ads.showInterstitial(activity, new AdData("inter-1", true), callback);
        idle(0);
        // A click on the label is recorded, but the dialog stays, so Close is still needed before
        // the next ad.
        clickDialog("Full screen inter-1");
        clickDialog("Close");
        ads.showRewardVideo(activity, new AdData("reward-1", false), callback);
        idle(0);
        assertEquals("Reward video reward-1", dialogLabel());
        // Skip closes the reward video without a click, so no click is recorded for it.
        clickDialog("Skip");
        ads.showFullVideo(activity, new AdData("full-1", false), callback);
        idle(0);
        assertEquals("Full screen full-1", dialogLabel());
        clickDialog("Close");
        assertEquals(List.of("interstitial inter-1", "rewardvideo reward-1", "fullvideo full-1",
                "click interstitial inter-1"), stats());
        assertTrue(AdTimer.lastShownAt > 0);
    }

    @Test
    public void anEmptyPlacementLogsTheLoadErrorAndShowsNothing() {
        // Both a view ad and a full-screen ad get an empty placement. Each load fails and nothing
        // is shown or recorded. Each failure writes one log under the zalmelio tag, which gives
        // the count of 2.
        ads.showBanner(activity, new AdData("", true), callback);
        ads.showRewardVideo(activity, new AdData("", true), callback);
        idle(0);
        assertEquals(0, ads.bannerContainer.getChildCount());
        assertNull(dialogLabel());
        assertEquals(List.of(), stats());
        assertEquals(2, ShadowLog.getLogsForTag("zalmelio").stream().filter(l -> l.msg.contains("empty placement id")).count());
    }
}
