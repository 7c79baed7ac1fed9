package com.bytedance.live.sdk.player.logic.link;

public interface IAudienceLinkEventListener {
    void onAudienceLinkStateChanged(AudienceLinkState fromState, AudienceLinkState toState);

    void onFirstGetLayoutData();

    void onLocalAudioPushEnableChanged(boolean enable);

    void onLocalVideoPushEnableChanged(boolean enable);

    void onServerAudienceLinkEnableChanged(boolean enable);
}
