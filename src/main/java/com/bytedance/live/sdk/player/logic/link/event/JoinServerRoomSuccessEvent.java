/*
 * An event with no payload; the constructor sets the inherited mEventType field to
 * JOIN_SERVER_ROOM_SUCCESS.
 */
package com.bytedance.live.sdk.player.logic.link.event;

import com.bytedance.live.sdk.player.logic.link.AudienceLinkEventType;

public class JoinServerRoomSuccessEvent extends BaseEvent {

    public JoinServerRoomSuccessEvent() {
        mEventType = AudienceLinkEventType.JOIN_SERVER_ROOM_SUCCESS;
    }


}
