/*
 * Describes one ad source: its network ids and prices, display and close-button settings read from
 * JSON, and per-request state such as bid flags, timings and cache membership. parseJson fills the
 * display settings with a default for each missing key, and copyAdConfig pushes those settings
 * onto another AdSource. The pricing methods are layered: getAdvPrice first honours a media charge
 * price, then applies the profit reserve to C2S bids, then falls back to fixed or floor prices,
 * and getECPM, getBidPriceTemp and toString build on it. Text switches treat "A" as on and any
 * other value, including null, as off.
 */
package com.fl.saas.common.saas.bean;

import android.text.TextUtils;

import com.fl.saas.base.cache.AdCacheBean;
import com.fl.saas.common.util.feature.Function;
import com.fl.saas.common.util.feature.Optional;
import com.fl.saas.config.utils.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告机构属性
 */
public class AdSource {

    /**
     * profitReserveType values: 1 reserves a fixed price, 0 a percentage; any other value turns
     * the reserve off in getAdvPrice.
     */
    private static final int PROFIT_RESERVE_TYPE_FIXED = 1;
    private static final int PROFIT_RESERVE_TYPE_PERCENT = 0;

    public String responseStr = "";


    /**
     * Together with tagid this is all that equalsAD compares.
     */
    public int adv_id = 0;
    public int adType;
    public int adSizeW;
    public int adSizeH;

    public int ad_type; // 广告类型
    public int ad_style; // 广告样式
    public String app_id = "";
    public String app_key = "";
    public String slot_id = "";
    public String tagid = "";
    /**
     * Used as the price whenever price is 0 or below, and always when isAdxFixed is set.
     */
    public int bidfloor;//底价
    public String bidfloor_filter_sts;//"A"代表开启底价过滤
    public String customClassName = "";
    public String req_id = "";
    public String group_id = "";
    public String place_id = "";
    public String test_id = "";
    public int is_contrast = 0;

    public String skip = "S";
    public String is_download = "S";

    public boolean isApiBidAd = false;
    public int mAdv_id = 0;
    public String mTagid = "";
    public long reqTime;
    public long showTime;
    public long responseTime;

    public boolean isSDKBidAd = false;
    public String token = "";
    public String buyer_id = "";
    public String sdk_info = "";
    public String opensdk_ver = "";
    public long distanceFromShowTime;
    public String track_id = "";
    public String nurl = "";
    public String lurl = "";
    public String customParameJson = "";

    public boolean isBottomAd = false;
    public boolean isC2SBidAd = false;//C2S
    /**
     * Stored as a boolean but set and copied as "A"/"S" text; stays shown until setCloseButtonShow
     * receives something other than "A".
     */
    private boolean isCloseButtonShow = true;//关闭按钮是否展示
    /**
     * May stay null; getCloseButtonPos then reports FLOAT_TOP_RIGHT and copyAdConfig leaves the
     * target's position untouched.
     */
    private CloseButtonPosition button_position;//关闭按钮位置
    public int scale_type;
    /**
     * May stay null; getInterstitialStyle then reports VERTICAL.
     */
    private Orientation draw_type;//插屏横竖版
    public String hotspot;//是否开启热区,A=开
    public int hotspot_type;//热区字段，1 点击；2摇一摇；3扭一扭；4拍一拍；5滑动；6 点击和滑动与摇一摇；7  摇一摇和滑动方式；8 滑动（有边缘返回）
    private String red_package_rain;
    public int count_down = 5;
    public int button_size = 50;//关闭按钮大小
    public int sensitivity = 50;//滑动的阈值

    public String advName = "广告";
    public String creative_id = "";
    public boolean isTop = false; //是否为外部设定的广告置顶id
    public int c2sSumNum;
    public int c2sSecondPrice = 0;
    public int c2sSecondAdvId = 0;  //C2S副链id
    /**
     * -1 marks "not set"; any value of 0 or more overrides every other price rule in getAdvPrice.
     */
    public int mediaChargePrice = -1; //媒体竞败上报价格
    public int preSupportPrice = 0;//预出价
    /**
     * A value of 0 or less means no bid price, so the pricing methods fall back to bidfloor.
     */
    public int price;
    public int showCloseButton = 0;
    public int postSupportPrice = 0;//后出价
    public int isSupportWin = 0;
    /**
     * 0 means not yet stamped; getCatchTime fills it on first call.
     */
    private long cacheTime; //进入缓存池时间
    public boolean isCacheAd = false;//默认非缓存
    public boolean isPopCacheAd = false;//默认非pop
    public boolean isEyeAd = false;


