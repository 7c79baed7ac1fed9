package com.fl.saas.base.cache;

import com.fl.saas.base.rest.ConfigHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The broad cache: API-bid replies that lost, kept in memory for the configured time
 * (ConfigHelper cache ad time, in minutes) and served, the best priced first, to a later request
 * of the same key.
 */
public final class AdCacheRepository {
    private static final AdCacheRepository INSTANCE = new AdCacheRepository();
    private final List<AdCacheBean> beans = new ArrayList<>();
    private long nextId = 1;

    public static AdCacheRepository getInstance() {
        return INSTANCE;
    }

    public synchronized void addAdCache(AdCacheBean bean) {
        bean.setId(nextId++);
        beans.add(bean);
    }

    public synchronized void deleteAdCache(long id) {
        beans.removeIf(bean -> bean.getId() == id);
    }

    public synchronized AdCacheBean getCacheAdContent(String key) {
        long validMs = ConfigHelper.getInstance().getCacheAdTime() * 60_000L;
        long now = System.currentTimeMillis();
        beans.removeIf(bean -> validMs > 0 && now - bean.getTime() > validMs);
        AdCacheBean best = null;
        for (AdCacheBean bean : beans) {
            if (bean.getKey() != null && bean.getKey().equals(key) && (best == null || bean.getPrice() > best.getPrice())) {
                best = bean;
            }
        }
        return best;
    }
}
