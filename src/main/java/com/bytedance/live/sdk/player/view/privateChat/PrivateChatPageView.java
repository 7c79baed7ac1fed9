/*
 * Container page that inflates the private chat layout into itself and exposes the message list
 * inside it. This lets a host such as the portrait bottom sheet reach the list without knowing the
 * layout ids.
 */
package com.bytedance.live.sdk.player.view.privateChat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.view.menu.BaseMenuPageView;

public class PrivateChatPageView extends BaseMenuPageView {

	private PrivateChatMsgListView privateChatMsgListView;

	public PrivateChatPageView(Context context) {
		this(context, null);
	}

	public PrivateChatPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		LayoutInflater.from(context).inflate(R.layout.tvu_view_privatechat_page, this, true);
		privateChatMsgListView = findViewById(R.id.private_chat_msg_list_view);
	}

	public PrivateChatMsgListView getPrivateChatMsgListView() {
		return privateChatMsgListView;
	}

}
