package com.fl.saas.base.manager;

import com.fl.saas.base.base.AdapterAPI;
import com.fl.saas.common.saas.bean.AdSource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One level of the waterfall: how many sources it asked, which filled, and whether it is done
 * (every source answered, or its time ran out).
 */
public class WaterfallHierarchyController {
    public int hierarchy;
    public int adNum;
    public final Map<AdSource, AdapterAPI> successAds = new ConcurrentHashMap<>();
    private int answered;
    private boolean timeOut;
    private boolean reqNext;

    public synchronized void onAnswer() {
        answered++;
    }

    public boolean isDone() {
        return timeOut || answered >= adNum;
    }

    public boolean isHasAd() {
        return !successAds.isEmpty();
    }

    public void setTimeOut(boolean timeOut) {
        this.timeOut = timeOut;
    }

    public boolean isReqNext() {
        return reqNext;
    }

    public void setReqNext(boolean reqNext) {
        this.reqNext = reqNext;
    }
}
