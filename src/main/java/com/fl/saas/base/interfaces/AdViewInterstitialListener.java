package com.fl.saas.base.interfaces;

/** What an interstitial ad tells the app. */
public interface AdViewInterstitialListener extends AdViewListener {
    void onAdReady();

    void onAdDisplay();

    void onAdClick(String adId);

    void onAdClosed();
}
