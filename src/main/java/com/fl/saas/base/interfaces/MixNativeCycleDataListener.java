package com.fl.saas.base.interfaces;

import com.fl.saas.api.mixNative.NativeAd;

import java.util.List;

/** A native ad that takes turns with other filled ads in its view (the placement's lbjg seconds). */
public interface MixNativeCycleDataListener {
    void setCycleNativeAd(List<NativeAd> nativeAds, int renderCycle);

    NativeAd getCycleNativeAd();
}
