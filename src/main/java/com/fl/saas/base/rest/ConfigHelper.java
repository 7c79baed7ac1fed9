/*
 * Fetches and caches the ad configuration for each placement, turning the server's JSON into an
 * AdPlace with its lists of AdSource entries. requestConfig reads the cached copy's config_timeout
 * and calls startReq. startReq posts the AES-encrypted body from requestParam and, when the
 * timeout is positive, arms a main-thread timer that answers from the SharedPreferences cache if
 * the network is slow. Network results, or the cache when the network fails or returns no adplace,
 * go through parseConfig. parseConfig calls handleData, notifies the listener unless the timer
 * already answered, reports traffic and saves fresh responses. The singleton also holds state
 * shared across placements (show count, per-placement mute flags, thread-enabled channel ids, the
 * last ad type and the installed-package list), and separate posts send server-bid and
 * reward-verify requests.
 */
package com.fl.saas.base.rest;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fl.saas.base.bean.YdCustomRequestData;
import com.fl.saas.common.listener.ApiSaaSListener;
import com.fl.saas.common.listener.SdkBidListener;
import com.fl.saas.common.rest.AdHttpUtils;
import com.fl.saas.common.saas.bean.AdPlace;
import com.fl.saas.common.saas.bean.AdSource;
import com.fl.saas.common.saas.bean.QuickappMatchRuleVo;
import com.fl.saas.common.saas.bean.RespApiConfig;
import com.fl.saas.common.widget.h5.QuickAppHelper;
import com.fl.saas.config.ConfigLib;
import com.fl.saas.config.http.HttpCallbackStringListener;
import com.fl.saas.config.http.NetDataUtils;
import com.fl.saas.config.utils.AesUtils;
import com.fl.saas.config.utils.DeviceUtil;
import com.fl.saas.config.utils.LogcatUtil;
import com.fl.saas.config.utils.SPUtil;
import com.fl.saas.config.utils.WParams;
import com.fl.saas.config.utils.YdAppBackgroundUtil;
import com.fl.saas.ydsdk.manager.YdConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazily created singleton whose fields are shared by every placement, so values such as mAdType
 * and mThreadAdvIds reflect the most recent request or parse rather than any one placement.
 */
public class ConfigHelper {

    private static ConfigHelper sInstance;
    public AdSource adSource;
    /**
     * Maps a placement id to true when its videos play muted; created on first write by
     * setVideoMutePlay and read by getVideoSoundEnable.
     */
    private Map<String, Boolean> videoMutePlay;//是否静音播放
    /**
     * Sent to the server as cycle_limit; loaded by initShowCount, then incremented and persisted
     * by addShowCount.
     */
    private long showCount;
    /**
     * Set by requestConfig before each request and read inside handleData to choose the background
     * wake-up target, so it holds the type from the last requestConfig call.
     */
    private int mAdType;//广告类型
    /**
     * Replaced by handleData only when support_sub_threads is a non-empty array; otherwise the
     * earlier list stays in place.
     */
    private List<Integer> mThreadAdvIds;//多线程加载渠道id
    private int cacheSwitch;//预缓存开关(和预缓存广告数量)
    private int cacheAdTime;//预缓存广告缓存时长（分钟数）
    private int queueNum;//预缓存广告队列长度
    /**
     * Packages from the uploaded app list that exist on the device; created and refilled only when
     * app-list access is disabled in YdConfig, otherwise left as it was.
     */
    private List<String> installeds;

    /**
     * Builds one AdSource per element of the array named sourceName inside jsonObject, returning
     * an empty list, never null, when that array is missing or empty. Per-source values come from
     * each element, while group_id, place_id, test_id and show_close_button come from the
     * enclosing adplace object, so all sources in the list share them. A non-object element makes
     * object null and the next read throw, which ends the whole handleData parse with null.
     */
    private synchronized List<AdSource> buildAdSourceList(String reqId, JSONObject jsonObject, String sourceName, String track_id) {
        JSONArray array = jsonObject.optJSONArray(sourceName);
        List<AdSource> list = new ArrayList<>();
        if (array == null || array.length() == 0) {
            return list;
        }
        for (int j = 0; j < array.length(); j++) {
            AdSource source = new AdSource();
            JSONObject object = array.optJSONObject(j);

            // adv_id and tagid are each copied into two fields from the same key, so both copies
            // start equal.
            source.adv_id = object.optInt("adv_id");
            source.mAdv_id = object.optInt("adv_id");
            source.app_id = object.optString("app_id");
            source.app_key = object.optString("app_key");
            source.slot_id = object.optString("slot_id");
            source.bidfloor = object.optInt("bidfloor");

            // When the server omits a key, these defaults apply: "S" for the string flags, "A" for
            // the close button type, 5 for count_down and 50 for button_size and sensitivity.
            source.bidfloor_filter_sts = object.optString("bidfloor_filter_sts", "S");
            source.tagid = object.optString("tagid");
            source.mTagid = object.optString("tagid");
            source.price = object.optInt("price");
            source.skip = object.optString("skip", "S");
            source.is_download = object.optString("is_download", "S");
            source.setCloseButtonShow(object.optString("close_button_type", "A"));

            source.count_down = object.optInt("count_down", 5);
            source.button_size = object.optInt("button_size", 50);
            source.sensitivity = object.optInt("sensitivity", 50);
            // sequence is the element's index in the server array, 0 for the first, so the
            // server's ordering is kept on each source.
            source.sequence = j;
            source.advName = object.optString("adv_name", "广告");
            source.req_id = reqId;
            source.group_id = jsonObject.optString("group_id");
            source.place_id = jsonObject.optString("place_id");
            source.test_id = jsonObject.optString("test_id");
            source.showCloseButton = jsonObject.optInt("show_close_button", 0);
            // Integer flags become true only for exactly 1; 0, any other number or a missing key
            // gives false.
            source.isSupport = object.optInt("is_support", 0) == 1;
            source.isExempt = object.optInt("is_exempt", 0) == 1;
            source.supportRatio = object.optDouble("support_ratio", 0);
            source.supportId = object.optInt("support_id", 0);

            // parseJson runs after the explicit assignments above, so any field it sets from the
            // same element replaces them; track_id and the adapter fields below are set after it.
            source.parseJson(object);
            source.track_id = track_id;
            //适用于用户单独接入某一个渠道的时候，此时广告源配置中传递是适配sdk的类名和参数
            //用以适配sdk反射加载
            source.customClassName = object.optString("adapter_class");
            source.customParameJson = object.optString("ext");
            source.expandAd = object.optInt("expand_ad", 0);// 是否是浮动广告的
            list.add(source);
            // The source is already in the list, so this only passes each raw element with adv_id
            // 3, in array order, to ConfigLib as well.
            if (source.adv_id == 3) {
                //修改快手组工信息
                ConfigLib.getInstance().setKsSensorConfig(object);
                //修改快手自定义appid、appname、启动界面等
                ConfigLib.getInstance().setKsAppConfig(object);
            }
        }
        return list;
    }

