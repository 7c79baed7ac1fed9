/* Stand-in for the TTSDK base (com.prirovio.common), a vendor library that is not served: only the members the live SDK calls. */
package com.prirovio.common.env;

import android.content.Context;

import com.prirovio.common.applog.AppLogWrapper;
import com.prirovio.common.applog.IAppLogEngine;
import com.prirovio.common.env.config.Config;

import org.json.JSONObject;

/** Holds the process-wide config given by the host app. */
public class Env {

    private static Config sConfig;
    private static IAppLogEngine sAppLogClient;
    private static JSONObject sAppLogCustomData = new JSONObject();

    public static void init(Config config) {
        sConfig = config;
    }

    /** Starts the (stand-in) analytics client. */
    public static void initAppLog(Config config) {
        if (sConfig == null) sConfig = config;
        sAppLogClient = AppLogWrapper.engine();
    }

    public static Config getConfig() {
        return sConfig;
    }

    public static String getAppID() {
        return sConfig == null ? null : sConfig.getAppID();
    }

    public static Context getApplicationContext() {
        return sConfig == null ? null : sConfig.getApplicationContext();
    }

    public static IAppLogEngine getAppLogClient() {
        return sAppLogClient;
    }

    public static void setAppLogCustomData(JSONObject data) {
        sAppLogCustomData = data == null ? new JSONObject() : data;
    }

    public static JSONObject getAppLogCustomData() {
        return sAppLogCustomData;
    }
}
