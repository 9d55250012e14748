/*
 * One shared instance, reached through getInstance, appends an entry per reported click or show to
 * the public lists. It also writes a debug line that includes the ad's JSON. Both record methods
 * are synchronized on that instance.
 */
package com.zalmelio;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps and logs each ad click and show that the ad module reports, as "type placementId".
 */
public class AdStats {
    private static final AdStats instance = new AdStats();

    public final List<String> clicks = new ArrayList<>();
    public final List<String> shows = new ArrayList<>();

    public static AdStats getInstance() {
        return instance;
    }

    public synchronized void recordClick(String adType, String placementId, JSONObject ad) {
        // The entry is the type and id separated by one space. For example, recordClick("banner",
        // "p1", json) adds "banner p1".
        clicks.add(adType + " " + placementId);
        DebugLog.log("click " + adType + " " + placementId + " " + ad);
    }

    public synchronized void recordShow(String adType, String placementId, JSONObject ad, WeakReference<?> adObject) {
        shows.add(adType + " " + placementId);
        DebugLog.log("show " + adType + " " + placementId + " " + ad);
    }
}
