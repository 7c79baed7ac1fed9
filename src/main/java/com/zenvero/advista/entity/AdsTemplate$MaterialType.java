package com.zenvero.advista.entity;

/** Material types of a bid (top-level class under its binary name, as callers import it). */
public enum AdsTemplate$MaterialType {
    VIDEO(2), IMAGE_AND_VIDEO(3);

    private final int value;

    AdsTemplate$MaterialType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
