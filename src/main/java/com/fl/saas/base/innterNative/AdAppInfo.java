package com.fl.saas.base.innterNative;

import com.fl.saas.api.mixNative.NativeAdAppInfo;

/** The base of the adapters' app info: each adapter reads its network's six fields. */
public abstract class AdAppInfo implements NativeAdAppInfo {
}
