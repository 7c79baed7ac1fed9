package com.zenvero.advista.mob.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.entity.BidRequestEntity;
import com.zenvero.advista.entity.BidResponseEntity;
import com.zenvero.advista.entity.ErrorMsg;
import com.zenvero.advista.log.ALog;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.mob.ad.listener.AdListener;
import com.zenvero.advista.mob.view.BaseAdView;
import com.zenvero.advista.mob.view.ViewListener;
import com.zenvero.advista.sdk.AdLoadParams;
import com.zenvero.advista.sdk.AdvistaSdk;
import com.zenvero.advista.util.ViewVisibilityChecker;

import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * An ad the SDK renders from its own templates (FeedsAd, PopupAd). Creating one starts its load,
 * which ends in onAdLoaded or onLoadError within the scene's time limit. An ad is shown once,
 * only while its bid has not expired, and reports its exposure once.
 */
public abstract class TemplateAd implements ViewListener {
    public Activity activity;
    public WeakReference<Activity> activityRef;
    public int adWidth;
    public int adHeight;
    public AdDataProxy adDataProxy;
    public final AdLoadParams adLoadParams;
    public AdDataModel adDataModel;
    public LogDataProxy logDataProxy;
    public String requestId;
    public BaseAdView adView;
    public boolean isDestroyed;
    public boolean isExposed;
    public boolean isRendered;
    public int refreshInterval;

    public final String spaceId;
    public final BidRequestEntity.SpaceScene scene;
    private AdListener listener;
    private AdLoadSession session;
    private boolean isShown;
    private long loadTime;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TemplateAd(Context context, String spaceId, BidRequestEntity.SpaceScene scene, AdLoadParams adLoadParams,
                      AdListener listener, AdLoadSession session) {
        this.spaceId = spaceId;
        this.scene = scene;
        this.adLoadParams = adLoadParams;
        this.listener = listener;
        this.requestId = UUID.randomUUID().toString();
        if (context instanceof Activity) {
            activityRef = new WeakReference<>((Activity) context);
        }
        if (listener == null) {
            ALog.e(ALog.TAG, ErrorMsg.getErrMsgByMediaCode(ErrorMsg.LISTENER_NULL));
            return;
        }
        int error = context == null ? ErrorMsg.CONTEXT_NULL
                : adLoadParams == null ? ErrorMsg.AD_LOAD_PARAMS_NULL
                : TextUtils.isEmpty(spaceId) ? ErrorMsg.EMPTY_SPOS_ID
                : !AdvistaSdk.getInstance().isInitialized() ? ErrorMsg.INIT_ERROR_NOT_INIT : 0;
        if (error != 0) {
            handler.post(() -> ErrorMsg.dealErrorByMediaCode(error, listener));
            return;
        }
        adWidth = adLoadParams.width;
        adHeight = adLoadParams.height;
        logDataProxy = new LogDataProxy(context.getApplicationContext());
        logDataProxy.putParam("spos_id", spaceId);
        this.session = session != null ? session
                : AdLoadSession.create(scene, adLoadParams, logDataProxy, this::onLoadTimeout);
        adDataModel = new AdDataModel(context, requestId, spaceId, scene, adWidth, adHeight, logDataProxy, listener,
                this.session != null ? this.session.requestController : null);
        adDataModel.loadAd(new AdDataModel.LoadListener() {
            @Override
            public void onLoadSuccess(AdDataProxy dataProxy) {
                onLoaded(dataProxy);
            }

            @Override
            public void onLoadError(int errCode, String errMsg) {
                if (TemplateAd.this.session == null
                        || TemplateAd.this.session.requestController.getCompletion() == AdLoadRequestController.Completion.IN_TIME) {
                    getListener().onLoadError(errCode, errMsg);
                }
            }
        });
    }

    void onLoaded(AdDataProxy dataProxy) {
        Runnable deliver = () -> {
            adDataProxy = dataProxy;
            requestId = adDataModel.requestId;
            loadTime = System.currentTimeMillis();
            logDataProxy.fillAdData(dataProxy);
            BidResponseEntity.SlotDataBean slot = AdDataUtil.getSlotData(dataProxy.bidResponse);
            refreshInterval = slot != null ? slot.refreshInterval : 0;
            AdUnshownLruCache.getInstance().putInternal(new AdUnshownLruCache.TemplateAdEntry(this),
                    AdDataUtil.getAdExpireTimeout(dataProxy.bidResponse));
            getListener().onAdLoaded(new AdControllerProxy(this));
        };
        if (session != null) {
            session.onLoadFinished(true, deliver);
        } else {
            deliver.run();
        }
    }

    private void onLoadTimeout() {
        ErrorMsg.dealErrorByMediaCode(ErrorMsg.TIME_OUT, getListener());
    }

