/*
 * Wraps a single URI string with a plain getter and setter.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class UriResult {
    private String Uri;

    public String getUri() {
        return Uri;
    }

    public void setUri(String uri) {
        Uri = uri;
    }


}
