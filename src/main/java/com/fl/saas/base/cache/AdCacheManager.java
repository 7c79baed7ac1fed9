package com.fl.saas.base.cache;

import com.fl.saas.base.base.AdapterAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Filled ads kept for later requests: per placement (PLACE_CACHE) or shared by every placement of
 * an ad type (SHARE_CACHE). A kept ad is served while younger than the placement's cache time,
 * the best priced first. An interstitial that lost to the shown one can be kept for the next show.
 */
public final class AdCacheManager {
    public enum CacheType {PLACE_CACHE, SHARE_CACHE}

    private static final AdCacheManager INSTANCE = new AdCacheManager();
    private final Map<String, List<Entry>> cache = new HashMap<>();
    private AdapterAPI interstitialAdapter;

    private static final class Entry {
        final AdapterAPI adapter;
        final long time = System.currentTimeMillis();

        Entry(AdapterAPI adapter) {
            this.adapter = adapter;
        }
    }

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    /** Whether the type's ads all go to the shared cache; no placement config turns it on here. */
    public boolean isGlobalCache(int adType) {
        return false;
    }

    public synchronized boolean isHasPublicCache(int adType) {
        List<Entry> list = cache.get(key(CacheType.SHARE_CACHE, String.valueOf(adType)));
        return list != null && !list.isEmpty();
    }

    /** Asks for the shared cache of the type to be filled; nothing preloads it here. */
    public void loadCacheAd(int adType) {
    }

    public synchronized void setInterstitialAdapter(AdapterAPI adapter, int price, int secondPrice, int advId) {
        if (interstitialAdapter != null && interstitialAdapter != adapter) {
            interstitialAdapter.destroy();
        }
        interstitialAdapter = adapter;
        adapter.setCache();
    }

    public synchronized void push(CacheType type, String placeId, List<AdapterAPI> adapters) {
        List<Entry> list = cache.computeIfAbsent(key(type, placeId), k -> new ArrayList<>());
        for (AdapterAPI adapter : adapters) {
            adapter.setCache();
            list.add(new Entry(adapter));
        }
    }

    /** The best priced kept ad younger than validMs, or null; older ones are dropped. */
    public synchronized AdapterAPI pop(CacheType type, String placeId, long validMs) {
        List<Entry> list = cache.get(key(type, placeId));
        if (list == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        Entry best = null;
        for (Iterator<Entry> it = list.iterator(); it.hasNext(); ) {
            Entry entry = it.next();
            if (validMs > 0 && now - entry.time > validMs) {
                it.remove();
                entry.adapter.clearCache();
                entry.adapter.destroy();
            } else if (best == null || entry.adapter.getPrice() > best.adapter.getPrice()) {
                best = entry;
            }
        }
        if (best != null) {
            list.remove(best);
            best.adapter.clearCache();
            return best.adapter;
        }
        return null;
    }

    private static String key(CacheType type, String placeId) {
        return type + ":" + placeId;
    }
}