    /** Whether the ad has room in its container; the feeds ad checks its width. */
    public boolean isContainerSizeValid() {
        return true;
    }

    /** Builds adView for the loaded ad, or leaves it null when it can't. */
    public abstract void renderView(ViewListener viewListener);

    public void show(Activity adActivity, ViewGroup container) {
        showInContainer(adActivity, container);
    }

    public void show(ViewGroup container) {
        showInContainer(null, container);
    }

    /** Shows the ad in the Activity itself: over its content. */
    public void showAd(Activity adActivity) {
        showInContainer(adActivity, adActivity.findViewById(android.R.id.content));
    }

    public final void showInContainer(Activity adActivity, ViewGroup container) {
        int error = isDestroyed ? ErrorMsg.AD_HAS_DESTROYED
                : isShown ? ErrorMsg.AD_IS_SHOW
                : container == null ? ErrorMsg.VIEW_GROUP_NULL
                : !isValid() ? ErrorMsg.AD_OVER_TIME
                : !isContainerSizeValid() ? ErrorMsg.AD_CONTAINER_TOO_SMALL : 0;
        if (error != 0) {
            getListener().onShowError(error, ErrorMsg.getErrMsgByMediaCode(error));
            return;
        }
        if (adActivity != null) {
            activity = adActivity;
            activityRef = new WeakReference<>(adActivity);
        }
        renderView(this);
        if (adView == null) {
            getListener().onShowError(ErrorMsg.AD_DRAW_TYPE_ERROR, ErrorMsg.getErrMsgByMediaCode(ErrorMsg.AD_DRAW_TYPE_ERROR));
            return;
        }
        container.removeAllViews();
        container.addView(adView);
        isShown = true;
        isRendered = true;
        AdUnshownLruCache.getInstance().cancelExpiry(requestId);
        scheduleExposureCheck();
    }

    /** Reports the exposure once the view is mostly on screen (the feeds ad keeps checking). */
    public void scheduleExposureCheck() {
        postDelayed(() -> {
            if (!isDestroyed && !isExposed && adView != null && ViewVisibilityChecker.isMostlyVisible(adView)) {
                reportExposure();
            }
        }, refreshInterval);
    }

    public final void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(() -> {
            try {
                runnable.run();
            } catch (Throwable t) {
                AdvistaCrashHandler.reportInstrumentedCatch(t);
            }
        }, delayMillis);
    }

    public final void reportExposure() {
        if (isExposed || adDataModel == null) {
            return;
        }
        isExposed = true;
        adDataModel.trackAndRun(adWidth, adHeight, () -> getListener().onAdExposure());
    }

    public void pauseAd() {
        if (adView != null) {
            adView.pauseAd();
        }
    }

    public void resumeAd() {
        if (adView != null) {
            adView.resumeAd();
        }
    }

    @Override
    public void onContainerSmall() {
        getListener().onShowError(ErrorMsg.AD_CONTAINER_TOO_SMALL, ErrorMsg.getErrMsgByMediaCode(ErrorMsg.AD_CONTAINER_TOO_SMALL));
        closeAd();
    }

    /** A click on the ad: its click tracks go out, its link opens, and the app hears of it. */
    @Override
    public void onClicked() {
        if (isDestroyed || adDataProxy == null) {
            return;
        }
        try {
            logDataProxy.setClickScene("template");
            adDataModel.canTrackUpload(0, 0, 0, 0);
            Activity host = activityRef != null ? activityRef.get() : activity;
            new AdDealProxy(host, adDataProxy, adDataModel, logDataProxy).onTouch(0, 0, 0, 0);
        } catch (Throwable t) {
            LogUtils.reportException("TemplateAd", t);
        }
        getListener().onAdClicked();
    }

    public void closeAd() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        getListener().onAdClosed();
        destroy();
    }

    public void destroy() {
        if (isDestroyed) {
            return;
        }
        isDestroyed = true;
        handler.removeCallbacksAndMessages(null);
        if (adView != null) {
            adView.release();
        }
        activity = null;
    }

    public BaseAdView getAdView() {
        return adView;
    }

    public int getECPM() {
        return adDataProxy != null ? AdDataUtil.getBidPrice(adDataProxy.bidResponse) : 0;
    }

    public String getRequestId() {
        return requestId;
    }

    public boolean isReady() {
        return !isDestroyed && !isShown && isValid();
    }

    public boolean isShow() {
        return isShown;
    }

    /** Loaded and not expired: the bid lives AdDataUtil.getAdExpireTimeout (or the cache window). */
    public boolean isValid() {
        return adDataProxy != null && adDataModel != null
                && !adDataModel.isCacheExpired(loadTime, AdDataUtil.getAdExpireTimeout(adDataProxy.bidResponse));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public AdListener getListener() {
        return listener;
    }
}
