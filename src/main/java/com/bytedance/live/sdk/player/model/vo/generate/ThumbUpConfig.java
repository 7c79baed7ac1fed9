/*
 * Holds the like-button settings: two int enable flags, an icon URL, a displayed count, a version
 * number and a list of effect URLs. Each is stored as a plain field with no checks.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import java.util.List;

public class ThumbUpConfig {
    private int IsThumbUpEnable;
    private int IsThumbUpNumberEnable;
    private String ThumbUpUrl;
    private int ShowThumbUpNumber;
    private int ThumbUpVersion;
    /**
     * The getter returns, and the setter stores, the same list reference, so changes a caller
     * makes to that list are seen by this object.
     */
    private List<String> ThumbUpEffectUrls;

    public void setIsThumbUpEnable(int isThumbUpEnable) {
        IsThumbUpEnable = isThumbUpEnable;
    }

    public int getIsThumbUpEnable() {
        return IsThumbUpEnable;
    }

    public void setIsThumbUpNumberEnable(int isThumbUpNumberEnable) {
        IsThumbUpNumberEnable = isThumbUpNumberEnable;
    }

    public int getIsThumbUpNumberEnable() {
        return IsThumbUpNumberEnable;
    }

    public void setThumbUpUrl(String thumbUpUrl) {
        ThumbUpUrl = thumbUpUrl;
    }

    public String getThumbUpUrl() {
        return ThumbUpUrl;
    }

    public void setShowThumbUpNumber(int showThumbUpNumber) {
        ShowThumbUpNumber = showThumbUpNumber;
    }

    public int getShowThumbUpNumber() {
        return ShowThumbUpNumber;
    }

    public void setThumbUpVersion(int thumbUpVersion) {
        ThumbUpVersion = thumbUpVersion;
    }

    public int getThumbUpVersion() {
        return ThumbUpVersion;
    }

    public List<String> getThumbUpEffectUrls() {
        return ThumbUpEffectUrls;
    }

    public void setThumbUpEffectUrls(List<String> thumbUpEffectUrls) {
        ThumbUpEffectUrls = thumbUpEffectUrls;
    }
}
