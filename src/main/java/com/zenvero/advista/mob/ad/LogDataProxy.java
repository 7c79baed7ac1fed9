/*
 * Collects reporting parameters for one ad as String key/value pairs in a shared map and turns
 * them into JSON objects for logging. fillAdData copies slot, bid and coupon fields from an
 * AdDataProxy into the map through putParam, adds rendering fields in debug mode, and
 * setClickScene adds the click scene the same way. The three build methods each start from the
 * device-info JSON returned by DeviceUtils.buildDeviceInfoJson. They then copy either a fixed key
 * list or every key in the map, and buildAdInfo and buildParamJson also add the elapsed time as
 * dtime. If neither startTime nor cachedDuration has been set, dtime is "0".
 */
package com.zenvero.advista.mob.ad;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.entity.BidResponseEntity;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.ut.Constant;
import com.zenvero.advista.util.DeviceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * 数据代理类
 */
public class LogDataProxy {

    /**
     * Shared store filled by putParam, which only ever puts non-empty Strings; the build methods
     * rely on that when they cast each value to CharSequence.
     */
    public final HashMap params = new HashMap();
    /**
     * A value of 0 or more overrides the live clock in getElapsedTime; the initial -1 means no
     * fixed duration has been recorded yet.
     */
    public volatile long cachedDuration = -1;
    /**
     * Timestamp on the SystemClock.elapsedRealtime scale; 0 or less means the timer has not
     * started.
     */
    public volatile long startTime;
    public final Context context;

    public LogDataProxy(Context context) {
        this.context = context;
    }

    /**
     * Returns milliseconds as a String: the cached value if set, otherwise now minus startTime, so
     * a start of 1000 and a clock of 1450 give "450". An unstarted timer, a negative difference or
     * any exception gives "0".
     */
    public final String getElapsedTime() {
        String duration = "0";
        try {
            long d = cachedDuration;
            if (d >= 0) {
                return String.valueOf(d);
            }
            long start = startTime;
            if (start <= 0) {
                return duration;
            }
            d = SystemClock.elapsedRealtime() - start;
            if (d < 0) {
                return duration;
            }
            duration = String.valueOf(d);
        } catch (Throwable t) {
        }
        return duration;
    }


    /**
     * Returns device info, then each listed ad key that has a non-empty value, then dtime; keys
     * missing from params are left out rather than written as empty.
     */
    public final JSONObject buildAdInfo() {
        String adDataKeys[] = {"spos_type", "spos_id", "aecpm", "c_request_id", "click_scene", "coupon_type", "coupon_value", "coupon_threshold"};

        JSONObject jsonObject = new JSONObject();
        try {
            // If the device-info call throws, the empty object created above is kept, so the ad
            // fields are still reported.
            jsonObject = DeviceUtils.buildDeviceInfoJson(context, 0);
        } catch (Exception e) {
        }
        try {
            for (String key : adDataKeys) {
                if (!TextUtils.isEmpty((CharSequence) params.get(key))) {
                    jsonObject.put(key, params.get(key));
                }
            }
            jsonObject.put("dtime", getElapsedTime());
        } catch (Throwable e) {
            LogUtils.reportException("LogDataProxy", e);
        }

        return jsonObject;
    }

    /**
     * log 统计信息拼装
     */
    public final JSONObject buildParamJson() {
        // Unlike buildAdInfo, this copies every key in params, so debug-mode fields written by
        // fillAdData also appear.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = DeviceUtils.buildDeviceInfoJson(context, 0);
        } catch (Exception e) {
        }
        try {
            for (String key : (Set<String>) params.keySet()) {
                if (!TextUtils.isEmpty((CharSequence) params.get(key))) {
                    jsonObject.put(key, params.get(key));
                }
            }

            jsonObject.put("dtime", getElapsedTime());
        } catch (Throwable e) {
            LogUtils.reportException("LogDataProxy", e);
        }

