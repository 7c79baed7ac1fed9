/*
 * Loads ad data for one cache key by racing an asynchronous cache lookup against a network request
 * supplied by the caller, and hands back at most one onLoaded or onError per load. load creates a
 * LoadSession, then queryCache stores the cached record while startNetworkLoad arms a timeout and
 * runs the executor. All three paths post to the main Handler and call deliverIfReady, which
 * resolves once the cache has answered and the network has either finished or timed out. The
 * session's atomic flags are the shared state, and compareAndSet on delivered makes sure only the
 * first resolution reports. A cached record that was not delivered is released back to the
 * database afterwards.
 */
package com.zenvero.advista.mob.ad.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.database.AdCacheDatabase;
import com.zenvero.advista.entity.ErrorMsg;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.ut.Constant;
import com.zenvero.advista.util.RunnableGuard;
import com.zenvero.advista.util.SysInfoUtils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class AdLoadCacheStrategy {
    private static final String TAG = "AdLoadCacheStrategy";
    public final Context appContext;
    /**
     * Null when the application context is null, and load then fails at once with the default
     * error.
     */
    public final AdCacheDatabase cacheDatabase;
    public final String cacheKey;
    /**
     * The timeout, the network callbacks and the follow-up to the cache query all run through this
     * main-looper Handler, so deliverIfReady runs on the main thread in those cases.
     */
    public final Handler mainHandler;

    /**
     * Implemented by startNetworkLoad. Each method only posts to the main Handler, so an executor
     * may call it from any thread.
     */
    public interface NetworkCallback {
        void onError(int code, String message);

        void onSuccess(String data);
    }

    /**
     * Performs the actual request. execute may report back synchronously or later, and an
     * exception thrown from it counts as a network failure.
     */
    public interface NetworkExecutor {
        void execute(NetworkCallback networkCallback);
    }

    /**
     * Gets at most one onLoaded or onError per load. onSuccess can still fire afterwards with
     * fresh network data once a cache hit has been delivered.
     */
    public interface LoadDeliverCallback {
        void onError(int code, String message);

        /**
         * createTime and expireTime come from the cache record when source is CACHE, and are 0 for
         * network data.
         */
        void onLoaded(String data, AdCacheSelector.Source source, long createTime, long expireTime);

        void onSuccess(String data);
    }

    /**
     * Snapshot of the network outcome kept in the session; data is null when failed is true.
     */
    public static final class NetworkResult {
        public final String data;
        public final int errorCode;
        public final String errorMessage;
        public final boolean failed;

        public NetworkResult(String data, boolean failed, int errorCode, String errorMessage) {
            this.data = data;
            this.failed = failed;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }
    }

    /**
     * Keeps only the application context and fetches the database singleton from it once.
     */
    public AdLoadCacheStrategy(Context context, String cacheKey) {
        Context applicationContext = context.getApplicationContext();
        this.cacheKey = cacheKey;
        this.appContext = applicationContext;
        this.cacheDatabase = applicationContext == null ? null : AdCacheDatabase.getInstance(applicationContext);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Adds a second catch around deliverError, so a failure while reporting an error is reported
     * here and does not reach the caller.
     */
    public static void deliverErrorSafely(LoadDeliverCallback loadDeliverCallback, int code, String message) {
        try {
            deliverError(loadDeliverCallback, code, message);
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
        }
    }

    /**
     * Static accessor used from the inner LoadSession. A null strategy makes the field read throw,
     * which is reported and returned as null.
     */
    public static AdCacheDatabase getCacheDatabase(AdLoadCacheStrategy adLoadCacheStrategy) {
        try {
            return adLoadCacheStrategy.cacheDatabase;
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return null;
        }
    }

    /**
     * Checks its inputs, then starts the cache lookup and then the timeout and network request, so
     * both race within the same session. A missing executor, callback or database, or an empty
     * key, gives the default error, which is dropped when the callback itself is null.
     */
    public final void load(NetworkExecutor networkExecutor, LoadDeliverCallback loadDeliverCallback) {
        LoadSession loadSession = null;
        if (networkExecutor == null || loadDeliverCallback == null || this.cacheDatabase == null || TextUtils.isEmpty(this.cacheKey)) {
            deliverError(loadDeliverCallback, 0, "响应失败");
            return;
        }
        try {
            loadSession = new LoadSession(loadDeliverCallback);
            queryCache(loadSession);
            startNetworkLoad(loadSession, networkExecutor);
        } catch (Throwable e) {
            LogUtils.reportException("AdLoadCacheStrategy", e);
            if (loadSession != null) {
                // Setting delivered first turns any cache or network runnables already posted into
                // no-ops, so the error below is the only result.
                loadSession.delivered.set(true);
                try {
                    if (loadSession.timeoutTask != null) {
                        this.mainHandler.removeCallbacks(loadSession.timeoutTask);
                    }
                } catch (Throwable e2) {
                    LogUtils.reportException("AdLoadCacheStrategy", e2);
                }
            }
            deliverError(loadDeliverCallback, 0, "响应失败");
        }
    }

    public static Context getAppContext(AdLoadCacheStrategy adLoadCacheStrategy) {
        try {
            return adLoadCacheStrategy.appContext;
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return null;
        }
    }

    /**
     * Replaces a null or empty message with the default one, and swallows exceptions from the
     * callback so a failing callback does not break the session.
     */
    public static void deliverError(LoadDeliverCallback loadDeliverCallback, int code, String message) {
        if (loadDeliverCallback == null) {
            return;
        }
        try {
            loadDeliverCallback.onError(code, TextUtils.isEmpty(message) ? "响应失败" : message);
        } catch (Throwable e) {
            LogUtils.reportException("AdLoadCacheStrategy", e);
        }
    }

    /**
     * Runs on the main Handler for executor callbacks, or directly on the calling thread when
     * execute throws. Before delivery it cancels the timeout and stores the outcome for resolve.
     * After delivery it forwards only non-empty successful data through onSuccess, and failures
     * are dropped.
     */
    public final void onNetworkResult(LoadSession loadSession, String data, boolean failed, int code, String message) {
        try {
            if (!loadSession.delivered.get()) {
                try {
                    if (loadSession.timeoutTask != null) {
                        // Cancelling the timeout stops a second resolve, driven by timedOut, from
                        // running after the one triggered below.
                        this.mainHandler.removeCallbacks(loadSession.timeoutTask);
                    }
                } catch (Throwable e) {
                    LogUtils.reportException("AdLoadCacheStrategy", e);
                }
                loadSession.networkResult.set(new NetworkResult(data, failed, code, message));
                // The result must be stored before networkDone is set, because resolve reads
                // networkResult only when networkDone is true.
                loadSession.networkDone.set(true);
                loadSession.deliverIfReady();
            } else if (!failed && !TextUtils.isEmpty(data)) {
                // A result was already delivered; late network data is handed over as an update.
                LoadDeliverCallback loadDeliverCallback = loadSession.callback;
                if (loadDeliverCallback != null) {
                    try {
                        if (TextUtils.isEmpty(data)) {
                            return;
                        }
                        try {
                            loadDeliverCallback.onSuccess(data);
                        } catch (Throwable e) {
                            LogUtils.reportException("AdLoadCacheStrategy", e);
                        }
                    } catch (Throwable e) {
                        AdvistaCrashHandler.reportInstrumentedCatch(e);
                    }
                }
            }
        } catch (Throwable e) {
            LogUtils.reportException("AdLoadCacheStrategy", e);
            // Reports only if nothing has been delivered yet, keeping the single-result rule.
            if (loadSession.delivered.compareAndSet(false, true)) {
                deliverError(loadSession.callback, 0, "响应失败");
            }
        }
    }

    /**
     * Asks the database for the record under cacheKey, then posts deliverIfReady to the main
     * Handler. Every failure path still sets cacheQueried, because deliverIfReady waits on that
     * flag and without it the load would never produce a result.
     */
    public final void queryCache(LoadSession loadSession) {
        try {
            this.cacheDatabase.queryRecord(this.cacheKey, record -> {
                try {
                    // The record is stored before the flag is set, so code that sees cacheQueried
                    // as true also sees the record; a null record is handled in resolve as no
                    // cache.
                    loadSession.cachedRecord.set(record);
                    loadSession.cacheQueried.set(true);
                    mainHandler.post(() -> {
                        try {
                            RunnableGuard.runSafely(TAG, () -> {
                                try {
                                    loadSession.deliverIfReady();
                                } catch (Throwable e) {
                                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                                }
                            });
                        } catch (Throwable e) {
                            AdvistaCrashHandler.reportInstrumentedCatch(e);
                        }
                    });
                } catch (Throwable e) {
                    LogUtils.reportException("AdLoadCacheStrategy", e);
                    loadSession.cacheQueried.set(true);
                    mainHandler.post(() -> {
                        try {
                            RunnableGuard.runSafely(TAG, loadSession::deliverIfReady);
                        } catch (Throwable e2) {
                            AdvistaCrashHandler.reportInstrumentedCatch(e2);
                        }
                    });
                }
            });
        } catch (Throwable e) {
            LogUtils.reportException("AdLoadCacheStrategy", e);
            loadSession.cacheQueried.set(true);
            this.mainHandler.post(() -> {
                try {
                    RunnableGuard.runSafely(TAG, loadSession::deliverIfReady);
                } catch (Throwable e2) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e2);
                }
            });
        }
    }

    /**
     * Arms the timeout before calling the executor, so an executor that answers synchronously
     * still finds timeoutTask set and can cancel it.
     */
    public final void startNetworkLoad(LoadSession loadSession, NetworkExecutor networkExecutor) {
        // On timeout it sets timedOut and tries to resolve. If the cache has already answered,
        // this can deliver the cached record before the network replies.
        loadSession.timeoutTask = () -> { if (loadSession.delivered.get()) { return; } try { loadSession.timedOut.set(true); loadSession.deliverIfReady(); } catch (Throwable e) { LogUtils.reportException("AdLoadCacheStrategy", e); } };
        long delay = 0L;
        try {
            long configuredDelay = Constant.flushDelayMs;
            // A non-positive configured delay falls back to 1000 ms: flushDelayMs 0 gives a
            // one-second timeout, and 2500 gives 2.5 s. If reading the setting throws, delay stays
            // 0 and the timeout is posted at once.
            delay = configuredDelay > 0L ? configuredDelay : 1000L;
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
        }
        this.mainHandler.postDelayed(loadSession.timeoutTask, delay);
        try {
            networkExecutor.execute(new NetworkCallback() {
                @Override
                public void onSuccess(final String data) {
                    try {
                        Handler handler = mainHandler;
                        // The result is posted to the main Handler, so onNetworkResult runs on the
                        // same thread as the timeout task and the cache follow-up.
                        handler.post(() -> {
                            try {
                                RunnableGuard.runSafely(TAG, () -> { try { onNetworkResult(loadSession, data, false, 0, null); } catch (Throwable e) { AdvistaCrashHandler.reportInstrumentedCatch(e); } });
                            } catch (Throwable e) {
                                AdvistaCrashHandler.reportInstrumentedCatch(e);
                            }
                        });
                    } catch (Throwable e) {
                        AdvistaCrashHandler.reportInstrumentedCatch(e);
                    }
                }

                @Override
                public void onError(final int code, final String message) {
                    try {
                        Handler handler = mainHandler;
                        handler.post(() -> {
                            try {
                                RunnableGuard.runSafely(TAG, () -> { try { onNetworkResult(loadSession, null, true, code, message); } catch (Throwable e) { AdvistaCrashHandler.reportInstrumentedCatch(e); } });
                            } catch (Throwable e) {
                                AdvistaCrashHandler.reportInstrumentedCatch(e);
                            }
                        });
                    } catch (Throwable e) {
                        AdvistaCrashHandler.reportInstrumentedCatch(e);
                    }
                }
            });
        } catch (Throwable e) {
            LogUtils.reportException("AdLoadCacheStrategy", e);
            // An executor that throws is treated as a failed network answer carrying the default
            // message.
            onNetworkResult(loadSession, null, true, 0, "响应失败");
        }
    }

    /**
     * Per-load state shared by the cache callback, the network callback and the timeout. The
     * atomic flags let these paths record their outcome from different threads, and delivered lets
     * only the first resolution through.
     */
    public final class LoadSession {
        public final LoadDeliverCallback callback;
        public final AtomicBoolean cacheQueried = new AtomicBoolean(false);
        /**
         * Holds the AdCacheRecord returned by the query, or null.
         */
        public final AtomicReference cachedRecord = new AtomicReference();
        public final AtomicBoolean networkDone = new AtomicBoolean(false);
        public final AtomicReference networkResult = new AtomicReference();
        public final AtomicBoolean timedOut = new AtomicBoolean(false);
        public final AtomicBoolean delivered = new AtomicBoolean(false);
        /**
         * Volatile because startNetworkLoad sets it while onNetworkResult and the error path in
         * load read it.
         */
        public volatile Runnable timeoutTask;

        public LoadSession(LoadDeliverCallback loadDeliverCallback) {
            this.callback = loadDeliverCallback;
        }

        /**
         * Resolves only when the cache has answered and the network has either finished or timed
         * out. For example, with the cache done and the network still pending, nothing happens
         * until the reply or the timeout arrives.
         */
        public final void deliverIfReady() {
            if (this.delivered.get()) {
                return;
            }
            try {
                if (this.cacheQueried.get() && (this.networkDone.get() || this.timedOut.get())) {
                    resolve();
                }
            } catch (Throwable e) {
                LogUtils.reportException("AdLoadCacheStrategy", e);
                if (this.delivered.compareAndSet(false, true)) {
                    AdLoadCacheStrategy.deliverErrorSafely(this.callback, 0, "响应失败");
                }
            }
        }

        /**
         * Picks the one result from the cache record and the network outcome. Expired records are
         * dropped before AdCacheSelector chooses a source. The branches below then handle no
         * content, a cache pick that must be refused, or a selection that can be delivered.
         * Afterwards, network data that came with a cache hit goes to onSuccess, and a record that
         * was not delivered is released.
         */
        public final void resolve() {
            AdCacheDatabase.AdCacheRecord record = (AdCacheDatabase.AdCacheRecord) this.cachedRecord.get();
            String lateNetworkData = null;
            boolean fromCache = false;
            boolean cacheConsumed = false;
            try {
                // Network data counts only once networkDone is set, so it is null when resolve
                // runs because of the timeout.
                NetworkResult result = this.networkDone.get() ? (NetworkResult) this.networkResult.get() : null;
                String networkData = result != null && !result.failed ? result.data : null;
                boolean networkFailed = result != null && result.failed;
                long currentTimeMillis = System.currentTimeMillis();
                // A record that fails isValid at the current time counts as absent for selection,
                // but it is still released at the end.
                AdCacheDatabase.AdCacheRecord validRecord = record != null && !record.isValid(currentTimeMillis) ? null : record;
                AdCacheSelector.Selection selection = AdCacheSelector.select(networkData, validRecord, currentTimeMillis);
                boolean hasContent;
                try {
                    hasContent = selection.source != AdCacheSelector.Source.NONE && !TextUtils.isEmpty(selection.data);
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                    hasContent = false;
                }
                // No usable content: wait for the network, report the network error, or fall back
                // to raw network data.
                if (!hasContent) {
                    try {
                        if (this.timedOut.get() && !this.networkDone.get()) {
                            // Timed out before the network answered: wait for it and keep the cached record.
                            return;
                        }
                    } catch (Throwable e) {
                        AdvistaCrashHandler.reportInstrumentedCatch(e);
                    }
                    // A network failure with no usable cache reports the network's own code and
                    // message.
                    if (networkFailed) {
                        if (this.delivered.compareAndSet(false, true)) {
                            AdLoadCacheStrategy.deliverErrorSafely(this.callback, result.errorCode, result.errorMessage);
                        }
                    } else {
                        try {
                            if (TextUtils.isEmpty(networkData)) {
                                if (this.delivered.compareAndSet(false, true)) {
                                    AdLoadCacheStrategy.deliverError(this.callback, 0, "响应失败");
                                }
                            } else if (this.delivered.compareAndSet(false, true)) {
                                AdCacheSelector.Source networkSource = AdCacheSelector.Source.NETWORK;
                                LoadDeliverCallback loadDeliverCallback = this.callback;
                                if (loadDeliverCallback != null && !TextUtils.isEmpty(networkData)) {
                                    try {
                                        loadDeliverCallback.onLoaded(networkData, networkSource, 0L, 0L);
                                    } catch (Throwable e) {
                                        LogUtils.reportException("AdLoadCacheStrategy", e);
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            AdvistaCrashHandler.reportInstrumentedCatch(e);
                        }
                    }
                } else if (selection.source == AdCacheSelector.Source.CACHE
                        && (!SysInfoUtils.isNetworkConnected(AdLoadCacheStrategy.getAppContext(AdLoadCacheStrategy.this)) || networkFailed)) {
                    // Cached content is not served while offline or after a failed request.
                    if (this.delivered.compareAndSet(false, true)) {
                        // Being offline takes precedence and gives code 60014 with the text
                        // ErrorMsg maps to it. Otherwise the failed result's code and message are
                        // reported.
                        if (!SysInfoUtils.isNetworkConnected(AdLoadCacheStrategy.getAppContext(AdLoadCacheStrategy.this))) {
                            AdLoadCacheStrategy.deliverErrorSafely(this.callback, 60014, ErrorMsg.getErrMsgByMediaCode(60014));
                        } else if (result != null) {
                            AdLoadCacheStrategy.deliverErrorSafely(this.callback, result.errorCode, result.errorMessage);
                        } else {
                            AdLoadCacheStrategy.deliverErrorSafely(this.callback, 60014, ErrorMsg.getErrMsgByMediaCode(60014));
                        }
                    }
                } else {
                    // Only a CACHE pick keeps the network data for a later onSuccess, because a
                    // NETWORK pick already delivers that data.
                    fromCache = selection.source == AdCacheSelector.Source.CACHE;
                    if (fromCache) {
                        lateNetworkData = networkData;
                    }
                    if (this.delivered.compareAndSet(false, true)) {
                        AdCacheSelector.Source source = selection.source;
                        long createTime;
                        long expireTime;
                        // Only a cached record supplies timestamps, and cacheConsumed keeps that
                        // record from being released below.
                        if (source == AdCacheSelector.Source.CACHE && validRecord != null) {
                            createTime = validRecord.createTime;
                            expireTime = validRecord.expireTime;
                            cacheConsumed = true;
                        } else {
                            createTime = 0L;
                            expireTime = 0L;
                        }
                        LoadDeliverCallback loadDeliverCallback = this.callback;
                        String data = selection.data;
                        if (loadDeliverCallback != null) {
                            try {
                                if (!TextUtils.isEmpty(data)) {
                                    try {
                                        loadDeliverCallback.onLoaded(data, source, createTime, expireTime);
                                    } catch (Throwable e) {
                                        LogUtils.reportException("AdLoadCacheStrategy", e);
                                    }
                                }
                            } catch (Throwable e) {
                                AdvistaCrashHandler.reportInstrumentedCatch(e);
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                LogUtils.reportException("AdLoadCacheStrategy", e);
                if (this.delivered.compareAndSet(false, true)) {
                    AdLoadCacheStrategy.deliverErrorSafely(this.callback, 0, "响应失败");
                }
            }
            // Network data that came alongside a cache hit is handed over afterwards.
            if (fromCache) {
                LoadDeliverCallback loadDeliverCallback = this.callback;
                if (loadDeliverCallback != null) {
                    try {
                        if (!TextUtils.isEmpty(lateNetworkData)) {
                            try {
                                loadDeliverCallback.onSuccess(lateNetworkData);
                            } catch (Throwable e) {
                                LogUtils.reportException("AdLoadCacheStrategy", e);
                            }
                        }
                    } catch (Throwable e) {
                        AdvistaCrashHandler.reportInstrumentedCatch(e);
                    }
                }
            }
            // Releases by id any record that was not delivered, whether it expired, lost to
            // network data or was skipped by an error. The early return while waiting on a timeout
            // skips this step, so the record stays for the next resolve.
            if (!cacheConsumed && record != null && !TextUtils.isEmpty(record.id)) {
                AdLoadCacheStrategy.getCacheDatabase(AdLoadCacheStrategy.this).releaseRecord(AdLoadCacheStrategy.getAppContext(AdLoadCacheStrategy.this), record.id);
            }
        }
    }
}
