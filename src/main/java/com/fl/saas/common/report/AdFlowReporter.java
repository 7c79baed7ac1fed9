/*
 * Turns ad lifecycle moments into track events for the shared Reporter: request, load, exposure
 * call, exposure, click and landing. Each public report method ignores a null ad source and gets a
 * Reporter through peekOrCreate. It stops if there is no Reporter or ad-flow reporting is off.
 * Otherwise it passes reportEvent a callback that builds the properties. Every callback starts
 * from buildBase and adds event-specific fields, some through putSupportPriceFields. All JSON
 * writes go through putOpt, and each step catches Throwable, so a reporting failure is logged and
 * never reaches the caller.
 */
package com.fl.saas.common.report;

import android.content.Context;
import android.text.TextUtils;

import com.fl.saas.base.bidding.SupportBidHelper;
import com.fl.saas.common.saas.bean.AdSource;
import com.fl.saas.config.utils.DeviceUtil;
import com.fl.saas.config.utils.LogcatUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告流程事件上报
 * eventType=track, event=adreq|adloads|adexp_call|adexp|adclk|adlanding
 */
public final class AdFlowReporter {
    private static final String TAG = "YdSDK-AdFlowReport";

    private AdFlowReporter() {
    }

    public static final String AD_TYPE_CACHE = "cache";
    public static final String AD_TYPE_NON_CACHE = "non_cache";
    // 流量类型
    public static final String TRAFFIC_EXPAND = "expand";
    public static final String TRAFFIC_HOT = "hot";
    public static final String TRAFFIC_NORMAL = "normal";
    public static final String TRAFFIC_PUBLIC = "public";
    public static final String TRAFFIC_SUPPORT = "support";
    public static final String TRAFFIC_VERIFY = "verify";
    /**
     * Pattern for report_time, formatted in the device's default time zone down to milliseconds.
     */
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";
    /**
     * Builds the fields every flow event shares. A null place_id or req_id becomes an empty string
     * so the key is still present, while adv_id is written as it is. It runs inside each
     * reportEvent callback, so report_time is the moment the callback runs.
     */
    private static JSONObject buildBase(AdSource adSource) {
        JSONObject properties = new JSONObject();
        try {
            String placeId = adSource.place_id;
            putOpt(properties, "place_id", placeId == null ? "" : placeId);
            putOpt(properties, "traffic_type", resolveTrafficType(adSource));
            putOpt(properties, "adv_id", adSource.adv_id);
            
            String reqId = adSource.req_id;
            putOpt(properties, "req_id", reqId != null ? reqId : "");

            putOpt(properties, "report_time", formatLocalTime(System.currentTimeMillis()));

        } catch (Throwable th) {
            // On failure, the fields written so far are kept and the partly filled object is still
            // returned.
            LogcatUtil.debug(th);
        }
        return properties;
    }

    /**
     * Sends adloads with ad_id, ad_type and the auction's original price, but without the support
     * price fields that the exposure and click events carry.
     */
    public static void reportAdLoads(AdSource adSource) {
        if (adSource == null) return;
        try {
            Reporter reporter = peekOrCreate();
            // With no existing Reporter and no Context yet, the event is skipped here rather than
            // held back.
            if (reporter == null || !reporter.isReportAdFlow()) return;
            // The properties are built in a callback, so buildBase and the price lookup run only
            // if and when Reporter invokes it.
            reporter.reportEvent(ReportConstant.EVENT_AD_LOADS, ReportConstant.EVENT_TYPE_TRACK, () -> {
                JSONObject properties = buildBase(adSource);
                putOpt(properties, "ad_id", resolveAdId(adSource));
                putOpt(properties, "ad_type", resolveAdType(adSource));
                putOpt(properties, "origin_price", SupportBidHelper.getAuctionOriginalPrice(adSource));
                LogcatUtil.d(TAG, "adloads " + properties.toString());
                return properties;
            }, false);
        } catch (Throwable th) {
            LogcatUtil.debug(th);
        }
    }

