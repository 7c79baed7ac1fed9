/*
 * An event with no payload; the constructor sets the inherited mEventType field to RECOVER_UNLINK.
 */
package com.bytedance.live.sdk.player.logic.link.event;

import com.bytedance.live.sdk.player.logic.link.AudienceLinkEventType;

public class RecoverUnlinkEvent extends BaseEvent {


    public RecoverUnlinkEvent() {
        mEventType = AudienceLinkEventType.RECOVER_UNLINK;
    }
}
