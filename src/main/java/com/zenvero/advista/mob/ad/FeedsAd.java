/*
 * A feed ad built on TemplateAd that checks the host container is wide enough, builds a
 * FeedsAdView from the loaded ad data, and reports exposure once the view has stayed mostly
 * visible. The width rule always accepts adWidth -1 and -2; any other width must be at least the
 * screen width in dp times Constant.sampleRate. Exposure is found by polling:
 * scheduleExposureCheck starts checkExposure, which re-posts itself every 500 ms until the view is
 * visible, then confirms visibility again after refreshInterval.
 */
package com.zenvero.advista.mob.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.entity.BidRequestEntity;
import com.zenvero.advista.log.ALog;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.mob.ad.listener.AdListener;
import com.zenvero.advista.mob.view.FeedsAdView;
import com.zenvero.advista.mob.view.ViewListener;
import com.zenvero.advista.sdk.AdLoadParams;
import com.zenvero.advista.ut.Constant;
import com.zenvero.advista.util.ActivityResolver;
import com.zenvero.advista.util.SysInfoUtils;
import com.zenvero.advista.util.ViewVisibilityChecker;

/**
 * 信息流广告接入
 */
public class FeedsAd extends TemplateAd {
    /**
     * A convenience constructor with no load session; both constructors fix the scene to feeds.
     */
    public FeedsAd(Context context, String spaceId, AdLoadParams param, AdListener feedsAdListener) {
        this(context, spaceId, param, feedsAdListener, null);
    }

    public FeedsAd(Context context, String spaceId, AdLoadParams param, AdListener feedsAdListener,
            AdLoadSession session) {
        super(context, spaceId, BidRequestEntity.SpaceScene.feeds, param, feedsAdListener, session);
    }

    @Override
    public final boolean isContainerSizeValid() {
        try {
            if (adWidth == -1 || adWidth == -2) return true;
            Activity act = activityRef != null ? activityRef.get() : null;
            if (act == null) return true;
            if (adWidth < SysInfoUtils.getScreenWidthDp(act) * Constant.sampleRate) {
                ALog.log("feedsAd: containerWidth=" + adWidth + " too small");
                return false;
            }
        } catch (Throwable t) {
            LogUtils.reportException("FeedsAd", t);
        }
        return true;
    }

    @Override
    public final void renderView(ViewListener view) {
        try {
            if (adDataProxy == null || adLoadParams == null || adDataModel == null) {
                return;
            }
            ALog.log("feedsAdView renderView " + requestId);
            // The context is the first non-null of the activity field, activityRef, the top
            // activity and the log proxy's context; rendering stops if none is found.
            Context ctx = activity;
            if (ctx == null && activityRef != null) ctx = activityRef.get();
            if (ctx == null) ctx = ActivityResolver.getTopActivity();
            if (ctx == null && logDataProxy != null) {
                try {
                    ctx = logDataProxy.context;
                } catch (Throwable t) {
                    AdvistaCrashHandler.reportInstrumentedCatch(t);
                }
            }

            if (ctx == null) {
                ALog.logTag("ADVISTA", "feedsAdView renderView error: context is null");
                return;
            }
            // Uses the same width threshold as isContainerSizeValid, but measures it against the
            // resolved context and reports through onContainerSmall instead of a return value.
            if (adWidth != -1 && adWidth != -2 && adWidth < SysInfoUtils.getScreenWidthDp(ctx) * Constant.sampleRate) {
                view.onContainerSmall();
                return;
            }
            // The listener is also passed as the view's TemplateAd, so it must be one; otherwise
            // the cast fails and the exception is reported.
            adView = new FeedsAdView(ctx, adLoadParams, adDataProxy, adDataModel, adWidth, adHeight, (TemplateAd) view);
        } catch (Throwable t) {
            LogUtils.reportException("FeedsAd", t);
        }
    }

    @Override
    public void show(Activity adActivity, ViewGroup container) {
        try {
            showInContainer(adActivity, container);
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    @Override
    public void show(ViewGroup container) {
        try {
            show(null, container);
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    @Override
    public final void scheduleExposureCheck() {
        try {
            // Runs the base scheduling first, then starts this class's visibility polling.
            super.scheduleExposureCheck();
            checkExposure();
        } catch (Throwable t) {
            LogUtils.reportException("FeedsAd", t);
        }
    }

    public final void checkExposure() {
        try {
            // Polling ends once the ad is destroyed, already exposed, or has no view.
            if (isDestroyed || isExposed || adView == null || isExposed) return;
            if (ViewVisibilityChecker.isMostlyVisible(adView)) {
                // Visibility must hold at two checks refreshInterval apart before exposure is
                // reported; if the second check fails, the 500 ms polling starts over.
                postDelayed(() -> {
                    try {
                        if (isDestroyed || isExposed) return;
                        if (adView == null) return;
                        if (ViewVisibilityChecker.isMostlyVisible(adView)) {
                            ALog.log("feedsAdView doExposure");
                            reportExposure();
                        } else {
                            postDelayed(this::checkExposure, 500);
                        }
                    } catch (Throwable t) {
                        AdvistaCrashHandler.reportInstrumentedCatch(t);
                    }
                }, refreshInterval);
            } else {
                postDelayed(this::checkExposure, 500);
            }
        } catch (Throwable t) {
            LogUtils.reportException("FeedsAd", t);
        }
    }

}
