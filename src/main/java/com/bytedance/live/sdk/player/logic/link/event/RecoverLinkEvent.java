/*
 * An event with no payload; the constructor sets the inherited mEventType field to RECOVER_LINK.
 */
package com.bytedance.live.sdk.player.logic.link.event;

import com.bytedance.live.sdk.player.logic.link.AudienceLinkEventType;

public class RecoverLinkEvent extends BaseEvent {

    public RecoverLinkEvent() {
        mEventType = AudienceLinkEventType.RECOVER_LINK;
    }

}
