/*
 * Keeps ads that have not been shown yet in an access-ordered map keyed by request id, so that ads
 * left unshown for too long are destroyed. Each stored entry can have a delayed task on the main
 * thread that removes it when its time is up and destroys it only if it is still neither shown nor
 * destroyed. Adding an entry first drops shown or destroyed entries, then evicts the least
 * recently used entry once the map grows past capacity. The system memory callbacks lower or
 * restore that capacity and trim the map. Entries and expiryTasks share keys and are changed under
 * the instance monitor, and each removal path cancels the matching task. Two adapter classes let
 * both ad types pass through the same CacheEntry interface.
 */
package com.zenvero.advista.mob.ad;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.mob.ad.self.SelfRenderAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 未展示广告的 LRU 缓存
 * 用于管理未展示的广告对象，当过期时间内没有展示时自动销毁
 * 已展示或已销毁的广告只从缓存移除，不再销毁
 */
public class AdUnshownLruCache {

    /**
     * Tag passed to LogUtils.reportException for every caught failure in this class.
     */
    private static final String TAG = "AdUnshownLruCache";

    // 广告缓存条目接口
    public interface CacheEntry {
        String getRequestId();

        /**
         * Entries where this or isShown is true are removed without release; expiry and trim call
         * release only when both are false.
         */
        boolean isLocked();

        boolean isShown();

        void release();

        /**
         * Compared by reference in putInternal and removeInternal, because each call builds a
         * fresh wrapper around the same ad.
         */
        Object getAd();
    }

    /**
     * Capacity, changed by setMaxSize and the memory callbacks (2, 5 or 10); it is enforced only
     * when put and trim run.
     */
    public int maxSize = 10;
    public ComponentCallbacks2 componentCallbacks;
    /**
     * Access order is true, so get and put move a key to the end; iteration starts at the least
     * recently used key, which eviction takes first.
     */
    public final LinkedHashMap<String, CacheEntry> entries =
            new LinkedHashMap<>(16, 0.75f, true);
    /**
     * Bound to the main looper, so every expiry task runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the posted Runnable under the same key as entries, so cancelExpiry can pass the exact
     * instance to removeCallbacks.
     */
    public final HashMap<String, Runnable> expiryTasks = new HashMap<>();

    private AdUnshownLruCache() {
    }

    public static final AdUnshownLruCache instance = new AdUnshownLruCache();

    /**
     * Returns the eagerly built singleton, so all callers share one map and one set of timers.
     */
    public static AdUnshownLruCache getInstance() {
        try {
            return instance;
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return null;
        }
    }

    /**
     * Registers the callbacks on the application context at most once, guarded by the
     * componentCallbacks null check; later calls, even with another context, do nothing.
     */
    public final void register(Context context) {
        if (context == null) {
            return;
        }
        try {
            final Context applicationContext = context.getApplicationContext();
            if (applicationContext == null) {
                return;
            }

            try {
                if (componentCallbacks == null) {
                    componentCallbacks = new ComponentCallbacks2() {
                        @Override
                        public final void onConfigurationChanged(Configuration configuration) {
                            // 无需处理
                        }

                        @Override
                        public final void onTrimMemory(int level) {
                            try {
                                // 系统内存回调 - 实现梯度清理策略
                                if (level >= TRIM_MEMORY_COMPLETE || level == TRIM_MEMORY_RUNNING_CRITICAL) {
                                    // 内存极度不足：完全清理缓存
                                    try {
                                        // Reached for TRIM_MEMORY_COMPLETE (80) and above and for
                                        // RUNNING_CRITICAL (15); trim(true) empties the map,
                                        // destroying each entry that is still unshown and
                                        // undestroyed.
                                        setMaxSize(2);
                                        trim(true);
                                    } catch (Throwable e) {
                                        LogUtils.reportException(TAG, e);
                                    }
                                } else if (level >= TRIM_MEMORY_BACKGROUND || level == TRIM_MEMORY_RUNNING_LOW
                                        || level == TRIM_MEMORY_RUNNING_MODERATE) {
                                    // 内存不足：减半缓存
                                    try {
                                        // Covers BACKGROUND (40) and MODERATE (60) through the >=
                                        // test, plus RUNNING_LOW (10) and RUNNING_MODERATE (5);
                                        // for example 8 entries lose their 3 least recently used.
                                        setMaxSize(5);
                                        trim(false);
                                    } catch (Throwable e) {
                                        LogUtils.reportException(TAG, e);
                                    }
                                } else if (level <= TRIM_MEMORY_UI_HIDDEN) {
                                    // 其他情况：恢复默认值（10）
                                    try {
                                        // Only levels at or below UI_HIDDEN (20) that no earlier
                                        // branch matched arrive here, such as 20 itself; capacity
                                        // goes back to 10 and nothing is trimmed.
                                        setMaxSize(10);
                                    } catch (Throwable e) {
                                        LogUtils.reportException(TAG, e);
                                    }
                                }
                            } catch (Throwable e) {
                                LogUtils.reportException(TAG, e);
                            }
                        }

                        @Override
                        public final void onLowMemory() {
                            try {
                                // Handled like the critical trim level: capacity drops to 2 and
                                // the whole map is emptied.
                                setMaxSize(2);
                                trim(true);
                            } catch (Throwable e) {
                                LogUtils.reportException(TAG, e);
                            }
                        }
                    };
                    applicationContext.registerComponentCallbacks(componentCallbacks);
                }
            } catch (Throwable e) {
                LogUtils.reportException(TAG, e);
            }
        } catch (Throwable e) {
            LogUtils.reportException(TAG, e);
        }
    }

