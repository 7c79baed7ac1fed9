// Stand-in for the FL ad network SDK (com.fl.saas.adx, not served). Its init: the app id the ad requests carry.
package com.fl.saas.adx.api;

import android.content.Context;

import java.util.Map;

public class FLConfig {
    private static final FLConfig INSTANCE = new FLConfig();
    volatile String appId;
    volatile Context context;
    Map<String, String> customMap;
    boolean personalizedState;
    boolean enableCollectAppInstallStatus;
    FLParamConfig paramConfig;

    public static FLConfig getInstance() {
        return INSTANCE;
    }

    public void setCustomMap(Map<String, String> customMap) {
        this.customMap = customMap;
    }

    public void setPersonalizedState(boolean personalizedState) {
        this.personalizedState = personalizedState;
    }

    public void setEnableCollectAppInstallStatus(boolean enable) {
        this.enableCollectAppInstallStatus = enable;
    }

    public void init(Context context, String appId, String channelId, FLParamConfig paramConfig, boolean debug) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.paramConfig = paramConfig;
    }
}
