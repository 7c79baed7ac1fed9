/*
 * Message list for the private chat page, built on the portrait comment list's hooks. prepareData
 * subscribes to the private chat manager so each batch of new messages goes through the inherited
 * onNewComments. prepareAdapter supplies the comment adapter, and requestOldComment pages in
 * history from the same manager.
 */
package com.bytedance.live.sdk.player.view.privateChat;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.sdk.player.adapter.CommentItemListAdapter;
import com.bytedance.live.sdk.player.listener.PrivateChatListener;
import com.bytedance.live.sdk.player.listener.PrivateChatListenerAdapter;
import com.bytedance.live.sdk.player.logic.PrivateChatManager;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.view.PortraitCommentListView;

import java.util.List;

/**
 * 竖屏 聊天信息列表
 */
public class PrivateChatMsgListView extends PortraitCommentListView {

	PrivateChatManager privateChatManager;

	public PrivateChatMsgListView(Context context) {
		this(context, null);
	}

	public PrivateChatMsgListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void prepareData() {
		PrivateChatListener privateChatListener = new PrivateChatListenerAdapter() {
			@Override
			public void onNewMessage(List<SingleCommentModel> commentModels) {
				onNewComments(commentModels);
			}
		};

		// server comes from the parent list view; the manager reference is kept for
		// requestOldComment.
		privateChatManager = server.getPrivateChatManager();
		privateChatManager.getObserver().addListener(privateChatListener);
	}

	@Override
	protected void prepareAdapter() {
		commentItemListAdapter = new CommentItemListAdapter(server, false);
	}

	@Override
	protected void requestOldComment() {
		privateChatManager.requestOldMsg((List<SingleCommentModel> msgList) -> {
			// An empty page ends the load as having no older messages; otherwise the batch goes to
			// the adapter's old-data path before the load is marked finished.
			if (ServerUtil.isCollectionEmpty(msgList)) {
				finishWithNoOldComment();
				return;
			}
			commentItemListAdapter.addOldDataList(msgList);
			finishWithOldComment();
		});
	}

}
