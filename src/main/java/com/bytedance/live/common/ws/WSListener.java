package com.bytedance.live.common.ws;

import com.bytedance.common.wschannel.model.WsChannelMsg;

/** Hears the room's real-time channel; called on the main thread. */
public interface WSListener {
    /** Connected, duration ms after init(). */
    default void onConnected(long duration) {
    }

    default void onConnectFailed(String code, String message) {
    }

    void onReceiveMsg(WsChannelMsg msg);
}
