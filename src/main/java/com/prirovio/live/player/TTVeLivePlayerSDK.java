/*
 * Gathers player logging settings into one shared static VeLivePlayerLogConfig and hands it to
 * VeLivePlayer.setLogConfig. setLogConfig copies the caller's LogConfig into that object, resets
 * the retry counter and posts mRunnable on mHandler. The runnable asks LiveStrategyManager for the
 * strategy entry named live_stream_strategy_logsdk, and while that is empty it reposts itself with
 * a growing delay, up to ten times. A strategy JSON whose enable is 1 overrides fields and applies
 * the config. If no strategy arrives, the caller's config is applied only when the caller's enable
 * flag was true.
 */
package com.prirovio.live.player;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.prirovio.common.applog.AppLogWrapper;
import com.prirovio.common.env.config.LogConfig;
import com.prirovio.common.utils.AppLogUtils;
import com.ss.videoarch.liveplayer.VeLivePlayer;
import com.ss.videoarch.liveplayer.log.VeLivePlayerLogConfig;
import com.ss.videoarch.strategy.LiveStrategyManager;

import org.json.JSONException;
import org.json.JSONObject;

public class TTVeLivePlayerSDK {
    private static final String TAG = "TTVeLivePlayerSDK";
    private static boolean enable = false;
    public static final String LOG_SDK_QUERY_URL_CN = "https://log-report.rtc.volcvideo.com";
    public static final String LOG_SDK_QUERY_URL_GLOBAL = "https://log-report.rtcplus.com";
    /**
     * Counts reposts made since the last setLogConfig, and the runnable stops reposting once it
     * reaches 10.
     */
    private static int mRetryCount = 0;
    /**
     * Created when the class loads, so it posts to the looper of the thread that loads the class,
     * and the runnable and all its retries run there.
     */
    private static Handler mHandler = new Handler();
    /**
     * This one instance is shared by setLogConfig and the runnable, so strategy values overwrite
     * fields that setLogConfig set earlier.
     */
    private static VeLivePlayerLogConfig mVeLivePlayerLogConfig = new VeLivePlayerLogConfig();

