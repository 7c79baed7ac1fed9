package com.fl.saas.base.manager;

/** Native ad bookkeeping: an ad tells its owner when it is released. */
public class MixNativeManager {
    public interface OnNativeReleaseListener {
        void release();
    }
}
