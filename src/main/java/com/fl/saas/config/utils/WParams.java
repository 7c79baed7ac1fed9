package com.fl.saas.config.utils;

/** A hot-start ad's settings: its placement, and how long the app must be away before it shows. */
public class WParams {
    private final long wakeUpTime;
    private final String placeId;

    public WParams(long wakeUpTime, String placeId) {
        this.wakeUpTime = wakeUpTime;
        this.placeId = placeId;
    }

    public long getWakeUpTime() {
        return wakeUpTime;
    }

    public String getPlaceId() {
        return placeId;
    }
}