    /**
     * Removes by request id alone, without checking which ad is stored under it, and never calls
     * release; any pending expiry is cancelled too.
     */
    public final void forceRemove(CacheEntry entry) {
        try {
            synchronized (this) {
                entries.remove(entry.getRequestId());
                cancelExpiry(entry.getRequestId());
            }
        } catch (Throwable e) {
            LogUtils.reportException(TAG, e);
        }
    }

    /**
     * 清理过期条目（已展示或已销毁的）
     * 在 put、trim 时调用
     */
    public final void evictExpired() {
        try {
            // Has no lock of its own, and both callers run it inside synchronized(this); removing
            // through the iterator keeps the loop valid while the map changes. Dropped entries,
            // including null values, are not released.
            Iterator<Map.Entry<String, CacheEntry>> iterator = entries.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, CacheEntry> entry = iterator.next();
                CacheEntry cacheEntry = entry.getValue();
                if (cacheEntry == null || cacheEntry.isLocked() || cacheEntry.isShown()) {
                    cancelExpiry(entry.getKey());
                    iterator.remove();
                }
            }
        } catch (Throwable e) {
            LogUtils.reportException(TAG, e);
        }
    }

    /**
     * Cancels any pending task for the same id first, so putting the same request again restarts
     * its timer; for example, 30000 ms followed by 0 leaves no timer at all.
     */
    public final void scheduleExpiry(CacheEntry ad, long ttlMillis) {
        // 取消旧任务
        try {
        String requestId = ad.getRequestId();
        cancelExpiry(requestId);

        if (ttlMillis <= 0) {
            return;
        }

        // Removes the entry and its task record in both branches while holding the lock, then
        // calls release outside the lock, and only for an entry that is still unshown and
        // undestroyed. If the id is already gone, nothing is released.
        Runnable task = () -> {
            try {
            CacheEntry expiredAd;
            synchronized (this) {
                expiredAd = entries.get(requestId);
                expiryTasks.remove(requestId);

                // 只有未展示的广告才销毁并清理
                if (expiredAd == null || (!expiredAd.isLocked() && !expiredAd.isShown())) {
                    entries.remove(requestId);
                } else {
                    // 已展示或已销毁的广告只清理缓存引用
                    entries.remove(requestId);
                    return; // 已展示或已销毁，不销毁
                }
            }

            // 已展示或已销毁的不处理
            if (expiredAd != null && !expiredAd.isLocked() && !expiredAd.isShown()) {
                expiredAd.release();
            }
            } catch (Throwable e) {
                LogUtils.reportException(TAG, e);
            }
        };

        // Recorded before posting so that a later cancelExpiry can find and remove this exact
        // Runnable.
        expiryTasks.put(requestId, task);
        handler.postDelayed(task, ttlMillis);
        } catch (Throwable e) {
            LogUtils.reportException(TAG, e);
        }
    }

    /**
     * 添加广告到缓存
     *
     * @param ad 广告对象
     * @param ttlMillis 过期时间（毫秒），小于等于 0 时不设置过期任务
     */
    public final void put(SelfRenderAd ad, long ttlMillis) {
        try {
            putInternal(new SelfRenderAdEntry(ad), ttlMillis);
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
        }
    }


    public final void putInternal(CacheEntry ad, long ttlMillis) {
        try {
            // 已展示或已销毁的不缓存
            if (ad.isShown() || ad.isLocked()) {
                // Shown or destroyed ads are never stored, and no timer is scheduled for them.
                return;
            }

            CacheEntry evictedAd = null;

            // The order is: purge stale entries, insert (which makes the key the newest and
            // replaces any entry with the same id without releasing it), schedule expiry, then
            // evict at most one eldest entry. For example, at maxSize 10 the 11th put evicts the
            // least recently used entry. A larger cut after lowering maxSize needs trim.
            synchronized (this) {
                // 先清理已过期的条目
                evictExpired();

                // 添加到缓存
                entries.put(ad.getRequestId(), ad);

                // 设置过期任务
                scheduleExpiry(ad, ttlMillis);

                // 若超过容量，移除最老的广告（若当前放入的就是最老的旧广告，该动作相当于进入缓存后立即清理）
                if (entries.size() > maxSize) {
                    Iterator<Map.Entry<String, CacheEntry>> iterator =
                            entries.entrySet().iterator();
                    if (iterator.hasNext()) {
                        Map.Entry<String, CacheEntry> eldest = iterator.next();
                        evictedAd = eldest.getValue();
                        cancelExpiry(eldest.getKey());
                        iterator.remove();
                    }
                }
            }
            // Runs after the lock is released; it is skipped when the evicted entry wraps the very
            // ad just added or is already destroyed.
            if (evictedAd != null && evictedAd.getAd() != ad.getAd() && !evictedAd.isLocked()) {
                try {
                    evictedAd.release();
                } catch (Throwable e) {
                    LogUtils.reportException(TAG, e);
                }
            }
        } catch (Throwable e) {
            LogUtils.reportException(TAG, e);
        }
    }


    /**
     * 移除缓存的广告
     * 明确指定广告对象，移除时会验证广告对象匹配，避免移除错误的广告
     * 仅在实例仍在缓存时从缓存移除，避免被新数据覆盖时旧清理流程产生副作用
     *
     * @param ad 要移除的广告对象
     */
    public final void removeAd(SelfRenderAd ad) {
        try {
            removeInternal(new SelfRenderAdEntry(ad));
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
        }
    }


    /**
     * Removes only when the stored entry wraps the identical ad object, so a newer ad stored under
     * the same id stays. The get also marks that key as recently used. The expiry for the id is
     * cancelled in either case.
     */
    public final void removeInternal(CacheEntry ad) {
        try {
            synchronized (this) {
                CacheEntry existingAd = entries.get(ad.getRequestId());
                if (existingAd != null && existingAd.getAd() == ad.getAd()) {
                    entries.remove(ad.getRequestId());
                }

                // 无论是否移除，都尝试取消关联定时任务，避免过期任务继续执行
                cancelExpiry(ad.getRequestId());
            }
        } catch (Throwable e) {
            LogUtils.reportException(TAG, e);
        }
    }

    /**
     * Values at or below zero become 1, so -3 gives 1; the map is not trimmed here.
     */
    public final void setMaxSize(int maxSize) {
        try {
            this.maxSize = maxSize <= 0 ? 1 : maxSize;
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
        }
    }

    /**
     * Wraps the ad and removes it by id through forceRemove, with no check that the stored ad
     * matches.
     */
    public final void forceRemoveAd(SelfRenderAd ad) {
        try {
            forceRemove(new SelfRenderAdEntry(ad));
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
        }
    }

    public final void trim(boolean removeAll) {
        try {
            ArrayList<CacheEntry> ads = new ArrayList<>();
            synchronized (this) {
                evictExpired();
                // The target size is 0 when removeAll is set and maxSize otherwise; for example 7
                // entries with maxSize 5 remove the 2 eldest.
                int toRemove = removeAll ? 0 : maxSize;
                // Each pass takes the current eldest entry; the break guards against an empty
                // iterator.
                while (entries.size() > toRemove) {
                    Iterator<Map.Entry<String, CacheEntry>> iterator = entries.entrySet().iterator();
                    if (iterator.hasNext()) {
                        Map.Entry<String, CacheEntry> eldest = iterator.next();
                        CacheEntry ad = eldest.getValue();
                        cancelExpiry(eldest.getKey());
                        iterator.remove();
                        if (ad != null) {
                            ads.add(ad);
                        }
                    } else {
                        break;
                    }
                }
            }
            
            // Removed entries are released after leaving the lock, and an entry that is shown or
            // destroyed at this point is left alone.
            for (CacheEntry ad : ads) {
                if (ad != null && !ad.isLocked() && !ad.isShown()) {
                    try {
                        ad.release();
                    } catch (Throwable e) {
                        LogUtils.reportException(TAG, e);
                    }
                }
            }
        } catch (Throwable e) {
            LogUtils.reportException(TAG, e);
        }
    }

    /**
     * A null id is ignored; otherwise both the map record and the posted callback are dropped, and
     * nothing happens when no task is pending.
     */
    public final void cancelExpiry(String requestId) {
        if (requestId == null) {
            return;
        }
        try {
            Runnable task = expiryTasks.remove(requestId);
            if (task != null) {
                handler.removeCallbacks(task);
            }
        } catch (Throwable e) {
            LogUtils.reportException(TAG, e);
        }
    }

    /**
     * Maps requestId to the key, isDestroyed to locked, isShowing to shown and destroy() to
     * release, catching and reporting any failure.
     */
    public static final class SelfRenderAdEntry implements CacheEntry {
        public final SelfRenderAd ad;

        public SelfRenderAdEntry(SelfRenderAd ad) {
            this.ad = ad;
        }

        @Override
        public final String getRequestId() {
            try {
                try {
                    return ad.requestId;
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                    return null;
                }
            } catch (Throwable e) {
                AdvistaCrashHandler.reportInstrumentedCatch(e);
                return null;
            }
        }

        @Override
        public final boolean isLocked() {
            try {
                try {
                    return ad.isDestroyed;
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                    return false;
                }
            } catch (Throwable e) {
                AdvistaCrashHandler.reportInstrumentedCatch(e);
                return false;
            }
        }

        @Override
        public final boolean isShown() {
            try {
                try {
                    return ad.isShowing;
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                    return false;
                }
            } catch (Throwable e) {
                AdvistaCrashHandler.reportInstrumentedCatch(e);
                return false;
            }
        }

        @Override
        public final void release() {
            try {
                try {
                    ad.destroy();
                } catch (Throwable e) {
                    LogUtils.reportException("SelfRenderAd", e);
                }
            } catch (Throwable e) {
                AdvistaCrashHandler.reportInstrumentedCatch(e);
            }
        }

        @Override
        public final Object getAd() {
            try {
                return ad;
            } catch (Throwable e) {
                AdvistaCrashHandler.reportInstrumentedCatch(e);
                return null;
            }
        }
    }

    /**
     * Adapts TemplateAd in the same way, through getRequestId(), isDestroyed, isShow() and
     * destroy(), returning null or false when a call throws.
     */
    public static final class TemplateAdEntry implements CacheEntry {
        public final TemplateAd ad;

        public TemplateAdEntry(TemplateAd ad) {
            this.ad = ad;
        }

        @Override
        public final String getRequestId() {
            try {
                return ad.getRequestId();
            } catch (Throwable e) {
                AdvistaCrashHandler.reportInstrumentedCatch(e);
                return null;
            }
        }

        @Override
        public final boolean isLocked() {
            try {
                return ad.isDestroyed;
            } catch (Throwable e) {
                AdvistaCrashHandler.reportInstrumentedCatch(e);
                return false;
            }
        }

        @Override
        public final boolean isShown() {
            try {
                return ad.isShow();
            } catch (Throwable e) {
                AdvistaCrashHandler.reportInstrumentedCatch(e);
                return false;
            }
        }

        @Override
        public final void release() {
            try {
                ad.destroy();
            } catch (Throwable e) {
                AdvistaCrashHandler.reportInstrumentedCatch(e);
            }
        }

        @Override
        public final Object getAd() {
            try {
                return ad;
            } catch (Throwable e) {
                AdvistaCrashHandler.reportInstrumentedCatch(e);
                return null;
            }
        }
    }

}
