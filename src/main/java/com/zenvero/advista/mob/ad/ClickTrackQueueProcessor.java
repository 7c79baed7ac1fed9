/*
 * Sends click tracking requests from a background loop with exponential-backoff retries, and
 * records each item's outcome through a persistence manager. enqueue admits an item only if its
 * key (sourceUrl, else url) is not already in pendingKeys. runLoop drains the queue every second,
 * deferring items not yet due and finishing expired or exhausted ones, and sendTrack issues a GET
 * for each remaining item. Failures go to onResponse, which ends the item on 4XX, follows a 302 by
 * rewriting url and re-queuing, and otherwise calls scheduleRetryOrDrop. Every terminal path sets
 * success, removes the pending key, calls persistence.finish, then lookupBatch.
 */
package com.zenvero.advista.mob.ad;

import android.content.Context;
import android.text.TextUtils;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.net.HTTPResponse;
import com.zenvero.advista.net.HttpUtil;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 点击追踪队列处理器。
 *
 * 以参照链接（sourceUrl）为唯一键保证不重复；
 * 统一后台串行发送，支持失败重试与持久化存储；
 * 点击返回 302 时，按跳转地址重新排队；
 */
public class ClickTrackQueueProcessor {

    /** 后台统一发送队列（串行）。 */
    public final ConcurrentLinkedQueue<TrackQueueProcessor.TrackData> queue =
            new ConcurrentLinkedQueue<TrackQueueProcessor.TrackData>();

    /** 记录已入队的追踪键，避免重复。 */
    public final Set<String> pendingKeys =
            Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    /** 队列循环是否已启动。 */
    public final AtomicBoolean running = new AtomicBoolean(false);
    /** 统一调度线程池。 */
    public final ScheduledExecutorService scheduler =
            Executors.newScheduledThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
    /**
     * The second argument is 3,600,000 × 24 = 86,400,000 ms, i.e. 24 hours.
     */
    public final TrackPersistenceManager persistence = new TrackPersistenceManager(
            new String[]{"click", "deep_success", "deep_fail"},
            3_600_000L * 24);

    // ===== 采量支持 =====


    public abstract static class BatchInfo {
        public int count;
    }

    /**
     * Maps trackId to batch info and is read by lookupBatch.
     */
    public final ConcurrentHashMap<String, BatchInfo> batchInfos = new ConcurrentHashMap<>();

    /** 私有构造，启动串行队列循环。 */
    private ClickTrackQueueProcessor() {
        // This runs on first access to Holder.instance, so the first drain happens on that thread
        // and later drains run on the scheduler; the compare-and-set keeps the loop from starting
        // twice.
        try {
            if (running.compareAndSet(false, true)) {
                runLoop();
            }
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }

    }

