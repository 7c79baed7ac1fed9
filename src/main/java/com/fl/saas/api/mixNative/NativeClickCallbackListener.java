package com.fl.saas.api.mixNative;

public interface NativeClickCallbackListener {
    void onAdClicked(String event);
}
