/*
 * An event with no payload; the constructor sets the inherited mEventType field to
 * JOIN_RTC_ROOM_SUCCESS.
 */
package com.bytedance.live.sdk.player.logic.link.event;

import com.bytedance.live.sdk.player.logic.link.AudienceLinkEventType;

public class JoinRtcRoomSuccessEvent extends BaseEvent {

    public JoinRtcRoomSuccessEvent() {
        mEventType = AudienceLinkEventType.JOIN_RTC_ROOM_SUCCESS;
    }

}
