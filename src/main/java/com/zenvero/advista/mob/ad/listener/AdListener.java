package com.zenvero.advista.mob.ad.listener;

import com.zenvero.advista.mob.ad.AdControllerProxy;

/** What an ad tells the app, on the main thread. */
public interface AdListener {
    void onAdLoaded(AdControllerProxy controller);

    void onLoadError(int code, String msg);

    void onAdExposure();

    void onAdClicked();

    void onAdClosed();

    void onShowError(int code, String msg);

    void onRewardVerify(RewardInfo rewardInfo);
}
