// Stand-in for the FL ad network SDK (com.fl.saas.adx, not served). A loaded native ad.
package com.fl.saas.adx.api.mixNative;

import android.view.View;

import com.fl.saas.adx.api.MediaExtraInfo;
import com.fl.saas.adx.base.bidding.BiddingFailedReason;

public interface NativeAd extends MediaExtraInfo {
    boolean isNativeExpress();

    NativeMaterial getAdMaterial();

    void renderAdContainer(NativeAdView container, View selfRenderView);

    void prepare(NativePrepareInfo info);

    void setNativeEventListener(NativeEventListener listener);

    void biddingResultUpload(boolean win, int price, int secondPrice, BiddingFailedReason reason);
}
