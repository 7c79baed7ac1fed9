package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.common.interfaces.BaseObserver;
import com.bytedance.live.sdk.player.model.ShoppingCardItemModel;
import com.bytedance.live.sdk.player.model.vo.generate.ProductV2;

public class MenuEventObserver extends BaseObserver<MenuEventListener> implements MenuEventListener {
    @Override
    public void onProductCardInToExplaining(ProductV2 product, ShoppingCardItemModel card) {
        traverseListener(l -> l.onProductCardInToExplaining(product, card));
    }
}
