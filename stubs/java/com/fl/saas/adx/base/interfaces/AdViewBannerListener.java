// Stand-in for the FL ad network SDK (com.fl.saas.adx, not served).
package com.fl.saas.adx.base.interfaces;

import android.view.View;

import com.fl.saas.adx.base.exception.FLError;

public interface AdViewBannerListener {
    void onReceived(View view);

    void onAdExposure();

    void onAdClick(String url);

    void onClosed();

    void onAdFailed(FLError error);
}
