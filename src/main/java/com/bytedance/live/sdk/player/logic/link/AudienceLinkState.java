package com.bytedance.live.sdk.player.logic.link;

/** Where the viewer's co-hosting stands: not linked, asking the host (ringing), connecting, linked. */
public enum AudienceLinkState {
    IDLE, RINGING, LINKING, LINKED
}
