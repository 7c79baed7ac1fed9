package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.sdk.player.model.ShoppingCardItemModel;
import com.bytedance.live.sdk.player.model.vo.generate.ProductV2;

public interface MenuEventListener {
    /** A product card started being explained by the host. */
    void onProductCardInToExplaining(ProductV2 product, ShoppingCardItemModel card);
}