    /**
     * Sends adexp with the price fields, the track count and both URL lists. A negative trackCount
     * is clamped, so -2 is sent as 0.
     */
    public static void reportAdExp(AdSource adSource, int trackCount, List<String> urlsBefore, List<String> urlsAfter) {
        if (adSource == null) return;
        try {
            Reporter reporter = peekOrCreate();
            if (reporter == null || !reporter.isReportAdFlow()) return;
            reporter.reportEvent(ReportConstant.EVENT_AD_EXP, ReportConstant.EVENT_TYPE_TRACK, () -> {
                JSONObject properties = buildBase(adSource);
                putSupportPriceFields(properties, adSource);
                putOpt(properties, "track_count", Math.max(0, trackCount));
                // A null or empty list still gives an empty array, so url_before and url_after are
                // always present. The lists are read when the callback runs, not when this method
                // is called.
                JSONArray before = new JSONArray();
                if (urlsBefore != null && urlsBefore.size() > 0) {
                    for (int i = 0; i < urlsBefore.size(); i++) {
                        before.put(urlsBefore.get(i));
                    }
                }
                putOpt(properties, "url_before", before);
                JSONArray after = new JSONArray();
                if (urlsAfter != null && urlsAfter.size() > 0) {
                    for (int i = 0; i < urlsAfter.size(); i++) {
                        after.put(urlsAfter.get(i));
                    }
                }
                putOpt(properties, "url_after", after);
                LogcatUtil.d(TAG, "adexp " + properties.toString());
                return properties;
            }, false);
        } catch (Throwable th) {
            LogcatUtil.debug(th);
        }
    }

    /**
     * Sends adexp_call with the base and price fields only, with no track count or URLs.
     */
    public static void reportAdExpCall(AdSource adSource) {
        if (adSource == null) return;
        try {
            Reporter reporter = peekOrCreate();
            if (reporter == null || !reporter.isReportAdFlow()) return;
            reporter.reportEvent(ReportConstant.EVENT_AD_EXP_CALL, ReportConstant.EVENT_TYPE_TRACK, () -> {
                JSONObject properties = buildBase(adSource);
                putSupportPriceFields(properties, adSource);
                LogcatUtil.d(TAG, "adexp_call " + properties.toString());
                return properties;
            }, false);
        } catch (Throwable th) {
            LogcatUtil.debug(th);
        }
    }

    /**
     * Same fields as reportAdExp plus landing_url, where null becomes an empty string. Note that
     * trackCount is the last parameter here, but the second one in reportAdExp.
     */
    public static void reportAdClk(AdSource adSource, String landingUrl, java.util.List<String> urlsBefore, java.util.List<String> urlsAfter, int trackCount) {
        if (adSource == null) return;
        try {
            Reporter reporter = peekOrCreate();
            if (reporter == null || !reporter.isReportAdFlow()) return;
            reporter.reportEvent(ReportConstant.EVENT_AD_CLK, ReportConstant.EVENT_TYPE_TRACK, () -> {
                JSONObject properties = buildBase(adSource);
                putSupportPriceFields(properties, adSource);
                putOpt(properties, "landing_url", nullToEmpty(landingUrl));
                putOpt(properties, "track_count", Math.max(0, trackCount));
                JSONArray before = new JSONArray();
                if (urlsBefore != null && urlsBefore.size() > 0) {
                    for (int i = 0; i < urlsBefore.size(); i++) {
                        before.put(urlsBefore.get(i));
                    }
                }
                putOpt(properties, "url_before", before);
                JSONArray after = new JSONArray();
                if (urlsAfter != null && urlsAfter.size() > 0) {
                    for (int i = 0; i < urlsAfter.size(); i++) {
                        after.put(urlsAfter.get(i));
                    }
                }
                putOpt(properties, "url_after", after);
                LogcatUtil.d(TAG, "adclk " + properties.toString());
                return properties;
            }, false);
        } catch (Throwable th) {
            LogcatUtil.debug(th);
        }
    }

    
    /**
     * Sends adlanding with ad id, cache type and landing_url, and no price fields.
     */
    public static void reportAdLanding(AdSource adSource, String landingUrl) {
        if (adSource == null) return;
        try {
            Reporter reporter = peekOrCreate();
            if (reporter == null || !reporter.isReportAdFlow()) return;

            reporter.reportEvent(ReportConstant.EVENT_AD_LANDING, ReportConstant.EVENT_TYPE_TRACK, () -> {
                JSONObject properties = buildBase(adSource);
                putOpt(properties, "ad_id", resolveAdId(adSource));
                putOpt(properties, "ad_type", resolveAdType(adSource));
                putOpt(properties, "landing_url", nullToEmpty(landingUrl));
                LogcatUtil.d(TAG, "adlanding " + properties.toString());
                return properties;
            }, false);
        } catch (Throwable th) {
            LogcatUtil.debug(th);
        }
    }

    /**
     * Sends adreq with only the fields from buildBase.
     */
    public static void reportAdReq(AdSource adSource) {
        if (adSource == null) return;
        try {
            Reporter reporter = peekOrCreate();
            if (reporter == null || !reporter.isReportAdFlow()) return;
            reporter.reportEvent(ReportConstant.EVENT_AD_REQ, ReportConstant.EVENT_TYPE_TRACK, () -> {
                JSONObject properties = buildBase(adSource);
                LogcatUtil.d(TAG, "adreq " + properties.toString());
                return properties;
            }, false);
        } catch (Throwable th) {
            LogcatUtil.debug(th);
        }
    }

