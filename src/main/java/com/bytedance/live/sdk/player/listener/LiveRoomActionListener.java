package com.bytedance.live.sdk.player.listener;

import android.app.Activity;

public interface LiveRoomActionListener {
    /** True when the host app handles leaving itself. */
    boolean onClickExitLiveRoom(Activity activity, long activityId);
}
