package com.bytedance.live.sdk.player.logic.link;

import com.bytedance.live.common.interfaces.BaseObserver;
import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.RTCHelper;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Co-hosting is possible only when the room allows it (IsAudienceLinkEnabled) and the RTC engine
 * is in the app (RTCHelper); otherwise a start request is ignored and the state stays IDLE.
 */
public class AudienceLinkManagerImpl implements IAudienceLinkManager {

    private final TVULiveRoomServer server;
    private final BaseObserver<IAudienceLinkEventListener> observer = new BaseObserver<IAudienceLinkEventListener>() {
    };
    private AudienceLinkState state = AudienceLinkState.IDLE;
    private boolean serverLinkEnable;
    private boolean localAudioPublish;
    private boolean localVideoPublish;
    private boolean frontCamera = true;

    public AudienceLinkManagerImpl(TVULiveRoomServer server) {
        this.server = server;
        BusHelper.register(server.getEventBus(), this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageWrapper messageWrapper) {
        if (messageWrapper.mCode != MessageWrapper.Code.POLLING_DATA) return;
        ActivityResult result = server.getActivityResult();
        boolean enable = result != null && ServerUtil.is(result.getIsAudienceLinkEnabled()) && RTCHelper.isRTCExist();
        if (enable != serverLinkEnable) {
            serverLinkEnable = enable;
            observer.traverseListener(l -> l.onServerAudienceLinkEnableChanged(enable));
            if (!enable && state != AudienceLinkState.IDLE) setState(AudienceLinkState.IDLE);
        }
    }

    @Override
    public void addListener(IAudienceLinkEventListener listener) {
        observer.addListener(listener);
    }

    @Override
    public void removeListener(IAudienceLinkEventListener listener) {
        observer.removeListener(listener);
    }

    @Override
    public AudienceLinkState getCurAudienceLinkState() {
        return state;
    }

    @Override
    public void manualStartLink(boolean openAudioPush, boolean openVideoPush) {
        if (!serverLinkEnable || state != AudienceLinkState.IDLE) return;
        localAudioPublish = openAudioPush;
        localVideoPublish = openVideoPush;
        setState(AudienceLinkState.RINGING);
    }

    @Override
    public void manualUnLink() {
        if (state != AudienceLinkState.IDLE) setState(AudienceLinkState.IDLE);
    }

    @Override
    public void enableRTCAudioPush(boolean enable) {
        localAudioPublish = enable;
        observer.traverseListener(l -> l.onLocalAudioPushEnableChanged(enable));
    }

    @Override
    public void enableRTCVideoPush(boolean enable) {
        localVideoPublish = enable;
        observer.traverseListener(l -> l.onLocalVideoPushEnableChanged(enable));
    }

    @Override
    public boolean isLocalAudioPublish() {
        return localAudioPublish;
    }

    @Override
    public boolean isLocalVideoPublish() {
        return localVideoPublish;
    }

    @Override
    public void flopCamera() {
        frontCamera = !frontCamera;
    }

    @Override
    public void destroy() {
        BusHelper.unRegister(server.getEventBus(), this);
        observer.clearListeners();
        state = AudienceLinkState.IDLE;
    }

    private void setState(AudienceLinkState newState) {
        AudienceLinkState old = state;
        state = newState;
        observer.traverseListener(l -> l.onAudienceLinkStateChanged(old, newState));
    }
}