    public boolean isPreload = false; //是否是预加载

    public long cost_time = 0;

    public int sequence;//序号
    public String display_effective_count = "";//展示上报有效曝光次数配置
    private String title;
    private String desc;
    public int trafficType; //流量分组

    private String ext;


    private String auto_close;

    private int is_gromore;

    private int close_countdown; //关闭按钮展示倒计时
    public int cp_display_countdown;//是否展示倒计时 0不展示,1展示
    public String cp_close_button;//统一化关闭按钮是否展示，A展示
    public int only_button;
    public int adHierarchy;

    public int resp_area_ratio;
    public int close_button_freq;//关闭按钮频控次数
    public int close_button_interval;//关闭按钮频控间隔
    public int display_countdown;
    public int animate_start_time;//开屏自渲染动画起始时间
    public int animate_time; //动画持续时长
    public int is_full_screen;  //是否展示全屏
    public int rd_countdown;//激励视频倒计时
    public int rd_type; //激励视频倒计时开关
    public int rd_skip_time = -1; //激励视频可以点击跳过时间
    public int rd_click_time;//激励视频 可点击时间
    public int rd_auto_type;//激励视频是否自动跳过
    public int rd_auto_time;//激励视频自动跳过时间
    public String rd_autoskip_sts; //激励视频自动关闭开关


    private int ctype; //素材类型
    public String adPool = "0";

    public String global_place_id = "";
    public String global_group_id = "";
    public String global_test_id = "";

    public int refresh = 0;
    public int refresh_time = 0;

    public int is_black = 0;//是否黑名单
    public boolean is_cycle = false;//该广告是否是轮询广告
    public boolean is_expand = false;//该广告是否是溢出广告

    public int style_mix_option = 0;
    public int reward_callback_option = 1;

    public int sumNum;

    /**
     * Percentage taken off the base price when profitReserveType is 0; a value of 0 disables that
     * reserve.
     */
    public double floating_value;//浮动百分比
    public int profitReserveType;//利润储备类型  百分比 0   固定价格 1
    public int profitReservePrice;//利润储备价格

    /**
     * When set, getPrice and the non-reserve path of getAdvPrice ignore price and use bidfloor
     * clamped to 0.
     */
    public boolean isAdxFixed = false;//是否是固价

    public int display_mask;

    /**
     * When 1, getBidPriceTemp returns uqfPrice instead of the computed price.
     */
    public int uqf = 0;//是否开启uqf
    public int uqfPrice;
    /**
     * toString only reports whether a strategy is set, not what it does.
     */
    private Function<Integer, Integer> priorityStrategy; //优先级策略

    public boolean isHot = false;

    public int is_need_header = 0;//自渲染图片下载是否要携带header 1带 0不带

    public boolean isDownLoad = false;//是否在缓存阶段下载图片

    public int bdt = 0;
    public int post_click_strategy = 0;

    public int expandAd;
    public boolean isShake = true;

    public boolean isSupport = false;
    public boolean isExempt = false;
    public double supportRatio = 0;
    public int supportId = 0;
    public boolean hasClickCallBack = false;


    /**
     * Copies display, close-button, reward-video, profit-reserve and blacklist settings onto the
     * given source, but no ids, prices or bid state. A null target is ignored. Private settings
     * are passed through setters or written directly, which works because both objects are the
     * same class.
     */
    public void copyAdConfig(AdSource adSource) {
        if (adSource == null) {
            return;
        }
        adSource.setHotSpotValue(hotspot);
        adSource.setCloseButtonShow(isCloseButtonShow ? "A" : "S");
        adSource.button_size = button_size;
        adSource.scale_type = scale_type;
        adSource.hotspot_type = hotspot_type;
        adSource.ad_type = ad_type;
        adSource.ad_style = ad_style;
        adSource.setRedPackageRainValue(red_package_rain);
        // A null position or orientation is skipped, so the target keeps whatever it had instead
        // of being reset.
        if (null != button_position) {
            adSource.setCloseButtonPos(button_position.getValue());
        }
        if (null != draw_type) {
            adSource.setInterstitialStyle(draw_type.getValue());
        }
        adSource.customClassName = customClassName;
        adSource.customParameJson = customParameJson;

        adSource.ext = ext;

        adSource.auto_close = auto_close;
        adSource.is_gromore = is_gromore;
        adSource.close_countdown = close_countdown;
        adSource.cp_display_countdown = cp_display_countdown;
        adSource.cp_close_button = cp_close_button;
        adSource.only_button = only_button;

        adSource.resp_area_ratio = resp_area_ratio;
        adSource.close_button_freq = close_button_freq;
        adSource.close_button_interval = close_button_interval;
        adSource.display_effective_count = display_effective_count;
        adSource.display_countdown = display_countdown;
        adSource.animate_start_time = animate_start_time;
        adSource.animate_time = animate_time;
        adSource.is_full_screen = is_full_screen;
        adSource.rd_countdown = rd_countdown;
        adSource.rd_type = rd_type;
        adSource.rd_skip_time = rd_skip_time;
        adSource.rd_click_time = rd_click_time;
        adSource.rd_auto_type = rd_auto_type;
        adSource.rd_auto_time = rd_auto_time;
        adSource.rd_autoskip_sts = rd_autoskip_sts;
        adSource.floating_value = floating_value;
        adSource.profitReserveType = profitReserveType;
        adSource.profitReservePrice = profitReservePrice;
        adSource.display_mask = display_mask;
        adSource.is_black = is_black;
        adSource.style_mix_option = style_mix_option;
        adSource.reward_callback_option = reward_callback_option;
    }


