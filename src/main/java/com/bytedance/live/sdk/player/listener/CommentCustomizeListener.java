package com.bytedance.live.sdk.player.listener;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.model.SingleCommentModel;

/** Lets the host app restyle a comment after the SDK has set its text (set on the TextView to show it). */
public interface CommentCustomizeListener {
    void onCustomizeCommentContent(TVULiveRoomServer roomServer, SingleCommentModel commentModel, SpannableStringBuilder content, TextView textView);

    static void invokeOnCustomizeCommentContent(TVULiveRoomServer roomServer, SingleCommentModel commentModel, SpannableStringBuilder content, TextView textView) {
        CommentCustomizeListener listener = CustomSettings.Holder.mSettings.getCommentCustomizeListener();
        if (listener != null) {
            listener.onCustomizeCommentContent(roomServer, commentModel, content, textView);
        }
    }
}
