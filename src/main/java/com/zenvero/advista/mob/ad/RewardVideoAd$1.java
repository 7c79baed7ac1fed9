package com.zenvero.advista.mob.ad;

import com.zenvero.advista.mob.ad.listener.AdListener;

/**
 * The reward video's verify listener, declared top-level under the name AdDataModel reads it by
 * (its fields this$0 and val$listener).
 */
public class RewardVideoAd$1 implements AdDataModel.VertifyRewardListener {
    public final RewardVideoAd this$0;
    public final AdListener val$listener;

    public RewardVideoAd$1(RewardVideoAd ad, AdListener listener) {
        this.this$0 = ad;
        this.val$listener = listener;
    }
}
