/*
 * Turns the tracking URL lists stored in an ad's bid response into queued track requests for
 * impressions, deep-link failure or success, timed progress and clicks. Each public method pulls
 * its list through AdDataUtil.getTracks, fills URL macros through ClickUtil and builds one
 * TrackQueueProcessor.TrackData per URL with retry count, timeout and expiry. Impression and timed
 * tracks go to the shared TrackQueueProcessor singleton, followed by flushAsync. Click and deep
 * tracks go to ClickTrackQueueProcessor. shouldSkipTracking supplies the per-click sampling result
 * that decides whether marker-host click URLs get an extra parameter. Each method wraps its work
 * in catch-Throwable blocks that report and swallow errors.
 */
package com.zenvero.advista.mob.ad;

import android.content.Context;
import android.text.TextUtils;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.entity.BidResponseEntity;
import com.zenvero.advista.log.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class AdUploadTrackProxy {

    /**
     * Collects impression URLs and queues one TrackData per URL on the shared TrackQueueProcessor.
     * onComplete is run at most once here: immediately when there are no URLs, or after flushAsync
     * when enqueue accepted no marker-bearing track. Otherwise it is only attached to the queued
     * tracks.
     */
    public static void reportViewTracks(AdDataProxy dataProxy, int sceneId, int slotId, Runnable onComplete) {
        try {
            ArrayList arrayList2 = null;
            if (dataProxy != null && dataProxy.isBidValid()) {
                BidResponseEntity rawData = dataProxy.bidResponse;
                if (rawData != null) {
                    ArrayList arrayList;
                    // A failure while reading the tracks is logged and treated as an empty list,
                    // which leads to the immediate onComplete path below.
                    try {
                        arrayList = new ArrayList();
                        BidResponseEntity.AdsBean.TracksBean tracksBean = AdDataUtil.getTracks(rawData);
                        if (tracksBean != null) {
                            arrayList = AdDataUtil.copyToArrayList(tracksBean.impressTracks);
                        }
                    } catch (Throwable th) {
                        LogUtils.reportException("AdDataUtil.getViewMonitorUrls", th);
                        arrayList = new ArrayList();
                    }
                    arrayList2 = arrayList;
                }
            }
            // Also reached when dataProxy is null or its bid is invalid, so the caller's callback
            // still fires even though nothing is tracked.
            if (arrayList2 == null || arrayList2.isEmpty()) {
                if (onComplete == null) {
                    return;
                }
                try {
                    onComplete.run();
                    return;
                } catch (Throwable th) {
                    LogUtils.reportException("AdUploadTrackProxy", th);
                    return;
                }
            }
            // The expiry offset comes from the bid response and stays 0 if it cannot be read, in
            // which case expireAt equals the time of queueing.
            long expireOffset = 0;
            try {
                expireOffset = AdDataUtil.getAdExpireTimeout(dataProxy.bidResponse);
            } catch (Throwable th) {
                AdvistaCrashHandler.reportInstrumentedCatch(th);
            }
            // Computed once before the loop, so all impression tracks of this call share one
            // expiry; for example, an offset of 600000 ms gives expireAt = now + 10 minutes.
            long currentTimeMillis = System.currentTimeMillis() + expireOffset;
            Iterator it = arrayList2.iterator();
            int callbackTracks = 0;
            while (it.hasNext()) {
                String next = (String) it.next();
                String trackUrl = null;
                try {
                    // Scene and slot ids fill their macros and coordinates are zero. The
                    // record-time and stage positions get 0 and -1, the slots that
                    // enqueueTimedTracks fills from its own arguments.
                    trackUrl = ClickUtil.replaceAllMacros(next, sceneId, slotId, 0, 0, 0, 0, 0L, -1, System.currentTimeMillis());
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                }
                TrackQueueProcessor.TrackData trackData = new TrackQueueProcessor.TrackData();
                trackData.url = trackUrl;
                dataProxy.checkTrackInterval();
                trackData.ttlMillis = dataProxy.getTrackMaxRetryTimeout();
                trackData.createdAt = System.currentTimeMillis();
                trackData.maxRetries = 3;
                trackData.expireAt = currentTimeMillis;
                String str = trackData.url;
                // Only tracker.example URLs carry onComplete, and only those are counted.
                boolean carriesCallback = true;
                try {
                    if (TextUtils.isEmpty(str) || !str.contains("tracker.example")) {
                        carriesCallback = false;
                    }
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                    carriesCallback = false;
                }
                if (carriesCallback) {
                    trackData.callback = onComplete;
                }
                // Only an accepted enqueue counts, so a marker track that the queue rejects does
                // not keep onComplete from running below.
                boolean enqueued = TrackQueueProcessor.getInstance().enqueue(trackData);
                if (carriesCallback && enqueued) {
                    callbackTracks++;
                }
            }
            // The flush is requested after every URL of the batch has been offered and before the
            // fallback run of onComplete.
            TrackQueueProcessor.getInstance().flushAsync();
            // callbackTracks == 0 means no queued track holds onComplete, so it is run here once.
            if (callbackTracks != 0 || onComplete == null) {
                return;
            }
            try {
                onComplete.run();
            } catch (Throwable th) {
                LogUtils.reportException("AdUploadTrackProxy", th);
            }
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
    }

    /**
     * Queues deep-link failure URLs on ClickTrackQueueProcessor under type deep_fail, with
     * touch-down and touch-up coordinates substituted by replaceClickMacros. Nothing is queued
     * when dataProxy is null, its bid is invalid or the list is empty.
     */
    public static void reportDeepFailTracks(AdDataProxy dataProxy, int posDownX, int posDownY, int posUpX, int posUpY, long countdownMs) {
        ArrayList arrayList;
        try {
            if (dataProxy != null && dataProxy.isBidValid()) {
                ArrayList arrayList2 = null;
                BidResponseEntity rawData = dataProxy.bidResponse;
                if (rawData != null) {
                    try {
                        arrayList = new ArrayList();
                        BidResponseEntity.AdsBean.TracksBean tracksBean = AdDataUtil.getTracks(rawData);
                        if (tracksBean != null) {
                            arrayList = AdDataUtil.copyToArrayList(tracksBean.deepFailTracks);
                        }
                    } catch (Throwable th) {
                        LogUtils.reportException("AdDataUtil.getDeepTrackFailMonitorUrls", th);
                        arrayList = new ArrayList();
                    }
                    arrayList2 = arrayList;
                }
                if (arrayList2 == null || arrayList2.isEmpty()) {
                    return;
                }
                // One id for the whole batch, built from the current time and the proxy's hash
                // code, as in deep_fail_<now>_<hash>, so every URL of this call shares the same
                // trackId.
                String str = "deep_fail_" + System.currentTimeMillis() + "_" + dataProxy.hashCode();
                Context context = null;
                try {
                    // A failure here leaves context null, and getInstance still receives that
                    // null.
                    context = dataProxy.context;
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                }
                ClickTrackQueueProcessor clickTrackQueueProcessor = ClickTrackQueueProcessor.getInstance(context);
                Iterator it = arrayList2.iterator();
                while (it.hasNext()) {
                    String trackUrl = ClickUtil.replaceClickMacros((String) it.next(), posDownX, posDownY, posUpX, posUpY);
                    TrackQueueProcessor.TrackData trackData = new TrackQueueProcessor.TrackData();
                    trackData.url = trackUrl;
                    dataProxy.checkTrackInterval();
                    trackData.ttlMillis = dataProxy.getTrackMaxRetryTimeout();
                    // Retries are set to 3.
                    trackData.maxRetries = Math.min(3, 3);
                    long currentTimeMillis = System.currentTimeMillis();
                    trackData.createdAt = currentTimeMillis;
                    // Tracks expire 86400000 ms (24 hours) after creation, independent of the
                    // bid's own expiry timeout.
                    trackData.expireAt = 86400000L + currentTimeMillis;
                    // A positive countdown defers the first attempt; for example, 3000 gives
                    // nextAttemptAt = now + 3 s. Zero or a negative value leaves nextAttemptAt at
                    // its default.
                    if (countdownMs > 0) {
                        trackData.nextAttemptAt = currentTimeMillis + countdownMs;
                    }
                    trackData.type = "deep_fail";
                    trackData.trackId = str;
                    // Errors are caught per URL, so one failed enqueue does not stop the remaining
                    // URLs.
                    try {
                        clickTrackQueueProcessor.enqueue(trackData, "deep_fail");
                    } catch (Throwable th) {
                        AdvistaCrashHandler.reportInstrumentedCatch(th);
                    }
                }
                return;
            }
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
    }

    /**
     * Same flow as reportDeepFailTracks, but it reads deepSuccessTracks and tags each entry and
     * its batch id with deep_success.
     */
    public static void reportDeepSuccessTracks(AdDataProxy dataProxy, int posDownX, int posDownY, int posUpX, int posUpY, long countdownMs) {
        ArrayList arrayList;
        try {
            if (dataProxy != null && dataProxy.isBidValid()) {
                ArrayList arrayList2 = null;
                BidResponseEntity rawData = dataProxy.bidResponse;
                if (rawData != null) {
                    try {
                        arrayList = new ArrayList();
                        BidResponseEntity.AdsBean.TracksBean tracksBean = AdDataUtil.getTracks(rawData);
                        if (tracksBean != null) {
                            arrayList = AdDataUtil.copyToArrayList(tracksBean.deepSuccessTracks);
                        }
                    } catch (Throwable th) {
                        LogUtils.reportException("AdDataUtil.getDeepTrackSuccessMonitorUrls", th);
                        arrayList = new ArrayList();
                    }
                    arrayList2 = arrayList;
                }
                if (arrayList2 == null || arrayList2.isEmpty()) {
                    return;
                }
                String str = "deep_success_" + System.currentTimeMillis() + "_" + dataProxy.hashCode();
                Context context = null;
                try {
                    context = dataProxy.context;
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                }
                ClickTrackQueueProcessor clickTrackQueueProcessor = ClickTrackQueueProcessor.getInstance(context);
                Iterator it = arrayList2.iterator();
                while (it.hasNext()) {
                    String trackUrl = ClickUtil.replaceClickMacros((String) it.next(), posDownX, posDownY, posUpX, posUpY);
                    TrackQueueProcessor.TrackData trackData = new TrackQueueProcessor.TrackData();
                    trackData.url = trackUrl;
                    dataProxy.checkTrackInterval();
                    trackData.ttlMillis = dataProxy.getTrackMaxRetryTimeout();
                    trackData.maxRetries = Math.min(3, 3);
                    long currentTimeMillis = System.currentTimeMillis();
                    trackData.createdAt = currentTimeMillis;
                    trackData.expireAt = 86400000L + currentTimeMillis;
                    if (countdownMs > 0) {
                        trackData.nextAttemptAt = currentTimeMillis + countdownMs;
                    }
                    trackData.type = "deep_success";
                    trackData.trackId = str;
                    try {
                        clickTrackQueueProcessor.enqueue(trackData, "deep_success");
                    } catch (Throwable th) {
                        AdvistaCrashHandler.reportInstrumentedCatch(th);
                    }
                }
                return;
            }
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
    }

    /**
     * Queues timed-progress URLs, filling the record-time and stage-type macros and zeroing the
     * rest. It writes straight into TrackQueueProcessor's exposureKeys and pendingQueue instead of
     * calling enqueue, sets no expireAt, and requests one flush after the loop.
     */
    public static void enqueueTimedTracks(AdDataProxy dataProxy, long recordTime, int trackStageType) {
        ArrayList arrayList;
        try {
            if (dataProxy == null || !dataProxy.isBidValid()) {
                return;
            }
            ArrayList arrayList2 = null;
            BidResponseEntity rawData = dataProxy.bidResponse;
            if (rawData != null) {
                try {
                    arrayList = new ArrayList();
                    BidResponseEntity.AdsBean.TracksBean tracksBean = AdDataUtil.getTracks(rawData);
                    if (tracksBean != null) {
                        arrayList = AdDataUtil.copyToArrayList(tracksBean.timedTracks);
                    }
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                    arrayList = new ArrayList();
                }
                arrayList2 = arrayList;
            }
            if (arrayList2 == null || arrayList2.isEmpty()) {
                return;
            }
            Iterator it = arrayList2.iterator();
            while (it.hasNext()) {
                String next = (String) it.next();
                String trackUrl = null;
                TrackQueueProcessor.TrackData trackData = new TrackQueueProcessor.TrackData();
                try {
                    trackUrl = ClickUtil.replaceAllMacros(next, 0, 0, 0, 0, 0, 0, recordTime, trackStageType, System.currentTimeMillis());
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                }
                trackData.url = trackUrl;
                dataProxy.checkTrackInterval();
                trackData.ttlMillis = dataProxy.getTrackMaxRetryTimeout();
                trackData.createdAt = System.currentTimeMillis();
                trackData.maxRetries = 3;
                TrackQueueProcessor trackQueueProcessor = TrackQueueProcessor.getInstance();
                try {
                    // Entries whose URL is empty after macro replacement are dropped without being
                    // queued or keyed.
                    if (TextUtils.isEmpty(trackData.url)) {
                        continue;
                    }
                    // sourceUrl is filled before getTrackKey is called; an existing non-empty
                    // sourceUrl is kept.
                    if (TextUtils.isEmpty(trackData.sourceUrl)) {
                        trackData.sourceUrl = trackData.url;
                    }
                    // Queue the track only if an equal one is not already pending
                    if (trackQueueProcessor.exposureKeys.add(TrackQueueProcessor.getTrackKey(trackData))) {
                        trackQueueProcessor.pendingQueue.offer(trackData);
                    }
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                }
            }
            TrackQueueProcessor.getInstance().flushAsync();
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
    }

    /**
     * Queues click URLs on ClickTrackQueueProcessor and returns the shouldSkipTracking result.
     * That result is computed first and is returned even when the bid is invalid or there are no
     * URLs. Returns false when dataProxy is null or an error reaches the outer catch.
     */
    public static boolean reportClickTracks(AdDataProxy dataProxy, int posDownX, int posDownY, int posUpX, int posUpY, long countdownMs) {
        if (dataProxy == null) {
            return false;
        }
        try {
            boolean skipTracking = shouldSkipTracking(dataProxy);
            if (!dataProxy.isBidValid()) {
                return skipTracking;
            }
            ArrayList arrayList = null;
            BidResponseEntity rawData = dataProxy.bidResponse;
            if (rawData != null) {
                try {
                    arrayList = new ArrayList();
                    BidResponseEntity.AdsBean.TracksBean tracksBean = AdDataUtil.getTracks(rawData);
                    if (tracksBean != null) {
                        arrayList = AdDataUtil.copyToArrayList(tracksBean.clickTracks);
                    }
                } catch (Throwable th) {
                    LogUtils.reportException("AdDataUtil.getClickMonitorUrls", th);
                    arrayList = new ArrayList();
                }
            }
            // A null list means the bid response was null; like an empty list, it returns the
            // sampling result without queueing anything.
            if (arrayList == null || arrayList.isEmpty()) {
                return skipTracking;
            }
            Context context = null;
            try {
                context = dataProxy.context;
            } catch (Throwable th) {
                AdvistaCrashHandler.reportInstrumentedCatch(th);
            }
            ClickTrackQueueProcessor clickTrackQueueProcessor = ClickTrackQueueProcessor.getInstance(context);
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                String trackUrl = ClickUtil.replaceClickMacros((String) it.next(), posDownX, posDownY, posUpX, posUpY);
                TrackQueueProcessor.TrackData trackData = new TrackQueueProcessor.TrackData();
                // When the sampling result is false, marker-host URLs get tktp=j appended; for
                // example, a URL ending in ?id=1 becomes ?id=1&tktp=j.
                if (!skipTracking && trackUrl.contains("tracker.example")) {
                    trackUrl = trackUrl + "&tktp=j";
                }
                trackData.url = trackUrl;
                dataProxy.checkTrackInterval();
                trackData.ttlMillis = dataProxy.getTrackMaxRetryTimeout();
                trackData.maxRetries = Math.min(3, 3);
                long currentTimeMillis = System.currentTimeMillis();
                trackData.createdAt = currentTimeMillis;
                trackData.expireAt = currentTimeMillis + 86400000L;
                if (countdownMs > 0) {
                    trackData.nextAttemptAt = currentTimeMillis + countdownMs;
                }
                trackData.type = "click";
                // Click tracks use an empty trackId, unlike the per-batch ids of the deep tracks.
                trackData.trackId = "";
                try {
                    clickTrackQueueProcessor.enqueue(trackData, "click");
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                }
            }
            return skipTracking;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return false;
        }
    }

    /**
     * Returns true when dataProxy is null, when slot data is missing or sampling is off, or when
     * the sampling step throws. Only an enabled sample rate can make it return false.
     */
    public static boolean shouldSkipTracking(AdDataProxy dataProxy) {
        double d = 0.0d;
        if (dataProxy == null) {
            return true;
        }
        boolean sampleEnabled = false;
        // Slot data is read twice, once for the flag and once for the rate; a read failure leaves
        // the flag false or the rate 0.
        try {
            BidResponseEntity rawData = dataProxy.bidResponse;
            if (rawData != null) {
                BidResponseEntity.SlotDataBean slotDataBean = AdDataUtil.getSlotData(rawData);
                if (slotDataBean != null) {
                    sampleEnabled = slotDataBean.trackSampleEnabled;
                }
            }
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
        // Without sampling always true; with sampling true for about rate percent of calls
        if (!sampleEnabled) {
            return true;
        }
        try {
            try {
                BidResponseEntity rawData2 = dataProxy.bidResponse;
                if (rawData2 != null) {
                    BidResponseEntity.SlotDataBean slotDataBean2 = AdDataUtil.getSlotData(rawData2);
                    d = slotDataBean2 != null ? slotDataBean2.trackSampleRate : 0.0d;
                }
            } catch (Throwable th) {
                AdvistaCrashHandler.reportInstrumentedCatch(th);
            }
            // A NaN rate counts as 0, which makes the result false.
            if (Double.isNaN(d)) {
                d = 0.0d;
            }
            // nextInt(100) yields 0..99, so a rate of 25 passes for 25 of the 100 values. A rate
            // of 100 or more always passes, and a rate of 0 or less never does.
            return d > 0.0d && new Random().nextInt(100) < d;
        } catch (Throwable th) {
            LogUtils.reportException("AdUploadTrackProxy", th);
            return true;
        }
    }
}
