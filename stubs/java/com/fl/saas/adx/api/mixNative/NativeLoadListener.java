// Stand-in for the FL ad network SDK (com.fl.saas.adx, not served).
package com.fl.saas.adx.api.mixNative;

import com.fl.saas.adx.base.exception.FLError;

public interface NativeLoadListener {
    void onNativeAdLoaded(NativeAd nativeAd);

    void onAdFailed(FLError error);
}
