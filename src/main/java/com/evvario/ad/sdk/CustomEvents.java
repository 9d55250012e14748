/*
 * Holds the server's switch values in one static map. initCustomEvents fills the map and
 * getEventSwitch reads it. Every fill replaces the whole map, so the most recent data is all that
 * is known.
 */
package com.evvario.ad.sdk;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The server's ad switches (AD_1, AD_3, AD_4, AD_7, ...): a JSON object of name to number.
 */
public class CustomEvents {
    private static final String TAG = "AdsManager-xNative";
    private static final Map<String, Integer> switches = new HashMap<>();

    public static void initCustomEvents(String customData) {
        // Clearing first means a name missing from the new data reads 0 afterwards. If the text
        // isn't valid JSON, the map is left empty.
        switches.clear();
        try {
            JSONObject json = new JSONObject(customData);
            for (Iterator<String> names = json.keys(); names.hasNext(); ) {
                String name = names.next();
                // optInt stores a value that is not numeric as 0. For example, {"AD_4": "x"}
                // leaves AD_4 at 0.
                switches.put(name, json.optInt(name));
            }
        } catch (JSONException e) {
            Log.i(TAG, "initCustomEvents: " + e);
        }
    }

    // 0 for a switch that the server did not send.
    public static int getEventSwitch(String name) {
        Integer value = switches.get(name);
        return value == null ? 0 : value;
    }
}
