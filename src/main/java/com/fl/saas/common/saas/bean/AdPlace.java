/*
 * Holds one ad placement's configuration: pools of ad sources by request mode, timeouts, frequency
 * and cache settings, and integer codes that helper methods turn into booleans or traffic types.
 * The raw JSON kept through setSourceStr lets cloneObject build a fresh AdPlace through
 * ConfigHelper.handleData, so setSourceStr has to be called before cloneObject. When apiConfig is
 * present it feeds isSupport, isExempt, getSupportRatio and getSupportId; when it is null they
 * report false or zero.
 */
package com.fl.saas.common.saas.bean;

import com.fl.saas.base.rest.ConfigHelper;
import com.fl.saas.config.utils.LogcatUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdPlace {

    /**
     * Candidate sources are kept in separate pools; isBidding looks only at bid_ad_sources.
     */
    public List<AdSource> ad_sources;
    public List<AdSource> c2s_bid_ad_sources;
    public List<AdSource> bid_ad_sources;
    public List<AdSource> bottom_ad_sources;
    public ArrayList<Integer> advCacheabledList;

    public String req_id;

    public String group_id;
    public String place_id;

    public String track_id;
    public String test_id;

    public int expandShowMode;
    public int dataShare;
    public int showAt;

    public int refresh_num;
    public int impress_interval;
    public int impress_freq_day;
    public int impress_freq_hour;
    public int expandAdMinPrice;

    public int all_time = 30000;
    public int request_num = 1;
    public int api_timeout = 3 * 1000;
    public boolean isOpenCache = false;

    public int bid_notice_type;
    public int enhanceTarget = 0;

    public double floatingRatio = 1;
    public long cacheValidTime = 0;

    public boolean has_api_bid = false;

    public int timeout = 3 * 1000;
    public int requestInterval = 500;  // 多次请求间隔时间

    public long request_logic;

    public int client_timeout = 5 * 1000; // 客户端聚合请求超时时间
    public boolean server_verify = false; // 是否开启自动验证
    public int server_verify_time = 0;     // verify 定时执行时间
    public int cache_queue_length = 1;

    public int use_public_adplace = 1;
    public int rela_public_adplace = 0;
    public int is_contrast = 0;

    public int lbs = 0;
    public int lbjg = 0;
    public int lbsx = 3;
    public int highest_bid_difference = 0;
    public int refresh = 0;
    public int refresh_time = 0;

    public int verify_ad_refresh = 0;
    public int fill_price = 1;
    public int is_need_header = 0;
    public int bdt = 0;
    public int post_click_strategy = 0;

    public boolean isHot = false;


    //需要venus处理的数据
    public RespApiConfig apiConfig = null;

    //原始数据
    private String sourceStr;

    /**
     * Keeps the raw placement JSON that cloneObject re-parses; without it cloneObject cannot build
     * a copy.
     */
    public void setSourceStr(String str) {
        sourceStr = str;
    }

    /**
     * Builds a new AdPlace from the stored JSON string, the given key and this placement's
     * place_id. If sourceStr is null or not valid JSON, or handleData throws, the error is only
     * logged and this same instance is returned, so the caller may get a shared object rather than
     * a copy.
     */
    public AdPlace cloneObject(String key) {
        try {
            JSONObject json = new JSONObject(sourceStr);
            return ConfigHelper.getInstance().handleData(json, key, place_id);
        } catch (Throwable throwable) {
            LogcatUtil.debug(throwable);

        }
        return this;
    }

    // 4/5: app 溢出（共享/独立），6/7: 公版溢出（共享/独立）
    public int getExpandTrafficType() {
        if (expandShowMode == 1) {
            if (dataShare == 1) {
                return 4;
            } else {
                return 5;
            }
        } else if (expandShowMode == 2) {
            if (dataShare == 1) {
                return 6;
            } else {
                return 7;
            }
        } else {
            return 0;
        }
    }

    /**
     * Stricter than getExpandTrafficType: dataShare must be exactly 0 or 1 and showAt must lie in
     * 1..4. For example expandShowMode 1, dataShare 2, showAt 2 is closed here although
     * getExpandTrafficType returns 5.
     */
    public boolean isOpenExpandAd() {//app和公版都开
        if ((expandShowMode == 1 || expandShowMode == 2) && (dataShare == 0 || dataShare == 1)) {
            if (showAt <= 4 && showAt >= 1) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean isOpenPlaceCache() {
        return isOpenCache;
    }

    public boolean isBidding() {
        return null != bid_ad_sources && !bid_ad_sources.isEmpty();
    }

    public boolean isCachedECPMFirst() { //缓存ecpm优先
        return enhanceTarget == 2;
    }

    public boolean isCachedSpeedFirst() { //缓存速度优先
        return enhanceTarget == 1;
    }

    /**
     * Needs both refresh equal to 1 and a positive refresh_time; refresh 1 with refresh_time 0
     * stays off.
     */
    public boolean isOpenRefresh() {
        return refresh == 1 && refresh_time > 0;
    }

    public boolean isOpenCycle() {
        return lbs == 1 && lbjg > 0;
    }

    @Override
    public String toString() {
        return "AdPlace{" +
                "ad_sources=" + ad_sources +
                ", all_time=" + all_time +
                ", group_id='" + group_id + '\'' +
                ", place_id='" + place_id + '\'' +
                ", request_num=" + request_num +
                ", timeout=" + timeout +
                '}';
    }

    public long update_time;

    //Venus处理

    /**
     * 表示是否支持对接venus
     */
    public boolean isSupport() {
        return apiConfig != null && apiConfig.isSupport;
    }

    public boolean isExempt() {  //是否豁免
        return apiConfig != null && apiConfig.isExempt;
    }

    public double getSupportRatio() {
        return apiConfig != null ? apiConfig.supportRatio : 0;
    }

    public int getSupportId() {
        return apiConfig != null ? apiConfig.supportId : 0;
    }

}
