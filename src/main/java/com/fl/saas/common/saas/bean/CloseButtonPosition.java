package com.fl.saas.common.saas.bean;

/** Where a source's close button sits (AdSource.button_position). */
public enum CloseButtonPosition {
    FLOAT_TOP_RIGHT(0), FLOAT_TOP_LEFT(1), BOTTOM_CENTER(2);

    private final int value;

    CloseButtonPosition(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** Unknown values give null (the source then uses its default). */
    public static CloseButtonPosition create(int value) {
        for (CloseButtonPosition p : values()) {
            if (p.value == value) {
                return p;
            }
        }
        return null;
    }
}