    /** 获取单例。 */
    public static ClickTrackQueueProcessor getInstance(Context ctx) {
        // Every call restores persisted items into pendingKeys and queue; if the restore fails,
        // the failure is reported and the instance is still returned.
        try {
            ClickTrackQueueProcessor inst = Holder.instance;
            try {
                inst.persistence.restore(ctx, inst.pendingKeys, inst.queue);
            } catch (Throwable t) {
                AdvistaCrashHandler.reportInstrumentedCatch(t);
            }
            return inst;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
        return null;
    }

    /** 串行发送循环体。
     */
    public final void runLoop() {
        // Each run drains once, and the finally block schedules the next run 1000 ms later, so a
        // drain that throws does not stop the loop.
        if (!running.get()) return;
        try {
            drainQueue();
        } catch (Throwable t) {
            LogUtils.reportException("ClickTrackQueueProcessor", t);
        } finally {
            if (running.get()) {
                scheduler.schedule((Runnable) this::runLoop, 1000, TimeUnit.MILLISECONDS);
            }
        }
    }

    /** 串行处理队列中项。 */
    public final void drainQueue() {
        try {
            // Only the items present at the start are polled, so items re-offered during this pass
            // wait for the next tick. Example: with 3 items, one of them not yet due, 3 polls run
            // and the deferred item ends up at the tail.
            int size = queue.size();
            if (size == 0) return;
            for (int i = 0; i < size; i++) {
                TrackQueueProcessor.TrackData item = queue.poll();
                if (item == null) return;
                long now = System.currentTimeMillis();
                // Because the loop ticks once a second, an item is handled on the first tick at or
                // after its nextAttemptAt.
                if (now < item.nextAttemptAt) {
                    queue.offer(item);
                    continue;
                }
                boolean expired = false;
                try {
                    // An expireAt of 0 or less means there is no absolute deadline.
                    expired = item.expireAt > 0 && now > item.expireAt;
                } catch (Throwable t) {
                    AdvistaCrashHandler.reportInstrumentedCatch(t);
                }
                if (expired) {
                    item.success = false;
                    removePendingKey(item);
                    persistence.finish(item);
                    lookupBatch(item);
                    continue;
                }
                if (now - item.createdAt >= item.ttlMillis || item.retryCount >= item.maxRetries) {
                    item.success = false;
                    removePendingKey(item);
                    persistence.finish(item);
                    lookupBatch(item);
                    continue;
                }
                sendTrack(item);
            }
        } catch (Throwable t) {
            LogUtils.reportException("ClickTrackQueueProcessor", t);
        }
    }

    /** 发送一条追踪。 */
    public final void sendTrack(final TrackQueueProcessor.TrackData item) {
        if (TextUtils.isEmpty(item.url)) return;
        try {
            HttpUtil.GetRequestBuilder request = new HttpUtil.GetRequestBuilder(item.url);
            request.runOnMainThread = false;
            // A success ends the item as delivered; if that bookkeeping throws, the item is
            // retried instead.
            request.successCallback = response -> {
                        try {
                            item.success = true;
                            removePendingKey(item);
                            persistence.finish(item);
                            lookupBatch(item);
                        } catch (Throwable t) {
                            LogUtils.reportException("ClickTrackQueueProcessor", t);
                            scheduleRetryOrDrop(item);
                        }
                    };
            request.failureResponseCallback = response -> onResponse(item, response);
            request.send();
        } catch (Throwable e) {
            LogUtils.reportException("ClickTrackQueueProcessor", e);
            scheduleRetryOrDrop(item);
        }
    }

    /** 处理失败/跳转响应。 */
    public final void onResponse(TrackQueueProcessor.TrackData item, HTTPResponse response) {
        // A null response leaves status at -1, which takes the retry path.
        int status = -1;
        try {
            if (response != null) status = response.statusCode;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
        try {
            if (status >= 400 && status < 500) {
                // 4XX 视为失败，不再重试
                item.success = false;
                removePendingKey(item);
                persistence.finish(item);
                lookupBatch(item);
                return;
            }
            if (status != 302) {
                scheduleRetryOrDrop(item);
                return;
            }

            String location = "";
            if (response != null) {
                try {
                    if (response.headers != null) {
                        List<String> vals = response.headers.get("Location");
                        if (vals != null && !vals.isEmpty() && vals.get(0) != null) {
                            location = vals.get(0);
                        }
                    }
                } catch (Throwable t) {
                    AdvistaCrashHandler.reportInstrumentedCatch(t);
                }
            }

            // Only an absolute http or https Location replaces url; otherwise the same url is
            // requested again. The key comes from sourceUrl, which enqueue fills in, so rewriting
            // url leaves the key unchanged.
            if (location != null) {
                try {
                    if (location.startsWith("http://") ||
                            location.startsWith("https://")) {
                        item.url = location;
                    }
                } catch (Throwable t) {
                    AdvistaCrashHandler.reportInstrumentedCatch(t);
                }
            }
            // A redirect is re-queued without incrementing retryCount or moving nextAttemptAt, so
            // chains of redirects are bounded only by the TTL and expireAt checks in drainQueue.
            queue.offer(item);
        } catch (Throwable t) {
            LogUtils.reportException("ClickTrackQueueProcessor", t);
            scheduleRetryOrDrop(item);
        }
    }

    /** 失败后重试或放弃。 */
    public final void scheduleRetryOrDrop(TrackQueueProcessor.TrackData item) {
        try {
            item.success = false;
            long now = System.currentTimeMillis();
            // When expireAt is set, it replaces the TTL test here, while drainQueue checks both.
            boolean expired = (item.expireAt > 0) ? (now > item.expireAt) : (now - item.createdAt >= item.ttlMillis);
            if (expired || item.retryCount >= item.maxRetries) {
                removePendingKey(item);
                persistence.finish(item);

                lookupBatch(item);
                return;
            }
            item.retryCount++;
            // retryCount is incremented first, so delays are 2^n seconds: 2,000 ms, then 4,000 ms,
            // then 8,000 ms.
            long backoff = (long) (Math.pow(2, item.retryCount) * (long) 1000);
            item.nextAttemptAt = now + backoff;
            persistence.update(item);
            queue.offer(item);
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }

    }

    /** 写入待发送队列，返回是否新入队。 */
    public final boolean enqueue(TrackQueueProcessor.TrackData data, String reportType) {
        try {
            if (TextUtils.isEmpty(data.url)) return false;
            data.type = reportType;
            // Defaulting sourceUrl to url keeps the key stable if a 302 later rewrites url.
            if (data.sourceUrl == null || TextUtils.isEmpty(data.sourceUrl)) {
                data.sourceUrl = data.url;
            }
            String key = getTrackKey(data);
            // Set.add returns false for a key that is already pending, so a duplicate is neither
            // saved nor queued.
            if (pendingKeys.add(key)) {
                persistence.save(data);
                queue.offer(data);
                return true;
            }
            return false;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
        return false;
    }

    /** 从pendingKeys删除key。 */
    public final void removePendingKey(TrackQueueProcessor.TrackData data) {
        try {
            String key = getTrackKey(data);
            try {
                pendingKeys.remove(key);
            } catch (Throwable t) {
                AdvistaCrashHandler.reportInstrumentedCatch(t);
            }
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }

    }

    /** 按 trackId 查找采量批次信息。 */
    public final void lookupBatch(TrackQueueProcessor.TrackData data) {
        try {
            if (data.trackId == null) return;
            BatchInfo info = batchInfos.get(data.trackId);
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }

    }


    /** 计算 pendingKeys 键。 */
    public static String getTrackKey(TrackQueueProcessor.TrackData data) {
        // enqueue and removePendingKey both use this rule, so adds and removes match; null data
        // gives null.
        if (data == null) return null;
        try {
            // 以sourceUrl为key
            if (data.sourceUrl == null || TextUtils.isEmpty(data.sourceUrl)) {
                return data.url;
            }
            return data.sourceUrl;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
        return null;
    }

    /** 单例持有者。 */
    public abstract static class Holder {
        /**
         * Class initialization gives lazy, thread-safe creation of the single instance on first
         * access, which also starts the send loop.
         */
        public static final ClickTrackQueueProcessor instance = new ClickTrackQueueProcessor();
    }
}
