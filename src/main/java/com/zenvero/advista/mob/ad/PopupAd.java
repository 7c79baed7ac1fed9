/*
 * Interstitial-scene template ad whose view is a PopupAdView built on the current activity.
 * renderView builds the view only when the ad data, load params and data model are present and the
 * activity is alive. The isRendered flag, which onClicked sets from the slot's redirect behavior,
 * decides whether pause and resume act on the view's playback or go to the superclass.
 */
package com.zenvero.advista.mob.ad;

import android.app.Activity;
import android.content.Context;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.entity.AdsTemplate;
import com.zenvero.advista.entity.BidRequestEntity;
import com.zenvero.advista.entity.BidResponseEntity;
import com.zenvero.advista.log.ALog;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.mob.ad.listener.AdListener;
import com.zenvero.advista.mob.view.PopupAdView;
import com.zenvero.advista.mob.view.ViewListener;
import com.zenvero.advista.sdk.AdLoadParams;
import com.zenvero.advista.util.SdkGuard;

public class PopupAd extends TemplateAd {


    public PopupAd(Context context, String adSlotId, AdLoadParams adLoadParams, AdListener adListener) {
        this(context, adSlotId, adLoadParams, adListener, null);
    }

    /**
     * Fixes the space scene to interstitial for the base class; the four-argument constructor
     * passes a null session.
     */
    public PopupAd(Context context, String adSlotId, AdLoadParams adLoadParams, AdListener adListener, AdLoadSession adLoadSession) {
        super(context, adSlotId, BidRequestEntity.SpaceScene.interstitial, adLoadParams, adListener, adLoadSession);
    }

    /**
     * 渲染原生广告view
     */
    @Override
    public final void renderView(final ViewListener viewListener) {
        try {
            // Missing data returns silently, without a view or a log line.
            if (adDataProxy == null || adLoadParams == null || adDataModel == null) {
                return;
            }

            Activity activity = this.activity;
            // Prefers the direct activity field and falls back to activityRef; without either, or
            // if the activity is no longer alive, nothing is built.
            if (activity == null && activityRef != null) activity = (Activity) activityRef.get();
            if (activity == null) {
                ALog.logWithTag("ADVISTA", "PopupAd renderView error: activity is null");
                return;
            }
            if (!SdkGuard.isAlive(activity)) {
                ALog.logWithTag("ADVISTA", "PopupAd renderView error: activity is not alive");
                return;
            }

            // The listener must be a TemplateAd; any other type throws here and is reported by the
            // catch below, leaving adView unchanged.
            adView = new PopupAdView(activity, adLoadParams, adDataProxy, adDataModel, (TemplateAd) viewListener);

            ALog.log("PopupAd renderView");
        } catch (Throwable e) {
            LogUtils.reportException("PopupAd", e);
        }
    }

    @Override
    public void pauseAd() {
        try {
            // Once rendered, pausing acts on the view's playback; before that the base class
            // handles it.
            if (isRendered) {
                if (adView != null) {
                    try {
                        adView.pausePlayback();
                    } catch (Throwable e) {
                        AdvistaCrashHandler.reportInstrumentedCatch(e);
                    }
                }
            } else {
                super.pauseAd();
            }
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
        }
    }

    @Override
    public void resumeAd() {
        try {
            // Mirrors pauseAd, so while isRendered is unchanged each resume goes to the same place
            // the pause did.
            if (isRendered) {
                if (adView != null) {
                    try {
                        adView.resumePlayback();
                    } catch (Throwable e) {
                        AdvistaCrashHandler.reportInstrumentedCatch(e);
                    }
                }
            } else {
                super.resumeAd();
            }
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
        }
    }

    @Override
    public void onClicked() {
        try {
            // Base click handling runs first; the redirect behavior then decides what happens to
            // this ad.
            super.onClicked();
            if (adDataProxy != null) {
                // Behavior stays 0 when there is no response, no slot data or a read failure.
                int behavior = 0;
                try {
                    BidResponseEntity response = adDataProxy.bidResponse;
                    if (response != null) {
                        try {
                            BidResponseEntity.SlotDataBean slotData = AdDataUtil.getSlotData(response);
                            if (slotData != null) {
                                behavior = slotData.interstitialRedirectBehavior;
                            }
                        } catch (Throwable e) {
                            LogUtils.reportException("AdDataUtil.getInterstitialRedirectBehavior", e);
                        }
                    }
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                }
                // CLOSE_NONE closes the ad; PAUSE_COUNT_DOWN clears isRendered so later pause and
                // resume go to the superclass; COUNT_DOWN_CONTINUE sets it so they keep driving
                // the view; any other value changes nothing.
                if (behavior == AdsTemplate.SplashBehavior.CLOSE_NONE.getValue()) {
                    closeAd();
                } else if (behavior == AdsTemplate.SplashBehavior.PAUSE_COUNT_DOWN.getValue()) {
                    isRendered = false;
                } else if (behavior == AdsTemplate.SplashBehavior.COUNT_DOWN_CONTINUE.getValue()) {
                    isRendered = true;
                }
            }
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
        }
    }

}
