/*
 * Makes a commenter's nickname clickable inside comment text and shows it without an underline. A
 * click goes through the static invokeNickNameClick, which other code can also call directly.
 */
package com.bytedance.live.sdk.player.view.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.listener.RedirectPageListener;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.model.vo.RedirectInfo;

public class ClickNickNameSpan extends ClickableSpan {

    /**
     * The comment whose nickname this span covers; it is passed unchanged to the redirect listener
     * on click.
     */
    private SingleCommentModel commentModel;

    public ClickNickNameSpan(SingleCommentModel commentModel) {
        this.commentModel = commentModel;
    }

    @Override
    public void onClick(View widget) {
        invokeNickNameClick(widget, commentModel);
    }

    /**
     * Does not call super, so the default link colour is never applied and the text keeps its own
     * colour; only the underline is turned off.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }

    /**
     * Does nothing unless a RedirectPageListener is set in the global CustomSettings. When one is
     * set, it wraps the comment in a RedirectInfo tagged with the COMMENT_NICKNAME entrance and
     * passes it on with the clicked view's Context.
     */
    public static void invokeNickNameClick(View widget, SingleCommentModel commentModel) {
        RedirectPageListener listener = CustomSettings.Holder.mSettings.getRedirectPageListener();
        if (listener != null) {
            RedirectInfo redirectInfo = new RedirectInfo(RedirectPageListener.Entrance.COMMENT_NICKNAME.value, commentModel);
            RedirectPageListener.invokeListener(widget.getContext(), redirectInfo);
        }
    }
}
