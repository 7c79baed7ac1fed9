/*
 * Holds one ad response as a set of mutable public fields: creative text and media, tracking URL
 * lists for each event, touch, shake and playback data recorded at run time, and bidding prices.
 * The object is Serializable, and every nested type it holds as a field also implements
 * Serializable (the enum is serializable by default), so the whole graph can be passed or stored
 * as one unit. The few methods only read fields, except applySupportBidFrom, which copies
 * floor-price settings from an AdSource. Nothing is synchronized, so code that writes from more
 * than one thread must coordinate itself.
 */
package com.fl.saas.s2s.sdk.helper;

import android.text.TextUtils;

import com.fl.saas.common.saas.bean.AdSource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdInfoPoJo implements Serializable {
    public String ret = "";
    /*可用于模板广告场景下识别模版类型 4,6,7,8,9  0表示普通的双contol*/
    public int draw_type = 0;
    public int is_black = 0;//是否是黑名单用户
    public boolean isShake = true;
    /** 对单个广告位的mNoticeUrl 是否携带广告位id.  */
    public int bdt = 0;
    public int post_click_strategy = 0;
    //请求广告的唯一标识 API填充可参考代码
    public String place_id = "";
    //手动填充的全局placeId
    public String global_place_id = "";
    //手动填充的全局试验组id
    public String global_group_id = "";
    //手动填充的AB测试id
    public String global_test_id = "";
    public String trackId = "";
    /**
     * The ad id is kept as a string that starts as "0", not as a number.
     */
    public String adid = "0";
    public double click_value;
    public int height;
    public int width;
    public int realHeight;
    public int realWidth;
    public String adPool = "0";

    public boolean isApiBidAd = false;
    public String ac_type = "";
    public String click_url= "";
    public String deep_url= "";
    public String download_url= "";
    public String app_package = "";
    public String ad_logo = "";
    public String app_name = "";
    public String advertiser_name = "";
    public String app_version = "";
    public String package_size_bytes = "";
    public String permissions_url = "";
    public String privacy_agreement = "";
    public String permission_list = "";
    public String app_intro_url = "";
    /**
     * These four strings start as null, unlike most other string fields, which start as "".
     * Callers must null-check them before use.
     */
    public String video_url;
    public String miniPath; //小程序路径 普链点击拉起时无miniProgramOriginId
    public String miniProgramOriginId;//小程序跳转过去内容的原始 id  普链点击拉起时无miniProgramOriginId
    public String wxAppId;
    public int autoPlayType = 0;
    public int template_type_id;//模板ID
    /*是否有水印 0 不显示水印，1 显示水印（默认）	*/
    public int display_mask;

    public int scale_type;
    //模板自渲染素材位置
    public int top_bottom_margin;
    public int left_right_margin;
    /*模版广告是否支持dp跳转 1: 支持跳转 0: 不支持跳转*/
    public String clickIsDp = "2";
    /**
     * Every tracking list starts as an empty ArrayList. Loops over them never meet null unless a
     * field is reassigned to null.
     */
    public List<String> impress_notice_urls= new ArrayList<String>();
    public List<String> click_notice_urls= new ArrayList<String>();
    public List<String> deeplink_notice_urls= new ArrayList<String>();
    public List<String> playing_end_notice_urls= new ArrayList<String>();
    public List<String> download_start_notice_urls= new ArrayList<String>();
    public List<String> download_notice_urls= new ArrayList<String>();
    public List<String> install_start_notice_urls= new ArrayList<String>();
    public List<String> install_end_notice_urls= new ArrayList<String>();
    public List<String> open_notice_urls= new ArrayList<String>();
    public List<String> video_view_urls= new ArrayList<String>();
    public List<String> closes= new ArrayList<String>();

    /************************上报地址**********************************/
    //视频开始播放
    public List<String> video_start_notice_urls = new ArrayList<>();
    //视频播放至1/4
    public List<String> video_first_quartile_notice_urls = new ArrayList<>();
    //视频播放至1/2
    public List<String> video_midpoint_notice_urls = new ArrayList<>();
    //视频播放至3/4
    public List<String> video_third_quartile_notice_urls = new ArrayList<>();
    //视频暂停播放
    public List<String> video_pause_notice_urls = new ArrayList<>();
    //全屏播放
    public List<String> video_fullscreen_notice_urls = new ArrayList<>();
    //暂停或者缓冲后计时继续
    public List<String> video_continue_notice_urls = new ArrayList<>();
    //跳过视频
    public List<String> video_skip_notice_urls = new ArrayList<>();
    //静音/取消
    public List<String> video_mute_notice_urls = new ArrayList<>();

    public List<String> notice_success_urls = new ArrayList<String>();
    public List<String> notice_failed_urls = new ArrayList<String>();
    public List<String> app_installed_notice_urls = new ArrayList<String>();

    public List<String> dp_attempt_notice_urls = new ArrayList<String>();
    public List<String> dpfail_notice_urls = new ArrayList<String>();


    public String img_url = "";
    public String title = "";
    /**
     * Both type and adtype have non-zero defaults, and adtype is a string.
     */
    public int type = 1;
    public String cbr = "";
    public String description = "";
    public String logo_icon = "";
    public String adtype = "2";
    public String clickId = "";


    public String hotspot;
    public int hotspot_type;

    public String clickArea = "1";

    public int sensitivity = 50;
    //点击坐标和区域
    public int down_x = -999;
    public int down_y = -999;
    public int up_x = -999;
    public int up_y = -999;

    //视频坐标和区域
    public int abs_down_x = -999;
    public int abs_down_y = -999;
    public int abs_up_x = -999;
    public int abs_up_y = -999;

    //摇一摇坐标和力度
    public int shake_x = -999;
    public int shake_y = -999;
    public int shake_z = -999;

    public int VIDEO_TIME = 0;
    public int BEGIN_TIME = 0;
    public int END_TIME = 0;
    /**
     * Only the first-frame flag defaults to 1; the other playback counters here start at 0.
     */
    public int PLAY_FIRST_FRAME = 1;
    public int PLAY_LAST_FRAME = 0;
    public int SCENE = 1;
    public int TYPE = 1;
    public int BEHAVIOR = 1;
    public int STATUS = 0;
    public long PROGRESS = 0;
    public long PROGRESS_SEC = 0;
    //单段式上报进度
    public long PROGRESS_PART_TIME = 0;
    public int rd_type;//配置跳转方式 1 跳app 2 跳落地页
    public int rd_auto_type;//自动跳转类型 1自动跳转 2无需自动调整
    public int rd_auto_time;//自动跳转时间，单位毫秒
    public String rd_autoskip_sts;//自动跳转条件 0表示lp首次可交互，1表示原逻辑

    public long reqTime;//请求开始时间
    public long showTime;//升级业务
    public long READY_TIME = 0;
    public long DOWN_TIME = 0;
    public long UP_TIME = 0;

    //剩余关倒计时时间毫秒(开屏互动)
    public int rd_click_time;
    public int rd_countdown ;
    //开屏多久不可以点击 以及是否可以跳过
    public int rd_skip_time = -1;

    public boolean isGDTClick = false;
    /**结束落地*/
    public String end_html;

    /**
     * Puts the constant first in each equals call, so a null ac_type returns false instead of
     * throwing. For example, "6" gives true and "2" gives false.
     */
    public boolean isAppAd() {
        return "1".equals(ac_type) || "6".equals(ac_type);
    }

    //提价策略
    public int trafficType;
    public String advName = "广告";//广告标识
    public int price;//价格
    public int second_price;//二价

    public int pre_support_price;//参竞底价
    public int post_support_price;//成交底价
    public int media_price;//售卖底价
    public int is_support_win;//是否支持上报win
    public int support_id;//使用的上报协议id

    /**
     * Returns true only when autoPlayType is exactly 1. The default of 0 gives false.
     */
    public boolean autoPlayCheckWifi() {
        return autoPlayType == 1;
    }

    //是否显示激励条
    public boolean isShowDownloadDialog = true;

    /* 预处理结果*/
    public ClickType clickType = ClickType.NORMAL;

    /**
     * TextUtils.equals accepts null, so the default null hotspot gives false. Only the exact
     * string "A" gives true; "a" does not.
     */
    public boolean isHotArea() {
        return TextUtils.equals("A", hotspot);
    }
    /**
     * 是否走dp走深链和downloadurl
     */
    public int dp_result = 0;
    public int dp_reason = 0;
    public int maxShowRatio = 100;
    public Creative creative;

    /**
     * A null source leaves all five fields unchanged. Otherwise each field is overwritten, even
     * with zero, and nothing is merged. Note that mediaChargePrice goes into media_price.
     */
    public void applySupportBidFrom(AdSource s) {
        if (s == null) {
            return;
        }
        pre_support_price = s.preSupportPrice;
        post_support_price = s.postSupportPrice;
        media_price = s.mediaChargePrice;
        is_support_win = s.isSupportWin;
        support_id = s.supportId;
    }
    /**
     * clickType starts as NORMAL unless it is set to SHAKE or SLIDE.
     */
    public enum ClickType {
        NORMAL, SHAKE, SLIDE
    }


    /**
     * 动态交互
     */
    public static class AdInteractiveMode implements Serializable {
        //默认0:未交互,1:交互成功,2:交互失败
        public String normalclick = "";
        /**
         * Each of the four interaction flags starts as an empty string until it is set.
         */
        public String shake = "";
        public String slideclick = "";
        public String twist = "";
    }

    /**
     * Returns the sensitivity field as is, which is 50 unless it has been changed.
     */
    public int getShakeSpeed() {
        return sensitivity;
    }

    /**
     * Reads the integer hotspot_type. This is separate from the hotspot string that isHotArea
     * compares against "A".
     */
    public int getHotType() {
        return hotspot_type;
    }

    /**
     * 模板交互方式
     */
    public AdInteractiveMode adInteractiveMode;

    /**
     * All creative fields start as null. The imgs list, unlike the outer tracking lists, is not
     * created here, so it must be null-checked.
     */
    public static class Creative implements Serializable {
        public String cid;		// 创意id
        public String brand;	// 品牌名
        public String button;	// 按钮文案
        public int ctype;		// 创意类型  // 创意类型【1-图片 2-视频】
        public String title;	// 创意标题
        public String desc;	// 创意描述
        public Img icon;		// 创意icon
        public List<Img> imgs;	// 创意图片列表
        public Video video;		// 创意视频

        /**
         * All three conditions must hold. For example, ctype 2 with a non-null video whose
         * video_url is "" or null returns false, because TextUtils.isEmpty treats both as empty. A
         * ctype of 1 returns false even when a playable video is set.
         */
        public boolean isVideo() {
            return ctype == 2
                    && video != null
                    && !TextUtils.isEmpty(video.video_url);
        }
    }

    public static class Img implements Serializable {
        public String url;// 图片url
        public int width;// 图片宽度
        public int height;// 图片高度
    }

    /**
     * Describes the video media of a creative. The cover is an Img, so its url and size follow the
     * same layout as the other images.
     */
    public static class Video implements Serializable {
        public String video_url;// 视频url
        public String end_url;// 结束页url

        public int width;// 视频宽度
        public int height;// 视频高度
        public Img cover;// 创意视频封面
        public int duration; // 视频时长
        /**
         * size is a long, so byte counts above the int range fit, while duration stays an int.
         */
        public long size; // 视频大小
    }
}
