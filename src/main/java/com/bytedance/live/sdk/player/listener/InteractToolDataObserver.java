package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.common.interfaces.BaseObserver;
import com.bytedance.live.sdk.player.model.ImageTextItemModel;

import java.util.List;

public class InteractToolDataObserver extends BaseObserver<InteractToolDataListener> implements InteractToolDataListener {
    @Override
    public void onInteractToolDataAdd(List<ImageTextItemModel> models) {
        traverseListener(l -> l.onInteractToolDataAdd(models));
    }

    @Override
    public void onInteractToolDataDelete(List<ImageTextItemModel> models) {
        traverseListener(l -> l.onInteractToolDataDelete(models));
    }

    @Override
    public void onRedDotCountChanged(int redDotCount) {
        traverseListener(l -> l.onRedDotCountChanged(redDotCount));
    }
}
