package com.fl.saas.base.innterNative;

import android.app.Activity;

import com.fl.saas.api.AdParams;
import com.fl.saas.api.mixNative.NativeAd;
import com.fl.saas.api.mixNative.NativeAdView;
import com.fl.saas.api.mixNative.NativePrepareInfo;

/** Builds the view of an ad that takes its turn in a cycling native slot (express ads only). */
public final class CycleNativeAdUtil {
    public static NativeAdView getCycleView(Activity activity, NativeAd nativeAd, AdParams params, NativePrepareInfo prepareInfo) {
        if (activity == null || nativeAd == null || !nativeAd.isNativeExpress()) {
            return null;
        }
        NativeAdView view = new NativeAdView(activity);
        nativeAd.setNativeAdParams(params);
        nativeAd.renderAdContainer(view, null);
        return view;
    }
}
