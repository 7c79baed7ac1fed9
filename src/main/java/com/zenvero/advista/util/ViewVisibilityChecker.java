/*
 * Decides whether a view is at least half on screen by comparing its clipped global visible
 * rectangle with its full width times height.
 */
package com.zenvero.advista.util;

import android.graphics.Rect;
import android.view.View;

import com.zenvero.advista.log.LogUtils;

/**
 * 视图可见性检测工具类
 */
public abstract class ViewVisibilityChecker {
    /**
     * 检查视图是否至少 50% 可见
     */
    public static boolean isMostlyVisible(View view) {
        try {
            if (view == null) {
                return false;
            }
            // A view in a hidden window fails at once.
            if (view.getWindowVisibility() != View.VISIBLE) {
                return false;
            }
            Rect rect = new Rect();
            if (!view.getGlobalVisibleRect(rect)) {
                return false;
            }

            int width = view.getWidth();
            int height = view.getHeight();
            int viewArea = width * height;
            int visibleArea = rect.width() * rect.height();

            // For example a 100x200 view showing a 100x100 rectangle gives 10000/20000 = 0.5,
            // which passes.
            return ((float) visibleArea / viewArea) >= 0.5f;
        } catch (Exception e) {
            LogUtils.reportException("ViewVisibilityChecker", e);
        }
        return false;
    }
}
