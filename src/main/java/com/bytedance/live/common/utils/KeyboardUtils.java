package com.bytedance.live.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    private static final int TAG_ON_GLOBAL_LAYOUT_LISTENER = -8;

    private KeyboardUtils() {
    }

    public static void showSoftInput(View view) {
        if (view == null) return;
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = imm(view.getContext());
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void hideSoftInput(View view) {
        if (view == null) return;
        InputMethodManager imm = imm(view.getContext());
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(Window window) {
        if (window == null) return;
        View view = window.getCurrentFocus();
        hideSoftInput(view != null ? view : window.getDecorView());
    }

    /** Reports the soft keyboard's height (0 when it closes) whenever it changes. */
    public static void registerSoftInputChangedListener(Activity activity, OnSoftInputChangedListener listener) {
        final Window window = activity.getWindow();
        final View content = window.findViewById(android.R.id.content);
        final int[] last = {softInputHeight(window)};
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
            int height = softInputHeight(window);
            if (last[0] != height) {
                listener.onSoftInputChanged(height);
                last[0] = height;
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        content.setTag(TAG_ON_GLOBAL_LAYOUT_LISTENER, layoutListener);
    }

    public static void unregisterSoftInputChangedListener(Window window) {
        View content = window.findViewById(android.R.id.content);
        if (content == null) return;
        Object tag = content.getTag(TAG_ON_GLOBAL_LAYOUT_LISTENER);
        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            content.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
            content.setTag(TAG_ON_GLOBAL_LAYOUT_LISTENER, null);
        }
    }

    private static int softInputHeight(Window window) {
        View decor = window.getDecorView();
        Rect outRect = new Rect();
        decor.getWindowVisibleDisplayFrame(outRect);
        int delta = Math.abs(decor.getBottom() - outRect.bottom);
        return delta <= BarUtils.getNavBarHeight() ? 0 : delta;
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }
}
