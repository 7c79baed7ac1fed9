package com.fl.saas.api.mixNative;

import com.fl.saas.base.interfaces.AdViewListener;
import com.fl.saas.config.exception.YdError;

public interface NativeLoadListener extends AdViewListener {
    void onNativeAdLoaded(NativeAd nativeAd);

    void onAdFailed(YdError error);
}
