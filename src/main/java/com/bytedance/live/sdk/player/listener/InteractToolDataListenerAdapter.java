package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.sdk.player.model.ImageTextItemModel;

import java.util.List;

/** An InteractToolDataListener that ignores everything: override what you need. */
public abstract class InteractToolDataListenerAdapter implements InteractToolDataListener {
    @Override
    public void onInteractToolDataAdd(List<ImageTextItemModel> models) {
    }

    @Override
    public void onInteractToolDataDelete(List<ImageTextItemModel> models) {
    }

    @Override
    public void onRedDotCountChanged(int redDotCount) {
    }
}
