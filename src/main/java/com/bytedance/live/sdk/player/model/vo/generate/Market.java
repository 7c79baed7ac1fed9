/*
 * Collects a room's marketing plugin settings: an activity id, int flags for the business-account
 * plugin, three sizes of advertisement image and their floating forms, a guide page, a close
 * control for the large ad, and the matching info objects. Each flag and its info object are set
 * through separate accessors, so nothing keeps them in step. A flag can read 1 while its info is
 * null, or the reverse.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import java.util.List;

public class Market {
    // 营销活动ID
    private long ActivityId;
    // 是否开启营销插件 是1 否0
    private int IsBusinessAccountEnable;
    // 营销插件相关信息
    private BusinessAccountInfo BusinessAccountInfo;
    // 是否开启购买推广快图
    private int IsPageAdvertisementEnable;
    // 是否开启购买购物小图
    private int IsPageHeaderAdvertisementEnable;
    // 是否开启大购物图
    private int IsPageUpperAdvertisementEnable;
    // 购买推广快图相关信息
    private List<AdvertisementInfo> AdvertisementInfo;
    // 是否开启购买推广快悬浮
    private int IsPageAdFloatingEnable;
    // 是否开启购买小购物悬浮
    private int IsPageHeaderAdFloatingEnable;
    // 是否开启大购物悬浮
    private int IsPageUpperAdFloatingEnable;
    // 是否开启引导页
    private int IsGuidePageEnable;
    // 引导页相关信息
    private GuidePageInfo GuidePageInfo;
    // 是否开启大购物活动是否可关闭
    private int IsPageUpperAdvertisementCloseEnable;



    public void setActivityId(long ActivityId) {
        this.ActivityId = ActivityId;
    }
    public long getActivityId() {
        return this.ActivityId;
    }
    /**
     * 1 turns the plugin on and 0 turns it off. An unset field reads 0, so a fresh Market reports
     * the plugin off.
     */
    public void setIsBusinessAccountEnable(int IsBusinessAccountEnable) {
        this.IsBusinessAccountEnable = IsBusinessAccountEnable;
    }
    public int getIsBusinessAccountEnable() {
        return this.IsBusinessAccountEnable;
    }
    /**
     * The fully qualified types name the same classes as the fields.
     */
    public void setBusinessAccountInfo(com.bytedance.live.sdk.player.model.vo.generate.BusinessAccountInfo BusinessAccountInfo) {
        this.BusinessAccountInfo = BusinessAccountInfo;
    }
    public BusinessAccountInfo getBusinessAccountInfo() {
        return this.BusinessAccountInfo;
    }
    /**
     * The plain, header and upper image flags are independent of one another. Each has a floating
     * counterpart set further below, and no setter checks its value.
     */
    public void setIsPageAdvertisementEnable(int IsPageAdvertisementEnable) {
        this.IsPageAdvertisementEnable = IsPageAdvertisementEnable;
    }
    public int getIsPageAdvertisementEnable() {
        return this.IsPageAdvertisementEnable;
    }
    public void setIsPageHeaderAdvertisementEnable(int IsPageHeaderAdvertisementEnable) {
        this.IsPageHeaderAdvertisementEnable = IsPageHeaderAdvertisementEnable;
    }
    public int getIsPageHeaderAdvertisementEnable() {
        return this.IsPageHeaderAdvertisementEnable;
    }
    public void setIsPageUpperAdvertisementEnable(int IsPageUpperAdvertisementEnable) {
        this.IsPageUpperAdvertisementEnable = IsPageUpperAdvertisementEnable;
    }
    public int getIsPageUpperAdvertisementEnable() {
        return this.IsPageUpperAdvertisementEnable;
    }
    /**
     * A single list holds the advertisement info for all image sizes; nothing here splits it by
     * size or copies it.
     */
    public void setAdvertisementInfo(List<com.bytedance.live.sdk.player.model.vo.generate.AdvertisementInfo> AdvertisementInfo) {
        this.AdvertisementInfo = AdvertisementInfo;
    }
    public List<AdvertisementInfo> getAdvertisementInfo() {
        return this.AdvertisementInfo;
    }
    public void setIsPageAdFloatingEnable(int IsPageAdFloatingEnable) {
        this.IsPageAdFloatingEnable = IsPageAdFloatingEnable;
    }
    public int getIsPageAdFloatingEnable() {
        return this.IsPageAdFloatingEnable;
    }
    public void setIsPageHeaderAdFloatingEnable(int IsPageHeaderAdFloatingEnable) {
        this.IsPageHeaderAdFloatingEnable = IsPageHeaderAdFloatingEnable;
    }
    public int getIsPageHeaderAdFloatingEnable() {
        return this.IsPageHeaderAdFloatingEnable;
    }
    public void setIsPageUpperAdFloatingEnable(int IsPageUpperAdFloatingEnable) {
        this.IsPageUpperAdFloatingEnable = IsPageUpperAdFloatingEnable;
    }
    public int getIsPageUpperAdFloatingEnable() {
        return this.IsPageUpperAdFloatingEnable;
    }
    /**
     * The guide page details live separately in GuidePageInfo, and turning this flag on does not
     * create that object.
     */
    public void setIsGuidePageEnable(int IsGuidePageEnable) {
        this.IsGuidePageEnable = IsGuidePageEnable;
    }
    public int getIsGuidePageEnable() {
        return this.IsGuidePageEnable;
    }
    public void setGuidePageInfo(com.bytedance.live.sdk.player.model.vo.generate.GuidePageInfo GuidePageInfo) {
        this.GuidePageInfo = GuidePageInfo;
    }
    public GuidePageInfo getGuidePageInfo() {
        return this.GuidePageInfo;
    }
    /**
     * Applies only to the large shopping image. It is separate from IsPageUpperAdvertisementEnable
     * and can be set whether or not that image is on.
     */
    public void setIsPageUpperAdvertisementCloseEnable(int IsPageUpperAdvertisementCloseEnable) {
        this.IsPageUpperAdvertisementCloseEnable = IsPageUpperAdvertisementCloseEnable;
    }
    public int getIsPageUpperAdvertisementCloseEnable() {
        return this.IsPageUpperAdvertisementCloseEnable;
    }



}
