package com.fl.saas.base.manager.api;

import com.fl.saas.base.adapter.AdViewBannerAdapter;
import com.fl.saas.base.adapter.AdViewInterstitialAdapter;
import com.fl.saas.base.adapter.AdViewSpreadAdapter;
import com.fl.saas.base.adapter.AdViewVideoAdapter;
import com.fl.saas.base.adapter.MixNativeHandler;
import com.fl.saas.base.annotation.Advertiser;
import com.fl.saas.base.base.AdapterAPI;
import com.fl.saas.base.cache.AdCacheManager;
import com.fl.saas.base.type.AdType;
import com.fl.saas.common.saas.bean.AdSource;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.config.utils.LogcatUtil;

import java.util.List;

/**
 * What a request's manager (AdViewManager) needs from the loader of its ad kind: adapters made for
 * the sources it asks, the kept (cached) adapters, and where its failure goes. Adapters are found
 * among the SDK's adapter classes by their @Advertiser network id, if that network's SDK is in the
 * app.
 */
public abstract class AdapterGenerator {
    /** The adapter classes the SDK carries. */
    private static final String[] ADAPTERS = {
            "com.fl.saas.fl.FlSpreadAdapter", "com.fl.saas.fl.FlBannerAdapter", "com.fl.saas.fl.FlInterstitialAdapter",
            "com.fl.saas.fl.FlVideoAdapter", "com.fl.saas.fl.mixNative.FlMixNativeHandler",
    };

    public abstract boolean isFailedCallBack();

    public abstract void onLoadFailed(YdError error);

    public abstract void requestAd(AdSource source);

    public abstract void reportFullAd(AdSource source);

    public AdapterAPI popCacheAdapter(AdCacheManager.CacheType type, String placeId, long validTime) {
        return AdCacheManager.getInstance().pop(type, placeId, validTime);
    }

    public void pushCacheAdapter(AdCacheManager.CacheType type, String placeId, long validTime, List<AdapterAPI> adapters) {
        AdCacheManager.getInstance().push(type, placeId, adapters);
    }

    /** A new adapter of the ad kind for the network, or null when the app has none for it. */
    protected static AdapterAPI createAdapter(AdType adType, int advId) {
        Class<?> base = adType == AdType.Spread ? AdViewSpreadAdapter.class
                : adType == AdType.Banner ? AdViewBannerAdapter.class
                : adType == AdType.Interstitial ? AdViewInterstitialAdapter.class
                : adType == AdType.Video ? AdViewVideoAdapter.class : MixNativeHandler.class;
        for (String name : ADAPTERS) {
            try {
                Class<?> clazz = Class.forName(name);
                Advertiser advertiser = clazz.getAnnotation(Advertiser.class);
                if (advertiser != null && advertiser.value() == advId && base.isAssignableFrom(clazz)) {
                    advertiser.keyClass();
                    return (AdapterAPI) clazz.getDeclaredConstructor().newInstance();
                }
            } catch (Throwable e) {
                LogcatUtil.d("YdSDK-Adapter", name + " is not available: " + e);
            }
        }
        return null;
    }
}
