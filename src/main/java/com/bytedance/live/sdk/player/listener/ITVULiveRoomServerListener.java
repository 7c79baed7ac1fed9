package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.sdk.player.model.vo.BDLForceOfflineReason;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;

/** What a room server tells its owner: room data, room and player status, leaving. */
public interface ITVULiveRoomServerListener {
    void onGetRoomDataSuccess(ActivityResult result);

    void onGetRoomDataFailed(int code, String msg);

    void liveRoomStatusChange(int status);

    void playerStatusChange(int status);

    default void onUserForceOffline(BDLForceOfflineReason reason) {
    }

    default void onDestroyed() {
    }

    default void onFullScreenChange() {
    }

    default void onSpeedButtonDidTouch() {
    }

    default void onReplayButtonDidTouch() {
    }
}
