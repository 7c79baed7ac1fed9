package com.fl.saas.base.adapter;

import android.app.Activity;

import com.fl.saas.api.AdParams;
import com.fl.saas.api.mixNative.NativeAd;
import com.fl.saas.api.mixNative.NativeLoadListener;
import com.fl.saas.base.adapter.base.BaseAdAdapter;
import com.fl.saas.base.annotation.MixNativeLoad;
import com.fl.saas.base.bidding.C2SBiddingECPM;
import com.fl.saas.base.innterNative.BaseNativeAd;
import com.fl.saas.base.interfaces.MixNativeCycleDataListener;
import com.fl.saas.common.util.feature.Function;
import com.fl.saas.config.exception.YdError;

import java.lang.reflect.Method;
import java.util.List;

/**
 * The base of native ad handlers: load runs the subclass's @MixNativeLoad method, which hands its
 * network's ad to handleAd; the chosen ad goes to the app's NativeLoadListener.
 */
public abstract class MixNativeHandler extends BaseAdAdapter<NativeLoadListener> implements MixNativeCycleDataListener {
    private AdParams adParams;
    private BaseNativeAd<?> nativeAd;

    @Override
    public String getKey() {
        return "mix_native";
    }

    public void setAdParams(AdParams adParams) {
        this.adParams = adParams;
    }

    protected AdParams getAdParams() {
        return adParams;
    }

    /** Sets up the network's SDK before the first request. */
    public void init() {
    }

    @Override
    protected void handle(Activity activity) {
        init();
        for (Method method : getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(MixNativeLoad.class)) {
                try {
                    method.setAccessible(true);
                    method.invoke(this);
                } catch (ReflectiveOperationException e) {
                    disposeError(new YdError(20410, "native load failed: " + e));
                }
                return;
            }
        }
        disposeError(new YdError(20410, "no @MixNativeLoad method"));
    }

    protected <T> void handleAd(T ad, Function<T, BaseNativeAd<T>> factory) {
        BaseNativeAd<T> created = factory.apply(ad);
        created.setReportEventListener(this);
        created.setNativeAdParams(adParams);
        created.setAdInfoMapper(new BaseNativeAd.AdInfoMapper() {
            @Override
            public com.fl.saas.base.widget.AdInfo getAdInfo() {
                return new com.fl.saas.base.widget.AdInfo();
            }

            @Override
            public com.fl.saas.common.saas.bean.AdSource getSource() {
                return getAdSource();
            }
        });
        created.setEcpmMapper(() -> getAdSource().getPrice());
        if (created instanceof C2SBiddingECPM) {
            bindC2SBidECPM(((C2SBiddingECPM) created)::getC2SBiddingECPM);
        }
        nativeAd = created;
        onLoadedEvent();
    }

    @Override
    public void showAd() {
        super.showAd();
        if (isSelect && listener != null && nativeAd != null) {
            listener.onNativeAdLoaded(nativeAd);
        }
    }

    @Override
    public void setCycleNativeAd(List<NativeAd> nativeAds, int renderCycle) {
        if (nativeAd != null) {
            nativeAd.setCycleNativeAd(nativeAds, renderCycle);
        }
    }

    @Override
    public NativeAd getCycleNativeAd() {
        return nativeAd;
    }

    @Override
    public void onAdFailed(YdError error) {
        if (listener != null) {
            listener.onAdFailed(error);
        }
    }

    @Override
    public boolean isExpendAd() {
        return false;
    }

    @Override
    public int getPrice() {
        return getAdSource().getPrice();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (nativeAd != null && !isCache()) {
            nativeAd.release();
        }
    }
}
