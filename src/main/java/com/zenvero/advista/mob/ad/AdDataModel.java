/*
 * Loads one ad slot's bid response with a JSON POST, parses it into an AdDataProxy and reports
 * either that proxy or an error code to a LoadListener. When Constant.testMode is set, loads go
 * through AdLoadCacheStrategy, which can deliver a stored response instead of a network one.
 * Stored responses and slot data are kept in the ad cache and slot-strategy databases. The
 * instance's shared state is dataProxy, requestId, the cacheStartTime/cacheDuration window and
 * lastRequestTime/expireTime, and the tracking methods trackAndRun, canTrackUpload and trackUpload
 * do nothing until a response has set dataProxy. A separate static path posts reward-verification
 * results and routes the server's verdict to a RewardVideoAd.VerifyListener.
 */
package com.zenvero.advista.mob.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.database.AdCacheDatabase;
import com.zenvero.advista.database.AdSlotStrategyDatabase;
import com.zenvero.advista.entity.BidRequestEntity;
import com.zenvero.advista.entity.BidResponseEntity;
import com.zenvero.advista.entity.ErrorMsg;
import com.zenvero.advista.entity.RewardVertifyEntity;
import com.zenvero.advista.log.ALog;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.mob.ad.cache.AdCacheSelector;
import com.zenvero.advista.mob.ad.cache.AdLoadCacheStrategy;
import com.zenvero.advista.mob.ad.cache.AdSlotStrategyHelper;
import com.zenvero.advista.mob.ad.listener.AdListener;
import com.zenvero.advista.net.HttpUtil;
import com.zenvero.advista.ut.Constant;
import com.zenvero.advista.util.RunnableGuard;
import com.zenvero.advista.util.SdkGuard;

import java.lang.ref.WeakReference;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Holds the state of one ad request. The context is held only weakly, so every method that needs
 * it reads contextRef again and gives up quietly, or with error 60010, once it has been cleared.
 */
public class AdDataModel {

    /**
     * Shared by all instances. runOnceOnUi posts to it when the stored context is not an Activity,
     * including when the context is null.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Start of the cache window. It is non-zero only after onLoaded accepted a CACHE delivery with
     * positive values, and resetCacheWindow sets it back to 0.
     */
    public long cacheStartTime = 0L;

    /**
     * Length of the cache window in milliseconds. isCacheValid needs both this and cacheStartTime
     * above 0 before any window check uses them.
     */
    public long cacheDuration = 0L;
    /**
     * Set to the current time by trackAndRun. When positive, getNextRequestTime counts from it
     * instead of from the time passed in.
     */
    public long lastRequestTime;
    /**
     * Filled only by updateExpireTime. canTrackUpload treats a value of 0 or less as unset and
     * computes a fresh one.
     */
    public long expireTime;
    /**
     * Source of the 0–2000 ms jitter added in getNextRequestTime.
     */
    public final Random random = new Random();


    public final String spaceId;
    /**
     * Key for the cache and slot-strategy stores. It is either spaceId or spaceId plus a size
     * suffix, as the constructor decides.
     */
    public final String cacheKey;
    public final BidRequestEntity.SpaceScene scene;
    public final int width, height;

    public final AdLoadRequestController requestController;

    /**
     * Receives the c_request_id parameter and builds the log payloads. handleResponse and
     * handleLoadFailure return at once, and never call the listener, while it is null.
     */
    public LogDataProxy logProxy;

    /**
     * Replaced by each response that handleResponse parses. It is null until the first one
     * arrives.
     */
    public AdDataProxy dataProxy;


    public WeakReference<Context> contextRef;


    /**
     * Follows the server's id after each parsed response, through setRequestId. It is passed into
     * the request JSON and stored with cached responses.
     */
    public String requestId;

    /**
     * Created once per model. It decides when the view, click and timed tracking callbacks run.
     */
    public final AdUploadTrackProxy trackProxy;

    /**
     * @param context          界面的上下文，用于访问资源/缓存
     * @param requestId        请求标识
     * @param spaceId          广告位
     * @param scene            广告类型
     * @param width            请求宽度
     * @param height           请求高度
     * @param logProxy         代理
     * @param listener         广告回调
     * @param requestController 请求控制器
     */
    public AdDataModel(Context context, String requestId, String spaceId, BidRequestEntity.SpaceScene scene, int width, int height,
                       LogDataProxy logProxy, AdListener listener,
                       AdLoadRequestController requestController) {
        // Held weakly so that this model does not keep the caller's context alive.
        this.contextRef = new WeakReference<>(context);
        this.requestId = requestId;
        this.spaceId = spaceId;
        // Defaults to spaceId, so cacheKey still has a value if the key building below throws.
        String resolvedKey = spaceId;
        try {
            // Only feeds requests that come with a listener get a sized key. For example, spaceId
            // "A1" with 300x250 gives "A1_300x250", while any other scene, or a null listener,
            // gives "A1".
            boolean isFeedsInterActive = ((scene == BidRequestEntity.SpaceScene.feeds) && (listener != null));
            String builtKey;
            // 信息流广告的缓存键附带请求尺寸
            if (!TextUtils.isEmpty(spaceId) && scene == BidRequestEntity.SpaceScene.feeds && isFeedsInterActive) {
                try {
                    builtKey = spaceId + "_" + width + "x" + height;
                } catch (Throwable e) {
                    LogUtils.reportException("AdCacheKeyUtil", e);
                    builtKey = spaceId;
                }
            } else {
                builtKey = spaceId;
            }
            // An empty built key leaves resolvedKey at spaceId. This means cacheKey is only ever
            // spaceId or its sized form.
            if (!TextUtils.isEmpty(builtKey)) {
                resolvedKey = builtKey;
            }
        } catch (Throwable e) {
            LogUtils.reportException("AdDataModel", e);
        }
        this.cacheKey = resolvedKey;
        this.scene = scene;
        this.width = width;
        this.height = height;
        this.logProxy = logProxy;
        this.requestController = requestController;
        this.trackProxy = new AdUploadTrackProxy();
        new WeakReference<>(listener);

    }

