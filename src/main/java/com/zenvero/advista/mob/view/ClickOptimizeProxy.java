package com.zenvero.advista.mob.view;

import com.zenvero.advista.mob.ad.AdDataProxy;

/** Whether an ad's settings turn on the click optimisation (the slot's CTR settings). */
public abstract class ClickOptimizeProxy {
    public static boolean isOptimizeEligible(AdDataProxy adData) {
        return adData != null && adData.isCtrOptimization();
    }
}
