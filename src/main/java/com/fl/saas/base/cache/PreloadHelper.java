package com.fl.saas.base.cache;

/** Preloads the placements marked for preloading; no placement is marked here. */
public final class PreloadHelper {
    private static final PreloadHelper INSTANCE = new PreloadHelper();

    public static PreloadHelper getInstance() {
        return INSTANCE;
    }

    public void requestPreloadAd() {
    }
}
