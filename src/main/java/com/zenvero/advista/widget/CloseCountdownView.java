/*
 * Draws a centered close icon inside an optional ring that empties as a countdown runs, and
 * reports the remaining time to a Listener. start() fixes an end time on the elapsedRealtime clock
 * and calls tick(). tick() recomputes the remaining time, redraws, and reposts itself every 100ms
 * through postDelayed until time runs out, then fires onFinish once. pause() freezes the remaining
 * milliseconds into pendingMs, and resume() turns them back into a new end time, so paused time is
 * not counted.
 */
package com.zenvero.advista.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.R;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.util.DensityUtil;

/**
 * 倒计时关闭按钮。一个 View 同时承担两个职责：
 * <ol>
 *   <li>绘制常驻 close 图标</li>
 *   <li>绘制圆形环形进度 + 周期性触发 tick/finish 回调</li>
 * </ol>
 * <p>
 * 状态机：
 * <ul>
 *   <li>{@link #pause()}：冻结剩余时间，pendingMs 留存，后续 {@link #resume()} 可继续。</li>
 *   <li>{@link #resume()}：若 pendingMs > 0 继续倒计时；pendingMs == 0 立即触发 onFinish；
 *       pendingMs == -1（未冻结）不动作。</li>
 *   <li>{@link #reset()}：清空进度 + 取消 runnable。</li>
 * </ul>
 */
public class CloseCountdownView extends View {

    /**
     * 倒计时监听，通过 {@link #setListener(Listener)} 注册。
     */
    public interface Listener {
        /** 剩余毫秒变化（每 ~100ms 一次） */
        void onTick(long remainMs);
        /** 倒计时结束 */
        void onFinish();
    }

    /** 背景环（常驻底圈） */
    public final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 进度弧 */
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by onDraw for the ring bounds on every frame.
     */
    public final RectF arcRect = new RectF();
    /** close 图标 Drawable；size = 12dp，居中绘制 */
    public Drawable closeIcon;

    public Listener listener;
    public long endTimeMs; // 以 SystemClock.elapsedRealtime() 计的结束时刻
    /**
     * Total length of the current countdown, used only to turn the remaining time into a 0..1
     * progress fraction; resume() keeps the original value, so the ring continues from where it
     * froze.
     */
    public long durationMs;
    /**
     * True only while ticks are scheduled; pause(), reset(), detaching and reaching zero all clear
     * it, and tick() returns at once while it is false.
     */
    public boolean counting;
    /** 是否绘制底圈 + 进度弧 */
    public boolean drawProgress;

    /** pause() 时冻结的剩余时间，resume() 据此继续；-1 表示未冻结 */
    public long pendingMs = -1;
    /**
     * Fraction of the ring still drawn: 1 when full, 0 when empty. onDraw skips the ring at 0.
     */
    public float progress = 1.0f;
    /**
     * Kept in one field so removeCallbacks cancels exactly the runnable that postDelayed
     * scheduled.
     */
    public final Runnable tickRunnable = this::tick;

    public CloseCountdownView(Context context) {
        super(context);
        init(context);
    }

