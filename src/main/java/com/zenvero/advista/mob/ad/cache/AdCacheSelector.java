package com.zenvero.advista.mob.ad.cache;

import android.text.TextUtils;

import com.zenvero.advista.database.AdCacheDatabase;

/**
 * Picks what a test-mode load shows: a still-valid cached ad first (the network reply is then kept
 * for a later load), else the network reply, else nothing.
 */
public abstract class AdCacheSelector {
    public enum Source {NETWORK, CACHE, NONE}

    public static final class Selection {
        public final Source source;
        public final String data;

        Selection(Source source, String data) {
            this.source = source;
            this.data = data;
        }
    }

    public static Selection select(String networkData, AdCacheDatabase.AdCacheRecord record, long now) {
        if (record != null && record.isValid(now) && !TextUtils.isEmpty(record.data)) {
            return new Selection(Source.CACHE, record.data);
        }
        if (!TextUtils.isEmpty(networkData)) {
            return new Selection(Source.NETWORK, networkData);
        }
        return new Selection(Source.NONE, null);
    }
}
