/*
 * Draws a remotely loaded image inside a TextView's text, sized to the font's ascent-to-descent
 * height and centred vertically on the line. The first draw asks getDrawable for the image. While
 * the image is absent, a Glide load starts and draw paints nothing. When the load finishes, the
 * drawable is stored in drawableRef, GIFs are set looping, and the TextView's text is re-set so
 * that layout and drawing run again and find the image. drawableCallback redraws the TextView
 * whenever the drawable invalidates itself, such as on a new GIF frame.
 */
package com.bytedance.live.glide;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;
import android.util.Log;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.live.common.utils.SizeUtils;

import java.util.concurrent.atomic.AtomicReference;

public class GlideImageSpan extends ReplacementSpan {

    private final TextView textView;
    final int DEFAULT_MARGIN_HORIZONTAL = SizeUtils.dp2px(2);
    final int DEFAULT_IMAGE_SIZE = SizeUtils.dp2px(22);
    private final Object model;
    /**
     * Stays null until a load finishes. Only onResourceReady sets it and nothing clears it, so
     * later draws reuse it without loading again.
     */
    private final AtomicReference<Drawable> drawableRef = new AtomicReference<>();
    /**
     * The last request started by getDrawable, checked so that a second load is not started while
     * this one is still running.
     */
    private Request request;

    // 用于刷新 txtview
    private final Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            // Every invalidation of the loaded drawable, such as each GIF frame, lands here and
            // redraws the whole TextView.
            textView.invalidate();
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {

        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {

        }
    };

    public GlideImageSpan(TextView textView, Object model) {
        this.textView = textView;
        this.model = model;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Copying the paint's own metrics into fm gives the span the same line metrics as plain
        // text.
        if (fm != null) {
            fm.ascent = (int) fontMetrics.ascent;
            fm.bottom = (int) fontMetrics.bottom;
            fm.descent = (int) fontMetrics.descent;
            fm.leading = (int) fontMetrics.leading;
            fm.top = (int) fontMetrics.top;
        }
        // The width is the text height plus the margin on each side. For example, ascent -40 and
        // descent 10 give 50 plus twice the margin. draw shifts the image right by one margin, so
        // it sits centred in this width.
        return paint.getFontMetricsInt().descent - paint.getFontMetricsInt().ascent + DEFAULT_MARGIN_HORIZONTAL * 2;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        canvas.save();
        // The bounds are reset on every draw to a square of the text height, which replaces the
        // fixed size set in onResourceReady.
        int imageSize = paint.getFontMetricsInt().descent - paint.getFontMetricsInt().ascent;
        drawable.setBounds(0, 0, imageSize, imageSize);
        // Centres the image on the midpoint between ascent and descent. With baseline y 100,
        // ascent -40 and descent 10, (200 - 30) / 2 = 85, and subtracting 25 gives 60, so the
        // 50-pixel image spans 60 to 110.
        int transY = (y * 2 + paint.getFontMetricsInt().ascent + paint.getFontMetricsInt().descent) / 2 - imageSize / 2;
        canvas.translate(x + DEFAULT_MARGIN_HORIZONTAL, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    private Drawable getDrawable() {
        final Request thisRequest = request;
        // Loads lazily: a load is considered only while no drawable is stored, so every draw
        // before completion gets null and skips painting.
        if (drawableRef.get() == null) {
            if (thisRequest == null || thisRequest.isComplete()) {
                //未开始加载/加载完成才重新加载 防止在加载过程中 onResourceReady 里触发重新加载后，重复执行 Glide.with加载
                CustomTarget<Drawable> drawableImageViewTarget = new CustomTarget<Drawable>(DEFAULT_IMAGE_SIZE, DEFAULT_IMAGE_SIZE) {
                    @Override
                    public void onResourceReady(final Drawable resource, Transition<? super Drawable> transition) {
                        resource.setCallback(drawableCallback);
                        if (resource instanceof GifDrawable) {
                            GifDrawable gifDrawable = (GifDrawable) resource;
                            // GIFs are set to loop without end and started here so that they
                            // animate inside the text.
                            gifDrawable.setLoopCount(GifDrawable.LOOP_FOREVER);
                            gifDrawable.start();
                        }
                        resource.setBounds(new Rect(0, 0, DEFAULT_IMAGE_SIZE, DEFAULT_IMAGE_SIZE));
                        drawableRef.set(resource);
                        Log.d("GifImageSpan", "onResourceReady");
                        // Re-setting the same text makes the TextView lay out and draw again, so
                        // the span's draw now finds the stored drawable.
                        textView.setText(textView.getText());
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                };
                // Glide.with(textView) ties the load to the view's lifecycle. The image is
                // centre-cropped to the fixed square target size.
                request = Glide.with(textView)
                        .load(model)
                        .apply(RequestOptions.centerCropTransform())
                        .into(drawableImageViewTarget)
                        .getRequest();
            }
        }
        return drawableRef.get();
    }
}
