package com.fl.saas.base.adapter;

import com.fl.saas.base.adapter.base.BaseAdAdapter;
import com.fl.saas.base.interfaces.AdViewListener;
import com.fl.saas.config.exception.YdError;

/**
 * The base of reward video adapters. The tree has no video API for an app, so its playback events
 * reach no one; its load, display and click go to the manager and the reports.
 */
public abstract class AdViewVideoAdapter extends BaseAdAdapter<AdViewListener> {
    @Override
    public String getKey() {
        return "video";
    }

    protected abstract void showRewardVideo();

    /** The chosen video plays at once. */
    @Override
    public void showAd() {
        super.showAd();
        if (isSelect) {
            showRewardVideo();
        }
    }

    protected void onVideoCompletedEvent() {
    }

    protected void onRewardEvent() {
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
