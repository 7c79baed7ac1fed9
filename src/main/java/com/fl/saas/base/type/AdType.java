package com.fl.saas.base.type;

/** The ad kinds; value is the number the SDK's config and reports use. */
public enum AdType {
    Spread(1), Banner(2), Interstitial(3), Video(4), MixNative(10);

    public final int value;

    AdType(int value) {
        this.value = value;
    }
}
