// Stand-in for the FL ad network SDK (com.fl.saas.adx, not served).
package com.fl.saas.adx.base.interfaces;

import com.fl.saas.adx.base.exception.FLError;

public interface AdViewSpreadListener {
    void onAdFailed(FLError error);

    void onAdDisplay();

    void onAdClose();

    void onAdClick(String url);
}
