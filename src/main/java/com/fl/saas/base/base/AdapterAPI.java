package com.fl.saas.base.base;

import android.content.Context;

import com.fl.saas.base.manager.loader.AdViewManager;
import com.fl.saas.common.saas.bean.AdSource;

/** One ad network's adapter, as the manager drives it. */
public interface AdapterAPI {
    AdapterAPI setAdSource(AdSource adSource);

    AdapterAPI setContext(Context context);

    AdapterAPI setAdAdapter(AdViewManager adViewManager);

    AdSource getAdSource();

    void load();

    void showAd();

    void destroy();

    boolean isCache();

    void setCache();

    void clearCache();

    boolean isExpendAd();

    int getPrice();
}
