/*
 * An event with no payload whose constructor sets the inherited mEventType to REGISTERED.
 */
package com.bytedance.live.sdk.player.logic.link.event;

import com.bytedance.live.sdk.player.logic.link.AudienceLinkEventType;

public class RegisteredEvent extends BaseEvent {

    public RegisteredEvent() {
        mEventType = AudienceLinkEventType.REGISTERED;
    }


}
