/*
 * Builds telemetry records as JSON and hands them to LogManager.addLog, with the work queued
 * through TasksManager.runInBackground. Most report methods start from a DeviceUtils device-info
 * object or a caller's object, stamp stage, status and ecode as strings, then drop the record if
 * either filter map holds the key version:stage:status:ecode, where the device check takes its
 * version from DeviceUtils.getAppVersion and the SDK check uses API_VERSION. loadFilterRules fills
 * such a map from rule strings, and the checks read the maps under the shared lock.
 * reportException sends at most one stage-100 record per call and skips both filters.
 */
package com.zenvero.advista.log;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.entity.ErrorMsg;
import com.zenvero.advista.tasksmanager.TasksManager;
import com.zenvero.advista.ut.Constant;
import com.zenvero.advista.util.DeviceUtils;
import com.zenvero.advista.util.Utils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class LogUtils {
    /**
     * sdkFilterRules is looked up with API_VERSION keys and deviceFilterRules with the
     * DeviceUtils.getAppVersion version; values are empty LogFilterRule objects, so only whether a
     * key is present decides filtering.
     */
    public static final HashMap sdkFilterRules = new HashMap<String, LogFilterRule>();
    public static final HashMap deviceFilterRules = new HashMap<String, LogFilterRule>();
    private static final String API_VERSION = "1.9.8";
    public static final Object lock = new Object();

    /**
     * Startup record with stage 1, status 0 and ecode 0, built from DeviceUtils inside the queued
     * task; any exception there, including a null object from DeviceUtils, is dropped without a
     * report.
     */
    public static void reportStartup(Application application) {
        final Context appContext = application;
        try {
            TasksManager.getInstance().runInBackground(() -> {
                try {
                    boolean fullyEnabled = true && 0 == 0;
                    JSONObject jo = null;
                    if (fullyEnabled && 0 == 1) {
                        jo = DeviceUtils.getDeviceInfoJsonDetail(appContext, 0);
                    } else {
                        jo = DeviceUtils.getDeviceInfoWithTagsJson(appContext);
                    }
                    jo.put("stage", "" + 1);
                    jo.put("status", "" + 0);
                    jo.put("ecode", "" + 0);
                    if (isDeviceFiltered(1, 0, 0, appContext)) {
                        return;
                    }
                    if (isSdkFiltered(1, 0, 0)) {
                        return;
                    }
                    LogManager.getInstance().addLog(jo.toString());
                } catch (Exception e) {
                }
            });
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    /**
     * Returns at once on a null context, before anything is queued. Status 3 asks
     * buildDeviceInfoJson for detail level 3 and any other status for level 1; failures inside the
     * task go to reportException rather than being dropped.
     */
    public static void reportStatus(Context context, int status) {
        if (context == null) return;
        try {
            TasksManager.getInstance().runInBackground(() -> {
                try {
                    int detailLevel = 1;
                    if (true && status == 3) {
                        detailLevel = 3;
                    }
                    JSONObject jo = DeviceUtils.buildDeviceInfoJson(context, detailLevel);
                    jo.put("stage", "" + 1);
                    jo.put("status", "" + status);
                    jo.put("ecode", "" + 0);
                    if (isDeviceFiltered(1, status, 0, context)) {
                        return;
                    }
                    if (isSdkFiltered(1, status, 0)) {
                        return;
                    }
                    LogManager.getInstance().addLog(jo.toString());
                } catch (Throwable t) {
                    reportException("LogUtils", t);
                }
            });
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    /**
     * Same as reportWithMessage with an empty message, so no errMsg key is added.
     */
    public static void reportCode(int stage, int status, int code, Context context) {
        try {
            reportWithMessage(context, stage, status, code, "");
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    public static void reportWithMessage(final Context context, final int stage, final int status, final int ecode, final String msg) {
        try {
            TasksManager.getInstance().runInBackground(() -> {
                try {
                    JSONObject jo = null;
                    // The device-info builder depends on the triple: (6, 2, ecode other than 2)
                    // uses detail level 1, (1, 0, 1) uses getDeviceInfoJsonDetail level 2, (1, 0,
                    // 0) uses getDeviceInfoJson, and anything else uses buildDeviceInfoJson level
                    // 0; e.g. reportCode(6, 2, 0, ctx) takes the first branch.
                    if (stage == 6 && status == 2 && ecode != 2) {
                        jo = DeviceUtils.buildDeviceInfoJson(context, 1);
                    } else if (stage == 1 && status == 0 && ecode == 1) {
                        jo = DeviceUtils.getDeviceInfoJsonDetail(context, 2);
                    } else if (stage == 1 && status == 0 && ecode == 0) {
                        jo = DeviceUtils.getDeviceInfoJson(context);
                    } else {
                        jo = DeviceUtils.buildDeviceInfoJson(context, 0);
                    }
                    // Numbers are stored as strings through concatenation, e.g. stage 6 becomes
                    // the string "6"; the other report methods do the same, so consumers read
                    // strings.
                    jo.put("stage", "" + stage);
                    jo.put("status", "" + status);
                    jo.put("ecode", "" + ecode);
                    if (!TextUtils.isEmpty(msg))
                        jo.put("errMsg", "" + msg);
                    // The device filter runs before the SDK filter; a match in either returns
                    // before addLog, so the record already built is discarded.
                    if (isDeviceFiltered(stage, status, ecode, context)) {
                        return;
                    }
                    if (isSdkFiltered(stage, status, ecode)) {
                        return;
                    }
                    LogManager.getInstance().addLog(jo.toString());
                } catch (Exception e) {
                }
            });
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    /**
     * Delay record with stage 1, status 0 and ecode 1, plus dTime as the string field dtime; it
     * shares the startup stage and status and differs only in ecode.
     */
    public static void reportDelay(final Context context, final long dTime) {
        try {
            TasksManager.getInstance().runInBackground(() -> {
                try {
                    boolean fullyEnabled = true && 0 == 0;
                    JSONObject jo = null;
                    if (fullyEnabled && 1 == 1) {
                        jo = DeviceUtils.getDeviceInfoJsonDetail(context, 0);
                    } else {
                        jo = DeviceUtils.getDeviceInfoWithTagsJson(context);
                    }
                    jo.put("stage", "" + 1);
                    jo.put("status", "" + 0);
                    jo.put("ecode", "" + 1);
                    jo.put("dtime", "" + dTime);
                    if (isDeviceFiltered(1, 0, 1, context)) {
                        return;
                    }
                    if (isSdkFiltered(1, 0, 1)) {
                        return;
                    }
                    LogManager.getInstance().addLog(jo.toString());
                } catch (Exception e) {
                }
            });
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }


    /**
     * Error-message record with stage 1, status 0 and ecode 2; an empty or null msg adds no errMsg
     * key.
     */
    public static void reportErrorMessage(Context context, String msg) {
        try {
            TasksManager.getInstance().runInBackground(() -> {
                try {
                    boolean fullyEnabled = true && 0 == 0;
                    JSONObject jo = null;
                    if (fullyEnabled && 2 == 1) {
                        jo = DeviceUtils.getDeviceInfoJsonDetail(context, 0);
                    } else {
                        jo = DeviceUtils.getDeviceInfoWithTagsJson(context);
                    }
                    jo.put("stage", "" + 1);
                    jo.put("status", "" + 0);
                    jo.put("ecode", "" + 2);
                    if (!TextUtils.isEmpty(msg))
                        jo.put("errMsg", msg);
                    if (isDeviceFiltered(1, 0, 2, context)) {
                        return;
                    }
                    if (isSdkFiltered(1, 0, 2)) {
                        return;
                    }
                    LogManager.getInstance().addLog(jo.toString());
                } catch (Exception e) {
                }
            });
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    /**
     * Writes into the caller's jsonObject inside the queued task, so stage, status and ecode
     * overwrite any keys of the same name the caller set; errCode 0 means no errCode key. A null
     * jsonObject fails inside the task and is dropped silently.
     */
    public static void reportWithExtras(final JSONObject jsonObject, final int stage, final int status, final int ecode, final int errCode, final Context context) {
        try {
            TasksManager.getInstance().runInBackground(() -> {
                try {
                    jsonObject.put("stage", "" + stage);
                    jsonObject.put("status", "" + status);
                    jsonObject.put("ecode", "" + ecode);
                    if (errCode != 0) {
                        jsonObject.put("errCode", "" + errCode);
                    }
                    if (isDeviceFiltered(stage, status, ecode, context)) {
                        return;
                    }
                    if (isSdkFiltered(stage, status, ecode)) {
                        return;
                    }
                    LogManager.getInstance().addLog(jsonObject.toString());
                } catch (Exception e) {

                }
            });
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    /**
     * 设备侧日志过滤逻辑
     *
     * @return true 表示被过滤（不需要上报），false 表示不被过滤（可以上报）
     */
    public static boolean isDeviceFiltered(int stage, int status, int ecode, Context context) {
        // A null context or an empty app version means no filtering, so the record is reported.
        // Example: app version 2.3.0 with stage 6, status 1 and ecode 2 looks up the key
        // 2.3.0:6:1:2.
        if (context == null) return false;
        try {
            String appVersion = DeviceUtils.getAppVersion(context);
            if (TextUtils.isEmpty(appVersion)) {
                return false;
            }
            // 构建规则键: 版本:阶段编码:上报状态:错误编码
            String ruleKey = buildFilterKey(appVersion, stage, status, ecode);

            // 检查规则表中是否有对应的规则
            synchronized (lock) {
                return deviceFilterRules.containsKey(ruleKey);
            }
        } catch (Exception e) {
            // A failure in the check is reported, and the record is let through rather than
            // dropped.
            reportException("LogUtils", e);
            return false;
        }
    }


    /**
     * 上报异常信息
     * 仅当异常链（最多10层）中包含SDK自身的调用栈时才上报
     */
    public static void reportException(final String clzName, final Throwable e) {
        int depth = 0;
        // Walks at most 10 links of the cause chain, which also bounds a chain that loops back on
        // itself. Only the first throwable with a frame whose class name starts with
        // com.zenvero.advista triggers a report, and the return below stops after one record; if
        // none of the 10 qualifies, nothing is sent.
        for (Throwable current = e; current != null && depth < 10; current = current.getCause(), depth++) {
            try {
                boolean hasSdkFrame = false;
                for (StackTraceElement frame : current.getStackTrace()) {
                    if (frame == null) continue;
                    String cls = frame.getClassName();
                    if (cls.startsWith("com.zenvero.advista")) { hasSdkFrame = true; break; }
                }
                if (!hasSdkFrame) continue;
                TasksManager.getInstance().runInBackground(() -> {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("class", clzName);
                        jsonObject.put("oaid", DeviceUtils.getOaid());
                        jsonObject.put("appid", DeviceUtils.getAppId());
                        jsonObject.put("sdkver", API_VERSION);
                        jsonObject.put("make", DeviceUtils.getMake());
                        jsonObject.put("model", DeviceUtils.getModel());
                        jsonObject.put("brand", DeviceUtils.getBrand());
                        jsonObject.put("osv", DeviceUtils.getOsVersion());
                        jsonObject.put("itime", Utils.formatTime(System.currentTimeMillis()));
                        String stackTrace;
                        try {
                            // The record carries the stack of e, the outermost throwable passed
                            // in, even when the SDK frame was found in one of its causes.
                            stackTrace = Utils.flattenStackTrace(e);
                        } catch (Throwable t) {
                            stackTrace = e.getClass().getName() + ": [Unable to extract stack trace]";
                        }
                        if (!TextUtils.isEmpty(stackTrace)) {
                            // Keeps the first 1024 characters, so a long trace loses its end.
                            if (stackTrace.length() > 1024) {
                                stackTrace = stackTrace.substring(0, 1024);
                            }
                            jsonObject.put("errMsg", stackTrace);
                        }
                        // Stage 100 with status and ecode 0; this record goes straight to addLog
                        // without the device or SDK filter checks.
                        jsonObject.put("stage", "100");
                        jsonObject.put("status", "0");
                        jsonObject.put("ecode", "0");
                        LogManager.getInstance().addLog(jsonObject.toString());
                    } catch (Throwable ignored) {
                    }
                });
                return;
            } catch (Throwable t) {
                AdvistaCrashHandler.reportInstrumentedCatch(t);
                return;
            }
        }
    }


    /**
     * errMsg is set before queueing; for a code with no text getErrMsgByMediaCode gives null, and
     * org.json put with a null value removes errMsg instead of storing it. The record always uses
     * stage 7, status 3 and ecode 2, with no errCode.
     */
    public static void reportMediaError(Context context, JSONObject jsonObject, int mediaErrCode) {
        try {
            jsonObject.put("errMsg", ErrorMsg.getErrMsgByMediaCode(mediaErrCode));
        } catch (Exception e) {
        }
        reportWithExtras(jsonObject, 7, 3, 2, 0, context);
    }


    /**
     * Forwards to reportWithExtras with errCode 0, so no errCode key is written.
     */
    public static void reportWithObject(final Context context, final int stage, final int status, final int ecode, final JSONObject jsonObject) {
        try {
            reportWithExtras(jsonObject, stage, status, ecode, 0, context);
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }

    }

    /**
     * Builds a fresh object with errMsg in one queued task, and reportWithExtras then queues a
     * second task for stage 6, status 1 and ecode 2 with the given errCode; errCode 0 omits that
     * key, and a null errMsg leaves no errMsg key.
     */
    public static void reportError(final Context context, final int errCode, final String errMsg) {
        try {
            TasksManager.getInstance().runInBackground(() -> {
                try {
                    JSONObject jo = new JSONObject();
                    jo.put("errMsg", errMsg);
                    reportWithExtras(jo, 6, 1, 2, errCode, context);
                } catch (Exception e) {
                }
            });
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    /**
     * Sends a stage-101 debug record via reportDebug with ecode 0 and no message, so nothing is
     * sent unless Constant.debugMode is true.
     */
    public static void reportErrorCode(Context context, int status) {
        try {
            reportDebug(context, status, 0, "");
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    public static void reportDebug(final Context context, final int status, final int ecode, final String errMsg) {
        try {
            // Debug mode is read before queueing; when it is off, nothing is queued at all.
            boolean debugEnabled = Constant.debugMode;
            if (!debugEnabled)
                return;
            TasksManager.getInstance().runInBackground(() -> {
                try {
                    JSONObject jo = DeviceUtils.buildDeviceInfoJson(context, 0);
                    jo.put("stage", "" + 101);
                    jo.put("status", "" + status);
                    jo.put("ecode", "" + ecode);
                    if (!TextUtils.isEmpty(errMsg))
                        jo.put("debugMsg", "" + errMsg);
                    if (isDeviceFiltered(101, status, ecode, context)) {
                        return;
                    }
                    if (isSdkFiltered(101, status, ecode)) {
                        return;
                    }
                    LogManager.getInstance().addLog(jo.toString());
                } catch (Exception e) {
                }
            });
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    /**
     * 加载过滤规则
     * 规则格式: 版本:阶段编码,上报状态,错误编码
     *
     * @param rulesArray    规则数组
     * @param targetRuleMap 目标规则表
     */
    public static void loadFilterRules(JSONArray rulesArray, HashMap targetRuleMap) {
        // A null array leaves the target map untouched; this method never removes entries, so
        // rules loaded earlier stay in force.
        if (rulesArray == null) {
            return;
        }

        try {
            for (int i = 0; i < rulesArray.length(); i++) {
                String ruleStr = rulesArray.getString(i);
                // Example: 1.9.8:6,1,2 passes every check and is stored under the key 1.9.8:6:1:2,
                // which isSdkFiltered(6, 1, 2) then matches.
                if (ruleStr == null || !ruleStr.contains(":")) {
                    continue;
                }

                // 解析规则: 版本:阶段编码,上报状态,错误编码
                String[] ruleParts = ruleStr.split(":");
                // A version containing a colon splits into more than two parts, and the rule is
                // skipped.
                if (ruleParts.length != 2) {
                    continue;
                }

                String minVersion = ruleParts[0];
                String conditionStr = ruleParts[1];

                String[] conditionParts = conditionStr.split(",");
                if (conditionParts.length != 3) {
                    continue;
                }

                // Integer.parseInt does not trim, so a part such as ' 1' or 'x' throws; the outer
                // catch then ends the whole loop, and later rules in the array are not loaded.
                int targetStage = Integer.parseInt(conditionParts[0]);
                int targetStatus = Integer.parseInt(conditionParts[1]);
                int targetEcode = Integer.parseInt(conditionParts[2]);

                // 构建规则键: 版本:阶段编码:上报状态:错误编码
                String ruleKey = buildFilterKey(minVersion, targetStage, targetStatus, targetEcode);

                // 存储规则
                LogFilterRule filterRule = new LogFilterRule();
                // A duplicate rule replaces its earlier entry with the same effect, since only the
                // key matters.
                targetRuleMap.put(ruleKey, filterRule);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 构建过滤规则键
     *
     * @param minVersion  版本号
     * @param targetStage 阶段编码
     * @param targetStatus 上报状态
     * @param targetEcode 错误编码
     * @return 规则键字符串
     */
    public static String buildFilterKey(String minVersion, int targetStage, int targetStatus, int targetEcode) {
        try {
            // Plain concatenation, so a null version gives a key starting with null:; the same
            // format serves both building and looking up keys, so both sides must keep it.
            return minVersion + ":" + targetStage + ":" + targetStatus + ":" + targetEcode;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
        return null;
    }

    /**
     * SDK侧日志过滤逻辑
     *
     * @return true 表示被过滤（不需要上报），false 表示不被过滤（可以上报）
     */
    public static boolean isSdkFiltered(int stage, int status, int ecode) {
        // The version part is always API_VERSION and the match is exact string equality, so a rule
        // written as 1.9 or 1.9.x never matches; rule versions are not compared as ranges.
        try {
            // 构建规则键: 版本:阶段编码:上报状态:错误编码
            String ruleKey = buildFilterKey(API_VERSION, stage, status, ecode);

            // 检查规则表中是否有对应的规则
            synchronized (lock) {
                return sdkFilterRules.containsKey(ruleKey);
            }
        } catch (Exception e) {
            reportException("LogUtils", e);
            return false;
        }
    }

    /**
     * 日志过滤规则内部类
     */
    public static class LogFilterRule {
    }
}
