package com.fl.saas.config;

import org.json.JSONObject;

/** The Kuaishou source's raw settings from the placement config (adv_id 3), for its adapter. */
public final class ConfigLib {
    private static final ConfigLib INSTANCE = new ConfigLib();
    private volatile JSONObject ksSensorConfig;
    private volatile JSONObject ksAppConfig;

    public static ConfigLib getInstance() {
        return INSTANCE;
    }

    public void setKsSensorConfig(JSONObject config) {
        ksSensorConfig = config;
    }

    public void setKsAppConfig(JSONObject config) {
        ksAppConfig = config;
    }

    public JSONObject getKsSensorConfig() {
        return ksSensorConfig;
    }

    public JSONObject getKsAppConfig() {
        return ksAppConfig;
    }
}
