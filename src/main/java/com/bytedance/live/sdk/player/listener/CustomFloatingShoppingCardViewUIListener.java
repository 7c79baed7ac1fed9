package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.model.ShoppingCardItemModel;

/** Lets the host app restyle a floating shopping card view after the SDK filled it. */
public interface CustomFloatingShoppingCardViewUIListener<T> {
    void onCustomUIView(T view, TVULiveRoomServer roomServer, ShoppingCardItemModel product);
}