    /**
     * Reads the string stored under place_id plus "_config" and returns its fourth comma-separated
     * part. An empty key, no stored value, or a split count other than four gives an empty string,
     * which every caller treats as no cache.
     */
    private String getConfig(String key) {
        String config = "";
        if (!TextUtils.isEmpty(key)) {
            String config_str = SPUtil.getInstance().getString(key + "_config");
            if (!TextUtils.isEmpty(config_str)) {
                String[] split = config_str.split(",");
                if (split.length == 4) {
                    //1_test,2 test2,1642010606409,{config}
                    config = split[3];
                }
            }
        }
        return config;
    }

    /**
     * Same parse as getConfig, but all four parts are returned in a ConfigSaveBean, or null when
     * nothing usable is stored; the key field stays unset.
     */
    private ConfigSaveBean getConfigBean(String key) {
        if (!TextUtils.isEmpty(key)) {
            String config_str = SPUtil.getInstance().getString(key + "_config");
            if (!TextUtils.isEmpty(config_str)) {
                String[] split = config_str.split(",");
                if (split.length == 4) {
                    ConfigSaveBean configSaveBean = new ConfigSaveBean();
                    //1_test,2 test2,1642010606409,{config}
                    configSaveBean.setGroupId(split[0]);
                    configSaveBean.setTestId(split[1]);
                    // A time part that is not a number is logged and leaves time at the long
                    // default 0, so the next request sends update_time 0.
                    try {
                        configSaveBean.setTime(Long.parseLong(split[2]));
                    } catch (Throwable e) {
                        LogcatUtil.debug(e);
                    }
                    configSaveBean.setConfig(split[3]);
                    return configSaveBean;
                }
            }
        }
        return null;
    }

