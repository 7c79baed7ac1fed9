package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.sdk.player.model.vo.generate.ActivityResponse;

public interface RoomDataLooperListener {
    void onGetDataSuccess(ActivityResponse response);

    void onUserForceOffline();
}