    private static Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            String logsdkJsonStr = getStrategyConfigByName("live_stream_strategy_logsdk");
            Log.i(TAG, "======logsdkJsonStr:" + logsdkJsonStr);
            // Empty covers both null and a zero-length string; once the counter is 10, control
            // falls to the else branch even if the string is still empty.
            if (TextUtils.isEmpty(logsdkJsonStr) && mRetryCount < 10) {
                // retry with Fibonacci-growing delay until the strategy config arrives
                mRetryCount++;
                // Retries 1 to 10 wait 100, 100, 200, 300, 500, 800, 1300, 2100, 3400 and 5500 ms,
                // about 14.3 s in total.
                mHandler.postDelayed(this, getRetryDelayTime(mRetryCount) * 100L);
            } else {
                if (!TextUtils.isEmpty(logsdkJsonStr)) {
                    try {
                        JSONObject jsonObject = new JSONObject(logsdkJsonStr);
                        // This local shadows the static enable field. Any value other than 1,
                        // including a missing key (-1), leaves the config unapplied whatever the
                        // caller's flag says.
                        int enable = jsonObject.optInt("enable", -1);

                        if (enable == 1) {
                            int enableLogToLocal = jsonObject.optInt("enable_log_file", -1);
                            mVeLivePlayerLogConfig.enableLogFile = (enableLogToLocal == 1);
                            int enableConsoleLog = jsonObject.optInt("enable_stdout", -1);
                            mVeLivePlayerLogConfig.enableConsole = (enableConsoleLog == 1);
                            int enableThreadLoop = jsonObject.optInt("enable_thread_loop", -1);
                            mVeLivePlayerLogConfig.enableThreadLoop = (enableThreadLoop == 1);
                            int intervalS = jsonObject.optInt("interval_second", -1);
                            // Converts seconds to milliseconds, so 5 gives 5000 and a missing key
                            // (-1) gives -1000.
                            mVeLivePlayerLogConfig.intervalMS =  intervalS  * 1000;
                            int expireTimeS = jsonObject.optInt("log_expire_time_day", -1);
                            // Converts days to seconds, so 7 gives 604800 and a missing key gives
                            // -86400.
                            mVeLivePlayerLogConfig.logExpireTimeS = expireTimeS * 24 * 60 * 60;
                            int logLevel = jsonObject.optInt("log_level", -1);
                            mVeLivePlayerLogConfig.logLevel = getLogLevel(logLevel);
                            int maxLogSize = jsonObject.optInt("max_log_size_m", -1);
                            // The size and timeout fields change only for positive values;
                            // otherwise they keep their previous value.
                            if (maxLogSize > 0) {
                                mVeLivePlayerLogConfig.maxLogSizeM = maxLogSize;
                            }
                            int singleLogSize = jsonObject.optInt("single_log_size_m", -1);
                            if (singleLogSize > 0) {
                                mVeLivePlayerLogConfig.singleLogSizeM = singleLogSize;
                            }
                            int httpTimeout = jsonObject.optInt("http_timeout", -1);
                            if (httpTimeout > 0) {
                                mVeLivePlayerLogConfig.httpTimeoutMS = httpTimeout;
                            }
                            int httpUploadFileTimeout = jsonObject.optInt("http_update_file_timeout", -1);
                            if (httpUploadFileTimeout > 0) {
                                mVeLivePlayerLogConfig.httpUploadFileTimeoutMS = httpUploadFileTimeout;
                            }
                            VeLivePlayer.setLogConfig(mVeLivePlayerLogConfig);
                        }
                    } catch (JSONException jsonException) {
                        // A malformed JSON string is only printed, and nothing is applied.
                        jsonException.printStackTrace();
                    }
                } else if (TTVeLivePlayerSDK.enable) {
                    VeLivePlayer.setLogConfig(mVeLivePlayerLogConfig);
                }
            }
        }
    };

    public static void setLogConfig(LogConfig logConfig) {
        // A null config returns early: nothing is copied and no strategy poll is scheduled.
        if (logConfig == null) {
            return;
        }
        enable = logConfig.isEnable();
        TTVeLivePlayerSDK.mVeLivePlayerLogConfig.logLevel = getLogLevel(logConfig.getLogLevel());
        TTVeLivePlayerSDK.mVeLivePlayerLogConfig.logPath = logConfig.getLogPath();
        TTVeLivePlayerSDK.mVeLivePlayerLogConfig.enableConsole = logConfig.isEnableConsole();
        TTVeLivePlayerSDK.mVeLivePlayerLogConfig.enableLogFile = logConfig.isEnableLogFile();
        TTVeLivePlayerSDK.mVeLivePlayerLogConfig.maxLogSizeM = logConfig.getMaxLogSizeM();
        TTVeLivePlayerSDK.mVeLivePlayerLogConfig.singleLogSizeM = logConfig.getSingleLogSizeM();
        TTVeLivePlayerSDK.mVeLivePlayerLogConfig.logExpireTimeS = logConfig.getLogExpireTimeS();
        TTVeLivePlayerSDK.mVeLivePlayerLogConfig.queryUrl = LOG_SDK_QUERY_URL_CN;

        // Uses the AppLog device id only when the caller gave none and AppLog is present;
        // otherwise it keeps the caller's value, even if empty.
        if (TextUtils.isEmpty(logConfig.getDeviceID()) && AppLogUtils.isAppLogExist()) {
            TTVeLivePlayerSDK.mVeLivePlayerLogConfig.deviceID = AppLogWrapper.getDid();
        } else {
            TTVeLivePlayerSDK.mVeLivePlayerLogConfig.deviceID = logConfig.getDeviceID();
        }

        // Resetting the counter gives each call a fresh ten retries.
        mRetryCount = 0;
        mHandler.post(mRunnable);
    }
    /**
     * Maps 1 to Verbose, 3 to Info, 4 to Warn, 5 to Error and 6 to None; every other value, such
     * as 2 or -1, becomes Debug.
     */
    private static VeLivePlayerLogConfig.VeLivePlayerLogLevel getLogLevel(int logLevel){
        switch (logLevel) {
            case 6:
                return VeLivePlayerLogConfig.VeLivePlayerLogLevel.VeLivePlayerLogLevelNone;
            case 4:
                return VeLivePlayerLogConfig.VeLivePlayerLogLevel.VeLivePlayerLogLevelWarn;
            case 5:
                return VeLivePlayerLogConfig.VeLivePlayerLogLevel.VeLivePlayerLogLevelError;
            case 3:
                return VeLivePlayerLogConfig.VeLivePlayerLogLevel.VeLivePlayerLogLevelInfo;
            case 1:
                return VeLivePlayerLogConfig.VeLivePlayerLogLevel.VeLivePlayerLogLevelVerbose;
            default:
                return VeLivePlayerLogConfig.VeLivePlayerLogLevel.VeLivePlayerLogLevelDebug;
        }
    }

    /**
     * Computes Fibonacci numbers recursively: 1 gives 1, 3 gives 2 and 10 gives 55. It is only
     * called with 1 to 10 here.
     */
    private static int getRetryDelayTime(int times) {
        if (times == 0) {
            return 0;
        } else if (times == 1) {
            return 1;
        } else {
            return getRetryDelayTime(times - 1) + getRetryDelayTime(times - 2);
        }
    }

    /**
     * Wraps the name in a JSON parameter object and returns the manager's string as is; a
     * JSONException while building it is rethrown unchecked.
     */
    private static String getStrategyConfigByName(String strategyName) {
        JSONObject params = new JSONObject();
        try {
            params.put("strategyName", strategyName);
            return LiveStrategyManager.inst().getConfigAndStrategyByKeyInt(0, 51, "", params);
        } catch (JSONException jsonException) {
            throw new RuntimeException(jsonException);
        }
    }
}
