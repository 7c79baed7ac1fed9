package com.fl.saas.api.mixNative;

import android.view.View;

import com.fl.saas.api.AdParams;
import com.fl.saas.base.manager.MixNativeManager;
import com.fl.saas.base.widget.AdInfo;

/** A loaded native ad, as the app holds it. */
public interface NativeAd {
    boolean isNativeExpress();

    NativeMaterial getAdMaterial();

    AdInfo getAdInfo();

    int getECPM();

    String getReqId();

    boolean isShakeType();

    void renderAdContainer(NativeAdView nativeAdView, View selfRenderView);

    void prepare(NativePrepareInfo prepareInfo);

    void setNativeEventListener(NativeEventListener listener);

    void setClickCallBackListener(NativeClickCallbackListener listener);

    void setCanRefresh(boolean canRefresh);

    void setNativeAdParams(AdParams adParams);

    void setOnNativeReleaseListener(MixNativeManager.OnNativeReleaseListener listener);

    void biddingResultUpload(boolean isWin, int price, int reason);

    void onResume();

    void onPause();

    void onDetachedVideo();

    void release();

    void destroy();
}
