package com.fl.saas.api.mixNative;

/** The app a native ad promotes. */
public interface NativeAdAppInfo {
    String getAppName();

    String getPublisher();

    String getAppVersion();

    String getAppPrivacyUrl();

    String getAppPermissionUrl();

    String getFunctionUrl();
}
