/*
 * Immutable placement id and timed flag, set only by the constructor.
 */
package com.zalmelio;

/**
 * One ad placement. A timed placement moves AdTimer.lastShownAt when it shows.
 */
public class AdData {
    private final String placementId;
    private final boolean timed;

    public AdData(String placementId, boolean timed) {
        this.placementId = placementId;
        this.timed = timed;
    }

    public String getPlacementId() {
        return placementId;
    }

    public boolean isTimed() {
        return timed;
    }
}
