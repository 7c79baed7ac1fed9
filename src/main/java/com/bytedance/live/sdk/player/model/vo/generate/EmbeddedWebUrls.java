/*
 * Holds an id with a mobile and a PC page address; all three start as empty strings, so getters
 * return null only if null is set.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class EmbeddedWebUrls {
    private String Id = "";
    private String MobileUrl = "";
    private String PCUrl = "";

    public EmbeddedWebUrls() {
    }

    public EmbeddedWebUrls(String id, String mobileUrl, String PCUrl) {
        Id = id;
        MobileUrl = mobileUrl;
        // Needs "this." because the parameter has the same name as the PCUrl field.
        this.PCUrl = PCUrl;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getMobileUrl() {
        return MobileUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        MobileUrl = mobileUrl;
    }

    public String getPCUrl() {
        return PCUrl;
    }

    public void setPCUrl(String PCUrl) {
        this.PCUrl = PCUrl;
    }
}