    /**
     * 加载广告数据
     *
     * @param listener 加载回调
     */
    public final void loadAd(LoadListener listener) {
        // If the context is gone, getContextOrNotify has already sent error 60010, so this method
        // simply returns.
        Context context = getContextOrNotify(listener);
        if (context == null) {
            return;
        }
        // Clears any window left from an earlier cache load, so this new load does not look cached
        // before the result arrives.
        resetCacheWindow();
        String jsonRequest;
        // If the request body cannot be built, the listener gets 60010 and no request is sent.
        try {
            jsonRequest = buildRequestJson(context);
        } catch (Throwable e) {
            LogUtils.reportException("AdDataModel", e);
            notifyLoadError(listener, 60010, ErrorMsg.getErrMsgByMediaCode(60010));
            return;
        }
        // Outside test mode the request goes straight to the network with enableCache false.
        // handleResponse then skips both the slot-strategy overlay and storing the response.
        if (!Constant.testMode) {
            requestNetwork(listener, false, jsonRequest);
            return;
        }
        try {
            AdLoadCacheStrategy.LoadDeliverCallback callbackToUse;
            AdLoadCacheStrategy.NetworkExecutor networkExecutorToUse;
            // The strategy chooses between a stored response and the network. It calls the network
            // only through the executor, and its results come back through the callback from
            // createLoadCallback.
            AdLoadCacheStrategy strategy = new AdLoadCacheStrategy(context, cacheKey);
            networkExecutorToUse = createNetworkExecutor(jsonRequest);
            callbackToUse = createLoadCallback(listener);

            strategy.load(networkExecutorToUse, callbackToUse);
        } catch (Throwable e) {
            try {
                LogUtils.reportException("AdDataModel", e);
                requestNetwork(listener, true, jsonRequest);
            } catch (Throwable e2) {
                LogUtils.reportException("AdDataModel", e2);
                requestNetwork(listener, true, jsonRequest);
            }
        }
    }

    /**
     * 用广告数据中的 requestId 更新模型或日志代理
     *
     * @return 更新后的 requestId，未变化时返回原值
     */
    public static String syncRequestId(String currentRequestId, AdDataProxy proxy, AdDataModel model,
                                       LogDataProxy logDataProxy) {
        // An empty id, or one equal to currentRequestId, returns currentRequestId unchanged. For a
        // new id the model takes priority over logDataProxy. For example, current "r1" and proxy
        // "r2" with a model call model.setRequestId("r2") and return "r2".
        if (proxy != null && !TextUtils.isEmpty(proxy.getRequestId())) {
            String newRequestId = proxy.getRequestId();
            if (!TextUtils.equals(newRequestId, currentRequestId)) {
                try {
                    if (model != null) {
                        model.setRequestId(newRequestId);
                        return newRequestId;
                    }
                    if (logDataProxy != null) {
                        logDataProxy.putParam("c_request_id", newRequestId);
                        return newRequestId;
                    }
                    return newRequestId;
                } catch (Throwable e) {
                    LogUtils.reportException("AdDataModel", e);
                    return currentRequestId;
                }
            }
        }
        return currentRequestId;
    }


    /**
     * 设置新的 requestId
     *
     * @param newRequestId 新 id
     */
    public final void setRequestId(String newRequestId) {
        // Empty ids and unchanged ids are ignored. A new id is written both here and to logProxy's
        // c_request_id, so the logs and the model report the same id.
        if (!TextUtils.isEmpty(newRequestId) && !TextUtils.equals(newRequestId, requestId)) {
            try {
                this.requestId = newRequestId;
                if (logProxy != null) {
                    logProxy.putParam("c_request_id", newRequestId);
                }
            } catch (Throwable e) {
                LogUtils.reportException("AdDataModel", e);
            }
        }
    }

    /**
     * 返回下次请求时间戳
     *
     * @param currentTime 当前时间
     * @return 下次可请求时间
     */
    public final long getNextRequestTime(long currentTime) {
        try {
            // nextInt(2001) returns 0–2000, so the interval is 1000–3000 ms. For example, with
            // lastRequestTime 0 and currentTime 10000, the result falls between 11000 and 13000.
            long baseInterval = 1000 + (random.nextInt(2001));
            long baseTime = (lastRequestTime > 0) ? lastRequestTime : currentTime;
            return baseTime + baseInterval;
        } catch (Throwable e) {
            // On error the method returns 0, a time that is already in the past.
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return 0;
        }
    }

    /**
     * 返回距离过期剩余的时间
     *
     * @param bidExpireMills 服务端判定过期的时间
     * @return 剩余毫秒
     */
    public final long getRemainingCacheTime(long bidExpireMills) {
        try {
            // Without a cache window, the server's expiry value is returned unchanged.
            if (!isCacheValid()) {
                return bidExpireMills;
            }
            long now = System.currentTimeMillis();
            long expireAt = cacheStartTime + cacheDuration;
            long remaining = expireAt - now;
            // The result is capped by both the window end and bidExpireMills, and never goes below
            // 0. For example, with start 1000, duration 5000 and now 4000, remaining is 2000; with
            // bidExpireMills 3000 the result is 2000, and at now 7000 it is 0.
            return Math.max(0L, Math.min(remaining, bidExpireMills));
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return 0;
        }
    }

