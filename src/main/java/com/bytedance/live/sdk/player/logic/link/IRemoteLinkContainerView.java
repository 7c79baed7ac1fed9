package com.bytedance.live.sdk.player.logic.link;

/** Where the co-hosts' videos are shown. */
public interface IRemoteLinkContainerView {
    void setContentMode(int contentMode);
}
