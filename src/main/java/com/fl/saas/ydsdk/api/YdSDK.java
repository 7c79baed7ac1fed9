package com.fl.saas.ydsdk.api;

import android.content.Context;

import com.fl.saas.api.AdParams;
import com.fl.saas.api.mixNative.NativeLoadListener;
import com.fl.saas.base.adapter.MixNativeHandler;
import com.fl.saas.base.manager.manager.BuilderLoadManager;
import com.fl.saas.base.rest.ConfigHelper;
import com.fl.saas.base.type.AdType;
import com.fl.saas.config.utils.DeviceUtil;

/** The SDK's entry: init with the app's id, then request ads. */
public class YdSDK {
    public static void init(Context context, String appId) {
        DeviceUtil.init(context, appId);
        ConfigHelper.getInstance().initShowCount();
    }

    /** Requests a native ad for the placement of params; it arrives in the listener. */
    public static void loadMixNative(Context context, AdParams params, NativeLoadListener listener) {
        new BuilderLoadManager<AdParams, MixNativeHandler, NativeLoadListener>(AdType.MixNative) {
            @Override
            protected NativeLoadListener initProxyEventListener(AdParams builder) {
                return listener;
            }

            @Override
            protected AdParams nativeParams() {
                return params;
            }
        }.load(context, params, params.getPlaceId(), false);
    }
}
