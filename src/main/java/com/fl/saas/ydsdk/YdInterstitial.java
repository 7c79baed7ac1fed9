package com.fl.saas.ydsdk;

import android.app.Activity;
import android.content.Context;

import com.fl.saas.base.adapter.AdViewInterstitialAdapter;
import com.fl.saas.base.base.AdapterAPI;
import com.fl.saas.base.interfaces.AdViewInterstitialListener;
import com.fl.saas.base.manager.manager.BuilderLoadManager;
import com.fl.saas.base.type.AdType;

/** An interstitial request: the listener hears when it is ready; the app then shows it. */
public class YdInterstitial {
    private final Builder builder;
    private BuilderLoadManager<Builder, AdViewInterstitialAdapter, AdViewInterstitialListener> manager;

    private YdInterstitial(Builder builder) {
        this.builder = builder;
    }

    public void requestInterstitial() {
        manager = new BuilderLoadManager<Builder, AdViewInterstitialAdapter, AdViewInterstitialListener>(AdType.Interstitial) {
            @Override
            protected AdViewInterstitialListener initProxyEventListener(Builder builder) {
                return builder.listener;
            }
        };
        manager.load(builder.context, builder, builder.key, builder.isHot);
    }

    public void show(Activity activity) {
        AdapterAPI adapter = manager != null ? manager.getShowAdapter() : null;
        if (adapter instanceof AdViewInterstitialAdapter) {
            ((AdViewInterstitialAdapter) adapter).show(activity);
        }
    }

    public void destroy() {
        if (manager != null) {
            manager.destroy();
            manager = null;
        }
    }

    public static class Builder {
        private final Context context;
        private String key;
        private boolean isHot;
        private AdViewInterstitialListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setIsHot(boolean isHot) {
            this.isHot = isHot;
            return this;
        }

        public Builder setInterstitialListener(AdViewInterstitialListener listener) {
            this.listener = listener;
            return this;
        }

        public YdInterstitial build() {
            return new YdInterstitial(this);
        }
    }
}
