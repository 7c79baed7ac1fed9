/*
 * An event with no payload whose constructor sets the inherited mEventType to LINK.
 */
package com.bytedance.live.sdk.player.logic.link.event;

import com.bytedance.live.sdk.player.logic.link.AudienceLinkEventType;

public class LinkEvent extends BaseEvent {


    public LinkEvent() {
        mEventType = AudienceLinkEventType.LINK;
    }


}
