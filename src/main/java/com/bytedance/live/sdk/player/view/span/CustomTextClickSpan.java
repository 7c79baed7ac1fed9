/*
 * Routes a click on a run of text to an ordinary View.OnClickListener and draws that text with no
 * underline and no link colour.
 */
package com.bytedance.live.sdk.player.view.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class CustomTextClickSpan extends ClickableSpan {

    View.OnClickListener clickListener;


    public CustomTextClickSpan(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View widget) {
        // A null listener is allowed; the click is then ignored.
        if (null != clickListener) clickListener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
