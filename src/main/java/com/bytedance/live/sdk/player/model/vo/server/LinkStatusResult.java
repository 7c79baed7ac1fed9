/*
 * Carries a user's current link state as one int, named by the LINK_STATUS_* constants; the setter
 * stores any value without checks.
 */
package com.bytedance.live.sdk.player.model.vo.server;

public class LinkStatusResult extends BaseResult {

    public static final int LINK_STATUS_UNLINK = 0;
    public static final int LINK_STATUS_LINK_REQUESTING = 1;
    public static final int LINK_STATUS_LINK_ALLOWED = 2;
    public static final int LINK_STATUS_IN_LINK = 3;

    private int LinkStatus;     //当前连麦状态 0:没有连麦状态 1:请求中 2:已批准还未推流使用 3:已推流

    public int getLinkStatus() {
        return LinkStatus;
    }

    public void setLinkStatus(int linkStatus) {
        LinkStatus = linkStatus;
    }

}
