/*
 * Queues ad tracking URLs, sends each as an HTTP GET on a shared scheduler, and retries failed
 * sends with exponential backoff until they expire or run out of attempts. Callers hand items to
 * enqueue, which deduplicates them by key, persists them through TrackPersistenceManager and adds
 * them to pendingQueue. A self-rescheduling loop started by the constructor drains the queue about
 * once per second, and flushAsync can trigger an extra pass. Results arrive through the HTTP
 * callbacks, which either finish an item by clearing its key and persisted copy, or put it back in
 * the queue.
 */
package com.zenvero.advista.mob.ad;

import android.content.Context;
import android.text.TextUtils;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.net.HTTPResponse;
import com.zenvero.advista.net.HttpUtil;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class TrackQueueProcessor {
    /**
     * The JVM builds INSTANCE only when this holder is first touched, which happens inside
     * getInstance, so creation is lazy and needs no locking.
     */
    public abstract static class TrackQueueProcessorHolder {
        public static final TrackQueueProcessor INSTANCE = new TrackQueueProcessor();
    }

    /**
     * Returns the shared processor, or null when building it threw, so callers must check the
     * result.
     */
    public static TrackQueueProcessor getInstance() {
        try {
            return TrackQueueProcessorHolder.INSTANCE;
        } catch (Throwable e) {
            try {
                AdvistaCrashHandler.reportInstrumentedCatch(e);
                return null;
            } catch (Throwable e1) {
                AdvistaCrashHandler.reportInstrumentedCatch(e1);
                return null;
            }
        }
    }

    /**
     * One pending tracking request with its retry and expiry state; the processor changes these
     * fields from scheduler threads and HTTP callback threads.
     */
    public static class TrackData {
        public String trackId;
        public String url;
        public String type;
        public int retryCount;
        public int maxRetries;
        public long createdAt;
        /**
         * createdAt and nextAttemptAt both get the construction time, so a new item is due on the
         * first pass after it is queued.
         */
        public long nextAttemptAt = createdAt = System.currentTimeMillis();
        public long ttlMillis;
        /**
         * Zero means unset; enqueue replaces it with one hour from the time of enqueueing.
         */
        public long expireAt = 0L;
        public boolean success = false;
        public String sourceUrl;
        public Runnable callback;
    }

    public final TrackPersistenceManager persistenceManager;

    public final ConcurrentLinkedQueue<TrackData> pendingQueue;

    public final ScheduledExecutorService scheduler;

    public final AtomicBoolean running;

    /**
     * Keys of exposure items currently in flight; enqueue rejects an item whose key is already
     * here, and each path that finishes an item removes its key so the same URL can be queued
     * again later.
     */
    public final Set<String> exposureKeys;

    public final Set<String> otherKeys;

    public final ConcurrentHashMap<String, String> trackIdMap;

    /**
     * Starts the flush loop at once, so items queued right after getInstance are picked up within
     * about a second.
     */
    private TrackQueueProcessor() {
        this.pendingQueue = new ConcurrentLinkedQueue<>();
        this.persistenceManager = new TrackPersistenceManager(new String[]{"exposure"}, 3600000L);
        this.exposureKeys = Collections.newSetFromMap(new ConcurrentHashMap<>());
        this.otherKeys = Collections.newSetFromMap(new ConcurrentHashMap<>());
        this.running = new AtomicBoolean(false);
        // At least two threads, so flushAsync passes and HTTP work can run beside the periodic
        // loop.
        this.scheduler = Executors.newScheduledThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()));
        this.trackIdMap = new ConcurrentHashMap<>();
        try {
            if (this.running.compareAndSet(false, true)) {
                flushLoop();
            }
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
        }
    }

    /**
     * Returns true only when the item was new and is now persisted and queued; an empty url, a key
     * already pending, or any thrown error gives false.
     */
    public final boolean enqueue(TrackData data) {
        try {
            if (TextUtils.isEmpty(data.url)) return false;
            // Every enqueued item is set to the exposure type, so it takes the exposure branches
            // for expiry, key tracking and persistence below.
            data.type = "exposure";
            if (data.expireAt <= 0) {
                data.expireAt = System.currentTimeMillis() + 3600000L;
            }
            // The caller's maxRetries goes through the persistence manager, and its result becomes
            // the retry limit used by processQueue and scheduleRetry.
            data.maxRetries = this.persistenceManager.resolveMaxRetries(data.maxRetries);
            try {
                // The key comes from sourceUrl, so it is fixed to the first url here; a later
                // redirect changes url but the item keeps the same key.
                if (TextUtils.isEmpty(data.sourceUrl)) {
                    data.sourceUrl = data.url;
                }
            } catch (Throwable e) {
                AdvistaCrashHandler.reportInstrumentedCatch(e);
            }

            String key = getTrackKey(data);
            // Set.add returns false for a key already present, which is what blocks duplicates;
            // persisting before offering means the item is saved before any thread can send it.
            if (this.exposureKeys.add(key)) {
                this.persistenceManager.persist(data);
                this.pendingQueue.offer(data);
                return true;
            }
            return false;
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return false;
        }
    }

    /**
     * Runs one pass, then schedules itself again after 1000 ms; the finally block keeps the cycle
     * alive even when a pass throws, and the cycle stops only once running is false.
     */
    public final void flushLoop() {
        if (!this.running.get()) return;

        try {
            processQueue(this.pendingQueue);
        } catch (Throwable e) {
            LogUtils.reportException("TrackQueueProcessor", e);
        } finally {
            if (this.running.get()) {
                this.scheduler.schedule(this::flushLoop, 1000, TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * Queues one extra pass on the scheduler without waiting for the next tick; it can overlap the
     * periodic pass, and each poll on the concurrent queue hands an item to only one caller.
     */
    public final void flushAsync() {
        try {
            if (!this.running.get()) return;
            this.scheduler.execute(() -> {
                try {
                    processQueue(this.pendingQueue);
                } catch (Throwable e) {
                    LogUtils.reportException("TrackQueueProcessor", e);
                }
            });
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
        }
    }

    /**
     * Visits at most as many items as the queue held at the start, so items re-offered during this
     * pass, whether not yet due or redirected, wait for a later pass instead of looping forever.
     */
    public final void processQueue(ConcurrentLinkedQueue<TrackData> queue) {
        try {
            int size = queue.size();
            if (size == 0) return;

            for (int i = 0; i < size; i++) {
                TrackData data = queue.poll();
                if (data == null) break;

                long now = System.currentTimeMillis();

                // An item still in backoff goes to the tail untouched. Example: with retryCount 2,
                // nextAttemptAt was set 4000 ms ahead, so roughly four one-second passes skip it.
                if (now < data.nextAttemptAt) {
                    queue.offer(data);
                    continue;
                }

                boolean expired = false;
                // Only exposure items can expire through expireAt; an expired one is dropped
                // without another send.
                if (isExposure(data)) {
                    expired = data.expireAt > 0L && now > data.expireAt;
                }

                if (expired) {
                    data.success = false;
                    removeFromKeys(data);

                    if (isExposure(data)) {
                        this.persistenceManager.remove(data);
                        checkDuplicate(data);
                    }

                    continue;
                }

                // An item is sent only while it is younger than ttlMillis and under maxRetries.
                // With ttlMillis left at 0 only expireAt, checked above, limits its age.
                if ((data.ttlMillis <= 0L || now - data.createdAt < data.ttlMillis)
                    && data.retryCount < data.maxRetries) {
                    sendTrack(data, queue);
                } else {
                    removeFromKeys(data);

                    if (isExposure(data)) {
                        this.persistenceManager.remove(data);
                        checkDuplicate(data);
                    }
                }
            }
        } catch (Throwable e) {
            LogUtils.reportException("TrackQueueProcessor", e);
        }
    }

    /**
     * Sends asynchronously, so the outcome comes later through onSuccess or onResponse; only an
     * error while building or starting the request retries here.
     */
    public final void sendTrack(TrackData data, ConcurrentLinkedQueue<TrackData> queue) {
        if (TextUtils.isEmpty(data.url)) return;
        try {
            HttpUtil.GetRequestBuilder builder = new HttpUtil.GetRequestBuilder(data.url);
            // Callbacks run off the main thread and touch only the concurrent structures and the
            // item itself.
            builder.runOnMainThread = false;
            HttpUtil.SuccessCallback successCallback = body -> onSuccess(data, queue, body);
            builder.successCallback = successCallback;
            HttpUtil.FailureResponseCallback failureCallback = response -> onResponse(data, queue, response);
            builder.failureResponseCallback = failureCallback;
            builder.send();
        } catch (Throwable e) {
            LogUtils.reportException("TrackQueueProcessor", e);
            scheduleRetry(data, queue);
        }
    }

    /**
     * Ends the item by clearing its key and persisted copy, then runs the caller's callback, whose
     * errors are logged without triggering a retry.
     */
    public final void onSuccess(TrackData data, Queue<TrackData> queue, String body) {
        try {
            data.success = true;
            removeFromKeys(data);

            if (isExposure(data)) {
                this.persistenceManager.remove(data);
            }

            if (data.callback != null) {
                try {
                    data.callback.run();
                } catch (Throwable e) {
                    LogUtils.reportException("TrackQueueProcessor", e);
                }
            }

            checkDuplicate(data);
        } catch (Throwable e) {
            LogUtils.reportException("TrackQueueProcessor", e);
            scheduleRetry(data, queue);
        }
    }

    /**
     * A 4xx status drops the item, a 302 re-queues it, and any other status, including a missing
     * response mapped to -1, goes through scheduleRetry.
     */
    public final void onResponse(TrackData data, Queue<TrackData> queue,
                                 HTTPResponse response) {
        int statusCode = response != null ? response.statusCode : -1;

        try {
            // Client errors end the item for good: it is dropped without a retry.
            if (statusCode >= 400 && statusCode < 500) {
                data.success = false;
                removeFromKeys(data);

                if (isExposure(data)) {
                    this.persistenceManager.remove(data);
                }

                checkDuplicate(data);
                return;
            }

            // Follow a temporary redirect by re-queuing with the new location
            if (statusCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                String redirectUrl = null;
                try {
                    if (response != null && response.headers != null) {
                        List<String> loc = response.headers.get("Location");
                        if (loc != null && !loc.isEmpty()) {
                            redirectUrl = loc.get(0);
                        }
                    }
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                }
                try {
                    // Only an absolute http or https Location replaces url; otherwise the item is
                    // re-queued with its old url.
                    if (redirectUrl != null
                        && (redirectUrl.startsWith("http://")
                            || redirectUrl.startsWith("https://"))) {
                        data.url = redirectUrl;
                    }
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                }
                // Re-queues without touching retryCount or nextAttemptAt, so the next pass sends
                // it at once and redirects use up no attempts.
                queue.offer(data);
                return;
            }

            scheduleRetry(data, queue);
        } catch (Throwable e) {
            LogUtils.reportException("TrackQueueProcessor", e);
            scheduleRetry(data, queue);
        }
    }

    /**
     * Either drops the item for good or re-queues it with a later nextAttemptAt and saves the new
     * retry state.
     */
    public final void scheduleRetry(TrackData data, Queue<TrackData> queue) {
        try {
            data.success = false;
            // When expireAt is set, the wall-clock deadline decides; otherwise age is compared
            // with ttlMillis, so a ttlMillis of 0 counts as expired at once.
            boolean expired = data.expireAt > 0
                ? System.currentTimeMillis() > data.expireAt
                : (System.currentTimeMillis() - data.createdAt >= data.ttlMillis);

            if (expired || data.retryCount >= data.maxRetries) {
                removeFromKeys(data);

                if (isExposure(data)) {
                    this.persistenceManager.remove(data);
                }

                checkDuplicate(data);
                return;
            }

            data.retryCount++;
            // Exponential backoff: 2^retryCount seconds
            long backoff = (long) (1000 * Math.pow(2, data.retryCount));
            data.nextAttemptAt = System.currentTimeMillis() + backoff;

            if (isExposure(data)) {
                this.persistenceManager.update(data);
            }

            queue.offer(data);
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
        }
    }

    /**
     * The set is chosen by type, matching the set enqueue added the key to; a null key from
     * getTrackKey makes the concurrent set throw, and that error is reported.
     */
    public final void removeFromKeys(TrackData data) {
        try {
            String key = getTrackKey(data);
            if (isExposure(data)) {
                this.exposureKeys.remove(key);
            } else {
                this.otherKeys.remove(key);
            }
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
        }
    }

    /**
     * Looks up the item's trackId in trackIdMap; a null trackId returns at once, and a hit is
     * reported through the crash handler.
     */
    public final void checkDuplicate(TrackData data) {
        try {
            String trackId = data.trackId;
            if (trackId == null) return;
            String cached = this.trackIdMap.get(trackId);
            if (cached != null) {
                throw new ClassCastException();
            }
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
        }
    }

    public static boolean isExposure(TrackData data) {
        if (data != null) {
            try {
                if ("exposure".equals(data.type)) {
                    return true;
                }
            } catch (Throwable e) {
                AdvistaCrashHandler.reportInstrumentedCatch(e);
            }
        }
        return false;
    }

    /**
     * Prefers sourceUrl and falls back to url, so the key stays the original URL even after a
     * redirect rewrites url.
     */
    public static String getTrackKey(TrackData data) {
        if (data == null) return null;
        try {
            if (!TextUtils.isEmpty(data.sourceUrl)) return data.sourceUrl;
            return data.url;
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return null;
        }
    }

    /**
     * Hands the pending keys and queue to the persistence manager with the given Context.
     */
    public final void saveState(Context context) {
        try {
            this.persistenceManager.sync(context, this.exposureKeys, this.pendingQueue);
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
        }
    }
}
