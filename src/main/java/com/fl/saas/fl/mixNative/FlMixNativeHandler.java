/*
 * Mix-native load handler for this SDK, marked with @Advertiser value 22 and keyed on NativeAd.
 * init() passes the context and app id to FlAdManagerHolder. handle() builds AdParams from the
 * position id, the express width and height, and the ad source's req_id, then starts
 * FLSDK.loadMixNative. A loaded ad is wrapped in FlNative through handleAd. SDK failures and a
 * missing context are reported through onAdFailed as a YdError.
 */
package com.fl.saas.fl.mixNative;

import com.fl.saas.adx.api.AdParams;
import com.fl.saas.adx.api.FLSDK;
import com.fl.saas.adx.api.mixNative.NativeAd;
import com.fl.saas.adx.api.mixNative.NativeLoadListener;
import com.fl.saas.adx.base.exception.FLError;
import com.fl.saas.base.adapter.MixNativeHandler;
import com.fl.saas.base.annotation.Advertiser;
import com.fl.saas.base.annotation.MixNativeLoad;
import com.fl.saas.common.util.CommConstant;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.config.utils.LogcatUtil;
import com.fl.saas.fl.config.FlAdManagerHolder;

@Advertiser(value = 22, keyClass = NativeAd.class)
public class FlMixNativeHandler extends MixNativeHandler {
    private static final String TAG = CommConstant.getClassTag("FL", FlMixNativeHandler.class);

    @MixNativeLoad()
    protected void handle() {
        LogcatUtil.d(TAG, "handle");
        AdParams adParams = new AdParams.Builder(getPosId())
                .setExpressHeight(getAdParams().getExpressHeight())
                .setExpressWidth(getAdParams().getExpressWidth())
                .setLinkId(getAdSource().req_id)
                .build();
        FLSDK.loadMixNative(getContext(), adParams, new NativeLoadListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // The context is read again when the asynchronous callback fires; if it is null,
                // no FlNative is built and code 20412 is reported as a failure.
                if (getContext() != null) {
                    // handleAd receives a factory that wraps a NativeAd in FlNative using the
                    // handler's current context.
                    handleAd(nativeAd, (ad) -> new FlNative(FlMixNativeHandler.this.getContext(), ad));
                } else {
                    FlMixNativeHandler.this.onAdFailed(new YdError(20412, "context is null"));
                }
            }

            @Override
            public void onAdFailed(FLError error) {
                // The SDK error code and message are copied unchanged into the YdError.
                FlMixNativeHandler.this.onAdFailed(new YdError(error.getCode(), error.getMsg()));
            }
        });
    }

    @Override
    public void init() {
        LogcatUtil.d(TAG, "init");
        FlAdManagerHolder.init(getContext(), getAppId());
    }


}
