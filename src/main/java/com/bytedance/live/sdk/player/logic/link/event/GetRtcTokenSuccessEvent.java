/*
 * Carries an RTC token inside an event whose type the constructor fixes to GET_RTC_TOKEN_SUCCESS;
 * getToken returns the token exactly as it was passed in.
 */
package com.bytedance.live.sdk.player.logic.link.event;

import com.bytedance.live.sdk.player.logic.link.AudienceLinkEventType;

public class GetRtcTokenSuccessEvent extends BaseEvent {
    private String token;

    public GetRtcTokenSuccessEvent(String token) {
        this.token = token;
        mEventType = AudienceLinkEventType.GET_RTC_TOKEN_SUCCESS;
    }

    public String getToken() {
        return token;
    }
}