    /**
     * A null source, or a null or empty creative_id, gives "" and never null.
     */
    public static String resolveAdId(AdSource adSource) {
        if (adSource == null) return "";
        if (!TextUtils.isEmpty(adSource.creative_id)) {
            return adSource.creative_id;
        }
        return "";
    }

    /**
     * 统一判断广告是否为缓存广告
     * - isCacheAd == true → cache
     * - isPopCacheAd == true → cache
     * - getAdCacheBean() != null → cache
     * - 其余 → non_cache
     */
    public static String resolveAdType(AdSource adSource) {
        // A null source gives non_cache. Because the || chain short-circuits, getAdCacheBean is
        // only called when both flags are false.
        boolean isCache = adSource != null && (adSource.isCacheAd || adSource.isPopCacheAd
                || adSource.getAdCacheBean() != null);
        return isCache ? AD_TYPE_CACHE : AD_TYPE_NON_CACHE;
    }

    /**
     * 解析最终上报的 landing_url 字段
     * 优先使用 finalLandingUrl，为空时回退到 adSourceUrl
     */
    public static String resolveLandingUrl(String finalLandingUrl, String adSourceUrl) {
        // An empty string is treated like null, so a finalLandingUrl of "" falls back to
        // adSourceUrl. With both null the result is "".
        if (!TextUtils.isEmpty(finalLandingUrl)) {
            return finalLandingUrl;
        }
        return nullToEmpty(adSourceUrl);
    }

    /**
     * 解析流量类型：
     * - is_black=1 → verify（测试流量）
     * - isHot=true → hot（热流量）
     * - adPool 非空且非"0" → public（公用流量）
     * - is_expand=true 或 trafficType >= 4 → expand
     * - isSupport=true → support
     * - 其它 → normal（常规流量）
     */
    public static String resolveTrafficType(AdSource adSource) {
        if (adSource == null) {
            return TRAFFIC_NORMAL;
        }
        // The first matching check wins. A source with is_black 1 and isHot true gives verify. A
        // source with adPool "0" and trafficType 5 gives expand, because "0" is not counted as a
        // pool.
        if (adSource.is_black == 1) {
            return TRAFFIC_VERIFY;
        }
        if (adSource.isHot) {
            return TRAFFIC_HOT;
        }
        if (!TextUtils.isEmpty(adSource.adPool) && !"0".equals(adSource.adPool)) {
            return TRAFFIC_PUBLIC;
        }
        if (adSource.is_expand || adSource.trafficType >= 4) {
            return TRAFFIC_EXPAND;
        }
        if (adSource.isSupport) {
            return TRAFFIC_SUPPORT;
        }
        return TRAFFIC_NORMAL;
    }

    /**
     * Ignores put failures, such as a non-finite double that org.json rejects, so one bad field
     * does not stop the rest.
     */
    private static void putOpt(JSONObject obj, String key, Object value) {
        try {
            obj.put(key, value);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 写入广告标识与扶持价格相关字段
     */
    private static void putSupportPriceFields(JSONObject obj, AdSource adSource) {
        // Used by the exposure, exposure-call and click events. is_support comes from
        // isSupportWin, not isSupport. If something throws partway, the fields already written are
        // kept.
        try {
            putOpt(obj, "ad_id", resolveAdId(adSource));
            putOpt(obj, "ad_type", resolveAdType(adSource));
            putOpt(obj, "origin_price", SupportBidHelper.getAuctionOriginalPrice(adSource));
            putOpt(obj, "min_support_price", adSource.preSupportPrice);
            putOpt(obj, "max_support_price", adSource.postSupportPrice);
            putOpt(obj, "settle_price", adSource.getPrice());
            putOpt(obj, "is_support", adSource.isSupportWin);
        } catch (Throwable th) {
            LogcatUtil.debug(th);
        }
    }

    /**
     * Creates a new formatter on each call. Any failure gives "" instead of throwing.
     */
    public static String formatLocalTime(long timeMs) {
        try {
            return new SimpleDateFormat(TIME_PATTERN).format(new Date(timeMs));
        } catch (Throwable th) {
            return "";
        }
    }

    private static String nullToEmpty(String value) {
        return value != null ? value : "";
    }

    /**
     * Uses the existing Reporter if there is one. Otherwise it creates one from DeviceUtil's
     * Context, and returns null while that Context is unavailable.
     */
    private static Reporter peekOrCreate() {
        Reporter reporter = Reporter.peekInstance();
        if (reporter != null) return reporter;
        Context context = DeviceUtil.getContext();
        if (context == null) return null;
        return Reporter.getInstance(context);
    }
}