    public boolean isCloseButtonShow() {
        return isCloseButtonShow;
    }

    /**
     * Null, empty, or strings of at most len characters come back unchanged; longer ones are cut
     * with substring.
     */
    private String subText(String str, int len) {
        if (!TextUtils.isEmpty(str) && str.length() > len) {
            str = str.substring(0, len - 1);
        }
        return str;
    }

    public void clearMediaChargePrice() {
        this.mediaChargePrice = -1;
    }

    /**
     * Resets every support field and the media charge price, so later getAdvPrice calls go back to
     * the price, floor and reserve rules.
     */
    public void clearSupportBid() {
        isSupport = false;
        isExempt = false;
        supportRatio = 0;
        supportId = 0;
        isSupportWin = 0;
        preSupportPrice = 0;
        postSupportPrice = 0;
        clearMediaChargePrice();
    }


    /**
     * Ignores the media charge price and the profit reserve, and never returns below 0. Example:
     * price 0 with bidfloor 120 gives 120; price 300 with isAdxFixed and bidfloor 120 also gives
     * 120.
     */
    public int getPrice() {//兜底返回
        if (isAdxFixed) {
            return Math.max(0, bidfloor);
        }
        return Math.max(0, price <= 0 ? bidfloor : price);
    }

    /**
     * Clamps getAdvPrice at 0, since its plain path returns bidfloor unchecked when price is 0 or
     * below.
     */
    public int getECPM() {
        return Math.max(0, getAdvPrice());
    }

    /**
     * With uqf 1 the raw uqfPrice is returned, bypassing the media charge price and the reserve;
     * otherwise the full getAdvPrice rules apply, without clamping.
     */
    public int getBidPriceTemp() {//竞价使用
        if (uqf == 1) {
            return uqfPrice;
        } else {
            return getAdvPrice();
        }
    }

    /**
     * Order matters: a media charge price wins outright, then a C2S source with an active reserve
     * gets the reserved price, and only then fixed or plain pricing applies.
     */
    public int getAdvPrice() {
        if (hasMediaChargePrice()) {
            return mediaChargePrice;
        }
        // The reserve is active for the percentage type with a nonzero floating_value, or the
        // fixed type with a positive profitReservePrice.
        boolean dofill = (profitReserveType == PROFIT_RESERVE_TYPE_PERCENT && floating_value != 0)
                || (profitReserveType == PROFIT_RESERVE_TYPE_FIXED && profitReservePrice > 0);//是否走利润储备
        if (isC2SBidAd && dofill) {
            int fillPirce;
            // The base is price when positive, otherwise bidfloor.
            int basicPrice = price > 0 ? price : bidfloor;
            if (profitReserveType == PROFIT_RESERVE_TYPE_PERCENT) {
                // Example: base 250 and floating_value 12.5 give 250 × 87.5 / 100 = 218.75,
                // truncated to 218. A floating_value above 100 gives a negative result, which is
                // clamped to 0 below.
                fillPirce = (int) (basicPrice * (100.0 - floating_value) / 100.0);
            } else {
                // The fixed reserve returns profitReservePrice itself, not base minus reserve:
                // base 500 with reserve 100 gives 100, while base 80 with reserve 100 gives 0.
                fillPirce = profitReservePrice;
                if (basicPrice < fillPirce) {
                    fillPirce = 0;
                }
            }
            return fillPirce < 0 ? 0 : fillPirce;
        } else {
            if (isAdxFixed) {
                return Math.max(0, bidfloor);
            } else {
                return price <= 0 ? bidfloor : price;
            }
        }
    }