    /**
     * Double-checked creation of the one shared instance.
     */
    public static ConfigHelper getInstance() {
        if (sInstance == null) {
            synchronized (ConfigHelper.class) {
                if (sInstance == null) {
                    sInstance = new ConfigHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Its body is empty, so the calls from parseConfig change nothing.
     */
    private void handleCrashReport(JSONObject object) {
    }

    /**
     * Turns a parsed response into a listener callback, a traffic report and, when asked, a cache
     * write. isTimeout is the one-element array shared with the timer in startReq. Once the timer
     * has answered from cache it holds true, and the listener callbacks here are skipped while
     * caching still happens. saveCache is true only for a fresh network response, whose raw text
     * is what gets stored; cache fallbacks pass false and an empty string.
     */
    private void parseConfig(boolean isHotLaunch, boolean saveCache, String responseData, String req_id, JSONObject object, String place_id, ApiSaaSListener slotListener, long costTime, boolean[] isTimeout) {
        if (object == null) {// 解析数据出错
            // Failure reports carry empty request, group, test and track ids.
            sdkTrafficReq(isHotLaunch, "", place_id, "", "", "", false, costTime);
            if (!isTimeout[0]) {
                slotListener.onFailed("Incorrect configuration information,check config");
            }
            return;
        }

        // A missing code or a code of -1 counts as invalid; any other value, 0 included, continues
        // to the adplace parse. The invalid body is still cached with group and test "default" and
        // time 0, so the next request sends those values and update_time 0.
        if (!object.has("code") || object.optInt("code", -1) == -1) {
            sdkTrafficReq(isHotLaunch, "", place_id, "", "", "", false, costTime);
            String msg = "Incorrect configuration information.";
            if (object.has("msg")) {
                msg += " msg:" + object.optString("msg");
            }
            if (!isTimeout[0]) {
                slotListener.onFailed(msg);
            }
            //无效配置也保存到本地
            if (saveCache) {
                ConfigSaveBean configSaveBean = new ConfigSaveBean();
                configSaveBean.setKey(place_id);
                configSaveBean.setGroupId("default");
                configSaveBean.setTestId("default");
                configSaveBean.setTime(0);
                configSaveBean.setConfig(responseData);
                saveConfigToSP(configSaveBean);
                LogcatUtil.d("YdSDK-API", "保存策略成功");
            }
            return;
        }

        // handleData returns null when adplace is missing, because its first read on a null body
        // throws and is caught there.
        AdPlace adPlace = handleData(object.optJSONObject("adplace"), req_id, place_id);
        if (adPlace == null) {
            sdkTrafficReq(isHotLaunch, "", place_id, "", "", "", false, costTime);
            if (!isTimeout[0]) {
                slotListener.onFailed("Incorrect configuration information");
            }
            handleCrashReport(object);
            return;
        }
        // request_logic sits at the top level of the response rather than inside adplace, so it is
        // set here and not in handleData.
        adPlace.request_logic = object.optInt("request_logic", 0);
        LogcatUtil.d("YdSDK-API", "请求策略成功");
        // The success traffic report goes out only together with the callback; when the timer
        // already answered, it sent its own report.
        if (!isTimeout[0]) {
            slotListener.onSuccess(adPlace);
            sdkTrafficReq(isHotLaunch, adPlace.req_id, place_id, adPlace.group_id, adPlace.test_id, adPlace.track_id, false, costTime);
        }
        if (saveCache) {
            ConfigSaveBean configSaveBean = new ConfigSaveBean();
            configSaveBean.setKey(place_id);
            configSaveBean.setGroupId(adPlace.group_id);
            configSaveBean.setTestId(adPlace.test_id);
            // The stored time is the adplace update_time, which requestParam sends back as
            // update_time on the next request for this placement.
            configSaveBean.setTime(adPlace.update_time);
            configSaveBean.setConfig(responseData);
            saveConfigToSP(configSaveBean);
            LogcatUtil.d("YdSDK-API", "保存策略成功");
        }
        handleCrashReport(object);
    }

    /**
     * Builds the body of the config request. Group id, test id and update_time come from the
     * cached entry for place_id, or empty strings and 0 when no entry parses. An exception while
     * building is logged and the partly filled object is returned.
     */
    private JSONObject requestParam(String place_id, String req_id, boolean isHotLaunch, YdCustomRequestData requestData) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("id", req_id);// 请求id
            jsonObject.putOpt("version", "2.9.0");// sdk版本号
            jsonObject.putOpt("sdkVersionCode", "29012");// sdk版本号对应的code
            jsonObject.putOpt("secure", DeviceUtil.isHttpSupported());// 是否支持https，true/false
            jsonObject.putOpt("app_id", DeviceUtil.appId);// 广告平台申请的appId
            jsonObject.putOpt("place_id", place_id);// 广告平台应用申请的后台广告place_id
            ConfigSaveBean configSaveBean = getConfigBean(place_id);
            // Declared as Object so it can hold either the int 0 or the cached long time.
            Object update_time = 0;
            if (configSaveBean != null) {
                LogcatUtil.d("YdSDK-API", "req update_time: " + configSaveBean.getTime());
                jsonObject.putOpt("group_id", configSaveBean.getGroupId());
                jsonObject.putOpt("test_id", configSaveBean.getTestId());
                update_time = configSaveBean.getTime();
            } else {
                LogcatUtil.d("YdSDK-API", "req update_time: 0");
                jsonObject.putOpt("group_id", "");
                jsonObject.putOpt("test_id", "");
            }
            jsonObject.putOpt("update_time", update_time);// 本地缓存的配置时间戳，不存在时为0
            jsonObject.putOpt("app", DeviceUtil.getAppInfo());// 应用信息
            jsonObject.putOpt("device", DeviceUtil.getDeviceInfo());// 设备参数
            //自定义用户参数
            if (DeviceUtil.customMap != null) {
                jsonObject.putOpt("user_defined", new JSONObject(DeviceUtil.customMap));
            }
            // The app list is uploaded only when DeviceUtil.appList is non-empty, filtered to
            // packages that checkApkExist reports as present. It is then set to null and the date
            // saved, so later requests omit app_list until something assigns appList again.
            if (DeviceUtil.appList != null && DeviceUtil.appList.length() > 0) {
                // With app-list access disabled, installeds is created or emptied here and
                // refilled in the loop; otherwise the add below is skipped whenever the list was
                // never created.
                if (YdConfig.getInstance().hasDisableAppListAccess()) {
                    if (installeds == null) {
                        installeds = new ArrayList<>();
                    }
                    installeds.clear();
                }
                //过滤包名，上传存在的应用列表
                JSONArray appList = new JSONArray();
                for (int i = 0; i < DeviceUtil.appList.length(); i++) {
                    JSONObject object = DeviceUtil.appList.optJSONObject(i);
                    if (object != null) {
                        String bundle = object.optString("bundle");
                        if (DeviceUtil.checkApkExist(bundle)) {
                            if (installeds != null) {
                                installeds.add(bundle);
                            }
                            appList.put(bundle);
                        }
                    }
                }
                // app_list is left out entirely when no package passed the check.
                if (appList.length() > 0) {
                    jsonObject.putOpt("app_list", appList);
                }
                SPUtil.getInstance().put(SPUtil.UPLOAD_DATE, DeviceUtil.getDate());//保存日期
                DeviceUtil.appList = null;
            }
            // Sent as held in memory, so it counts shows since initShowCount loaded the saved
            // value.
            jsonObject.putOpt("cycle_limit", showCount);//已展示次数
            // The encrypted timestamp and key are included only when the caller supplied custom
            // request data.
            if (requestData != null) {
                jsonObject.putOpt("timestamp_encrypted", requestData.getTimestamp());//当前时间戳
                jsonObject.putOpt("aes_key_encrypted", requestData.getAesKey());//RSA加密的AES密钥
            }
            jsonObject.putOpt("ishs", isHotLaunch ? 1 : 0);//是否热启动
        } catch (JSONException e) {
            LogcatUtil.debug(e);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
        return jsonObject;
    }

    /**
     * Builds the server-bidding request with one imp entry per bid source, each carrying a fixed
     * 1080x1920 video block with a 5 to 60 second duration and CNY as currency. group_id and
     * test_id are overwritten on each pass, so the last source's values are sent. An empty list
     * sends empty strings and an empty imp array.
     */
    private JSONObject requestSdkBidParam(List<AdSource> bid_ad_sources, String posId, String reqId, int api_timeout) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("place_id", posId);
            JSONArray impArray = new JSONArray();
            String group_id = "";
            String test_ID = "";
            for (AdSource item : bid_ad_sources) {
                group_id = item.group_id;
                test_ID = item.test_id;
                JSONObject imp = new JSONObject();
                imp.putOpt("bidfloor", item.bidfloor);
                imp.putOpt("bidfloorcur", "CNY");
                JSONObject video = new JSONObject();
                video.putOpt("h", 1920);
                video.putOpt("w", 1080);
                video.putOpt("minduration", 5);
                video.putOpt("maxduration", 60);
                imp.putOpt("video", video);
                imp.putOpt("app_id", item.app_id);
                imp.putOpt("tagid", item.tagid);
                imp.putOpt("adv_id", item.adv_id);
                imp.putOpt("slot_id", item.slot_id);
                imp.putOpt("buyer_id", item.buyer_id);

                imp.putOpt("support_h265", true);
                imp.putOpt("support_splash_zoomout", false);
                imp.putOpt("sdk_info", item.sdk_info);
                imp.putOpt("opensdk_ver", item.opensdk_ver);

                imp.putOpt("h", item.adSizeH);
                imp.putOpt("w", item.adSizeW);
                impArray.put(imp);
            }
            jsonObject.putOpt("imp", impArray);
            jsonObject.putOpt("app", DeviceUtil.getAppInfo());
            jsonObject.putOpt("device", DeviceUtil.getDeviceInfo());
            JSONArray curArray = new JSONArray();
            curArray.put("CNY");
            jsonObject.putOpt("cur", curArray);

            jsonObject.putOpt("api_timeout", api_timeout);
            jsonObject.putOpt("version", "2.9.0");
            jsonObject.putOpt("sdkVersionCode", "29012");
            jsonObject.putOpt("secure", DeviceUtil.isHttpSupported());// 是否支持https，true/false

            jsonObject.putOpt("group_id", group_id);
            jsonObject.putOpt("test_id", test_ID);
            jsonObject.putOpt("id", reqId);
        } catch (JSONException e) {
            LogcatUtil.debug(e);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
        return jsonObject;
    }

    /**
     * Packs the reward-verification fields into a flat JSON object; an exception is logged and the
     * partial object returned.
     */
    private JSONObject requestServerVerifyParam(String user_id, String custom_parameters, String app_id,
                                                String place_id, String transaction_id, String reward_ecpm) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("user_id", user_id);
            jsonObject.putOpt("custom_parameters", custom_parameters);
            jsonObject.putOpt("app_id", app_id);
            jsonObject.putOpt("place_id", place_id);
            jsonObject.putOpt("transaction_id", transaction_id);
            jsonObject.putOpt("reward_ecpm", reward_ecpm);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }

        return jsonObject;
    }

