package com.fl.saas.common.saas.bean;

/** An interstitial's layout (AdSource.draw_type). */
public enum Orientation {
    VERTICAL(0), HORIZONTAL(1);

    private final int value;

    Orientation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static Orientation create(int value) {
        for (Orientation o : values()) {
            if (o.value == value) {
                return o;
            }
        }
        return null;
    }
}
