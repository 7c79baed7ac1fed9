package com.zenvero.advista.entity;

/** Interaction types of a bid's settings (top-level class under its binary name, as callers import it). */
public enum AdsTemplate$ShakeType {
    SHAKE(1);

    private final int value;

    AdsTemplate$ShakeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
