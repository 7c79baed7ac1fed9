/*
 * Wraps the single image URL of a guide page, stored as given with no format check.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class GuidePageInfo {
    // 引导页图片地址
    private String GuidePageUrl;

    public void setGuidePageUrl(String GuidePageUrl) {
        this.GuidePageUrl = GuidePageUrl;
    }

    public String getGuidePageUrl() {
        return this.GuidePageUrl;
    }
}
