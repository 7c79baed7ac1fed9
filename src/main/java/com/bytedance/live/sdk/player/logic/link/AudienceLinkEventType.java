package com.bytedance.live.sdk.player.logic.link;

/** What a co-hosting event says happened. */
public enum AudienceLinkEventType {
    REGISTERED,
    RING,
    LINK,
    GET_RTC_TOKEN_SUCCESS,
    JOIN_SERVER_ROOM_SUCCESS,
    JOIN_RTC_ROOM_SUCCESS,
    RECOVER_RING,
    RECOVER_LINK,
    RECOVER_UNLINK
}
