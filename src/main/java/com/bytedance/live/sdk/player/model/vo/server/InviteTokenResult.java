/*
 * Carries an inviter's display name and token in a BaseResult subtype. Both strings are null until
 * set and are stored without checks.
 */
package com.bytedance.live.sdk.player.model.vo.server;

public class InviteTokenResult extends BaseResult {

    private String InviterName;
    private String InviterToken;

    public String getInviterName() {
        return InviterName;
    }

    public void setInviterName(String inviterName) {
        InviterName = inviterName;
    }

    public String getInviterToken() {
        return InviterToken;
    }

    public void setInviterToken(String inviterToken) {
        InviterToken = inviterToken;
    }
}
