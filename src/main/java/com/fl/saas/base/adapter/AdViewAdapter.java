package com.fl.saas.base.adapter;

import com.fl.saas.base.adapter.base.BaseAdAdapter;
import com.fl.saas.base.manager.WaterfallHierarchyController;
import com.fl.saas.base.manager.loader.AdViewManager;
import com.fl.saas.base.widget.ErrorInfo;
import com.fl.saas.base.widget.WinAdInfo;
import com.fl.saas.common.saas.bean.AdSource;

/**
 * Carries one adapter's outcome to the request's manager, by the kind of its source: a bottom ad,
 * a C2S bidder, an API or SDK bidder, or a waterfall level's source. The manager then decides
 * whether to wait, go to the next level, or pick the ad to show.
 */
public class AdViewAdapter {
    private AdViewManager manager;
    private AdSource adSource;

    public void setAdViewManager(AdViewManager manager) {
        this.manager = manager;
    }

    /** The adapter's source, with its support-bid state reset for this request. */
    public void biddingRestAdSource(AdSource source) {
        this.adSource = source;
        source.clearSupportBid();
    }

    /** The network's price may be used unless the request is a re-request after a click. */
    public boolean canUseEcpm() {
        return manager == null || !manager.isReRequest();
    }

    public WinAdInfo getWinInfo() {
        return manager != null && manager.getValidAdapter() != null ? new WinAdInfo() : null;
    }

    public boolean isReRequest() {
        return manager != null && manager.isReRequest();
    }

    public boolean changeReRequestCount() {
        return manager != null && manager.changeReRequestCount();
    }

    public void sendRequestMsg() {
        if (manager != null && adSource != null) {
            manager.setRequestInfo(adSource);
        }
    }

    public void onSuccess(BaseAdAdapter<?> adapter) {
        AdSource s = adapter.getAdSource();
        if (manager == null || s == null) {
            return;
        }
        manager.setResponseInfo(s);
        if (s.isBottomAd) {
            manager.setBottomSuccessAds(s, adapter);
            manager.bottomFinishNum++;
            manager.retrunBottomResult();
        } else if (s.isC2SBidAd) {
            manager.setS2SSuccessAds(s, adapter);
            manager.c2sBidFinishNum++;
            c2sAnswered(s);
        } else if (s.isApiBidAd || s.isSDKBidAd) {
            manager.setSuccessAds(s, adapter);
            bidAnswered(s);
        } else {
            WaterfallHierarchyController level = manager.adStatus.get(s.adHierarchy);
            if (level != null) {
                level.successAds.put(s, adapter);
                level.onAnswer();
            }
            manager.cyclicQueryController(s.adHierarchy);
        }
    }

    public void onFailed(BaseAdAdapter<?> adapter, ErrorInfo info) {
        AdSource s = adapter != null ? adapter.getAdSource() : adSource;
        if (manager == null || s == null) {
            return;
        }
        manager.setResponseInfo(s);
        if (!manager.isHasAdErrInfo(info)) {
            manager.setErrInfo(info);
        }
        if (s.isBottomAd) {
            manager.bottomFailNum++;
            manager.retrunBottomResult();
        } else if (s.isC2SBidAd) {
            if (adapter != null) {
                manager.setS2SFailAds(s, adapter);
            }
            manager.c2sBidFailNum++;
            c2sAnswered(s);
        } else if (s.isApiBidAd || s.isSDKBidAd) {
            bidAnswered(s);
        } else {
            WaterfallHierarchyController level = manager.adStatus.get(s.adHierarchy);
            if (level != null) {
                level.onAnswer();
                // A level whose every source failed hands over to the next one at once.
                if (level.isDone() && !level.isHasAd() && !level.isReqNext() && !manager.isWaterfallDone) {
                    level.setReqNext(true);
                    manager.nextRequestSdkAd();
                }
            }
            manager.cyclicQueryController(s.adHierarchy);
        }
    }

    private void c2sAnswered(AdSource s) {
        if (manager.c2sBidFinishNum + manager.c2sBidFailNum >= s.c2sSumNum) {
            manager.isC2SAdDone = true;
            manager.selectAdShow();
        }
    }

    private void bidAnswered(AdSource s) {
        if (s.isApiBidAd) {
            manager.apiBidRetrun = true;
        } else {
            manager.sdkBidRetrun = true;
        }
        manager.selectAdShow();
    }
}