    /**
     * Writes groupId,testId,time,config under the key plus "_config", replacing any earlier entry
     * for that placement. getConfig and getConfigBean read back only values that split into
     * exactly four comma-separated parts. A null bean writes nothing.
     */
    private void saveConfigToSP(ConfigSaveBean configSaveBean) {
        //1_test,2 test2,1641888114352,{config}
        if (configSaveBean != null) {
            SPUtil.getInstance().putString(configSaveBean.getKey() + "_config",
                    configSaveBean.getGroupId() + "," + configSaveBean.getTestId()
                            + "," + configSaveBean.getTime() + "," + configSaveBean.getConfig());
        }
    }

    /**
     * Creates the map on first use; a later call for the same placement replaces its flag.
     */
    private void setVideoMutePlay(String placeId, boolean videoMute) {
        if (videoMutePlay == null) {
            videoMutePlay = new HashMap<>();
        }
        videoMutePlay.put(placeId, videoMute);
    }

    /**
     * 请求策略，超时后使用本地缓存的策略
     *
     * @param isHotLaunch   是否是热启动
     * @param place_id      place_id
     * @param customRequest 私密数据加密
     * @param apiListener   回调
     * @param configTimeout 策略请求超时时间（毫秒），不大于0时不启用本地策略兜底
     * @param startTime     开始请求的时间戳
     */
    private void startReq(boolean isHotLaunch, final String place_id, final YdCustomRequestData customRequest, final ApiSaaSListener apiListener, int configTimeout, final long startTime) {
        // Generated once and shared by the timer, both network callbacks and every AdPlace parsed
        // for this request.
        String req_id = DeviceUtil.getReqID(place_id);
        // Both flags belong to this request, so a placement's request doesn't reset another's.
        final boolean[] isTimeout = {false};//默认不超时
        final boolean[] isReqDone = {false};//默认未请求完成
        // The timer acts only if the network has not finished, and sets isTimeout only when the
        // cached config yields an AdPlace; a missing or unparsable cache leaves the network result
        // to answer normally. Example: with configTimeout 1500, no reply after 1500 ms and a valid
        // cache, onSuccess fires from the cache, and the later network result passes through
        // parseConfig with its callbacks suppressed.
        if (configTimeout > 0) {
            Handler handler = new Handler(Looper.getMainLooper());//在主线程后执行
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isReqDone[0]) {
                        LogcatUtil.d("YdSDK-API", "Configure timeout and use the local policy");
                        String config = getConfig(place_id);
                        if (!TextUtils.isEmpty(config)) {
                            // 使用缓存到本地的数据
                            JSONObject jsonObject = NetDataUtils.parseResponseNew(config);
                            if (jsonObject != null) {
                                JSONObject optJSONObject = jsonObject.optJSONObject("adplace");
                                AdPlace adPlace = handleData(optJSONObject, req_id, place_id);
                                if (adPlace != null) {
                                    isTimeout[0] = true;
                                    LogcatUtil.d("YdSDK-API", "超时使用缓存策略成功");
                                    // Measured from the caller's start time to the moment the
                                    // cached answer is given.
                                    long costTime = System.currentTimeMillis() - startTime;
                                    apiListener.onSuccess(adPlace);
                                    sdkTrafficReq(isHotLaunch, adPlace.req_id, place_id, adPlace.group_id, adPlace.test_id, adPlace.track_id, false, costTime);
                                }
                            }
                        }
                    }
                }
            }, configTimeout);
        }

        // The body is the requestParam JSON encrypted with AesUtils; each callback sets isReqDone
        // first, so a timer that fires afterwards does nothing.
        AdHttpUtils.getInstance().doPost("https://ads.adserver.example/server/newConfig", AesUtils.encrypt(requestParam(place_id, req_id, isHotLaunch, customRequest).toString()), new HttpCallbackStringListener() {
            @Override
            public void onError(final Exception e) {
                isReqDone[0] = true;
                LogcatUtil.d("YdSDK-API", "req onError: " + e.getMessage());
                long costTime = System.currentTimeMillis() - startTime;
                //读取app的配置
                String config = getConfig(place_id);
                //有缓存优先拿缓存
                if (!TextUtils.isEmpty(config)) {
                    JSONObject response = NetDataUtils.parseResponseNew(config);
                    // Cache fallbacks pass saveCache false and no response text, so the cached
                    // entry is not rewritten with itself.
                    parseConfig(isHotLaunch, false, "", req_id, response, place_id, apiListener, costTime, isTimeout);
                } else {
                    // With no cache, the failure is reported with this request id and empty group,
                    // test and track ids.
                    sdkTrafficReq(isHotLaunch, req_id, place_id, "", "", "", false, costTime);
                    apiListener.onFailed("config response error:" + e.getMessage());
                }
            }

            @Override
            public void onSuccess(final String responseData) {
                isReqDone[0] = true;
                LogcatUtil.d("YdSDK-API", "ResponseData: " + responseData);
                long costTime = System.currentTimeMillis() - startTime;
                if (!TextUtils.isEmpty(responseData)) {
                    JSONObject response = NetDataUtils.parseResponseNew(responseData);
                    // A response with code 0 and no adplace key is answered from the cache.
                    // Anything else, including an unparsable response passed on as null, goes to
                    // parseConfig with saveCache true.
                    if (response != null && response.has("code") && response.optInt("code", -1) == 0 && !response.has("adplace")) {
                        //code=0 且无adplace，使用本地缓存
                        //读取app的配置
                        String config = getConfig(place_id);
                        if (!TextUtils.isEmpty(config)) {
                            response = NetDataUtils.parseResponseNew(config);
                            parseConfig(isHotLaunch, false, "", req_id, response, place_id, apiListener, costTime, isTimeout);
                        } else {
                            sdkTrafficReq(isHotLaunch, req_id, place_id, "", "", "", false, costTime);
                            apiListener.onFailed("Incorrect configuration information");
                        }
                    } else {
                        parseConfig(isHotLaunch, true, responseData, req_id, response, place_id, apiListener, costTime, isTimeout);
                    }
                } else {
                    //没数据，使用本地的
                    //读取app的配置
                    String config = getConfig(place_id);
                    if (!TextUtils.isEmpty(config)) {
                        JSONObject response = NetDataUtils.parseResponseNew(config);
                        parseConfig(isHotLaunch, false, "", req_id, response, place_id, apiListener, costTime, isTimeout);
                    } else {
                        sdkTrafficReq(isHotLaunch, req_id, place_id, "", "", "", false, costTime);
                        apiListener.onFailed("Incorrect configuration information");
                    }
                }
            }

            @Override
            public void onJump(final String url) {
            }
        });
    }

    /**
     * Synchronized so concurrent shows each add one; the new total is saved at once under
     * "showCount".
     */
    public synchronized void addShowCount() {
        showCount = showCount + 1;
        SPUtil.getInstance().putLong("showCount", showCount);
    }

    /**
     * True only when the latest non-empty support_sub_threads list from handleData contains this
     * id; false before any such list arrives.
     */
    public boolean canThreadInit(Integer adv_id) {
        return mThreadAdvIds != null && mThreadAdvIds.contains(adv_id);
    }

    public int getCacheAdTime() {
        return cacheAdTime;
    }

    public int getCacheSwitch() {
        return cacheSwitch;
    }

    /**
     * Returns the shared list itself, which requestParam clears and refills; it stays null until
     * an upload runs while app-list access is disabled.
     */
    public List<String> getInstalleds() {
        return installeds;
    }

    public int getQueueNum() {
        return queueNum;
    }

    /**
     * Sound is on unless the placement is flagged muted, and with no map yet the result is false.
     * Because video_mute_playback defaults to 1, a parsed placement without that key also returns
     * false, while a value of 0 returns true.
     */
    public boolean getVideoSoundEnable(String placeId) {
        if (videoMutePlay == null) {
            return false;
        }
        return !Boolean.TRUE.equals(videoMutePlay.get(placeId));
    }

    /**
     * Maps an adplace object onto a new AdPlace. As side effects it updates quick-app settings,
     * the mute map, the background wake-up parameters and the thread channel list. Any throwable,
     * including the one raised for a null body, is logged and null is returned, which callers
     * treat as invalid configuration.
     */
    public AdPlace handleData(JSONObject body, String req_id, String place_id) {
        try {
            AdPlace adPlace = new AdPlace();
            // Always newly generated, even when req_id is supplied, and shared by the AdPlace and
            // all of its sources.
            String track_id = DeviceUtil.getReqID(place_id);
            adPlace.all_time = body.optInt("all_time");
            adPlace.group_id = body.optString("group_id");
            adPlace.place_id = body.optString("place_id");
            // An empty req_id gets a generated id for the AdPlace only; the source lists below
            // still receive the argument as passed.
            adPlace.req_id = TextUtils.isEmpty(req_id) ? DeviceUtil.getReqID(place_id) : req_id;
            adPlace.test_id = body.optString("test_id");
            adPlace.request_num = body.optInt("request_num", 1);
            adPlace.timeout = body.optInt("timeout");

            adPlace.requestInterval = body.optInt("request_interval", 500);
            adPlace.has_api_bid = body.optBoolean("has_api_bid");
            adPlace.api_timeout = body.optInt("api_timeout", 3000);// api 超时时间
            adPlace.client_timeout = body.optInt("client_timeout", 5000);// 端渠道超时时间
            adPlace.server_verify = body.optBoolean("server_verify", false);// 服务端激励视频验证开关
            adPlace.server_verify_time = body.optInt("server_verify_time", 0);// 服务端激励视频验证加入任务队列的延时时间

            if ("A".equals(body.optString("adv_cache_sts", "S"))) {// (默认关闭)
                adPlace.isOpenCache = true;// 广告预加载
            }

            adPlace.enhanceTarget = body.optInt("enhance_target", 0);// 加强定向

            // Minutes become milliseconds as a long: the default 30 gives 30 * 60 * 1000 =
            // 1,800,000 ms.
            adPlace.cacheValidTime = body.optInt("adv_cache_time", 30) * 60 * 1000L;// 预加载广告有效时长（分钟转毫秒）
            adPlace.floatingRatio = body.optDouble("floating_ratio", 1.0);// 浮动比例
            // advCacheabledList stays unset when the array is missing or empty; elements that are
            // not numbers become 0.
            JSONArray advCacheableList = body.optJSONArray("adv_cacheabled_list");
            if (advCacheableList != null && advCacheableList.length() > 0) {
                adPlace.advCacheabledList = new ArrayList<>();
                for (int j = 0; j < advCacheableList.length(); j++) {
                    adPlace.advCacheabledList.add(advCacheableList.optInt(j));
                }
            }
            adPlace.track_id = track_id;
            adPlace.refresh_num = body.optInt("refresh_num", 0);
            adPlace.bid_notice_type = body.optInt("bid_notice_type", 0);// 竞价通知方式
            adPlace.impress_freq_hour = body.optInt("impress_freq_hour", 0);
            adPlace.impress_freq_day = body.optInt("impress_freq_day", 0);
            adPlace.impress_interval = body.optInt("impress_interval", 0);
            // Defaults to 0, which is then cached and sent back as update_time when the server
            // omits the key.
            adPlace.update_time = body.optLong("update_time", 0);
            adPlace.cache_queue_length = body.optInt("cache_queue_length", 1);
            adPlace.use_public_adplace = body.optInt("use_public_adplace", 1);
            adPlace.rela_public_adplace = body.optInt("rela_public_adplace", 0);
            adPlace.is_contrast = body.optInt("is_contrast", 0);
            adPlace.lbs = body.optInt("lbs", 0);
            adPlace.lbjg = body.optInt("lbjg", 5);
            adPlace.lbsx = body.optInt("lbsx", 3);
            adPlace.highest_bid_difference = body.optInt("highest_bid_difference", 0);
            adPlace.refresh = body.optInt("refresh", 0);
            adPlace.refresh_time = body.optInt("refresh_time", 30);

            adPlace.verify_ad_refresh = body.optInt("verify_ad_refresh", 0);
            adPlace.fill_price = body.optInt("fill_price", 1);
            adPlace.is_need_header = body.optInt("is_need_header", 0);

            adPlace.bdt = body.optInt("bdt", 0);
            adPlace.post_click_strategy = body.optInt("post_click_strategy", 0);
            // Parsed in its own try so a failure here is logged without discarding the rest of the
            // placement.
            try {
                JSONObject api_config = body.optJSONObject("api_config");
                if (api_config != null) {
                    adPlace.apiConfig = new RespApiConfig();
                    adPlace.apiConfig.isSupport = api_config.optInt("is_support", 0) == 1;
                    adPlace.apiConfig.isExempt = api_config.optInt("is_exempt", 0) == 1;
                    adPlace.apiConfig.supportRatio = api_config.optDouble("support_ratio", 0);
                    adPlace.apiConfig.supportId = api_config.optInt("support_id", 0);
                }
            } catch (Throwable e) {
                LogcatUtil.debug(e);
            }
            // 是否开启快应用
            int enableQuickApp = body.optInt("enable_quick_app", 1);
            // The switch is keyed by the place_id read from the body, not by the place_id
            // argument.
            QuickAppHelper.getInstance().setEnableQuickApp(adPlace.place_id, enableQuickApp);
            // Keys and match rules reach QuickAppHelper only when their arrays are non-empty; rule
            // entries that are not objects are skipped.
            try {
                JSONArray quickAppList = body.optJSONArray("quick_app_list");
                if (quickAppList != null && quickAppList.length() > 0) {
                    List<String> listQuickKeys = new ArrayList<>();
                    for (int k = 0; k < quickAppList.length(); k++) {
                        listQuickKeys.add(quickAppList.optString(k));
                    }
                    QuickAppHelper.getInstance().addListQuickKey(listQuickKeys);
                }
                JSONArray quickAppMatchRuleList = body.optJSONArray("quickapp_match_rule_list");
                if (quickAppMatchRuleList != null && quickAppMatchRuleList.length() > 0) {
                    List<QuickappMatchRuleVo> listQuickMatch = new ArrayList<>();
                    for (int k = 0; k < quickAppMatchRuleList.length(); k++) {
                        JSONObject rule = quickAppMatchRuleList.optJSONObject(k);
                        if (rule != null) {
                            QuickappMatchRuleVo ruleVo = new QuickappMatchRuleVo();
                            ruleVo.setPrefix(rule.optString("prefix"));
                            ruleVo.setContainsStr(rule.optString("contains_str"));
                            listQuickMatch.add(ruleVo);
                        }
                    }
                    QuickAppHelper.getInstance().addListQuickMatch(listQuickMatch);
                }
            } catch (Throwable e) {
                LogcatUtil.debug(e);
            }

            // 视频是否静音播放(1-静音)
            int videoMute = body.optInt("video_mute_playback", 1);
            // With the default of 1, a placement without this key is stored as muted.
            setVideoMutePlay(adPlace.place_id, videoMute == 1);

            // 后台唤醒配置
            int bg_wake_up = body.optInt("bg_wake_up", 0);
            int bg_wake_up_time = body.optInt("bg_wake_up_time", 5 * 60);
            //开启后台唤醒
            if (bg_wake_up == 1 && bg_wake_up_time > 0) {
                WParams params = new WParams(bg_wake_up_time * 1000L, adPlace.place_id);
                if (mAdType == 1) {
                    YdAppBackgroundUtil.getInstance().setWakeUpParamsSpread(params);
                } else if (mAdType == 3) {
                    YdAppBackgroundUtil.getInstance().setWakeUpParamsInterstitial(params);
                }
            }
            // Each list comes from its own key, and a missing key gives an empty list; the server
            // key client_bid_ad_sources fills c2s_bid_ad_sources.
            adPlace.ad_sources = buildAdSourceList(req_id, body, "ad_sources", track_id);
            adPlace.bid_ad_sources = buildAdSourceList(req_id, body, "bid_ad_sources", track_id);
            adPlace.bottom_ad_sources = buildAdSourceList(req_id, body, "bottom_ad_sources", track_id);
            adPlace.c2s_bid_ad_sources = buildAdSourceList(req_id, body, "client_bid_ad_sources", track_id);

            JSONArray mJsonArray = body.optJSONArray("support_sub_threads");
            if (mJsonArray != null && mJsonArray.length() > 0) {
                List<Integer> threadIds = new ArrayList<>();
                for (int k = 0; k < mJsonArray.length(); k++) {
                    // Elements that are not numbers are stored as 0.
                    threadIds.add(mJsonArray.optInt(k, 0));
                }
                if (!threadIds.isEmpty()) {
                    this.mThreadAdvIds = threadIds;
                }
            }

            adPlace.expandShowMode = body.optInt("expand_show_mode", 0);// 浮动广告形式以及样式
            // -1 means data_share was absent from the response.
            adPlace.dataShare = body.optInt("data_share", -1);// 是否dataShare，默认不设置
            adPlace.showAt = body.optInt("show_at", 0);
            adPlace.expandAdMinPrice = body.optInt("expand_bid_floor", 0);
            return adPlace;
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
        return null;
    }

    /**
     * 从本地读取广告展示次数
     */
    public void initShowCount() {
        // Defaults to 0 when nothing is saved; it must run before addShowCount, or the first
        // increment starts from 0 and overwrites the saved total.
        showCount = SPUtil.getInstance().getLong("showCount", 0);
    }

    /**
     * Posts the encrypted bid request and hands any parsable response to onSuccess without
     * checking its code; network errors and unparsable bodies go to onFailed.
     */
    public void reqSDKBid(List<AdSource> bid_ad_sources, String posId, String reqId, int api_timeout, SdkBidListener slotListener) {
        AdHttpUtils.getInstance().doPost("https://ads.adserver.example/api/server_bidding", AesUtils.encrypt(requestSdkBidParam(bid_ad_sources, posId, reqId, api_timeout).toString()), new HttpCallbackStringListener() {
            @Override
            public void onError(final Exception e) {
                LogcatUtil.d("YdSDK-API", "req onError: " + e.getMessage());
                slotListener.onFailed("config response error:" + e.getMessage());
            }

            @Override
            public void onSuccess(final String responseData) {
                LogcatUtil.d("YdSDK-API", "ResponseData: " + responseData);
                JSONObject response = NetDataUtils.parseResponseNew(responseData);
                if (response != null) {
                    slotListener.onSuccess(response);
                } else {
                    slotListener.onFailed("config response is null");
                }
            }

            @Override
            public void onJump(final String url) {
            }
        });
    }

    /**
     * Posts the encrypted reward verification without a listener of its own: errors are ignored
     * and a response is only logged.
     */
    public void reqVideoVerify(String user_id, String custom_parameters, String app_id, String place_id,
                               String transaction_id, String reward_ecpm) {
        AdHttpUtils.getInstance().doPost("https://ads.adserver.example/server/serverVerify", AesUtils.encrypt(requestServerVerifyParam(user_id,
                custom_parameters, app_id, place_id, transaction_id, reward_ecpm).toString()), new HttpCallbackStringListener() {
            @Override
            public void onError(final Exception e) {
            }

            @Override
            public void onSuccess(final String responseData) {
                LogcatUtil.d("YdSDK-API", "VideoVerify:"
                        + responseData);
            }

            @Override
            public void onJump(final String url) {
            }
        });
    }

    /**
     * 请求策略，本地有缓存策略时使用其中的config_timeout作为超时时间
     *
     * @param isHotLaunch   是否热启动
     * @param adType        广告类型(1-开屏,3-插屏等)
     * @param place_id      广告平台应用申请的后台广告place_id
     * @param customRequest 加密的时间戳和加密的AES密钥
     * @param apiListener   策略请求回调
     * @param start_time    开始请求的时间戳
     */
    public void requestConfig(boolean isHotLaunch, int adType, String place_id, final YdCustomRequestData customRequest, final ApiSaaSListener apiListener, long start_time) {
        // The cached config supplies config_timeout for the timer. A missing key gives 0, which
        // startReq treats like -1 and arms no timer. A cached value that does not parse leaves
        // object null, the next read throws, and the catch starts the request with -1.
        try {
            // Stored before the request so handleData, which runs later in the callbacks, sees
            // this ad type.
            this.mAdType = adType;
            String config = getConfig(place_id);
            if (!TextUtils.isEmpty(config)) {
                JSONObject object = NetDataUtils.parseResponseNew(config);
                JSONObject adplace = object.optJSONObject("adplace");
                if (adplace != null) {
                    int config_timeout = adplace.optInt("config_timeout");
                    startReq(isHotLaunch, place_id, customRequest, apiListener, config_timeout, start_time);
                    return;
                }
            }
            startReq(isHotLaunch, place_id, customRequest, apiListener, -1, start_time);
        } catch (Throwable e) {
            startReq(isHotLaunch, place_id, customRequest, apiListener, -1, start_time);
        }
    }

    /**
     * Packs the request outcome into a new AdSource, separate from the adSource field, and passes
     * it to ReportHelper; every caller in this class passes isPreload false.
     */
    public void sdkTrafficReq(boolean isHotLaunch, String req_id, String place_id, String group_id, String test_id, String track_id, boolean isPreload, long cost_time) {
        AdSource adSource = new AdSource();
        adSource.req_id = req_id;
        adSource.place_id = place_id;
        adSource.group_id = group_id;
        adSource.test_id = test_id;
        adSource.isPreload = isPreload;
        adSource.track_id = track_id;
        adSource.cost_time = cost_time;
        adSource.isHot = isHotLaunch;
        ReportHelper.getInstance().reportRequestAd(adSource);
    }

    /**
     * The cache settings are only stored and returned by the getters; nothing else in this class
     * reads them.
     */
    public void setCacheAdTime(int cacheAdTime) {
        this.cacheAdTime = cacheAdTime;
    }

    public void setCacheSwitch(int cacheSwitch) {
        this.cacheSwitch = cacheSwitch;
    }

    public void setQueueNum(int queueNum) {
        this.queueNum = queueNum;
    }

    /**
     * Holds one cached entry: key selects the preference name, and the other four fields form the
     * comma-joined stored value. As a non-static inner class, each instance is tied to the helper.
     */
    class ConfigSaveBean {
        private String key;
        private String groupId;
        private String testId;
        private long time;
        private String config;

        public String getConfig() {
            return config;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getKey() {
            return key;
        }

        public String getTestId() {
            return testId;
        }

        public long getTime() {
            return time;
        }

        public void setConfig(String config) {
            this.config = config;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setTestId(String testId) {
            this.testId = testId;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
