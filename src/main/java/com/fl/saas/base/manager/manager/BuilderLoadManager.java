package com.fl.saas.base.manager.manager;

import android.content.Context;

import com.fl.saas.base.adapter.AdViewAdapter;
import com.fl.saas.base.adapter.AdViewSpreadAdapter;
import com.fl.saas.base.adapter.MixNativeHandler;
import com.fl.saas.base.adapter.base.BaseAdAdapter;
import com.fl.saas.base.base.AdapterAPI;
import com.fl.saas.base.base.builder.InnerSpreadBuilder;
import com.fl.saas.base.interfaces.AdViewListener;
import com.fl.saas.base.manager.api.AdapterGenerator;
import com.fl.saas.base.manager.loader.AdViewManager;
import com.fl.saas.base.rest.ConfigHelper;
import com.fl.saas.base.type.AdType;
import com.fl.saas.base.widget.ErrorInfo;
import com.fl.saas.common.listener.ApiSaaSListener;
import com.fl.saas.common.report.AdFlowReporter;
import com.fl.saas.common.saas.bean.AdPlace;
import com.fl.saas.common.saas.bean.AdSource;
import com.fl.saas.config.exception.YdError;

/**
 * Loads one ad of a kind for a builder (the app's request): asks the placement config, has a
 * manager run the sources it names, and tells the builder's listener (through the proxy listener
 * the subclass makes) what happened. A request fails once at most.
 */
public abstract class BuilderLoadManager<B, A extends AdapterAPI, L extends AdViewListener> extends AdapterGenerator {
    private final AdType adType;
    protected B builder;
    private L proxyListener;
    private Context context;
    private AdViewManager viewManager;
    private boolean failedCallBack;

    public BuilderLoadManager(AdType adType) {
        this.adType = adType;
    }

    protected abstract L initProxyEventListener(B builder);

    /** Starts the request of the builder for the placement. */
    public void load(Context context, B builder, String placeId, boolean isHot) {
        this.context = context;
        this.builder = builder;
        this.proxyListener = initProxyEventListener(builder);
        viewManager = new AdViewManager(this, adType.value);
        viewManager.setKey(placeId);
        ConfigHelper.getInstance().requestConfig(isHot, adType.value, placeId, null, new ApiSaaSListener() {
            @Override
            public void onSuccess(AdPlace adPlace) {
                viewManager.requestSdkAd(adPlace);
            }

            @Override
            public void onFailed(String msg) {
                onLoadFailed(new YdError(20400, msg));
            }
        }, System.currentTimeMillis());
    }

    /** The chosen adapter, once there is one. */
    public AdapterAPI getShowAdapter() {
        return viewManager != null ? viewManager.getValidAdapter() : null;
    }

    protected void selectBottomAd() {
        if (viewManager != null) {
            viewManager.selectBottomAdapter();
        }
    }

    public void destroy() {
        if (viewManager != null) {
            viewManager.destroy();
        }
    }

    @Override
    public boolean isFailedCallBack() {
        return failedCallBack;
    }

    @Override
    public void onLoadFailed(YdError error) {
        if (!failedCallBack) {
            failedCallBack = true;
            if (proxyListener != null) {
                proxyListener.onAdFailed(error);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void requestAd(AdSource source) {
        AdapterAPI adapter = createAdapter(adType, source.adv_id);
        if (adapter == null) {
            ErrorInfo info = new ErrorInfo();
            info.adv_id = String.valueOf(source.adv_id);
            info.tagid = source.tagid;
            info.code = 20411;
            info.msg = "no adapter for adv_id " + source.adv_id;
            AdViewAdapter bridge = new AdViewAdapter();
            bridge.setAdViewManager(viewManager);
            bridge.biddingRestAdSource(source);
            bridge.onFailed(null, info);
            return;
        }
        adapter.setContext(context).setAdSource(source).setAdAdapter(viewManager);
        if (adapter instanceof BaseAdAdapter) {
            ((BaseAdAdapter<L>) adapter).setListener(proxyListener);
        }
        if (adapter instanceof AdViewSpreadAdapter && builder instanceof InnerSpreadBuilder) {
            ((AdViewSpreadAdapter) adapter).setSpreadLoadListener(((InnerSpreadBuilder<?>) builder).getSpreadLoadListener());
        }
        if (adapter instanceof MixNativeHandler) {
            ((MixNativeHandler) adapter).setAdParams(nativeParams());
        }
        adapter.load();
    }

    /** The native request's parameters, for native loaders. */
    protected com.fl.saas.api.AdParams nativeParams() {
        return null;
    }

    @Override
    public void reportFullAd(AdSource source) {
        AdFlowReporter.reportAdLoads(source);
    }
}
