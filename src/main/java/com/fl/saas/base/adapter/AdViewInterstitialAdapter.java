package com.fl.saas.base.adapter;

import android.app.Activity;

import com.fl.saas.base.adapter.base.BaseAdAdapter;
import com.fl.saas.base.interfaces.AdViewInterstitialListener;
import com.fl.saas.config.exception.YdError;

/**
 * The base of interstitial adapters: the chosen ad tells the app it is ready, and shows when the
 * app calls show. A click may request a fresh ad when the placement allows re-requests.
 */
public abstract class AdViewInterstitialAdapter extends BaseAdAdapter<AdViewInterstitialListener> {
    @Override
    public String getKey() {
        return "interstitial";
    }

    protected abstract void showInterstitial(Activity activity);

    @Override
    public void showAd() {
        super.showAd();
        if (isSelect && listener != null) {
            listener.onAdReady();
        }
    }

    /** The app shows the ready ad. */
    public void show(Activity activity) {
        showInterstitial(activity);
    }

    protected void checkReRequest(Activity activity) {
        if (changeReRequestCount()) {
            setContext(activity);
            load();
        }
    }

    protected void onClosedEvent() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onShowEvent() {
        super.onShowEvent();
        if (listener != null) {
            listener.onAdDisplay();
        }
    }

    @Override
    public void onClickedEvent() {
        super.onClickedEvent();
        if (listener != null) {
            listener.onAdClick(getAdSource().tagid);
        }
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
