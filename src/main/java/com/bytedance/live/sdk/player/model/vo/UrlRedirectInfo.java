/*
 * Immutable pair of a target URL and a floating flag, carried by RedirectInfo for its URL content
 * type.
 */
package com.bytedance.live.sdk.player.model.vo;

public class UrlRedirectInfo {

    private final String url;
    private final boolean enableFloating;

    public UrlRedirectInfo(String url, boolean enableFloating) {
        this.url = url;
        this.enableFloating = enableFloating;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEnableFloating() {
        return enableFloating;
    }
}
