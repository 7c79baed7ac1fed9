// Stand-in for the FL ad network SDK (com.fl.saas.adx, not served). The app a native ad promotes.
package com.fl.saas.adx.api.mixNative;

import org.json.JSONObject;

public class NativeAdAppInfo {
    private final JSONObject app;

    NativeAdAppInfo(JSONObject app) {
        this.app = app;
    }

    public String getAppName() { return app.optString("name"); }
    public String getPublisher() { return app.optString("publisher"); }
    public String getAppVersion() { return app.optString("version"); }
    public String getAppPrivacyUrl() { return app.optString("privacy_url"); }
    public String getAppPermissionUrl() { return app.optString("permission_url"); }
    public String getFunctionUrl() { return app.optString("function_url"); }
}
