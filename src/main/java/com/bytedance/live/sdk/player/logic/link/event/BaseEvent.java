package com.bytedance.live.sdk.player.logic.link.event;

import com.bytedance.live.sdk.player.logic.link.AudienceLinkEventType;

/** One step of the co-hosting flow; subclasses set their type. */
public abstract class BaseEvent {
    protected AudienceLinkEventType mEventType;

    public AudienceLinkEventType getEventType() {
        return mEventType;
    }
}
