package com.bytedance.live.sdk.player.logic.link;

/** An IAudienceLinkEventListener that ignores everything: override what you need. */
public abstract class AudienceLinkEventListenerAdapter implements IAudienceLinkEventListener {
    @Override
    public void onAudienceLinkStateChanged(AudienceLinkState fromState, AudienceLinkState toState) {
    }

    @Override
    public void onFirstGetLayoutData() {
    }

    @Override
    public void onLocalAudioPushEnableChanged(boolean enable) {
    }

    @Override
    public void onLocalVideoPushEnableChanged(boolean enable) {
    }

    @Override
    public void onServerAudienceLinkEnableChanged(boolean enable) {
    }
}
