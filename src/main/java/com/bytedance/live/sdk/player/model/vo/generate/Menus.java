/*
 * Aggregates a room's menu data: the menu list, popularity text, marketing settings, aggregated
 * activities, keyed product and embedded web URL maps, private chat settings and a corner icon.
 * The two maps start empty and non-null; every other field stays null until its setter runs.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Menus {
    /*列表*/
    private List<Menu> Menus;
    /*直播间人气文案*/
    private Band Band;
    /*直播间营销插件相关信息*/
    private Market Market;
    /*聚合活动信息*/
    private AggregationActivitiesNew AggregationActivitiesNew;
    /*直播间商品*/
    private Map<String, ProductV2> ProductV2;
    /*直播间内嵌H5*/
    private Map<String, EmbeddedWebUrls> EmbeddedWebUrls;
    /*私聊菜单*/
    private PrivateChatConfig PrivateChatConfig;
    /*直播间角标*/
    private VerticalIconUrl VerticalIconUrl;

    /**
     * TreeMap keeps keys in String order, so keys "10" and "2" iterate as "10" then "2", not in
     * numeric order.
     */
    public Menus(){
        ProductV2 = new TreeMap<>();
        EmbeddedWebUrls = new TreeMap<>();
    }


    public void setMenus(List<Menu> Menus) {
         this.Menus = Menus;
    }
    public List<Menu> getMenus() {
         return this.Menus;
    }
    public void setBand(Band Band) {
         this.Band = Band;
    }
    public Band getBand() {
         return this.Band;
    }
    public void setMarket(Market Market) {
         this.Market = Market;
    }
    public Market getMarket() {
         return this.Market;
    }
    public void setAggregationActivitiesNew(AggregationActivitiesNew AggregationActivitiesNew) {
         this.AggregationActivitiesNew = AggregationActivitiesNew;
    }
    public AggregationActivitiesNew getAggregationActivitiesNew() {
         return this.AggregationActivitiesNew;
    }

    /**
     * Replaces the whole map rather than merging into it, so the empty default is dropped and null
     * makes getProductV2 return null. Iteration order then follows whatever map was passed in.
     */
    public void setProductV2(Map<String, ProductV2> productV2) {
        ProductV2 = productV2;
    }

    public Map<String, ProductV2> getProductV2() {
        return ProductV2;
    }

    public void setEmbeddedWebUrls(Map<String, EmbeddedWebUrls> embeddedWebUrls) {
        EmbeddedWebUrls = embeddedWebUrls;
    }

    /**
     * Returns the live map, not a copy, so a caller's puts change this object.
     */
    public Map<String, EmbeddedWebUrls> getEmbeddedWebUrls() {
        return EmbeddedWebUrls;
    }

    /**
     * The fully qualified types refer to the same classes as the fields.
     */
    public com.bytedance.live.sdk.player.model.vo.generate.PrivateChatConfig getPrivateChatConfig() {
        return PrivateChatConfig;
    }

    public void setPrivateChatConfig(com.bytedance.live.sdk.player.model.vo.generate.PrivateChatConfig privateChatConfig) {
        PrivateChatConfig = privateChatConfig;
    }

    public com.bytedance.live.sdk.player.model.vo.generate.VerticalIconUrl getVerticalIconUrl() {
        return VerticalIconUrl;
    }

    public void setVerticalIconUrl(com.bytedance.live.sdk.player.model.vo.generate.VerticalIconUrl verticalIconUrl) {
        VerticalIconUrl = verticalIconUrl;
    }
}
