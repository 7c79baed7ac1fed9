/*
 * Makes a link in a comment clickable and colours it. A click is offered first to a
 * RedirectPageListener. If no listener takes it, the link opens in an in-app web dialog or through
 * a system view intent, as CustomSettings decides.
 */
package com.bytedance.live.sdk.player.view.span;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bytedance.live.common.utils.IntentUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.dialog.CommonWebViewDialog;
import com.bytedance.live.sdk.player.listener.RedirectPageListener;
import com.bytedance.live.sdk.player.view.AdaptDialogTextview;

public class ClickUrlSpan extends ClickableSpan {

    private final String mUrl;
    /**
     * Set once at construction, so later changes to the configured colour do not affect spans that
     * already exist.
     */
    private final int mUrlColor;

    public ClickUrlSpan(String mUrl) {
        this.mUrl = mUrl;
        // A configured colour of 0 means none was set, and blue is used instead. This also means a
        // fully transparent black cannot be chosen.
        this.mUrlColor = CustomSettings.Holder.mSettings.getCommentLinkColor() == 0 ? Color.BLUE :
                CustomSettings.Holder.mSettings.getCommentLinkColor();
    }

    /**
     * The order matters: a true result from invokeListener means a listener handled the link, and
     * the built-in handling is skipped.
     */
    @Override
    public void onClick(View view) {
        if (RedirectPageListener.invokeListener(view.getContext(), RedirectPageListener.Entrance.COMMENT_LINK.value,
                mUrl, CustomSettings.Holder.mSettings.isCommentLinkToWebView())) {
            return;
        }
        if (CustomSettings.Holder.mSettings.isCommentLinkToWebView()) {
            int style = R.style.TvuLiveBottomDialog;
            // When the link sits in an AdaptDialogTextview, which is presumably already inside a
            // dialog, the overlap bottom-dialog style is used instead.
            if (view instanceof AdaptDialogTextview) {
                style = R.style.TvuLiveBottomOverlapDialog;
            }
            new CommonWebViewDialog(view.getContext(), mUrl, style).show();
            return;
        }
        // This is the fallback when no web view is wanted; the string is parsed as a URI and
        // handed to IntentUtils to find an app that can show it.
        Uri uri = Uri.parse(mUrl);
        IntentUtils.attemptViewUri(view.getContext(), uri);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies ClickableSpan's usual underline and link colour first; only the colour is
        // then replaced.
        super.updateDrawState(ds);
        ds.setColor(mUrlColor);
    }
}
