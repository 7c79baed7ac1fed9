package com.bytedance.live.sdk.player.net;

public interface NetEvent {
    void onNetChange(NetUtil.NetType type);
}