        return jsonObject;
    }

    /**
     * Same pattern with a tag-oriented key list and no dtime; fillAdData sets tagName, tagVer and
     * tagCode only in its debug branch.
     */
    public final JSONObject buildTagInfo() {
        String tagKeys[] = {"spos_type", "spos_id", "c_request_id", "click_scene", "ad_height", "ad_width", "tagName", "tagVer", "tagCode"};

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = DeviceUtils.buildDeviceInfoJson(context, 0);
        } catch (Exception e) {
        }
        try {
            for (String key : tagKeys) {
                if (!TextUtils.isEmpty((CharSequence) params.get(key))) {
                    jsonObject.put(key, params.get(key));
                }
            }
        } catch (Throwable e) {
            LogUtils.reportException("LogDataProxy", e);
        }

        return jsonObject;
    }

    /**
     * Null or empty values are ignored, so an empty value never clears an earlier entry for that
     * key; a non-empty value replaces it.
     */
    public final void putParam(String key, String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                return;
            }
            params.put(key, value);
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
        }
    }

    /**
     * 包装AdData信息
     *
     * @param adDataProxy 广告请求数据对象
     */
    public final void fillAdData(AdDataProxy adDataProxy) {
        // A null proxy leaves params unchanged.
        if (adDataProxy == null) {
            return;
        }
        try {
            /*
             *  AD请求数据
             * */
            // spos_id
            putParam("spos_id", adDataProxy.getSlotId());

            int spaceScene;
            try {
                // Any failure here falls back to 0 so the remaining fields are still filled.
                spaceScene = AdDataUtil.getSpaceScene(adDataProxy.bidResponse);
            } catch (Throwable e) {
                AdvistaCrashHandler.reportInstrumentedCatch(e);
                spaceScene = 0;
            }
            putParam("spos_type", spaceScene + "");

            // bid type of the first ad, 0 when unavailable
            int bidType = 0;
            // Reads bidType from the first ad only when the response has ads; a missing response
            // or an empty list keeps 0, and the result is stored under spos_price.
            try {
                BidResponseEntity response = adDataProxy.bidResponse;
                if (response != null) {
                    try {
                        if (AdDataUtil.hasAd(response) && !response.getAds().isEmpty()) {
                            BidResponseEntity.AdsBean bean = (BidResponseEntity.AdsBean) response.getAds().get(0);
                            bidType = bean.bidType;
                        }
                    } catch (Throwable e) {
                        LogUtils.reportException("AdDataUtil.getBidType", e);
                    }
                }
            } catch (Throwable e) {
                AdvistaCrashHandler.reportInstrumentedCatch(e);
            }
            putParam("spos_price", bidType + "");

            // Number of ads in the response, 0 when there is no response or no list.
            int adSize = 0;
            try {
                BidResponseEntity response = adDataProxy.bidResponse;
                if (response != null) {
                    try {
                        List ads;
                        try {
                            ads = response.getAds();
                        } catch (Throwable e) {
                            AdvistaCrashHandler.reportInstrumentedCatch(e);
                            ads = null;
                        }
                        if (ads != null) {
                            adSize = ads.size();
                        }
                    } catch (Throwable e) {
                        LogUtils.reportException("AdDataUtil.getAdSize", e);
                    }
                }
            } catch (Throwable e) {
                AdvistaCrashHandler.reportInstrumentedCatch(e);
            }
            putParam("count", adSize + "");

            // load_type and request_type are filled from the same getSpaceScene call as spos_type,
            // each with its own fallback to 0.
            int loadType;
            try {
                loadType = AdDataUtil.getSpaceScene(adDataProxy.bidResponse);
            } catch (Throwable e) {
                AdvistaCrashHandler.reportInstrumentedCatch(e);
                loadType = 0;
            }
            putParam("load_type", loadType + "");
            putParam("c_request_id", adDataProxy.getRequestId());

            int requestType;
            try {
                requestType = AdDataUtil.getSpaceScene(adDataProxy.bidResponse);
            } catch (Throwable e) {
                AdvistaCrashHandler.reportInstrumentedCatch(e);
                requestType = 0;
            }
            putParam("request_type", requestType + "");

            // The price is concatenated into a String, so even a zero price is non-empty and gets
            // stored.
            putParam("aecpm", adDataProxy.getBidPrice() + "");

            // Coupon keys are written only when coupon info is present, so buildAdInfo omits them
            // otherwise.
            if(adDataProxy.hasCouponInfo()){
                putParam("coupon_type", adDataProxy.getCouponInfoType() + "");
                putParam("coupon_threshold", adDataProxy.getCouponInfoThreshold() + "");
                putParam("coupon_value", adDataProxy.getCouponInfoValue() + "");
            }

            /*
             *  渲染的数据
             * */
            if (!adDataProxy.isBidValid() || !Constant.debugMode) {
                // Everything below is rendering detail, recorded only for a valid bid while
                // Constant.debugMode is on.
                return;
            }

            //广告图片src
            putParam("murl", adDataProxy.getAdImageUrl());
            //广告文本标题
            putParam("desc", adDataProxy.getDescription());
            //deeplink越端链接
            putParam("deeplink", adDataProxy.getDeepLinkUrl());

            //素材编号
            String crid = null;
            try {
                BidResponseEntity response = adDataProxy.bidResponse;
                if (response != null) {
                    try {
                        BidResponseEntity.AdsBean.MaterialBean material = AdDataUtil.getMaterial(response);
                        // A missing material yields "", which putParam drops, so crid is absent
                        // rather than empty; a failure leaves null with the same effect.
                        crid = material != null ? material.crid : "";
                    } catch (Throwable e) {
                        LogUtils.reportException("AdDataUtil.getCrid", e);
                    }
                }
            } catch (Throwable e) {
                AdvistaCrashHandler.reportInstrumentedCatch(e);
            }
            putParam("crid", crid);
            //广告创意对应的的落地页地址
            putParam("ldp", adDataProxy.getLandingUrl());
            //创意为应用时的交互形式
            putParam("ldptype", adDataProxy.getBtnInteractionType() + "");

            // The boolean is written as "1" or "0" so it survives putParam's empty check.
            putParam("isDestroy", adDataProxy.isInterstitialAdAutoClose() ? "1" : "0");
            //广告点击区域
            putParam("clickArea", adDataProxy.getClickRegion() + "");
            putParam("tempid", "1100001");

            // group_filter_id takes the slot data's retryCount, or 0 when slot data is absent.
            int groupFilterId = 0;
            try {
                BidResponseEntity response = adDataProxy.bidResponse;
                if (response != null) {
                    try {
                        BidResponseEntity.SlotDataBean slotData = AdDataUtil.getSlotData(response);
                        if (slotData != null) {
                            groupFilterId = slotData.retryCount;
                        }
                    } catch (Throwable e) {
                        LogUtils.reportException("AdDataUtil.getGroupFilterId", e);
                    }
                }
            } catch (Throwable e) {
                AdvistaCrashHandler.reportInstrumentedCatch(e);
            }
            putParam("group_filter_id", groupFilterId + "");

            // These three tag fields come from DeviceUtils.getCachedOrPref and feed buildTagInfo.
            putParam("tagCode", DeviceUtils.getCachedOrPref("app_package"));
            putParam("tagVer", DeviceUtils.getCachedOrPref("ver"));
            putParam("tagName", DeviceUtils.getCachedOrPref("app_name"));
        } catch (Throwable e) {
            // One catch around the whole method means a throw stops filling at that point, while
            // keys already put stay in params.
            AdvistaCrashHandler.reportInstrumentedCatch(e);
        }
    }

    /**
     * Routed through putParam, so an empty clickScene keeps any earlier value.
     */
    public final void setClickScene(String clickScene) {
        try {
            putParam("click_scene", clickScene);
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
        }
    }
}
