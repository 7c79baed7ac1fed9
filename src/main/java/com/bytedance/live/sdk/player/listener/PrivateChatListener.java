package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.model.vo.generate.PrivateChatConfig;

import java.util.List;

/** The viewer's private chat with the host. */
public interface PrivateChatListener {
    void onPrivateChatConfigChanged(PrivateChatConfig privateChatConfig);

    void onPrivateChatStart();

    void onPrivateChatClose();

    void onNewMessage(List<SingleCommentModel> commentModels);

    void onNoticeShowEditText();
}
