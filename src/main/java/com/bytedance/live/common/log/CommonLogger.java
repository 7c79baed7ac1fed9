/*
 * Static front for analytics: the first event or header change builds one CommonLoggerImpl, and
 * later calls reuse it. Three maps feed a shared header and are merged in a fixed order: defaults,
 * then internal custom values, then caller extras. A later map overrides an earlier one on the
 * same key. Every change rebuilds the merged header, hands it to the implementation and also
 * passes it to Env as a JSON payload.
 */
package com.bytedance.live.common.log;

import com.bytedance.live.common.env.BDLiveEnv;
import com.bytedance.live.common.env.BDLiveStorage;
import com.bytedance.live.common.utils.AppContextUtil;
import com.bytedance.live.common.utils.ServerUtil;
import com.prirovio.common.applog.AppLogWrapper;
import com.prirovio.common.env.Env;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonLogger {

    public static String channel_client_app = "channel_client_app";
    public static String channel_volclive = "channel_volclive";
    public static String channel_bytepluslive = "channel_bytepluslive";
    public static String channel_flutter_sdk = "channel_flutter_sdk";
    public static String channel_rn_sdk = "channel_rn_sdk";

    private static final String KEY_CHANNEL_ENV = "bdlive_channel_env";

    /**
     * Null until the first onEvent, setExternalKVMap or setChannelEnv call runs init.
     */
    private static volatile CommonLoggerImpl commonLoggerImpl;
    //业务方传入的extra信息也会加入到kvHashMap
    private static final HashMap<String, Object> defaultKVMap = new HashMap<>();
    private static final HashMap<String, Object> innerCustomKVMap = new HashMap<>();
    private static final HashMap<String, Object> externalCustomKVMap = new HashMap<>();

    /**
     * The implementation is assigned before initCommonKVMap runs, because that method ends in
     * updateHeaderMap, which would call init again while the field was still null.
     */
    private static void init() {
        commonLoggerImpl = new CommonLoggerImpl(AppContextUtil.getAppContext(),
                BDLiveEnv.getAppId());
        initCommonKVMap();
    }

    private static void initCommonKVMap() {
        defaultKVMap.put("usage_type", "nativesdk");
        defaultKVMap.put("os", "android");
        defaultKVMap.put("aid", 2098);
        defaultKVMap.put("app_id", BDLiveEnv.getAppId());
        String ttsdkDeviceId = AppLogWrapper.getDid();
        defaultKVMap.put("ttsdk_device_id", ttsdkDeviceId);
        long longCookie = ServerUtil.castStr2Long(BDLiveStorage.getCookie());
        defaultKVMap.put("device_id", longCookie);
        defaultKVMap.put("application_id",AppContextUtil.getAppContext().getPackageName());
        // Channel defaults to channel_client_app unless setChannelEnv has already set it.
        if (!innerCustomKVMap.containsKey(KEY_CHANNEL_ENV)) {
            innerCustomKVMap.put(KEY_CHANNEL_ENV, channel_client_app);
        }
        updateHeaderMap();

    }

    /**
     * Null params become an empty object, and the first call also sets up the logger and header
     * before sending.
     */
    public static void onEvent(String eventName, JSONObject params) {
        if (params == null) {
            params = new JSONObject();
        }
        if (commonLoggerImpl == null) {
            init();
        }
        commonLoggerImpl.onEvent(eventName, params);
    }

    public static void onEvent(String eventName) {
        onEvent(eventName, null);
    }

    /**
     * The TTSDK aid goes in first, then every header entry, so the header's aid (2098 by default)
     * replaces it; an empty data object is added last. On a JSON error the trace is printed and
     * the partly filled object is still returned.
     */
    private static JSONObject generateTTSDKParams(HashMap<String, Object> stringStringHashMap) {
        JSONObject jsonObject = new JSONObject();
        JSONObject eventObject = new JSONObject();
        try {
            jsonObject.put("aid", CommonLoggerImpl.getAppIdForTTSDK());
            Set<String> keySet = stringStringHashMap.keySet();
            for (String key : keySet) {
                jsonObject.put(key, stringStringHashMap.get(key));
            }
            jsonObject.put("data", eventObject);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Replaces rather than merges: old extras are dropped first, and null just clears them.
     */
    public static void setExternalKVMap(HashMap<String, Object> externalKVMap) {
        externalCustomKVMap.clear();
        if (externalKVMap != null) {
            externalCustomKVMap.putAll(externalKVMap);
        }
        updateHeaderMap();
    }

    /**
     * If this runs before init, initCommonKVMap finds the key and keeps this value instead of the
     * default.
     */
    public static void setChannelEnv(String channel_env) {
        innerCustomKVMap.put(KEY_CHANNEL_ENV, channel_env);
        updateHeaderMap();
    }

    /**
     * Example: defaults hold os=android; extras with os=ios give os=ios in the header, since
     * external values are put last.
     */
    private static void updateHeaderMap() {
        if (commonLoggerImpl == null) {
            init();
        }
        HashMap<String, Object> headerMap = new HashMap<>();
        headerMap.putAll(defaultKVMap);
        headerMap.putAll(innerCustomKVMap);
        headerMap.putAll(externalCustomKVMap);
        commonLoggerImpl.setHeaderMap(headerMap);
        Env.setAppLogCustomData(generateTTSDKParams(headerMap));
    }

}