    /**
     * 当前缓存是否有效
     *
     * @return true 代表可用
     */
    public final boolean isCacheValid() {
        try {
            // Both values must be positive. A window from a CACHE load therefore counts until
            // resetCacheWindow clears it, whether or not it has run out.
            return cacheStartTime > 0 && cacheDuration > 0;
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return false;
        }

    }

    /**
     * 广告加载回调
     */
    public interface LoadListener {
        /**
         * Receives the parsed dataProxy. handleResponse calls it only when the bid status is 0 and
         * the bid is valid.
         */
        void onLoadSuccess(AdDataProxy dataProxy);

        /**
         * errCode is the media error code, for example 60010, 60001, 60014 or a code mapped from
         * the bid status.
         */
        void onLoadError(int errCode, String errMsg);
    }


    /**
     * 判断缓存是否自然过期
     *
     * @param loadTime       加载时间
     * @param bidExpireMills 过期毫秒数
     * @return true 已过期
     */
    public final boolean isCacheExpired(long loadTime, long bidExpireMills) {
        try {
            // While a cache window exists, only the window end decides expiry, and loadTime and
            // bidExpireMills are ignored.
            if (isCacheValid()) {
                try {
                    if (isCacheValid() && System.currentTimeMillis() >= cacheStartTime + cacheDuration) {
                        return true;
                    }
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                }
                return false;
            }

            // Without a window, expiry means more than bidExpireMills has passed since loadTime.
            // For example, loadTime 1000, bidExpireMills 500 and now 1600 give 600 > 500, so the
            // result is true, while exactly 500 would still be false.
            return System.currentTimeMillis() - loadTime > bidExpireMills;
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            // Errors count as not expired.
            return false;
        }
    }

    /**
     * 获取请求上下文
     *
     * @param listener 报错回调
     * @return 上下文
     */
    public final Context getContextOrNotify(LoadListener listener) {
        try {
            // Both a missing reference and a cleared one trigger the 60010 callback. Callers must
            // return on null without sending another callback. If this method throws, it returns
            // null without notifying anyone.
            Context context = contextRef != null ? (Context) contextRef.get() : null;
            if (context == null) {
                notifyLoadError(listener, 60010, "Context已销毁");
            }
            return context;
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return null;
        }
    }

    /**
     * 发起广告网络请求
     */
    public final void requestNetwork(LoadListener listener, boolean enableCache, String jsonBody) {
        // This is the same endpoint that postAdRequest uses for the cache-strategy path.
        String url = "https://api.adserver.example/adn/v2/getAd";
        try {
            HttpUtil.PostRequestBuilder builder = HttpUtil.postRequest(url)
                    .setBody(jsonBody);
            // Success routes to handleResponse as a NETWORK result, with the caller's enableCache
            // flag. If that throws, the listener gets 60010.
            builder.successCallback = products -> {
                try {
                    handleResponse(products, listener, AdCacheSelector.Source.NETWORK, enableCache);
                } catch (Throwable e) {
                    LogUtils.reportException("AdDataModel", e);
                    notifyLoadError(listener, 60010, ErrorMsg.getErrMsgByMediaCode(60010));
                }
            };
            // Transport failures go to handleLoadFailure, which turns the code into 60014 or
            // 60001.
            builder.failureCallback = (code, msg) -> {
                try {
                    handleLoadFailure(listener, code, msg);
                } catch (Throwable e) {
                    LogUtils.reportException("AdDataModel", e);
                    notifyLoadError(listener, 60010, ErrorMsg.getErrMsgByMediaCode(60010));
                }
            };
            builder.send();
        } catch (Throwable e) {
            LogUtils.reportException("AdDataModel", e);
            // If building or sending the request throws, the listener gets 60010 at once.
            notifyLoadError(listener, 60010, ErrorMsg.getErrMsgByMediaCode(60010));
        }
    }

