package com.fl.saas.base.interfaces;

import com.fl.saas.common.saas.bean.AdSource;

/** An adapter taken from the cache is told its new request's source. */
public interface AdChangeCacheData {
    void setCacheData(String trackId, AdSource adSource);
}
