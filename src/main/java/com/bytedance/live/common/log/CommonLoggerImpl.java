/*
 * Wraps one analytics SDK instance. The constructor configures and starts it with automatic
 * tracking, monitoring and SDK logging turned off, and can also disable device-identifier
 * collection. After that it only forwards events and header maps to that instance.
 */
package com.bytedance.live.common.log;

import android.content.Context;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IAppLogInstance;
import com.bytedance.applog.InitConfig;
import com.bytedance.live.common.env.BDLiveEnv;
import com.bytedance.live.common.env.BDLiveStorage;

import java.util.HashMap;

import org.json.JSONObject;

public class CommonLoggerImpl {

    private IAppLogInstance appLogInstance;
    /**
     * Used only by setHeader; setHeaderMap passes its argument straight through without storing
     * it, so the two header paths share no state.
     */
    private HashMap<String, Object> headerMap = new HashMap<>();

    public CommonLoggerImpl(Context context, String appChannel) {
        // The config gets a fixed app id from getAppId, while the constructor argument becomes the
        // channel.
        final InitConfig initConfig = new InitConfig(getAppId(),
                appChannel);
        initConfig.setUriConfig(0);
        initConfig.setAutoStart(true);
        //关闭监控事件、自动事件
        initConfig.setMonitorEnabled(false);
        initConfig.setAutoTrackEnabled(false);
        //关闭log
        initConfig.setLogEnable(false);
        appLogInstance = AppLog.newInstance();

        // When the secure-collection flag is on, every listed hardware and network identifier is
        // switched off before init reads the config.
        if (BDLiveEnv.isUseSecureInfoCollect()) {
            initConfig.setMacEnable(false);
            initConfig.setGaidEnabled(false);
            initConfig.setImeiEnable(false);
            initConfig.setAndroidIdEnabled(false);
            initConfig.setOaidEnabled(false);
            initConfig.setSerialNumberEnable(false);
            initConfig.setIccIdEnabled(false);
            initConfig.setOperatorInfoEnabled(false);
        }

        // The stored cookie becomes the user unique ID, and it is set before init.
        appLogInstance.setUserUniqueID(BDLiveStorage.getCookie());
        appLogInstance.init(context.getApplicationContext(), initConfig);
    }

    private static void logDebugMessage(String message, Throwable throwable) {
        Log.d("JtApplog: ", message + "");
    }

    public void onEvent(String eventName, JSONObject jsonObject) {
        if (appLogInstance != null) {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }
            appLogInstance.onEventV3(eventName, jsonObject);
        }
    }

    /**
     * Accumulates: each call adds one key to the local map and then resends the whole map.
     */
    public void setHeader(String key, String value) {
        headerMap.put(key, value);
        if (appLogInstance != null) {
            appLogInstance.setHeaderInfo(headerMap);
        }
    }

    public void setHeaderMap(HashMap<String, Object> headerMap) {
        if (appLogInstance != null) {
            appLogInstance.setHeaderInfo(headerMap);
        }
    }

    public static String getAppId() {
        return "YOUR_APPLOG_APP_ID";
    }

    public static String getAppIdForTTSDK() {
        return "YOUR_APPLOG_APP_ID";
    }
}