    /**
     * 解析响应并分发结果
     *
     * @param result         响应数据
     * @param listener       加载回调
     * @param source         数据来源
     * @param enableCache  是否需要缓存
     */
    public final void handleResponse(String result, LoadListener listener, AdCacheSelector.Source source,
                                     boolean enableCache) {
        try {
            // Without logProxy the response is dropped and the listener is never called.
            if (logProxy == null) {
                return;
            }
            // Once the controller reports the request finished, the listener is not called. A late
            // network result is logged with the 60009 message, and in test mode a non-empty result
            // is still handled: a cache-sourced one is removed from the store through
            // saveCachedResponse, and a network one is stored through persistCache.
            if (requestController != null && requestController.isFinished()) {
                if (source == AdCacheSelector.Source.NETWORK) {
                    try {
                        if (logProxy != null) {
                            Context ctx = contextRef != null ? (Context) contextRef.get() : null;
                            if (ctx != null) {
                                String errMsg = ErrorMsg.getErrMsgByMediaCode(60009);
                                JSONObject adInfo = logProxy.buildAdInfo();
                                try {
                                    adInfo.put("errMsg", errMsg);
                                } catch (Throwable e) {
                                    LogUtils.reportException("LogDataProxy", e);
                                }
                                LogUtils.reportWithObject(ctx, 6, 1, 2, adInfo);
                            }
                        }
                    } catch (Throwable e) {
                        LogUtils.reportException("AdDataModel", e);
                    }
                }

                if (Constant.testMode) {
                    boolean shouldSaveCache = !TextUtils.isEmpty(result);
                    if (shouldSaveCache) {
                        if (source == AdCacheSelector.Source.CACHE) {
                            saveCachedResponse(source, result);
                        } else {
                            persistCache(result);
                        }
                    }
                }
                return;
            }
            Context context = getContextOrNotify(listener);
            if (context == null) {
                return;
            }
            // Network results clear the window. Cache results keep the window that onLoaded just
            // set, so trackAndRun and isCacheExpired can tell that the ad came from the cache.
            if (source != AdCacheSelector.Source.CACHE) {
                resetCacheWindow();
            }

            // An empty body is reported, and sent to the listener as 60010, only while the request
            // is still active.
            if (TextUtils.isEmpty(result)) {
                if (isRequestActive()) {
                    LogUtils.reportWithObject(context, 6, 0, 0, logProxy.buildTagInfo());
                    LogUtils.reportDebug(context, 2, -1, "Advista ad response is empty");
                    LogUtils.reportWithMessage(context, 6, 1, 2, ErrorMsg.getErrMsgByCode(60010));
                    notifyLoadError(listener, 60010, ErrorMsg.getErrMsgByMediaCode(60010));
                }
                ALog.log("ad request error " + ErrorMsg.getErrMsgByMediaCode(60010));
                return;
            }

            BidResponseEntity bidResponseEntity = AdResponse.parseBidResponse(result);
            // Only cache-enabled loads overlay the stored slot strategy on the parsed entity.
            if (enableCache) {
                bidResponseEntity = applyCachedSlotStrategy(context, bidResponseEntity, source, result);
            }
            // Replaces any earlier proxy, and the tracking methods later work on this one.
            dataProxy = new AdDataProxy(context, bidResponseEntity);
            try {
                // Adopts the server's request id. Because of this, the requestId that
                // saveResponseCache stores with a network response is the server's id, unless that
                // id was empty.
                setRequestId(dataProxy.getRequestId());
            } catch (Throwable e) {
                AdvistaCrashHandler.reportInstrumentedCatch(e);
            }

            LogUtils.reportWithObject(context, 6, 0, 0, logProxy.buildTagInfo());
            // Status 0 with a valid bid means success. Status 0 with an invalid bid becomes 60001.
            // Any other status is mapped through ErrorMsg below.
            if (dataProxy.getBidStatus() == 0) {
                if (dataProxy.isBidValid()) {

                    // A successful network result is stored under cacheKey. A successful cached
                    // result is deleted from the store by its request id.
                    if (enableCache) {
                        saveResponseCache(context, dataProxy.getRequestId(), source, result);
                    }
                    LogUtils.reportDebug(context,
                            2,
                            0,
                            "Advista ad request success c_requestId = "
                                    + dataProxy.getRequestId()
                                    + " sposId = " + spaceId
                                    + " adType = " + scene
                                    + "aeCpm = " + dataProxy.getBidPrice());
                    if (listener != null) {
                        // A listener that throws is only reported, so its failure does not reach
                        // the catch below and cause a second, error callback.
                        try {
                            listener.onLoadSuccess(dataProxy);
                        } catch (Throwable e) {
                            LogUtils.reportException("AdDataModel", e);
                        }
                    }
                    ALog.log("ad request success requestId: " + dataProxy.getRequestId());
                    return;
                }
                // If a cached response has no valid bid, it is removed so it is not delivered
                // again.
                saveCachedResponse(source, result);
                if (isRequestActive()) {
                    LogUtils.reportWithMessage(context, 6, 1, 2, ErrorMsg.getErrMsgByMediaCode(60001));
                    notifyLoadError(listener, 60001, ErrorMsg.getErrMsgByMediaCode(60001));
                }
                ALog.log("ad request success but no ad");
                return;
            }
            // If the server's status is not 0, a cached response is removed in the same way.
            saveCachedResponse(source, result);
            if (isRequestActive()) {
                String responseMsg;
                try {
                    BidResponseEntity response = dataProxy.bidResponse;
                    if (response != null) {
                        try {
                            responseMsg = response.message;
                        } catch (Throwable e) {
                            AdvistaCrashHandler.reportInstrumentedCatch(e);
                            responseMsg = null;
                        }
                    } else {
                        responseMsg = null;
                    }
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                    responseMsg = null;
                }
                LogUtils.reportDebug(context, 2, -1, responseMsg + "");

                // Status 1 skips the error report but is still mapped to an error code and sent to
                // the listener.
                if (dataProxy.getBidStatus() != 1) {
                    LogUtils.reportError(context,
                            dataProxy.getBidStatus(),
                            ErrorMsg.getErrMsgByCode(dataProxy.getBidStatus()));
                }
                // The bid status is first mapped to a media code, and that code's message is what
                // the listener receives.
                int errCode = ErrorMsg.getErrCodeByCode(dataProxy.getBidStatus());
                notifyLoadError(listener, errCode, ErrorMsg.getErrMsgByMediaCode(errCode));
            }
            ALog.log("ad request error " + ErrorMsg.getErrMsgByCode(dataProxy.getBidStatus()));
        } catch (Throwable e) {
            // Any throw, including a parse failure, removes the entry if it came from the cache.
            // It then sends 60010, but only while the request is active.
            LogUtils.reportException("AdDataModel", e);
            saveCachedResponse(source, result);
            if (isRequestActive()) {
                notifyLoadError(listener, 60010, ErrorMsg.getErrMsgByMediaCode(60010));
            }
        }
    }

    /**
     * 重置下一次可请求时间
     */
    public final void updateExpireTime() {
        try {
            // Sets the next allowed time to 1–3 s after lastRequestTime, or after now when that
            // time is unset.
            expireTime = getNextRequestTime(System.currentTimeMillis());
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
        }
    }

    /**
     * 回调加载失败
     */
    public static void notifyLoadError(LoadListener listener, int errCode, String errMsg) {
        // A null listener is ignored. Exceptions from the listener are caught here, so they never
        // reach the HTTP callbacks or the calling code.
        if (listener == null) {
            return;
        }
        try {
            listener.onLoadError(errCode, errMsg);
        } catch (Throwable e) {
            LogUtils.reportException("AdDataModel", e);
        }
    }

    /**
     * 激励完成回调
     */
    public interface VertifyRewardListener {

    }

