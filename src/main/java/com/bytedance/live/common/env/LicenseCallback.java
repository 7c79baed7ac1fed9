/*
 * Wraps the optional user license callback. Every LicenseManager event is forwarded to it when it
 * is set, and load success and load error are also reported as an sdk_init event. reportLog
 * matches the reported uri against the VOD and live URIs to choose which hour-meter key to stop
 * and which module_type to log.
 */
package com.bytedance.live.common.env;

import com.bytedance.live.common.data.JSONObjectWrapper;
import com.bytedance.live.common.log.CommonLogger;
import com.bytedance.live.common.utils.HourMeter;
import com.bytedance.live.common.utils.StringUtils;
import com.prirovio.ttlicense2.LicenseManager;

public class LicenseCallback implements LicenseManager.Callback {

    String vodUri;
    String liveUri;
    String liveHourMeterKey;
    String vodHourMeterKey;

    /**
     * May be null; every forwarding method checks it first.
     */
    LicenseManager.Callback callback;

    public LicenseCallback(String vodUri, String liveUri, String liveHourMeterKey, String vodHourMeterKey, LicenseManager.Callback callback) {
        this.liveHourMeterKey = liveHourMeterKey;
        this.vodHourMeterKey = vodHourMeterKey;
        this.vodUri = vodUri;
        this.liveUri = liveUri;
        this.callback = callback;
    }

    @Override
    public void onLicenseLoadSuccess(String uri, String license) {
        // Reporting happens before forwarding, so the event is logged even if the user callback
        // throws.
        reportLog(uri, 1, "");
        if (callback != null) {
            callback.onLicenseLoadSuccess(uri, license);
        }
    }

    @Override
    public void onLicenseLoadError(String uri, Exception exception, boolean retry) {
        reportLog(uri, 2, exception.getMessage());
        if (callback != null) {
            callback.onLicenseLoadError(uri, exception, retry);
        }
    }

    @Override
    public void onLicenseLoadRetry(String uri) {
        if (callback != null) {
            callback.onLicenseLoadRetry(uri);
        }
    }

    @Override
    public void onLicenseUpdateSuccess(String uri, String license) {
        if (callback != null) {
            callback.onLicenseUpdateSuccess(uri, license);
        }
    }

    @Override
    public void onLicenseUpdateError(String uri, Exception exception, boolean retry) {
        if (callback != null) {
            callback.onLicenseUpdateError(uri, exception, retry);
        }
    }

    @Override
    public void onLicenseUpdateRetry(String uri) {
        if (callback != null) {
            callback.onLicenseUpdateRetry(uri);
        }
    }

    public void reportLog(String uri, int status, String errorMessage) {
        long asyncDuration = 0;
        String moduleType = "";
        // VOD is checked first, so if both URIs are equal the event counts as vod. A uri matching
        // neither stops no meter and logs a duration of 0 with an empty module_type.
        if (StringUtils.equals(uri, vodUri)) {
            asyncDuration = HourMeter.stopOnce(vodHourMeterKey);
            moduleType = "vod";
        } else if (StringUtils.equals(uri, liveUri)) {
            asyncDuration = HourMeter.stopOnce(liveHourMeterKey);
            moduleType = "live";
        }
        JSONObjectWrapper jsonObjectWrapper = new JSONObjectWrapper()
                .put("status", status)
                .put("async_duration", asyncDuration)
                .put("module_type", moduleType);
        // Status 1 marks success and 2 marks an error; only errors carry error_code 2 and the
        // exception message.
        if (status == 2) {
            jsonObjectWrapper.put("error_code", 2).put("error_message", errorMessage);
        }
        CommonLogger.onEvent("sdk_init", jsonObjectWrapper.getJsonObject());
    }
}
