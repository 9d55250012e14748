/*
 * Builds a JSONObject with the keys placementId and timed. If a put throws, the error is logged
 * and the object is returned with whatever was already added.
 */
package com.zalmelio;

import org.json.JSONException;
import org.json.JSONObject;

public class AdJsonConverter {

    public static JSONObject toJson(AdData adData) {
        JSONObject json = new JSONObject();
        try {
            json.put("placementId", adData.getPlacementId());
            json.put("timed", adData.isTimed());
        } catch (JSONException e) {
            DebugLog.logError(e.toString());
        }
        return json;
    }
}