    /**
     * 激励校验失败
     *
     * @param listener listener
     * @param code     code
     * @param msg      msg
     */
    public static void notifyRewardError(VertifyRewardListener listener, int code, String msg) {
        // The listener must really be a RewardVideoAd.VerifyListener. If it is another type, the
        // cast throws, the exception is reported, and nothing is delivered.
        if (listener != null) {
            try {
                RewardVideoAd.VerifyListener rewardListener = (RewardVideoAd.VerifyListener) listener;
                try {
                    // Hands a failed result with the given code and message to RewardVideoAd,
                    // along with its ad and inner listener.
                    RewardVideoAd.handleVerifyResult(rewardListener.ad, rewardListener.listener, false, code, msg, 2);
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                }
            } catch (Throwable e) {
                LogUtils.reportException("AdDataModel", e);
            }
        }
    }


    /**
     * 落盘广告缓存数据
     *
     * @param context 上下文
     * @param cacheAdId 缓存键
     * @param requestId 请求标识
     * @param response  响应内容
     */
    private void cacheAdIfNeeded(Context context, String cacheAdId, String requestId, String response) {
        // Storing requires test mode, a key and a non-empty response. Otherwise nothing is
        // written.
        if (!Constant.testMode || TextUtils.isEmpty(cacheAdId) || TextUtils.isEmpty(response)) {
            return;
        }
        try {
            // The database is opened with the application context, not the caller's context.
            Context appContext = context.getApplicationContext();
            if (appContext != null) {
                AdCacheDatabase.getInstance(appContext)
                        .saveAd(appContext, cacheAdId, response, requestId, true);
            }
        } catch (Throwable e) {
            LogUtils.reportException("AdCachePersistHelper", e);
        }
    }

    /**
     * 根据广告来源移除无效缓存
     *
     * @param context 上下文
     * @param cacheAdId 广告请求id
     * @param source 广告数据来源
     */
    private void removeCacheIfNeeded(Context context, String cacheAdId, AdCacheSelector.Source source) {
        // Only entries that came from the cache are ever deleted here, and only in test mode.
        if (source != AdCacheSelector.Source.CACHE || !Constant.testMode || TextUtils.isEmpty(cacheAdId)) {
            return;
        }
        try {
            Context appContext = context.getApplicationContext();
            if (appContext != null) {
                AdCacheDatabase.getInstance(appContext)
                        .deleteAd(appContext, cacheAdId);
            }
        } catch (Throwable e) {
            LogUtils.reportException("AdCachePersistHelper", e);
        }
    }

    /**
     * Chooses by source. A NETWORK result is saved under cacheKey with this model's requestId. A
     * CACHE result deletes the entry whose id is adRequestId. An empty adRequestId or test mode
     * being off does nothing.
     */
    public final void saveResponseCache(Context context, String adRequestId, AdCacheSelector.Source source, String result) {
        if (!Constant.testMode || TextUtils.isEmpty(adRequestId)) {
            return;
        }
        try {
            if (source == AdCacheSelector.Source.NETWORK) {
                cacheAdIfNeeded(context, cacheKey, requestId, result);
            } else if (source == AdCacheSelector.Source.CACHE) {
                removeCacheIfNeeded(context, adRequestId, source);
            }
        } catch (Throwable e) {
            LogUtils.reportException("AdDataModel", e);
        }
    }

    /**
     * Used on the failure paths. The response is parsed again to find its request id, and that
     * cached entry is removed. Network results and empty bodies are left alone.
     */
    public final void saveCachedResponse(AdCacheSelector.Source source, String result) {
        if (source != AdCacheSelector.Source.CACHE || !Constant.testMode || TextUtils.isEmpty(result)) {
            return;
        }
        try {
            Context ctx = contextRef != null ? (Context) contextRef.get() : null;
            if (ctx != null) {
                BidResponseEntity parsedResponse = AdResponse.parseBidResponse(result);
                String adServiceId = AdDataUtil.getRequestId(parsedResponse);
                AdCachePersistHelper.removeAd(ctx, adServiceId);
            }
        } catch (Throwable e) {
            LogUtils.reportException("AdDataModel", e);
        }
    }

    /**
     * 处理网络请求错误回调
     *
     * @param listener  加载回调
     * @param errorCode 错误码
     * @param errMsg    错误信息
     */
    public final void handleLoadFailure(LoadListener listener, int errorCode, String errMsg) {
        try {
            if (logProxy == null) {
                return;
            }
            // Unlike a late success, a failure after the request has finished is not logged at
            // all.
            if (requestController != null && requestController.isFinished()) {
                return;
            }

            Context context = getContextOrNotify(listener);
            if (context == null) {
                return;
            }

            // Only 60014 passes through unchanged. Every other code becomes 60001, so for example
            // an HTTP 500 reaches the listener as 60001.
            int tip = errorCode == 60014 ? 60014 : 60001;
            String tipString = ErrorMsg.getErrMsgByMediaCode(tip);
            // The raw errMsg goes only to the logs. The listener gets the message for the mapped
            // code.
            if (isRequestActive()) {
                LogUtils.reportDebug(context, 2, -1, errMsg);
                JSONObject adInfo = logProxy.buildAdInfo();
                try {
                    adInfo.put("errMsg", errMsg);
                } catch (Throwable e) {
                    LogUtils.reportException("LogDataProxy", e);
                }
                LogUtils.reportWithObject(context, 6, 1, 2, adInfo);
                notifyLoadError(listener, tip, tipString);
            }
            ALog.log("ad request error " + errMsg);
        } catch (Throwable e) {
            LogUtils.reportException("AdDataModel", e);
            // An unexpected throw becomes 60010, but only while the request is still active.
            if (isRequestActive()) {
                notifyLoadError(listener, 60010, ErrorMsg.getErrMsgByMediaCode(60010));
            }
        }
    }

