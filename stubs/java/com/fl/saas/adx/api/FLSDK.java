// Stand-in for the FL ad network SDK (com.fl.saas.adx, not served). Native ads.
package com.fl.saas.adx.api;

import android.content.Context;

import com.fl.saas.adx.api.mixNative.FLNativeAd;
import com.fl.saas.adx.api.mixNative.NativeLoadListener;
import com.fl.saas.adx.base.exception.FLError;

import org.json.JSONObject;

public class FLSDK {
    public static void loadMixNative(Context context, AdParams params, NativeLoadListener listener) {
        FLAdLoader.load("native", params.posId, params.linkId, new FLAdLoader.Callback() {
            @Override
            public void onAd(JSONObject ad) {
                listener.onNativeAdLoaded(new FLNativeAd(ad));
            }

            @Override
            public void onError(FLError error) {
                listener.onAdFailed(error);
            }
        });
    }
}
