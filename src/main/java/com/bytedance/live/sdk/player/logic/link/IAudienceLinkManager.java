package com.bytedance.live.sdk.player.logic.link;

/** The viewer's co-hosting with the host. */
public interface IAudienceLinkManager {
    void addListener(IAudienceLinkEventListener listener);

    void removeListener(IAudienceLinkEventListener listener);

    AudienceLinkState getCurAudienceLinkState();

    void manualStartLink(boolean openAudioPush, boolean openVideoPush);

    void manualUnLink();

    void enableRTCAudioPush(boolean enable);

    void enableRTCVideoPush(boolean enable);

    boolean isLocalAudioPublish();

    boolean isLocalVideoPublish();

    void flopCamera();

    void destroy();
}
