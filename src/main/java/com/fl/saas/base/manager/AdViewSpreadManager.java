/*
 * Manages splash ("Spread") ads on top of BuilderLoadManager, typed to spread builders, adapters
 * and listeners. initProxyEventListener wraps the builder's event listener in a proxy that logs
 * each event and forwards it when the builder has a listener. Close events are forwarded at most
 * once per manager through the shared hasCallbackClose flag. The remaining methods act on the
 * adapter returned by getShowAdapter and only reach it when it is a spread adapter.
 */
package com.fl.saas.base.manager;

import com.fl.saas.base.adapter.AdViewInterstitialAdapter;
import com.fl.saas.base.adapter.AdViewSpreadAdapter;
import com.fl.saas.base.adapter.AdViewVideoAdapter;
import com.fl.saas.base.base.AdapterAPI;
import com.fl.saas.base.base.builder.InnerSpreadBuilder;
import com.fl.saas.base.base.listener.InnerSpreadListener;
import com.fl.saas.base.interfaces.AdViewSpreadListener;
import com.fl.saas.base.interfaces.SpreadLoadListener;
import com.fl.saas.base.manager.manager.BuilderLoadManager;
import com.fl.saas.base.type.AdType;
import com.fl.saas.common.util.feature.Optional;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.config.utils.LogcatUtil;

public class AdViewSpreadManager extends BuilderLoadManager<InnerSpreadBuilder<?>, AdViewSpreadAdapter, AdViewSpreadListener> {

    /**
     * Set on the first onAdClose and never reset in this class, so every later close event seen by
     * this manager is dropped.
     */
    private boolean hasCallbackClose;

    public AdViewSpreadManager() {
        // Passes the Spread ad type to the base manager.
        super(AdType.Spread);
    }

    @Override
    protected AdViewSpreadListener initProxyEventListener(InnerSpreadBuilder<?> builder) {
        return new AdViewSpreadListener() {
            @Override
            public void onAdClick(String po) {
                LogcatUtil.d("YdSDK-Spread", "adViewAdInterface onAdClick");
                getSpreadListenerOpt().ifPresent(listener -> listener.onAdClick(po));
            }

            @Override
            public void onAdDisplay() {
                LogcatUtil.d("YdSDK-Spread", "adViewAdInterface onAdDisplay");
                getSpreadListenerOpt().ifPresent(InnerSpreadListener::onAdDisplay);
            }

            @Override
            public void onAdClose() {
                LogcatUtil.d("YdSDK-Spread", "adViewAdInterface onAdClose");
                // the close callback is forwarded only once
                if (!hasCallbackClose) {
                    hasCallbackClose = true;
                    getSpreadListenerOpt().ifPresent(InnerSpreadListener::onAdClose);
                }
            }

            @Override
            public void onAdFailed(YdError error) {
                LogcatUtil.d("YdSDK-Spread", "adViewAdInterface onAdFailed," + error.toString());
                getSpreadListenerOpt().ifPresent(listener -> listener.onAdFailed(error));
            }

            // Looks up the builder's listener on every event rather than caching it, so each
            // forward uses the listener current at that moment; a null listener makes the forward
            // a no-op.
            public Optional<AdViewSpreadListener> getSpreadListenerOpt() {
                return Optional.ofNullable(builder.getEventListener());
            }
        };
    }


    /**
     * Delegates to the inherited selectBottomAd and returns nothing to the caller.
     */
    public void getBottomAd() {
        selectBottomAd();
    }

    @Deprecated
    public SpreadLoadListener.SpreadAd getSplashAd() {
        // Yields null when there is no showing adapter or it is not a spread adapter; otherwise
        // returns that adapter's loadSpreadAd result.
        AdapterAPI networkApi = getShowAdapter();
        if (networkApi instanceof AdViewSpreadAdapter) {
            AdViewSpreadAdapter adapter = (AdViewSpreadAdapter) networkApi;
            return adapter.loadSpreadAd();
        }
        return null;
    }

    public void setSoundEnable(boolean soundEnable) {
        // Only a spread adapter receives the flag; other adapter types, or none, leave sound
        // unchanged here.
        AdapterAPI networkApi = getShowAdapter();
        if (networkApi instanceof AdViewVideoAdapter) {
            AdViewVideoAdapter adapter = (AdViewVideoAdapter) networkApi;
        } else if (networkApi instanceof AdViewInterstitialAdapter) {
            AdViewInterstitialAdapter adapter = (AdViewInterstitialAdapter) networkApi;
        } else if (networkApi instanceof AdViewSpreadAdapter) {
            AdViewSpreadAdapter adapter = (AdViewSpreadAdapter) networkApi;
            adapter.setSoundEnable(soundEnable);
        }
    }
}
