package com.zenvero.advista.mob.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.ut.Constant;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

/**
 * Keeps the pending tracks of the given types in preferences, so that tracks not yet sent survive
 * a restart; restore (or sync) puts the unexpired ones back into the queue. A kept track is dropped
 * after ttlMs.
 */
public final class TrackPersistenceManager {
    private final List<String> types;
    private final long ttlMs;
    private volatile SharedPreferences prefs;

    public TrackPersistenceManager(String[] types, long ttlMs) {
        this.types = Arrays.asList(types);
        this.ttlMs = ttlMs;
    }

    /** A track without its own retry count gets the server's (Constant.retryCount). */
    public int resolveMaxRetries(int maxRetries) {
        return maxRetries > 0 ? maxRetries : Constant.retryCount;
    }

    public void persist(TrackQueueProcessor.TrackData data) {
        SharedPreferences p = prefs;
        if (p == null || data == null || !types.contains(data.type)) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("trackId", data.trackId);
            json.put("url", data.url);
            json.put("type", data.type);
            json.put("retryCount", data.retryCount);
            json.put("maxRetries", data.maxRetries);
            json.put("createdAt", data.createdAt);
            json.put("nextAttemptAt", data.nextAttemptAt);
            json.put("ttlMillis", data.ttlMillis);
            json.put("expireAt", data.expireAt);
            json.put("sourceUrl", data.sourceUrl);
            p.edit().putString(TrackQueueProcessor.getTrackKey(data), json.toString()).apply();
        } catch (Throwable t) {
            LogUtils.reportException("TrackPersistenceManager", t);
        }
    }

    public void save(TrackQueueProcessor.TrackData data) {
        persist(data);
    }

    public void update(TrackQueueProcessor.TrackData data) {
        persist(data);
    }

    public void remove(TrackQueueProcessor.TrackData data) {
        SharedPreferences p = prefs;
        if (p != null && data != null) {
            p.edit().remove(TrackQueueProcessor.getTrackKey(data)).apply();
        }
    }

    public void finish(TrackQueueProcessor.TrackData data) {
        remove(data);
    }

    public void sync(Context context, Set<String> keys, Queue<TrackQueueProcessor.TrackData> queue) {
        restore(context, keys, queue);
    }

    public void restore(Context context, Set<String> keys, Queue<TrackQueueProcessor.TrackData> queue) {
        if (context == null) {
            return;
        }
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences("advista_tracks_" + types.get(0), Context.MODE_PRIVATE);
        }
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            try {
                JSONObject json = new JSONObject(String.valueOf(entry.getValue()));
                TrackQueueProcessor.TrackData data = new TrackQueueProcessor.TrackData();
                data.trackId = json.optString("trackId", null);
                data.url = json.optString("url", null);
                data.type = json.optString("type", null);
                data.retryCount = json.optInt("retryCount");
                data.maxRetries = json.optInt("maxRetries");
                data.createdAt = json.optLong("createdAt");
                data.nextAttemptAt = json.optLong("nextAttemptAt");
                data.ttlMillis = json.optLong("ttlMillis");
                data.expireAt = json.optLong("expireAt");
                data.sourceUrl = json.optString("sourceUrl", null);
                if (now - data.createdAt > ttlMs || (data.expireAt > 0 && now >= data.expireAt)) {
                    editor.remove(entry.getKey());
                } else if (keys.add(entry.getKey())) {
                    queue.offer(data);
                }
            } catch (Throwable t) {
                editor.remove(entry.getKey());
            }
        }
        editor.apply();
    }
}
