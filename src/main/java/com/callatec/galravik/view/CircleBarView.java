package com.callatec.galravik.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress ring: a grey track and a blue arc for a percentage from 0 to 100, drawn from the top
 * clockwise. setProgressNum(value, time) moves the arc there over time ms.
 */
public class CircleBarView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progressNum;
    private float drawnProgress;
    private ValueAnimator animator;

    public CircleBarView(Context context) {
        this(context, null);
    }

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#E5E5EA"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#0165B8"));
    }

    public Number getProgressNum() {
        return progressNum;
    }

    /** Shows the percentage at once. */
    public void setProgressNum(Number progress) {
        setProgressNum(progress, 0);
    }

    /** Moves the arc to the percentage (clamped to 0..100) over time ms. */
    public void setProgressNum(Number progress, int time) {
        progressNum = Math.max(0f, Math.min(100f, progress == null ? 0f : progress.floatValue()));
        if (animator != null) animator.cancel();
        if (time <= 0) {
            drawnProgress = progressNum;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(drawnProgress, progressNum);
        animator.setDuration(time);
        animator.addUpdateListener(a -> {
            drawnProgress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = progressPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        canvas.drawArc(oval, -90, 360 * drawnProgress / 100f, false, progressPaint);
    }
}
