/*
 * An event with no payload whose constructor sets the inherited mEventType to RING.
 */
package com.bytedance.live.sdk.player.logic.link.event;

import com.bytedance.live.sdk.player.logic.link.AudienceLinkEventType;

public class RingEvent extends BaseEvent {

    public RingEvent() {
        mEventType = AudienceLinkEventType.RING;

    }

}