    public CloseCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CloseCountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        try {
            closeIcon = ContextCompat.getDrawable(context, R.drawable.advista_close_temp_remain);
            // Both rings share this stroke width; onDraw insets the arc by half of it so the
            // stroke is not cut at the view edge.
            float strokePx = DensityUtil.dpToPx(context, 1.5f);
            bgPaint.setStyle(Paint.Style.STROKE);
            bgPaint.setStrokeWidth(strokePx);
            bgPaint.setStrokeCap(Paint.Cap.ROUND);
            // 半透白底圈 (#33FFFFFF)
            bgPaint.setColor(0x33FFFFFF);
            progressPaint.setStyle(Paint.Style.STROKE);
            progressPaint.setStrokeWidth(strokePx);
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
            // 进度弧 (#B3FFFFFF)
            progressPaint.setColor(0xB3FFFFFF);
        } catch (Throwable t) {
            LogUtils.reportException("CloseCountdownView", t);
        }
    }

    /** 默认尺寸 16dp */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // resolveSize returns 16dp for an unspecified spec, the given size for EXACTLY, and
            // the smaller of 16dp and the limit for AT_MOST.
            int size = DensityUtil.dpToPx(getContext(), 16f);
            setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
        } catch (Throwable t) {
            // onMeasure 期间异常不能抛，否则父 ViewGroup 崩
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    /**
     * 设置倒计时回调，直接替换后续 tick/finish 的接收方。
     */
    public void setListener(Listener listener) {
        try {
            this.listener = listener;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    /** 刷新进度并回调 listener；未结束时每 100ms 重新调度 */
    public final void tick() {
        try {
            if (!counting) return;
            long remainMs = computeRemainMs();
            // Progress is remaining time over total time, clamped to 0..1: 1250ms left of 5000ms
            // gives 0.25. A zero or negative duration forces 0 instead of dividing.
            progress = durationMs > 0 ? Math.max(0f, Math.min(1f, remainMs * 1.0f / durationMs)) : 0f;
            invalidate();
            if (listener != null) {
                // Listener exceptions are caught separately, so a failing callback does not stop
                // the next tick from being posted.
                try { listener.onTick(remainMs); } catch (Throwable lt) { LogUtils.reportException("CloseCountdownView", lt); }
            }
            if (remainMs > 0) {
                postDelayed(tickRunnable, 100);
            } else {
                // The listener is cleared before onFinish, so finish is delivered only once; a
                // later start() keeps ticking but sends no callbacks until setListener is called
                // again.
                counting = false;
                final Listener cb = listener;
                listener = null;
                if (cb != null) {
                    try { cb.onFinish(); } catch (Throwable ft) { LogUtils.reportException("CloseCountdownView", ft); }
                }
            }
        } catch (Throwable t) {
            LogUtils.reportException("CloseCountdownView", t);
        }
    }

    /** 开始倒计时：durationMs 后结束，期间每 100ms tick 一次。 */
    public final void start(long durationMs) {
        this.durationMs = durationMs;
        // Example: start(5000) at elapsedRealtime 10000 sets endTimeMs to 15000. A zero or
        // negative duration gives an end time that has already passed, so the first tick finishes
        // at once.
        endTimeMs = SystemClock.elapsedRealtime() + durationMs;
        pendingMs = -1;
        progress = 1.0f;
        counting = true;
        // Removing any pending tick first keeps a restart from running two 100ms chains at the
        // same time.
        removeCallbacks(tickRunnable);
        tick();
    }

    /** 冻结剩余时间并挂起 tick。 */
    public final void pause() {
        try {
            if (!counting) return;
            // Once frozen, pendingMs is 0 or more, which lets resume() and getRemainMs() tell a
            // pause apart from the unfrozen value -1.
            pendingMs = computeRemainMs();
            counting = false;
            removeCallbacks(tickRunnable);
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    /** 冻结后继续。pendingMs == 0 时立即触发 onFinish。 */
    public final void resume() {
        try {
            // -1 means no pause() froze any time, so resume() after reset() or after a finished
            // countdown does nothing.
            if (pendingMs < 0) return;
            if (pendingMs > 0) {
                // A new end time is built from the frozen remainder: 3000ms frozen and resumed at
                // elapsedRealtime 20000 gives endTimeMs 23000.
                endTimeMs = SystemClock.elapsedRealtime() + pendingMs;
                pendingMs = -1;
                counting = true;
                tick();
                return;
            }
            // pendingMs == 0：剩余时间已耗尽，立即触发 finish
            pendingMs = -1;
            progress = 0f;
            invalidate();
            final Listener cb = listener;
            listener = null;
            if (cb != null) {
                try { cb.onFinish(); } catch (Throwable ft) { LogUtils.reportException("CloseCountdownView", ft); }
            }
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    /**
     * Unlike the finish paths, this keeps the listener, so a later start() reports to it again.
     */
    public final void reset() {
        try {
            counting = false;
            pendingMs = -1;
            progress = 0f;
            removeCallbacks(tickRunnable);
            invalidate();
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    /** 返回剩余毫秒 */
    public long getRemainMs() {
        try {
            // Frozen time takes priority over the clock; an idle, finished or reset view reports
            // 0.
            if (pendingMs >= 0) return pendingMs;
            if (!counting) return 0;
            return computeRemainMs();
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return 0;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            int w = getWidth();
            int h = getHeight();
            if (w <= 0 || h <= 0 || getVisibility() != VISIBLE) {
                return;
            }
            // close 图标 12dp 居中
            int iconSizePx = DensityUtil.dpToPx(getContext(), 12f);
            int iconLeft = (w - iconSizePx) / 2;
            int iconTop = (h - iconSizePx) / 2;
            if (closeIcon != null) {
                closeIcon.setBounds(iconLeft, iconTop, iconLeft + iconSizePx, iconTop + iconSizePx);
                closeIcon.draw(canvas);
            }
            // 仅在开启进度绘制、有剩余进度且正在计时或已冻结时画底圈 + 进度
            if (!drawProgress || progress <= 0f || (!counting && pendingMs < 0)) {
                return;
            }
            // 先画完整底圈，再画自顶部开始的进度弧
            float inset = progressPaint.getStrokeWidth() / 2f;
            arcRect.set(inset, inset, w - inset, h - inset);
            canvas.drawArc(arcRect, 0f, 360f, false, bgPaint);
            // The arc starts at 12 o'clock (-90°), and a negative sweep runs counterclockwise, so
            // progress 0.25 draws a quarter arc from 12 to 9 o'clock.
            float sweepAngle = -360f * progress;
            canvas.drawArc(arcRect, -90f, sweepAngle, false, progressPaint);
        } catch (Throwable t) {
            LogUtils.reportException("CloseCountdownView", t);
        }
    }

    /**
     * 控制是否绘制底圈 + 进度弧。置 {@code false} 时只留 close 图标。
     */
    public void setDrawProgress(boolean draw) {
        try {
            this.drawProgress = draw;
            invalidate();
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
            // Detaching cancels pending ticks but does not save the remainder into pendingMs, so
            // only a pause() made before detaching can be resumed.
            removeCallbacks(tickRunnable);
            counting = false;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    public final long computeRemainMs() {
        try {
            // Clamped at 0 so a late tick never reports negative time.
            return Math.max(0L, endTimeMs - SystemClock.elapsedRealtime());
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return 0;
        }
    }
}
