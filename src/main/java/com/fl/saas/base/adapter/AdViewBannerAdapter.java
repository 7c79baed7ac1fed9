package com.fl.saas.base.adapter;

import android.view.View;

import com.fl.saas.base.adapter.base.BaseAdAdapter;
import com.fl.saas.base.interfaces.AdViewListener;
import com.fl.saas.config.exception.YdError;

/**
 * The base of banner adapters. The tree has no banner API for an app, so a banner's view and its
 * close reach no one; its load, display and click go to the manager and the reports.
 */
public abstract class AdViewBannerAdapter extends BaseAdAdapter<AdViewListener> {
    @Override
    public String getKey() {
        return "banner";
    }

    protected int getWidth() {
        return getAdSource().adSizeW;
    }

    protected int getHeight() {
        return getAdSource().adSizeH;
    }

    protected void onLoadedEvent(View view) {
        onLoadedEvent();
    }

    protected void onClosedEvent() {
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
}
