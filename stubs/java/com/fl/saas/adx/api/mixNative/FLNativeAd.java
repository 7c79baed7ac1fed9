// Stand-in for the FL ad network SDK (com.fl.saas.adx, not served). The native ad FLSDK.loadMixNative hands over: an express ad
// draws itself (its title) into the container; otherwise the host draws it in its own view, whose
// being on screen is the impression. The prepared views take clicks and the close.
package com.fl.saas.adx.api.mixNative;

import android.view.View;

import com.fl.saas.adx.api.FLAdLoader;
import com.fl.saas.adx.base.bidding.BiddingFailedReason;

import org.json.JSONObject;

public class FLNativeAd implements NativeAd {
    private final JSONObject ad;
    private NativeEventListener listener;
    private NativeAdView container;

    public FLNativeAd(JSONObject ad) {
        this.ad = ad;
    }

    @Override
    public int getECPM() {
        return ad.optInt("ecpm");
    }

    @Override
    public boolean isNativeExpress() {
        return ad.optBoolean("express");
    }

    @Override
    public NativeMaterial getAdMaterial() {
        return new NativeMaterial(ad);
    }

    @Override
    public void renderAdContainer(NativeAdView container, View selfRenderView) {
        this.container = container;
        Runnable impressed = () -> {
            if (listener != null) {
                listener.onAdImpressed(container);
            }
        };
        if (selfRenderView == null) {
            container.removeAllViews();
            container.addView(FLAdLoader.view(container.getContext(), ad, impressed, () -> {
                if (listener != null) {
                    listener.onAdClicked(container);
                }
            }));
            return;
        }
        // The host draws the ad in its own view: the impression is that view being on screen.
        Runnable shown = () -> {
            FLAdLoader.track(ad.optString("imp_url"));
            impressed.run();
        };
        if (selfRenderView.isAttachedToWindow()) {
            selfRenderView.post(shown);
        } else {
            selfRenderView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    shown.run();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    @Override
    public void prepare(NativePrepareInfo info) {
        View.OnClickListener click = v -> {
            FLAdLoader.track(ad.optString("click_url"));
            if (listener != null) {
                listener.onAdClicked(container);
            }
        };
        for (View view : info.clickViews) {
            view.setOnClickListener(click);
        }
        for (View view : info.ctaViews) {
            view.setOnClickListener(click);
        }
        if (info.closeView != null) {
            info.closeView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClose(container);
                }
            });
        }
    }

    @Override
    public void setNativeEventListener(NativeEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void biddingResultUpload(boolean win, int price, int secondPrice, BiddingFailedReason reason) {
        FLAdLoader.track((win ? ad.optString("win_url") : ad.optString("loss_url")) + "&price=" + price);
    }
}
