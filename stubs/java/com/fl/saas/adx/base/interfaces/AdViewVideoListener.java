// Stand-in for the FL ad network SDK (com.fl.saas.adx, not served).
package com.fl.saas.adx.base.interfaces;

import com.fl.saas.adx.base.exception.FLError;

public interface AdViewVideoListener {
    void onAdShow();

    void onAdClose();

    void onVideoPrepared();

    void onVideoCompleted();

    void onVideoReward(double amount);

    void onAdClick(String url);

    void onSkipVideo();

    void onAdFailed(FLError error);
}