    public final boolean isRequestActive() {
        try {
            // A null controller means the request is always active. If the check throws, the
            // method returns false, which stops any further callbacks.
            return requestController == null || !requestController.isFinished();
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return false;
        }
    }


    /**
     * @param trackType 埋点相关
     * @param trackState 埋点相关
     * @param runnable  runnable
     */
    public final void trackAndRun(int trackType, int trackState, Runnable runnable) {
        try {
            // Nothing is tracked until a response has set dataProxy.
            if (contextRef == null || logProxy == null || dataProxy == null) {
                return;
            }
            // Moves the base of getNextRequestTime to this moment.
            lastRequestTime = System.currentTimeMillis();

            // In test mode the stored entry for this ad is marked used in the cache database.
            if (Constant.testMode && dataProxy != null) {
                try {
                    Context clickCtx = contextRef != null ? (Context) contextRef.get() : null;
                    if (clickCtx != null) {
                        String adId = dataProxy.getRequestId();
                        if (!TextUtils.isEmpty(adId)) {
                            AdCacheDatabase.getInstance(clickCtx)
                                    .markUsed(clickCtx, adId);
                        }
                    }
                } catch (Throwable e) {
                    LogUtils.reportException("AdDataModel", e);
                }
            }

            final WeakReference<Context> weakContext = this.contextRef;
            final JSONObject adObj;
            // When the ad was served from a cache window, the log payload carries errMsg "cache"
            // so the report can be told apart.
            if (isCacheValid()) {
                adObj = logProxy.buildAdInfo();
                try {
                    adObj.put("errMsg", "cache");
                } catch (Throwable e) {
                    LogUtils.reportException("LogDataProxy", e);
                }
            } else {
                adObj = logProxy.buildAdInfo();
            }
            // The flag is shared by every call of safeCallback. The report and the runnable
            // therefore happen at most once, however many times trackProxy calls back.
            final AtomicBoolean alreadyReported = new AtomicBoolean(false);

            final Runnable safeCallback = () -> runOnceOnUi(weakContext, alreadyReported, adObj, runnable);

            // trackProxy decides when, and whether, to call safeCallback.
            trackProxy.reportViewTracks(dataProxy, trackType, trackState, safeCallback);
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
        }
    }

