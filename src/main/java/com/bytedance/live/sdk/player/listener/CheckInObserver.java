package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.common.interfaces.BaseObserver;
import com.bytedance.live.sdk.player.model.vo.BDLForceOfflineReason;
import com.bytedance.live.sdk.player.model.vo.generate.CheckInContext;

public class CheckInObserver extends BaseObserver<CheckInListener> implements CheckInListener {
    @Override
    public void onNewCheckIn(CheckInContext checkInContext) {
        traverseListener(l -> l.onNewCheckIn(checkInContext));
    }

    @Override
    public void onCheckInOffline(BDLForceOfflineReason reason) {
        traverseListener(l -> l.onCheckInOffline(reason));
    }
}
