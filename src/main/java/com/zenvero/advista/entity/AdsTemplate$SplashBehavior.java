package com.zenvero.advista.entity;

/**
 * What a popup does after a click (slotData.interstitialRedirectBehavior); a top-level class under
 * its binary name, as callers import it.
 */
public enum AdsTemplate$SplashBehavior {
    CLOSE_NONE(0), PAUSE_COUNT_DOWN(1), COUNT_DOWN_CONTINUE(2);

    private final int value;

    AdsTemplate$SplashBehavior(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
