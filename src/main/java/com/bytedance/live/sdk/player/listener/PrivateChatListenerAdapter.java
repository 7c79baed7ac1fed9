package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.model.vo.generate.PrivateChatConfig;

import java.util.List;

/** A PrivateChatListener that ignores everything: override what you need. */
public abstract class PrivateChatListenerAdapter implements PrivateChatListener {
    @Override
    public void onPrivateChatConfigChanged(PrivateChatConfig privateChatConfig) {
    }

    @Override
    public void onPrivateChatStart() {
    }

    @Override
    public void onPrivateChatClose() {
    }

    @Override
    public void onNewMessage(List<SingleCommentModel> commentModels) {
    }

    @Override
    public void onNoticeShowEditText() {
    }
}
