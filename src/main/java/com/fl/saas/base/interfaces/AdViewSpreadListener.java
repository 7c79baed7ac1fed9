package com.fl.saas.base.interfaces;

import com.fl.saas.base.base.listener.InnerSpreadListener;

/** What a splash ad tells the app. */
public interface AdViewSpreadListener extends InnerSpreadListener, AdViewListener {
    void onAdClick(String adId);
}
