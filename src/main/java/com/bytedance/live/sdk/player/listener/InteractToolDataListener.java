package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.sdk.player.model.ImageTextItemModel;

import java.util.List;

public interface InteractToolDataListener {
    void onInteractToolDataAdd(List<ImageTextItemModel> models);

    void onInteractToolDataDelete(List<ImageTextItemModel> models);

    void onRedDotCountChanged(int redDotCount);
}
