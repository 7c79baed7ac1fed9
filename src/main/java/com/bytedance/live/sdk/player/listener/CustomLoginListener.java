package com.bytedance.live.sdk.player.listener;

import android.content.Context;

import com.bytedance.live.common.interfaces.Consumer;

/** The host app's own login for a PUBLIC room: it answers with a token (empty = cancelled). */
public interface CustomLoginListener {
    void onCustomLoginStart(Context context, long activityId, Consumer<String> tokenCallback);
}
