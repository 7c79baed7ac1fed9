package com.zenvero.advista.entity;

/**
 * Feeds layouts, as the bid's template type names them. A top-level class under its binary name,
 * because callers import it as AdsTemplate$FeedsTemplate.
 */
public enum AdsTemplate$FeedsTemplate {
    LEFT_AND_RIGHT("1"), RIGHT_AND_LEFT("2"), BOTTOM_AND_TOP("3"), TOP_AND_BOTTOM("4");

    private final String value;

    AdsTemplate$FeedsTemplate(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