    public boolean hasMediaChargePrice() {//是否有媒体竞败价格
        return mediaChargePrice >= 0;
    }

    /**
     * Negative input is stored as 0, which still counts as present for hasMediaChargePrice; only
     * clearMediaChargePrice restores the unset state.
     */
    public void setMediaChargePrice(int mediaChargePrice) {
        this.mediaChargePrice = Math.max(0, mediaChargePrice);
    }

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }


    private AdCacheBean adCacheBean;//缓存广告item

    public String getPreLoadStr() {
        return isPreload ? "1" : "0";
    }

    public void setCloseButtonPos(int pos) {
        button_position = CloseButtonPosition.create(pos);
    }

    public CloseButtonPosition getCloseButtonPos() {
        return null == button_position ? CloseButtonPosition.FLOAT_TOP_RIGHT : button_position;
    }

    public void setHotSpotValue(String value) {
        hotspot = value;
    }

    public void setRedPackageRainValue(String value) {
        red_package_rain = value;
    }

    /**
     * Only exactly "A" shows the button; null or any other text hides it.
     */
    public void setCloseButtonShow(String value) {
        isCloseButtonShow = TextUtils.equals(value, "A");
    }

    public boolean isHotSpot() {
        return TextUtils.equals(hotspot, "A");
    }

    public boolean isRedPackageRain() {
        return TextUtils.equals(red_package_rain, "A");
    }

    /**
     * Needs the hotspot switch on, hotspot_type 8 and a positive sensitivity, which defaults to
     * 50.
     */
    public boolean isLayerSlide() {
        return "A".equals(hotspot) && hotspot_type == 8 && sensitivity > 0;
    }

    public boolean needShowShakeTips() {
        return "A".equals(hotspot) && hotspot_type == 2;
    }

    public boolean needShowSlideTips() {
        return "A".equals(hotspot) && hotspot_type == 5;
    }

    public void setInterstitialStyle(int drawType) {
        this.draw_type = Orientation.create(drawType);
    }

    public Orientation getInterstitialStyle() {
        return null == draw_type ? Orientation.VERTICAL : draw_type;
    }

    /**
     * Sources match on adv_id and tagid alone; price, slot_id and all other fields are ignored.
     * TextUtils.equals treats two null tagids as equal.
     */
    public boolean equalsAD(AdSource adSource) {
        if (adSource == null) {
            return false;
        }
        return adv_id == adSource.adv_id && TextUtils.equals(tagid, adSource.tagid);
    }

    public int getAdStyle() {
        return ad_style;
    }

    public int getAdType() {
        return ad_type;
    }

    public String getAutoClose() {
        return auto_close;
    }

    public void setAutoClose(String auto_close) {
        this.auto_close = auto_close;
    }

    /**
     * A null or empty customParameJson yields an empty Optional, but malformed JSON is rethrown as
     * an unchecked RuntimeException rather than treated as empty.
     */
    public Optional<JSONObject> parseCustomJson() {
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(customParameJson)) {
            try {
                jsonObject = new JSONObject(customParameJson);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        return Optional.ofNullable(jsonObject);
    }

    /**
     * Overwrites the display and reserve settings from the placement JSON, each missing key
     * getting the default written here; ids, prices and bid flags are not read. A null argument
     * leaves the object unchanged.
     */
    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        setHotSpotValue(json.optString("hotspot", "S"));
        setRedPackageRainValue(json.optString("red_package_rain", "S"));
        // Missing position or orientation keys give 0 from optInt, which is still passed to the
        // setters, so earlier values are replaced on every call.
        setCloseButtonPos(json.optInt("button_position"));
        setInterstitialStyle(json.optInt("draw_type"));

        ad_type = json.optInt("ad_type", 0);
        ad_style = json.optInt("ad_style", 0);
        auto_close = json.optString("auto_close", "S");
        is_gromore = json.optInt("is_gromore", 0);
        close_countdown = json.optInt("close_countdown", 0);
        // Defaults to 1, so isDisplayCountDown is true when the key is absent.
        cp_display_countdown = json.optInt("cp_display_countdown", 1);
        cp_close_button = json.optString("cp_close_button", "S");
        only_button = json.optInt("only_button", 0);

        hotspot_type = json.optInt("hotspot_type", 1);
        scale_type = json.optInt("scale_type", 0);
        resp_area_ratio = json.optInt("resp_area_ratio", 0);
        close_button_freq = json.optInt("close_button_freq", 0);
        close_button_interval = json.optInt("close_button_interval", 0);
        display_effective_count = json.optString("display_effective_count", "");
        display_countdown = json.optInt("display_countdown", 0);
        animate_start_time = json.optInt("animate_start_time", 500);
        animate_time = json.optInt("animate_time", 5);
        is_full_screen = json.optInt("is_full_screen", 0);
        rd_type = json.optInt("rd_type", 1);
        rd_countdown = json.optInt("rd_countdown", 15);
        // Both skip and click times default to -1 when the key is absent.
        rd_skip_time = json.optInt("rd_skip_time", -1);
        rd_click_time = json.optInt("rd_click_time", -1);
        rd_auto_type = json.optInt("rd_auto_type", 2);
        rd_auto_time = json.optInt("rd_auto_time", 0);
        rd_autoskip_sts = json.optString("rd_autoskip_sts", "S");
        floating_value = json.optDouble("floating_value", 0);
        profitReserveType = json.optInt("profitReserveType", 0);
        profitReservePrice = json.optInt("profitReservePrice", 0);
        display_mask = json.optInt("display_mask", 1);
        is_black = json.optInt("is_black", 0);
        style_mix_option = json.optInt("style_mix_option", 0);
        reward_callback_option = json.optInt("reward_callback_option", 1);
        setExt(json);

    }

    public AdCacheBean getAdCacheBean() {
        return adCacheBean;
    }

    public void setAdCacheBean(AdCacheBean adCacheBean) {
        this.adCacheBean = adCacheBean;
    }

    public void setExt(JSONObject json) {
        if (json == null) {
            return;
        }
        // Reads the key "ext1"; when it is missing, optString stores an empty string rather than
        // null.
        ext = json.optString("ext1");
    }

    public String getExt() {
        return ext;
    }

    public int getCloseCountdown() {
        return close_countdown;
    }

    public void setCloseCountdown(int closeCountdown) {
        this.close_countdown = closeCountdown;
    }

    /**
     * A null auto_close counts as off.
     */
    public boolean isAutoClose() {
        return auto_close != null ? "A".equals(auto_close) : false;
    }

    public boolean isGromore() {
        return is_gromore == 1;
    }

    public boolean isFilterBidFloor() {//对于已储备广告，使用此字段进行标识是否处理前进行底价对比
        return "A".equals(bidfloor_filter_sts);
    }

    public int getAdv_id() {
        return adv_id;
    }

    public void setAdv_id(int adv_id) {
        this.adv_id = adv_id;
    }

    /**
     * The first call stamps the value of DeviceUtil.getBootTime() and later calls return that same
     * stamp, so the recorded time is that of the first query.
     */
    public long getCatchTime() {//首次获取时记录进入缓存时间
        if (cacheTime == 0) {
            cacheTime = DeviceUtil.getBootTime();
        }
        return cacheTime;
    }

    public boolean isDisplayCountDown() {
        return cp_display_countdown == 1;
    }

    public boolean isUnifiedCloseButtonShow() {
        return TextUtils.equals(cp_close_button, "A");
    }

    public boolean isExpendAd() {
        return this.expandAd == 1;
    }

    /**
     * Title and description are shortened by subText to at most 30 characters.
     */
    public void setDesc(String desc) {
        this.desc = subText(desc, 30);
    }

    public void setTitle(String title) {
        this.title = subText(title, 30);
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public void setPriorityStrategy(Function<Integer, Integer> priorityStrategy) {
        this.priorityStrategy = priorityStrategy;
    }

    public Function<Integer, Integer> getPriorityStrategy() {
        return priorityStrategy;
    }

    /**
     * @return 是否全屏展示
     */
    public boolean isFullScreenInterstitial() {
        return this.is_full_screen == 1;
    }

    /**
     * The price shown comes from getAdvPrice, so it reflects any media charge price or reserve
     * rather than the raw price field.
     */
    @Override
    public String toString() {
        return "AdSource{" +
                "adv_id=" + adv_id +
                ", app_id='" + app_id + '\'' +
                ", ad_style='" + ad_style + '\'' +
                ", app_key='" + app_key + '\'' +
                ", tagid='" + tagid + '\'' +
                ", customClassName='" + customClassName + '\'' +
                ", req_id='" + req_id + '\'' +
                ", isApiBidAd=" + isApiBidAd +
                ", price=" + getAdvPrice() +
                ", isSDKBidAd=" + isSDKBidAd +
                ", isBottomAd=" + isBottomAd +
                ", isC2SBidAd=" + isC2SBidAd +
                ", isTop=" + isTop +
                ", isCacheAd=" + isCacheAd +
                ", isPreload=" + isPreload +
                ", isyxjs=" + (getPriorityStrategy() != null) +
                '}';
    }
}
