package com.bytedance.live.sdk.player.listener;

import android.app.Activity;

import com.bytedance.live.sdk.databinding.TvuPortraitLiveRoomLayoutBinding;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.BDLForceOfflineReason;

/** The host app's hooks into a live room's life; every method is optional. */
public interface LiveRoomStatusListener {
    default void onLiveRoomFullDestroyed(long activityId) {
    }

    default void onFloatViewWillAppear(long activityId) {
    }

    default void onFloatViewWillClose(long activityId) {
    }

    default void onUserForceOffline(long activityId, BDLForceOfflineReason reason) {
    }

    default void onLiveRoomActivityCreate(Activity liveRoomActivity) {
    }

    default void onLiveRoomActivityResume(Activity liveRoomActivity) {
    }

    default void onLiveRoomActivityPause(Activity liveRoomActivity) {
    }

    default void onLiveRoomActivityDestroy(Activity liveRoomActivity) {
    }

    default void onPortraitLiveRoomBindingAvailable(TvuPortraitLiveRoomLayoutBinding liveRoomLayoutBinding, LanguageManager languageManager) {
    }
}
