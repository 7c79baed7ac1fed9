/*
 * An event with no payload; the constructor sets the inherited mEventType field to RECOVER_RING.
 */
package com.bytedance.live.sdk.player.logic.link.event;

import com.bytedance.live.sdk.player.logic.link.AudienceLinkEventType;

public class RecoverRingEvent extends BaseEvent {


    public RecoverRingEvent() {
        mEventType = AudienceLinkEventType.RECOVER_RING;
    }


}
