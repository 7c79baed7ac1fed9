/*
 * Stand-in for GSYVideoPlayer (not served), a video renderer: plain stand-in. Remembers the cache
 * class the app chose; nothing is cached without a renderer.
 */
package com.shuyu.gsyvideoplayer.cache;

public class CacheFactory {
    private static Class<?> sCacheManager;

    public static void setCacheManager(Class<?> cacheManager) {
        sCacheManager = cacheManager;
    }

    public static Class<?> getCacheManager() {
        return sCacheManager;
    }
}
