package com.zenvero.advista.mob.ad;

import com.zenvero.advista.mob.ad.listener.AdListener;
import com.zenvero.advista.mob.ad.listener.RewardInfo;

/**
 * A reward video ad, as far as the server's reward verification reaches it (AdDataModel
 * postRewardCallback / handleRewardResponse).
 */
public class RewardVideoAd {
    public String userId;
    public String extraInfo;

    /** type 1: the server confirmed the reward; 2: it refused or could not be asked. */
    public static void handleVerifyResult(RewardVideoAd ad, AdListener listener, boolean verified, int code, String msg, int type) {
        if (listener == null) {
            return;
        }
        RewardInfo info = new RewardInfo();
        info.setRewardValid(verified && type == 1);
        info.setErrCode(code);
        info.setErrMsg(msg);
        if (ad != null) {
            info.setUserId(ad.userId);
            info.setExtraInfo(ad.extraInfo);
        }
        listener.onRewardVerify(info);
    }

    /** The reward video's verify listener: the ad and the listener that the result goes to. */
    public static class VerifyListener implements AdDataModel.VertifyRewardListener {
        public final RewardVideoAd ad;
        public final AdListener listener;

        public VerifyListener(RewardVideoAd ad, AdListener listener) {
            this.ad = ad;
            this.listener = listener;
        }
    }
}
