package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.common.interfaces.BaseObserver;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.model.vo.generate.PrivateChatConfig;

import java.util.List;

public class PrivateChatObserver extends BaseObserver<PrivateChatListener> implements PrivateChatListener {
    @Override
    public void onPrivateChatConfigChanged(PrivateChatConfig privateChatConfig) {
        traverseListener(l -> l.onPrivateChatConfigChanged(privateChatConfig));
    }

    @Override
    public void onPrivateChatStart() {
        traverseListener(PrivateChatListener::onPrivateChatStart);
    }

    @Override
    public void onPrivateChatClose() {
        traverseListener(PrivateChatListener::onPrivateChatClose);
    }

    @Override
    public void onNewMessage(List<SingleCommentModel> commentModels) {
        traverseListener(l -> l.onNewMessage(commentModels));
    }

    @Override
    public void onNoticeShowEditText() {
        traverseListener(PrivateChatListener::onNoticeShowEditText);
    }
}