    public final void runOnceOnUi(WeakReference<Context> contextRef,
                                  AtomicBoolean alreadyReported,
                                  JSONObject adObj,
                                  Runnable innerRunnable) {
        Context ctx;
        Runnable r;
        try {
            // The context read here only chooses the thread. The runnable reads the reference
            // again when it runs, because the context may be cleared by then.
            ctx = contextRef.get();
            r = () -> {
                try {
                    if (alreadyReported.compareAndSet(false, true)) {
                        Context c = contextRef.get();
                        if (c != null) {
                            LogUtils.reportWithObject(c, 7, 1, 0, adObj);
                        }
                        if (innerRunnable != null) {
                            innerRunnable.run();
                        }
                    }
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                }
            };
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return;
        }

        try {
            // An Activity that SdkGuard does not consider alive gets nothing. The runnable is then
            // dropped, and neither the report nor innerRunnable runs.
            if (ctx instanceof Activity) {
                Activity activity = (Activity) ctx;
                try {
                    if (activity != null && SdkGuard.isAlive(activity)) {
                        activity.runOnUiThread(RunnableGuard.safeRunnable("AdDataModel", r));
                    }
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                }
            } else {
                // Any other context, including null, is posted to the shared main-thread handler.
                RunnableGuard.postSafely(mainHandler, "AdDataModel", r);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * 移除当前广告的缓存数据
     *
     * @param skipCache 是否跳过缓存
     */
    public final void persistCurrentAd(boolean skipCache) {
        // Despite its name, this method removes the current ad from the store rather than saving
        // it. It does nothing outside test mode, when skipCache is true, or before a response
        // exists.
        if (!Constant.testMode || skipCache || dataProxy == null) {
            return;
        }
        try {
            Context clickCtx = contextRef != null ? (Context) contextRef.get() : null;
            if (clickCtx != null) {
                String adId = dataProxy.getRequestId();
                if (!TextUtils.isEmpty(adId)) {
                    AdCachePersistHelper.removeAd(clickCtx, adId);
                }
            }
        } catch (Throwable e) {
            LogUtils.reportException("AdDataModel", e);
        }
    }

    public static AdLoadCacheStrategy.NetworkExecutor createNetworkExecutor(String jsonRequest) {
        try {
            // The POST is deferred until the strategy calls the executor, and the strategy
            // supplies the callback it wants results on.
            return callback -> postAdRequest(jsonRequest, callback);
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return null;
        }
    }

    private AdLoadCacheStrategy.LoadDeliverCallback createLoadCallback(LoadListener listener) {
        try {
            // Gives the strategy three entry points. onLoaded delivers data to be handled,
            // onSuccess stores fresh network data, and onError reports a failure.
            return new AdLoadCacheStrategy.LoadDeliverCallback() {
                @Override
                public void onLoaded(String data, AdCacheSelector.Source source,
                                     long cacheStartTime, long cacheDuration) {
                    try {
                        try {
                            // A window is adopted only for a CACHE delivery with a positive start
                            // and duration. Any other delivery clears the window before
                            // handleResponse runs.
                            if (source == AdCacheSelector.Source.CACHE && cacheStartTime > 0 && cacheDuration > 0) {
                                AdDataModel.this.cacheStartTime = cacheStartTime;
                                AdDataModel.this.cacheDuration = cacheDuration;
                            } else {
                                resetCacheWindow();
                            }
                        } catch (Throwable e) {
                            AdvistaCrashHandler.reportInstrumentedCatch(e);
                        }

                        Context context;
                        try {
                            context = getContextOrNotify(listener);
                        } catch (Throwable e) {
                            AdvistaCrashHandler.reportInstrumentedCatch(e);
                            context = null;
                        }
                        if (context != null) {
                            try {
                                // Strategy deliveries are always handled with enableCache true.
                                handleResponse(data, listener, source, true);
                            } catch (Throwable e) {
                                AdvistaCrashHandler.reportInstrumentedCatch(e);
                            }
                        }
                    } catch (Throwable e) {
                        LogUtils.reportException("AdDataModel", e);
                        try {
                            notifyLoadError(listener, 60010, ErrorMsg.getErrMsgByMediaCode(60010));
                        } catch (Throwable e1) {
                            AdvistaCrashHandler.reportInstrumentedCatch(e1);
                        }
                    }
                }

                @Override
                public void onSuccess(String data) {
                    try {
                        Context context = contextRef != null ? contextRef.get() : null;
                        if (context == null || TextUtils.isEmpty(data)) {
                            return;
                        }
                        String cacheKeyCopy = cacheKey;
                        if (TextUtils.isEmpty(cacheKeyCopy)) {
                            return;
                        }
                        Context appContext = context.getApplicationContext();
                        if (appContext == null) {
                            return;
                        }
                        try {
                            String requestIdCopy = requestId;
                            AdCachePersistHelper.cacheAd(appContext, cacheKeyCopy, data, requestIdCopy);
                        } catch (Throwable e) {
                            LogUtils.reportException("AdDataModel", e);
                        }
                        try {
                            AdSlotStrategyHelper.cacheSlotData(appContext, cacheKeyCopy, data);
                        } catch (Throwable e) {
                            LogUtils.reportException("AdDataModel", e);
                        }
                    } catch (Throwable e) {
                        LogUtils.reportException("AdDataModel", e);
                    }
                }

                @Override
                public void onError(int code, String err) {
                    try {
                        Context context;
                        try {
                            // The failure is passed on only while a context is present. Otherwise
                            // getContextOrNotify has already sent 60010.
                            context = getContextOrNotify(listener);
                        } catch (Throwable e) {
                            AdvistaCrashHandler.reportInstrumentedCatch(e);
                            context = null;
                        }
                        if (context != null) {
                            try {
                                handleLoadFailure(listener, code, err);
                            } catch (Throwable e) {
                                AdvistaCrashHandler.reportInstrumentedCatch(e);
                            }
                        }
                    } catch (Throwable e) {
                        LogUtils.reportException("AdDataModel", e);
                        try {
                            notifyLoadError(listener, 60010, ErrorMsg.getErrMsgByMediaCode(60010));
                        } catch (Throwable e1) {
                            AdvistaCrashHandler.reportInstrumentedCatch(e1);
                        }
                    }
                }
            };
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return null;
        }
    }

    /**
     * Applies the same storage as onSuccess. handleResponse uses it to keep a network result that
     * arrived after the request finished.
     */
    public final void persistCache(String data) {
        try {
            Context ownerContext = contextRef != null ? contextRef.get() : null;
            if (ownerContext == null || TextUtils.isEmpty(data) || TextUtils.isEmpty(cacheKey)) {
                return;
            }
            Context appContext = ownerContext.getApplicationContext();
            if (appContext == null) {
                return;
            }
            try {
                AdCachePersistHelper.cacheAd(appContext, cacheKey, data, requestId);
            } catch (Throwable e) {
                LogUtils.reportException("AdDataModel", e);
            }
            try {
                AdSlotStrategyHelper.cacheSlotData(appContext, cacheKey, data);
            } catch (Throwable e) {
                LogUtils.reportException("AdDataModel", e);
            }
        } catch (Throwable e) {
            LogUtils.reportException("AdDataModel", e);
        }
    }

    /**
     * A static form of requestNetwork that reports to a NetworkCallback instead of handling the
     * response. If sending throws, the exception is only reported and the callback is never
     * called.
     */
    public static void postAdRequest(String jsonRequest, AdLoadCacheStrategy.NetworkCallback callback) {
        try {
            HttpUtil.PostRequestBuilder builder = HttpUtil.postRequest("https://api.adserver.example/adn/v2/getAd")
                    .setBody(jsonRequest);
            builder.successCallback = callback::onSuccess;
            builder.failureCallback = (code, err) -> callback.onError(code, err);
            builder.send();
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
        }
    }

    private String buildRequestJson(Context context) {
        JSONObject json;
        // Non-feeds requests send a size of 0x0. Only feeds send the model's width and height.
        if (scene != BidRequestEntity.SpaceScene.feeds) {
            try {
                json = AdRequest.buildBidRequest(context, requestId, spaceId, scene, 0, 0);
            } catch (Throwable e) {
                AdvistaCrashHandler.reportInstrumentedCatch(e);
                json = null;
            }
        } else {
            try {
                json = AdRequest.buildBidRequest(context, requestId, spaceId, scene, width, height);
            } catch (Throwable e) {
                AdvistaCrashHandler.reportInstrumentedCatch(e);
                json = null;
            }

        }
        // If building failed, json is null and this call throws. loadAd catches that and sends
        // 60010.
        return json.toString();
    }

    private void resetCacheWindow() {
        try {
            this.cacheStartTime = 0L;
            this.cacheDuration = 0L;
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
        }
    }

    /**
     * 判断当前是否可以发起对应上报
     *
     * @return true 表示可以上报
     */
    public final boolean canTrackUpload(int dspId, int mediaId, int stage, int retryCount) {
        // Returns false until a response exists, or if any step throws.
        try {
            if (dataProxy == null) {
                return false;
            }
            long requestTime = System.currentTimeMillis();
            // An unset expireTime falls back to 1–3 s after lastRequestTime or now. For example,
            // with both unset and now 5000, expireAt is 6000–8000 and remainMs is 1000–3000, while
            // an expireTime already in the past gives 0.
            long expireAt = (expireTime <= 0) ? getNextRequestTime(requestTime) : expireTime;
            long remainMs = Math.max(0L, expireAt - requestTime);

            // The remaining time goes to trackProxy, and its answer about the click tracks is the
            // result.
            return trackProxy.reportClickTracks(dataProxy, dspId, mediaId, stage, retryCount, remainMs);
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return false;
        }
    }

    /**
     * 按时间调度上报任务
     *
     * @param delayMillis 延迟时间
     * @param cleanType   清理节点
     */
    public final void trackUpload(long delayMillis, int cleanType) {
        try {
            if (dataProxy == null) {
                return;
            }
            // Scheduling and cleanup are left to trackProxy. This method only checks that a
            // response exists.
            trackProxy.enqueueTimedTracks(dataProxy, delayMillis, cleanType);
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
        }
    }

    /**
     * 同步激励结果到服务器
     *
     * @param requestId 广告请求 id
     * @param rewardAd  数据
     * @param listener  回调
     */
    public static void postRewardCallback(String requestId, String currentId, String verifyId,
                                          AdDataProxy rewardAd, RewardVideoAd.VerifyListener listener) {
        // The listener is widened to the base interface, so the same notify and handle methods
        // serve both failure and success.
        VertifyRewardListener capturedListener = listener;
        try {
            // A separate endpoint from the ad request, and its body comes from
            // AdRequest.buildTrackingJson.
            String url = "https://api.adserver.example/adn/v2/cb";
            String jsonBody = AdRequest.buildTrackingJson(requestId, currentId, verifyId, rewardAd);
            HttpUtil.PostRequestBuilder builder = HttpUtil.postRequest(url)
                    .setBody(jsonBody);
            builder.successCallback = result -> handleRewardResponse(capturedListener, result);
            // Every transport failure is sent to the listener as code 0 with the message "响应失败".
            builder.failureCallback = (code, msg) -> {
                try {
                    notifyRewardError(capturedListener, 0, "响应失败");
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                }
            };
            builder.send();
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
        }
    }

    /**
     * 解析校验回调结果
     *
     * @param listener   激励回调
     * @param resultJson 响应数据
     */
    public static void handleRewardResponse(VertifyRewardListener listener, String resultJson) {
        try {
            // An empty body counts as a failed verification, with code 0.
            if (TextUtils.isEmpty(resultJson)) {
                notifyRewardError(listener, 0, "响应失败");
                return;
            }
            RewardVertifyEntity entity = AdResponse.parseRewardVertify(resultJson);

            boolean isSuccess;
            try {
                // A null entity throws here and is treated as not successful.
                isSuccess = entity.success;
            } catch (Throwable e) {
                AdvistaCrashHandler.reportInstrumentedCatch(e);
                isSuccess = false;
            }

            // On failure the server's own code and message are passed on, or 0 and null if they
            // cannot be read.
            if (!isSuccess) {
                int code;
                try {
                    code = entity.code;
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                    code = 0;
                }
                String msg;
                try {
                    msg = entity.msg;
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                    msg = null;
                }
                notifyRewardError(listener, code, msg);
                return;
            }
            if (listener == null) {
                return;
            }
            // Only a RewardVideoAd.VerifyListener receives the success result; any other type is
            // logged and dropped.
            RewardVideoAd.VerifyListener rewardListener;
            try {
                rewardListener = (RewardVideoAd.VerifyListener) listener;
            } catch (Throwable e) {
                LogUtils.reportException("AdDataModel", e);
                return;
            }
            try {
                // A success passes true with code 0 and no message to RewardVideoAd.
                RewardVideoAd.handleVerifyResult(rewardListener.ad, rewardListener.listener, true, 0, null, 1);
            } catch (Throwable e) {
                AdvistaCrashHandler.reportInstrumentedCatch(e);
            }
        } catch (Throwable e) {
            // Any unexpected throw becomes the same code 0 "响应失败" failure.
            LogUtils.reportException("AdDataModel", e);
            notifyRewardError(listener, 0, "响应失败");
        }
    }

    public final BidResponseEntity applyCachedSlotStrategy(Context context,
                                                           BidResponseEntity responseEntity,
                                                           AdCacheSelector.Source source,
                                                           String result) {
        // Outside test mode the entity is returned untouched.
        if (!Constant.testMode) {
            return responseEntity;
        }
        try {
            // For a network result the slot data is saved under cacheKey, and the entity keeps the
            // server's own slot data.
            if (source == AdCacheSelector.Source.NETWORK) {
                AdSlotStrategyHelper.cacheSlotData(context, cacheKey, result);
                return responseEntity;
            }
            if (!Constant.testMode || TextUtils.isEmpty(cacheKey)) {
                return responseEntity;
            }
            try {
                Context appContext = context.getApplicationContext();
                if (appContext == null) {
                    return responseEntity;
                }
                AdSlotStrategyDatabase database = AdSlotStrategyDatabase.getInstance(appContext);
                // For a cached result, the slot data stored for cacheKey replaces the entity's
                // own, if any is stored. The same entity object is changed in place and returned.
                BidResponseEntity.SlotDataBean cachedSlot = database.getSlotData(cacheKey);
                if (cachedSlot != null) {
                    responseEntity.slotData = cachedSlot;
                }
            } catch (Throwable e) {
                LogUtils.reportException("AdSlotStrategyHelper", e);
            }
        } catch (Throwable e) {
            LogUtils.reportException("AdDataModel", e);
        }
        return responseEntity;
    }
}
