/*
 * Carries the H5 page address for sharing in a BaseResult subtype, as one string that is null
 * until set.
 */
package com.bytedance.live.sdk.player.model.vo.server;

/**
 * 分享的返回结果
 */
public class ShareUrlResult extends BaseResult {

    private String H5Address;

    public String getH5Address() {
        return H5Address;
    }

    public void setH5Address(String h5Address) {
        H5Address = h5Address;
    }
}
