/*
 * Draws an image loaded by Glide inline in a TextView, scaled to the height of the text and with
 * small margins on both sides. The constructor starts the load. When the image arrives, the text
 * is set again so the layout measures the span a second time. Until the drawable exists, the span
 * takes zero width and draws nothing. Animated GIFs loop, and each frame redraws the whole
 * TextView through the drawable callback.
 */
package com.bytedance.live.sdk.player.view.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.glide.CustomTarget;

import java.util.concurrent.atomic.AtomicReference;

public class ProportionalImageSpan extends ReplacementSpan {

    /**
     * Padding added on each side of the image; getSize counts it twice.
     */
    final int       DEFAULT_MARGIN_HORIZONTAL = SizeUtils.dp2px(2);
    private final TextView                          textView;
    private final Object model;
    private       Request                           request;
    /**
     * Holds the loaded drawable. It stays null until Glide delivers the image, and once set it is
     * never cleared.
     */
    private final AtomicReference<Drawable>         drawableRef   = new AtomicReference<Drawable>();
    /**
     * Only invalidation is forwarded: each new frame of an animated drawable repaints the whole
     * TextView.
     */
    private final Drawable.Callback                 drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(final Drawable who) {
            textView.invalidate();
        }

        @Override
        public void scheduleDrawable(final Drawable who, final Runnable what, final long when) {
        }

        @Override
        public void unscheduleDrawable(final Drawable who, final Runnable what) {
        }
    };

    public ProportionalImageSpan(final TextView t, Object model) {
        this.textView = t;
        this.model = model;
        getDrawable();
    }

    /**
     * The font metrics are copied unchanged, so the line height stays that of the text. Width is
     * the text height (descent minus ascent) times the image aspect ratio plus both margins.
     * Example: text height 40 and a 200x100 image give a rate of 2, so 80 + 2*margin.
     */
    @Override
    public int getSize(final Paint paint, final CharSequence text, final int start, final int end, final Paint.FontMetricsInt fm) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        if (fm != null) {
            fm.ascent = (int) fontMetrics.ascent;
            fm.bottom = (int) fontMetrics.bottom;
            fm.descent = (int) fontMetrics.descent;
            fm.leading = (int) fontMetrics.leading;
            fm.top = (int) fontMetrics.top;
        }
        int contentHeight = paint.getFontMetricsInt().descent - paint.getFontMetricsInt().ascent;
        Drawable d = drawableRef.get();
        // While loading, the span reports zero width. Resetting the text after the load makes the
        // layout call this again and pick up the real width.
        if (d == null) {
            return 0;
        }

        float rate = (float) d.getIntrinsicWidth() / (float) d.getIntrinsicHeight();
        return (int) (contentHeight * rate) + DEFAULT_MARGIN_HORIZONTAL * 2;
    }

    @Override
    public void draw(final Canvas canvas, final CharSequence text, final int start, final int end, final float x, final int top, final int y, final int bottom, final Paint paint) {
        // Goes through getDrawable rather than the field, so a missing drawable with no pending
        // request starts a new load here.
        final Drawable d = getDrawable();
        if (d == null) {
            return;
        }

        canvas.save();
        int contentHeight = paint.getFontMetricsInt().descent - paint.getFontMetricsInt().ascent;
        float rate = (float) d.getIntrinsicWidth() / (float) d.getIntrinsicHeight();
        // Scaled to the same size as in getSize, so the drawn image fills the width that was
        // reserved for it.
        d.setBounds(0, 0, (int) (rate * contentHeight), contentHeight);
        // Centres the image on the text's middle: (2y + ascent + descent)/2 is the midpoint
        // between ascent and descent below baseline y. Example: y=100, ascent=-38, descent=10
        // gives a centre of 86, text height 48, and a top of 62.
        int contentRectTop = (y * 2 + paint.getFontMetricsInt().ascent + paint.getFontMetricsInt().descent) / 2 - contentHeight / 2;
        canvas.translate(x + DEFAULT_MARGIN_HORIZONTAL, contentRectTop);
        d.draw(canvas);
        canvas.translate(x + DEFAULT_MARGIN_HORIZONTAL, contentRectTop);
        canvas.restore();
    }

    private Drawable getDrawable() {
        final Request request = this.request;
        // A new load starts only when there is no image yet and no request is in progress, meaning
        // the request is null or already complete. This stops repeated draw calls from starting
        // duplicate loads.
        if ((drawableRef.get() == null) && ((request == null) || (request.isComplete()))) {
            final CustomTarget<Drawable> imageTarget = new CustomTarget<Drawable>() {
                @Override
                public void onLoadCleared(Drawable placeholder) {

                }

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // The callback is attached before any GIF starts, so the first frame
                    // invalidations already reach the TextView.
                    resource.setCallback(drawableCallback);
                    if (resource instanceof GifDrawable) {
                        GifDrawable gifDrawable = (GifDrawable) resource;
                        gifDrawable.setLoopCount(GifDrawable.LOOP_FOREVER);
                        gifDrawable.start();
                    }
                    drawableRef.set(resource);
                    // Setting the same text again forces a new layout, so getSize now reports the
                    // image width instead of 0.
                    textView.setText(textView.getText());
                }
            };
                Glide.with(this.textView)
                        .load(model)
                        .apply(RequestOptions.centerCropTransform())
                        .into(imageTarget);
                // The request is stored after into() so later getDrawable calls can tell whether
                // this load is still in progress.
                this.request = imageTarget.getRequest();
        }
        return drawableRef.get();
    }
}
