/*
 * Guarded View utilities for the coupon card: reading and writing ConstraintLayout params, moving
 * a view to another parent, deferring work until a view has a width, and raising a view in
 * z-order. Every method except bringToFrontSafely catches any Throwable and reports it instead of
 * throwing, so a failed step leaves the view as it was at that point.
 */
package com.zenvero.advista.mob.view.coupon;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.log.LogUtils;

/**
 * 运行时 View 操作辅助类：布局参数读写、父容器切换与宽度就绪后执行。
 */
public abstract class CouponViewHelper {

    @Nullable
    public static ConstraintLayout.LayoutParams getConstraintParams(View view) {
        try {
            if (view == null) {
                return null;
            }
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Params of any other type, for example under a non-ConstraintLayout parent, give
            // null, so callers skip the change.
            if (lp instanceof ConstraintLayout.LayoutParams) {
                return (ConstraintLayout.LayoutParams) lp;
            }
        } catch (Throwable t) {
            LogUtils.reportException("CouponViewHelper.getConstraintParams", t);
        }
        return null;
    }

    public static boolean applyConstraintParams(View view, ConstraintLayout.LayoutParams lp) {
        try {
            if (view == null) {
                return false;
            }
            view.setLayoutParams(lp);
            return true;
        } catch (Throwable t) {
            LogUtils.reportException("CouponViewHelper.applyConstraintParams", t);
        }
        return false;
    }

    public static void setBottomMargin(View view, int bottomMargin) {
        try {
            ConstraintLayout.LayoutParams lp = getConstraintParams(view);
            if (lp == null) {
                return;
            }
            lp.bottomMargin = bottomMargin;
            // The edited params are passed back through setLayoutParams so that the new margin
            // requests a layout pass.
            applyConstraintParams(view, lp);
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    public static void reparentTo(View view, ViewGroup newParent) {
        try {
            if (view == null) {
                return;
            }
            ViewGroup oldParent = (ViewGroup) view.getParent();
            // If the view is already under the target parent, nothing changes. Otherwise it is
            // removed first, because ViewGroup.addView rejects a child that still has a parent.
            if (oldParent == newParent) {
                return;
            }
            if (oldParent != null) {
                oldParent.removeView(view);
            }
            newParent.addView(view);
        } catch (Throwable t) {
            LogUtils.reportException("CouponViewHelper.reparentTo", t);
        }
    }

    public static void postWhenWidthReady(final View view, final Runnable runnable) {
        try {
            if (view == null || runnable == null) {
                return;
            }
            // A width above zero means the view has been laid out, so the work runs at once.
            // Otherwise it is posted once to the view's queue and runs without checking the width
            // again.
            if (view.getWidth() > 0) {
                runnable.run();
                return;
            }
            // Wrapping the posted run in runSafely means its exception is reported instead of
            // escaping the main loop.
            view.post(() -> runSafely(runnable));
        } catch (Throwable t) {
            LogUtils.reportException("CouponViewHelper.postWhenWidthReady", t);
        }
    }

    public static void runSafely(Runnable runnable) {
        try {
            if (runnable == null) {
                return;
            }
            runnable.run();
        } catch (Throwable t) {
            LogUtils.reportException("CouponViewHelper.postWhenWidthReady", t);
        }
    }

    /** Raises the view above its siblings; a view without a parent is left alone. */
    public static void bringToFrontSafely(View view) {
        if (view != null && view.getParent() != null) {
            view.bringToFront();
        }
    }
}
