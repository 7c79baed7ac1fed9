/*
 * Runs SDK initialization against a remote init endpoint. start caches the app id and moves the
 * work to a background task. sendInitRequest posts base app and device parameters, and
 * handleInitResponse parses the reply. A reply with code 0 and both pipe data and ad config
 * present is accepted: applyEntityConfig copies its settings into static Constant fields, the
 * DeviceUtils cache and preferences, and the LogUtils filter rule lists, then onInitSuccess
 * reports timing and status. Once the request is being built, the network failure, error-code,
 * exception and success paths each call initPhase.complete(). Most field reads are wrapped so that
 * a failure is reported to the crash handler and replaced by a default.
 */
package com.zenvero.advista.sdk.init;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.entity.BaseEntity;
import com.zenvero.advista.entity.ErrorMsg;
import com.zenvero.advista.log.ALog;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.mob.ad.AdRequest;
import com.zenvero.advista.mob.ad.AdResponse;
import com.zenvero.advista.net.HttpUtil;
import com.zenvero.advista.sdk.AdvistaSdk;
import com.zenvero.advista.tasksmanager.TasksManager;
import com.zenvero.advista.ut.Constant;
import com.zenvero.advista.util.DeviceUtils;
import com.zenvero.advista.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ServerInit {
    /**
     * The app id is cached on the calling thread, so it is readable before the background request
     * runs. If scheduling the task throws, the exception is only reported and initPhase is left as
     * it is.
     */
    public final void start(final String appId, final Application application, final InitPhase initPhase, final long startTime) {
        final Context context = application;
        try {
            DeviceUtils.putCache("appid", appId);
            // The whole network round trip runs off the caller's thread. Exceptions inside the
            // task are reported instead of propagating into the task runner.
            TasksManager.getInstance().runInBackground(() -> {
                try {
                    sendInitRequest(context, initPhase, startTime, appId);
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                }
            });
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
    }

    /**
     * Builds the POST body from AdRequest.buildBaseParams and assigns both callbacks before
     * send(), so the request has its handlers when it is issued. initPhase is completed by
     * whichever branch ends the attempt: the success handler, the failure handler, or the catch
     * below.
     */
    public final void sendInitRequest(final Context context, final InitPhase initPhase, final long startTime, String appId) {
        try {
            JSONObject baseParams = AdRequest.buildBaseParams(context, appId);
            HttpUtil.PostRequestBuilder request = HttpUtil.postRequest("https://init-service.example/adn/v2/init")
                    .setBody(baseParams.toString());
            // Passes the raw response text to handleInitResponse, which completes initPhase itself
            // on every branch.
            request.successCallback = response -> {
                        try {
                            handleInitResponse(context, initPhase, startTime, response);
                        } catch (Throwable th) {
                            AdvistaCrashHandler.reportInstrumentedCatch(th);
                        }
                    };
            // The phase is completed before reporting, so waiters are released even if a report
            // call throws. The debug report uses status 1 and detail -1 with the response body,
            // followed by an empty error message.
            request.failureCallback = (code, response) -> {
                        try {
                            initPhase.complete();
                            LogUtils.reportDebug(context, 1, -1, response);
                            LogUtils.reportErrorMessage(context, "");
                        } catch (Throwable th) {
                            AdvistaCrashHandler.reportInstrumentedCatch(th);
                        }
                    };
            request.send();
        } catch (Throwable th) {
            // Reached when building the parameters or the request throws before any callback
            // exists. Completing here keeps the phase from waiting on a request that was never
            // sent.
            initPhase.complete();
            LogUtils.reportDebug(context, 1, 0, Utils.flattenStackTrace(th));
            ALog.error("ADVISTA", "Failed to create init request", th);
        }
    }

    /**
     * j is the init start time in milliseconds, passed on to onInitSuccess to compute the reported
     * delay. Worked case: if parseBaseEntity returns null, the guarded trackUrl and code reads
     * fall back to null and 0. getPipeData() then throws a NullPointerException, which lands in
     * the outer catch. That catch completes the phase and reports "Response processing error: ..."
     * with the exception message.
     */
    public static void handleInitResponse(Context context, InitPhase initPhase, long j, String response) {
        int code;
        int i = 0;
        try {
            BaseEntity baseEntity = AdResponse.parseBaseEntity(response);
            String str = null;
            String trackUrl;
            try {
                trackUrl = baseEntity.trackUrl;
            } catch (Throwable th) {
                AdvistaCrashHandler.reportInstrumentedCatch(th);
                trackUrl = null;
            }
            // The global track URL is replaced only by a non-empty value, so an empty field keeps
            // the one from an earlier init.
            if (!TextUtils.isEmpty(trackUrl)) {
                try {
                    trackUrl = baseEntity.trackUrl;
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                    trackUrl = null;
                }
                Constant.trackUrl = trackUrl;
            }
            try {
                code = baseEntity.code;
            } catch (Throwable th) {
                AdvistaCrashHandler.reportInstrumentedCatch(th);
                code = 0;
            }
            // A reply counts as accepted only when all three conditions hold. For example, code 0
            // with a null adConfig is still rejected, and the error message looked up is the one
            // for code 0.
            if (code != 0 || baseEntity.getPipeData() == null || baseEntity.adConfig == null) {
                initPhase.complete();
                try {
                    i = baseEntity.code;
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                }
                LogUtils.reportDebug(context, 1, 0, ErrorMsg.getErrMsgByCode(i));
                try {
                    i = baseEntity.code;
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                }
                LogUtils.reportErrorMessage(context, ErrorMsg.getErrMsgByCode(i));
                return;
            }
            // Each accepted init gets a fresh random session id, and its time is recorded in
            // lastTime.
            DeviceUtils.lgId = UUID.randomUUID().toString();
            DeviceUtils.lastTime = System.currentTimeMillis();
            // The first-accepted-init timestamp is written only while none is stored, so later
            // inits keep the original value.
            if (TextUtils.isEmpty(DeviceUtils.getOneTime())) {
                DeviceUtils.saveValue("onetime", System.currentTimeMillis() + "");
            }
            try {
                str = baseEntity.ip;
            } catch (Throwable th) {
                AdvistaCrashHandler.reportInstrumentedCatch(th);
            }
            // The IP is persisted only when non-empty, so an earlier stored value survives a reply
            // without one.
            if (!TextUtils.isEmpty(str)) {
                try {
                    str = baseEntity.ip;
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                }
                DeviceUtils.saveValue("ip", str);
            }
            // Config is applied before onInitSuccess because describeAdConfig, called from there,
            // reads Constant.canGetAppList, which is set during the apply step.
            applyEntityConfig(baseEntity);
            onInitSuccess(context, initPhase, j);
        } catch (Throwable th) {
            // Catches parse failures and anything thrown by applyEntityConfig. The phase is
            // completed, and the error is logged and reported with the exception message.
            initPhase.complete();
            LogUtils.reportDebug(context, 1, -1, Utils.flattenStackTrace(th));
            LogUtils.reportException("ServerInit", th);
            ALog.error("ADVISTA", "Error processing initialization response", th);
            LogUtils.reportErrorMessage(context, "Response processing error: " + th.getMessage());
        }
    }

    /**
     * Called only after handleInitResponse has checked that getPipeData() and adConfig are
     * non-null. Numeric settings override Constant only when positive, and text settings only when
     * not blank. Some pipe flags are always assigned. Filter rules are rebuilt from scratch under
     * the LogUtils lock.
     */
    public static void applyEntityConfig(BaseEntity baseEntity) {
        BaseEntity.PipeDataBean pipeData = baseEntity.getPipeData();
        String appId;
        try {
            appId = pipeData.appId;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            appId = null;
        }
        // Replaces the "appid" cache entry set in start with the server's value, which is null if
        // the read failed.
        DeviceUtils.putCache("appid", appId);
        BaseEntity.AdConfigurationBean adConfigurationBean;
        try {
            adConfigurationBean = baseEntity.adConfig;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            adConfigurationBean = null;
        }
        String trackUrl = Constant.trackUrl;
        try {
            if (adConfigurationBean != null) {
                int value;
                try {
                    value = adConfigurationBean.flushIntervalMs;
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                    value = 0;
                }
                // Only a positive value overrides. A server value of 0 or below leaves the current
                // Constant value in place, and the same rule applies to maxQueueSize, minDelayMs
                // and retryCount below.
                if (value > 0) {
                    try {
                        value = adConfigurationBean.flushIntervalMs;
                    } catch (Throwable th) {
                        AdvistaCrashHandler.reportInstrumentedCatch(th);
                        value = 0;
                    }
                    Constant.flushIntervalMs = value;
                }
                try {
                    value = adConfigurationBean.maxQueueSize;
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                    value = 0;
                }
                if (value > 0) {
                    try {
                        value = adConfigurationBean.maxQueueSize;
                    } catch (Throwable th) {
                        AdvistaCrashHandler.reportInstrumentedCatch(th);
                        value = 0;
                    }
                    Constant.maxQueueSize = value;
                }
                try {
                    value = adConfigurationBean.minDelayMs;
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                    value = 0;
                }
                if (value > 0) {
                    try {
                        value = adConfigurationBean.minDelayMs;
                    } catch (Throwable th) {
                        AdvistaCrashHandler.reportInstrumentedCatch(th);
                        value = 0;
                    }
                    Constant.minDelayMs = value;
                }
                boolean featureFlag;
                try {
                    featureFlag = adConfigurationBean.featureFlagL;
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                    featureFlag = false;
                }
                // Unlike the numeric settings, this flag is always assigned, so a false from the
                // server clears an earlier true.
                Constant.featureFlagL = featureFlag;
                try {
                    value = adConfigurationBean.retryCount;
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                    value = 0;
                }
                if (value > 0) {
                    try {
                        value = adConfigurationBean.retryCount;
                    } catch (Throwable th) {
                        AdvistaCrashHandler.reportInstrumentedCatch(th);
                        value = 0;
                    }
                    Constant.retryCount = value;
                }
                String text;
                try {
                    text = adConfigurationBean.promptTextA;
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                    text = null;
                }
                // Blank text, as judged by Constant.isBlank, keeps the current prompt. The same
                // rule covers the other prompt and link texts.
                if (!Constant.isBlank(text)) {
                    try {
                        text = adConfigurationBean.promptTextA;
                    } catch (Throwable th) {
                        AdvistaCrashHandler.reportInstrumentedCatch(th);
                        text = null;
                    }
                    Constant.promptTextA = text;
                }
                try {
                    text = adConfigurationBean.promptTextB;
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                    text = null;
                }
                if (!Constant.isBlank(text)) {
                    try {
                        text = adConfigurationBean.promptTextB;
                    } catch (Throwable th) {
                        AdvistaCrashHandler.reportInstrumentedCatch(th);
                        text = null;
                    }
                    Constant.promptTextB = text;
                }
                try {
                    text = adConfigurationBean.linkTextA;
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                    text = null;
                }
                if (!Constant.isBlank(text)) {
                    try {
                        text = adConfigurationBean.linkTextA;
                    } catch (Throwable th) {
                        AdvistaCrashHandler.reportInstrumentedCatch(th);
                        text = null;
                    }
                    Constant.linkTextA = text;
                }
                try {
                    text = adConfigurationBean.linkTextB;
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                    text = null;
                }
                if (!Constant.isBlank(text)) {
                    try {
                        text = adConfigurationBean.linkTextB;
                    } catch (Throwable th) {
                        AdvistaCrashHandler.reportInstrumentedCatch(th);
                        text = null;
                    }
                    Constant.linkTextB = text;
                }
                double rate;
                try {
                    rate = adConfigurationBean.sampleRate;
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                    rate = 0.0d;
                }
                // Only rates strictly above zero are applied. NaN also fails the comparison, so it
                // is ignored as well.
                if (rate > 0.0d) {
                    try {
                        rate = adConfigurationBean.sampleRate;
                    } catch (Throwable th) {
                        AdvistaCrashHandler.reportInstrumentedCatch(th);
                        rate = 0.0d;
                    }
                    Constant.sampleRate = rate;
                }
                try {
                    rate = adConfigurationBean.fallbackRate;
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                    rate = 0.0d;
                }
                if (rate > 0.0d) {
                    try {
                        rate = adConfigurationBean.fallbackRate;
                    } catch (Throwable th) {
                        AdvistaCrashHandler.reportInstrumentedCatch(th);
                        rate = 0.0d;
                    }
                    Constant.fallbackRate = rate;
                }
                String configTrackUrl = Constant.trackUrl;
                // Resets the day length to 86,400,000 ms (24 × 60 × 60 × 1000) on every init that
                // reaches this point. A server value of 0 therefore restores the default rather
                // than keeping a value set by an earlier init.
                Constant.oneDayMillis = 86400000L;
                long longValue;
                try {
                    longValue = adConfigurationBean.reserved;
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                    longValue = 0L;
                }
                if (longValue > 0L) {
                    String reservedTrackUrl = Constant.trackUrl;
                }
                try {
                    longValue = adConfigurationBean.oneDayMillis;
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                    longValue = 0L;
                }
                // A positive server value replaces the default set above.
                if (longValue > 0L) {
                    try {
                        longValue = adConfigurationBean.oneDayMillis;
                    } catch (Throwable th) {
                        AdvistaCrashHandler.reportInstrumentedCatch(th);
                        longValue = 0L;
                    }
                    Constant.oneDayMillis = longValue;
                }
            }
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
        try {
            List list;
            try {
                list = baseEntity.events;
            } catch (Throwable th) {
                AdvistaCrashHandler.reportInstrumentedCatch(th);
                list = null;
            }
            // A null or empty list leaves the previous pendingEvents untouched. A non-empty list
            // is copied into a new ArrayList, so later changes to the entity's list do not show up
            // in the pending events.
            if (list != null && !list.isEmpty()) {
                Constant.pendingEvents = new ArrayList(list);
            }
        } catch (Throwable th) {
            LogUtils.reportException("ServerInit", th);
        }
        // The pipe flags are first read into locals with per-field defaults, then assigned
        // together in the single try block below.
        pipeData = baseEntity.getPipeData();
        boolean enabled;
        try {
            enabled = pipeData.enabled;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            enabled = false;
        }
        pipeData = baseEntity.getPipeData();
        Boolean testMode;
        try {
            testMode = pipeData.testMode;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            testMode = null;
        }
        pipeData = baseEntity.getPipeData();
        int maxEvents;
        try {
            maxEvents = pipeData.maxEvents;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            maxEvents = 0;
        }
        pipeData = baseEntity.getPipeData();
        long flushDelayMs;
        try {
            flushDelayMs = pipeData.flushDelayMs;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            flushDelayMs = 0L;
        }
        pipeData = baseEntity.getPipeData();
        String timeouts;
        try {
            timeouts = pipeData.timeouts;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            timeouts = null;
        }
        pipeData = baseEntity.getPipeData();
        boolean debugMode;
        try {
            debugMode = pipeData.debugMode;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            debugMode = false;
        }
        pipeData = baseEntity.getPipeData();
        boolean optOut;
        try {
            optOut = pipeData.optOut;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            optOut = false;
        }
        pipeData = baseEntity.getPipeData();
        boolean canGetAppList;
        try {
            canGetAppList = pipeData.featureFlagU;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            canGetAppList = false;
        }
        try {
            // These two flags are always assigned, so a failed read writes false.
            Constant.enabled = enabled;
            Constant.canGetAppList = canGetAppList;
            // Defaults, overridden below by positive or present server values
            Constant.testMode = false;
            Constant.maxEvents = 10;
            Constant.flushDelayMs = 1000L;
            // A null Boolean means the field was absent, so testMode stays at the false default
            // set above.
            if (testMode != null) {
                Constant.testMode = testMode;
            }
            if (maxEvents > 0) {
                Constant.maxEvents = maxEvents;
            }
            if (flushDelayMs > 0L) {
                Constant.flushDelayMs = flushDelayMs;
            }
            // The raw timeouts string, possibly null, is handed to Constant.applyTimeouts to
            // interpret.
            Constant.applyTimeouts(timeouts);
            Constant.debugMode = debugMode;
            Constant.optOut = optOut;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
        pipeData = baseEntity.getPipeData();
        String logo1x;
        try {
            logo1x = pipeData.logo1x;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            logo1x = null;
        }
        pipeData = baseEntity.getPipeData();
        String logo2x;
        try {
            logo2x = pipeData.logo2x;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            logo2x = null;
        }
        pipeData = baseEntity.getPipeData();
        String logo3x;
        try {
            logo3x = pipeData.logo3x;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            logo3x = null;
        }
        // Logo values are persisted only when non-empty, so an earlier stored logo survives a
        // reply that omits it.
        if (!TextUtils.isEmpty(logo1x)) {
            DeviceUtils.saveValue("ad_logo_1x", logo1x);
        }
        if (!TextUtils.isEmpty(logo2x)) {
            DeviceUtils.saveValue("ad_logo_2x", logo2x);
        }
        if (!TextUtils.isEmpty(logo3x)) {
            DeviceUtils.saveValue("ad_logo_3x", logo3x);
        }
        pipeData = baseEntity.getPipeData();
        String pipeValue;
        try {
            pipeValue = pipeData.appPackage;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            pipeValue = null;
        }
        // Unlike the logos, the app fields are passed to putCache even when null, replacing any
        // earlier cached value with whatever the reply held.
        DeviceUtils.putCache("app_package", pipeValue);
        pipeData = baseEntity.getPipeData();
        try {
            pipeValue = pipeData.appName;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            pipeValue = null;
        }
        DeviceUtils.putCache("app_name", pipeValue);
        pipeData = baseEntity.getPipeData();
        try {
            pipeValue = pipeData.appVersion;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            pipeValue = null;
        }
        DeviceUtils.putCache("ver", pipeValue);
        pipeData = baseEntity.getPipeData();
        try {
            pipeValue = pipeData.localAppName;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            pipeValue = null;
        }
        DeviceUtils.putCache("local_app_name", pipeValue);
        baseEntity.getPipeData();
        // local_app_version is given null on every call, whatever the reply holds.
        DeviceUtils.putCache("local_app_version", null);
        pipeData = baseEntity.getPipeData();
        try {
            pipeValue = pipeData.localAppPackage;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            pipeValue = null;
        }
        DeviceUtils.putCache("local_app_package", pipeValue);
        pipeData = baseEntity.getPipeData();
        String sdkFilterJson;
        try {
            sdkFilterJson = pipeData.sdkFilterJson;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            sdkFilterJson = null;
        }
        pipeData = baseEntity.getPipeData();
        String deviceFilterJson;
        try {
            deviceFilterJson = pipeData.deviceFilterJson;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            deviceFilterJson = null;
        }
        // Holding LogUtils.lock while clearing and reloading means code that reads the rule lists
        // under the same lock sees either the old rules or the new ones. Both lists are cleared
        // first, so rules from an earlier init never mix with new ones.
        synchronized (LogUtils.lock) {
            try {
                LogUtils.sdkFilterRules.clear();
                LogUtils.deviceFilterRules.clear();
                JSONArray sdkFilterArray = null;
                // Empty or unparsable JSON leaves the array null, and that null is what
                // loadFilterRules receives for this list. A parse failure is reported with the
                // offending text.
                if (!TextUtils.isEmpty(sdkFilterJson)) {
                    try {
                        sdkFilterArray = new JSONArray(sdkFilterJson);
                    } catch (Exception e) {
                        LogUtils.reportException("LogUtils", new Exception("Failed to parse JSON array: " + sdkFilterJson, e));
                    }
                }
                JSONArray deviceFilterArray = null;
                if (!TextUtils.isEmpty(deviceFilterJson)) {
                    try {
                        deviceFilterArray = new JSONArray(deviceFilterJson);
                    } catch (Exception e) {
                        LogUtils.reportException("LogUtils", new Exception("Failed to parse JSON array: " + deviceFilterJson, e));
                    }
                }
                LogUtils.loadFilterRules(sdkFilterArray, LogUtils.sdkFilterRules);
                LogUtils.loadFilterRules(deviceFilterArray, LogUtils.deviceFilterRules);
            } catch (Exception e) {
                // If loading fails part way, both lists are cleared again, so neither keeps a
                // partial rule set.
                LogUtils.sdkFilterRules.clear();
                LogUtils.deviceFilterRules.clear();
                LogUtils.reportException("LogUtils", e);
            }
        }
    }

    /**
     * The phase is completed before the app-list caching and the reports, so waiters are not held
     * up by that work. The delay is now minus j. For example, a start at 10,000 ms and a finish at
     * 10,350 ms reports 350. Statuses 2 and 3 are reported in that order, followed by a debug
     * summary of the config flags.
     */
    public static void onInitSuccess(Context context, InitPhase initPhase, long j) {
        initPhase.complete();
        try {
            DeviceUtils.cacheAppList(context);
            DeviceUtils.cacheAllAppList(context);
            LogUtils.reportErrorCode(context, 1);
            LogUtils.reportDelay(context, System.currentTimeMillis() - j);
            LogUtils.reportStatus(context, 2);
            LogUtils.reportStatus(context, 3);
            LogUtils.reportDebug(context, 1, 0, describeAdConfig());
        } catch (Throwable th) {
            LogUtils.reportException("ServerInit", th);
            ALog.error("ADVISTA", "Error in init success callback", th);
        }
    }

    /**
     * Builds a one-line summary of the collection and personalization flags for the debug report,
     * reading the values applyEntityConfig has just set. It returns null if building the string
     * throws.
     */
    public static String describeAdConfig() {
        try {
            return "adConfig isUsePersonalRecommend=" + Constant.usePersonalRecommend + ", isDebug=" + AdvistaSdk.isDebug + ", IS_CAN_GET_GEO=" + Constant.canGetGeo + ", IS_CAN_GET_MAC=" + Constant.canGetMac + ", IS_CAN_GET_APP_LIST=" + Constant.canGetAppList + ", IS_CAN_GET_WIFI_STATE=" + Constant.canGetWifiState + ", IS_CAN_GET_IMEI=" + Constant.canGetImei + ", IS_CAN_GET_OAID=" + Constant.canGetOaid + ", IS_CAN_GET_ANDROID_ID=" + Constant.canGetAndroidId;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }
}
