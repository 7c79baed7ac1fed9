/*
 * Static helpers that drive a splash ad's close control from the ad's close-size value. A value of
 * 2 shows a CloseCountdownView and hides the text button; any other value, including a null ad
 * read as 0, hides the countdown and sizes the text button. renderPopup lays the control out once
 * per ad, then startCloseCountdown attaches a listener and runs the countdown, and
 * stopCloseCountdown detaches it and resets the view. Every method catches Throwable and reports
 * it, so a failure leaves the views as far as they got instead of propagating.
 */
package com.zenvero.advista.mob.view.render;

import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.mob.ad.AdDataProxy;
import com.zenvero.advista.util.DensityUtil;
import com.zenvero.advista.widget.CloseCountdownView;

/**
 * 开屏广告关闭区域渲染：TextView / CloseCountdownView 样式与显隐；附带 static 倒计时管理（基于 View 内置逻辑委托）。
 */
public abstract class SplashPopupRenderUi {

    /**
     * In the countdown branch the view is made visible and reset but not started, so
     * startCloseCountdown has to follow for the countdown to run.
     */
    public static void renderPopup(TextView popupButton, CloseCountdownView countdownView, AdDataProxy itemOrDefault) {
        try {
            int closeSize = itemOrDefault != null ? itemOrDefault.getCloseSize() : 0;
            // 2 为倒计时关闭样式
            if (closeSize == 2) {
                if (popupButton != null) popupButton.setVisibility(View.GONE);
                if (countdownView != null) {
                    countdownView.setVisibility(View.VISIBLE);
                    countdownView.setDrawProgress(true);
                    countdownView.reset();
                }
            } else {
                // Progress drawing is switched off and the view reset before it is hidden, so no
                // state from an earlier ad stays in the hidden view.
                if (countdownView != null) {
                    countdownView.setDrawProgress(false);
                    countdownView.reset();
                    countdownView.setVisibility(View.GONE);
                }
                if (popupButton != null) {
                    popupButton.setVisibility(View.VISIBLE);
                    applyTextStyle(popupButton, closeSize);
                }
            }
        } catch (Throwable t) {
            LogUtils.reportException("SplashPopupRenderUi", t);
        }
    }

    /**
     * Uses the same closeSize == 2 test as renderPopup; a null ad or a failing getter gives false,
     * which matches renderPopup's text-button branch.
     */
    public static boolean isCountdownAd(AdDataProxy itemOrDefault) {
        try {
            return itemOrDefault != null
                    && itemOrDefault.getCloseSize() == 2;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return false;
        }
    }

    public static void startCloseCountdown(CloseCountdownView countdownView, long durationMs, CloseCountdownView.Listener listener) {
        if (countdownView == null) return;
        try {
            countdownView.setListener(listener);
            try {
                // 先清掉上一轮残留
                countdownView.reset();
                // A zero or negative duration leaves the view reset with the listener attached but
                // never started.
                if (durationMs > 0) {
                    countdownView.start(durationMs);
                }
            } catch (Throwable t) {
                AdvistaCrashHandler.reportInstrumentedCatch(t);
            }
        } catch (Throwable t) {
            LogUtils.reportException("SplashPopupRenderUi", t);
        }
    }

    public static void stopCloseCountdown(CloseCountdownView countdownView) {
        if (countdownView == null) return;
        try {
            // Detaching the listener before the reset means the caller gets no further callbacks
            // from this view.
            countdownView.setListener(null);
            countdownView.reset();
        } catch (Throwable t) {
            LogUtils.reportException("SplashPopupRenderUi", t);
        }
    }

    public static void applyTextStyle(TextView tv, int closeSize) {
        // 仅调字号/尺寸/内边距，不动颜色
        int textSp;
        int hDp, vDp;
        int minDp;
        // Size 1 gives 12sp text, 6dp by 2dp padding and a 20dp minimum height; any other value,
        // such as 0 from a null ad, gives 16sp, 10dp by 4dp and 28dp.
        if (closeSize == 1) { // 1 为小号样式
            textSp = 12; hDp = 6; vDp = 2; minDp = 20;
        } else { // 其它
            textSp = 16; hDp = 10; vDp = 4; minDp = 28;
        }
        try {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSp);
            int h = DensityUtil.dpToPx(tv.getContext(), hDp);
            int v = DensityUtil.dpToPx(tv.getContext(), vDp);
            tv.setPadding(h, v, h, v);
            // 仅调 minHeight，不动 width
            ViewGroup.LayoutParams lp = tv.getLayoutParams();
            if (lp != null) {
                tv.setMinHeight(DensityUtil.dpToPx(tv.getContext(), minDp));
                // Only a fixed positive height is overwritten; MATCH_PARENT and WRAP_CONTENT are
                // negative, so those layouts keep their height and rely on minHeight alone.
                if (lp.height > 0) {
                    lp.height = DensityUtil.dpToPx(tv.getContext(), minDp);
                    tv.setLayoutParams(lp);
                }
            }
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }
}
