/*
 * Debug-only diagnostics: config changes, API calls and SDK callbacks become CommonLogger events
 * only when the app's ApplicationInfo has the debuggable flag. Otherwise nothing is sent.
 * Parameter arrays are flattened into one string.
 */
package com.bytedance.live.common.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.bytedance.live.common.data.JSONObjectWrapper;
import com.bytedance.live.common.utils.AppContextUtil;

import java.util.Arrays;

import org.json.JSONObject;

public class CustomLogger {

    /**
     * 配置改变打点，仅在 debug 包中上报
     */
    public static void configChangeLog(String key, Object... params) {
        // Varargs form; a call with no extra arguments yields an empty array, which is logged as
        // null.
        configChangeLogInArray(key, params);
    }

    /**
     * 配置改变打点，仅在 debug 包中上报
     */
    public static void configChangeLogInArray(String key, Object[] params) {
        if (!CustomLogger.isApkInDebug(AppContextUtil.getAppContext())) {
            return;
        }
        CommonLogger.onEvent(Events.CUSTOMER_CONFIG_CHANGE, new JSONObjectWrapper()
                .put(Events.Key.KEY, key)
                .put(Events.Key.VALUE, convertArray2Str(params))
                .getJsonObject());
    }

    /**
     * API 调用打点，仅在 debug 包中上报
     */
    private static void apiCallLog(String apiName, Object[] params) {
        if (!CustomLogger.isApkInDebug(AppContextUtil.getAppContext())) {
            return;
        }
        CommonLogger.onEvent(Events.CUSTOMER_API_CALL, new JSONObjectWrapper()
                .put(Events.Key.API_NAME, apiName)
                .put(Events.Key.PARAMS, convertArray2Str(params))
                .getJsonObject());
    }

    /**
     * Null or empty arrays give the text null; otherwise List.toString is used, so {1, "a"}
     * becomes [1, a].
     */
    private static String convertArray2Str(Object[] params) {
        if (params == null || params.length == 0) {
            return "null";
        }
        return Arrays.asList(params).toString();
    }

    /**
     * API 调用打点，API 名称以类名为前缀
     */
    public static void apiCallLog(Class clazz, String apiSimpleName, Object... params) {
        apiCallLog(addPrefix(clazz, apiSimpleName), params);
    }

    /**
     * The JSON goes through unchanged; CommonLogger.onEvent replaces a null one with an empty
     * object.
     */
    public static void sdkCallbackLog(JSONObject json) {
        if (!CustomLogger.isApkInDebug(AppContextUtil.getAppContext())) {
            return;
        }
        CommonLogger.onEvent(Events.CUSTOMER_SDK_CALLBACK, json);
    }

    private static String addPrefix(Class clazz, String apiSimpleName) {
        return clazz.getSimpleName() + "." + apiSimpleName;
    }

    /**
     * A null info, or any exception while reading it, counts as not debuggable.
     */
    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        } catch (Exception e) {
            return false;
        }
    }


}
