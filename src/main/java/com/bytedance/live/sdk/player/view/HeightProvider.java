/*
 * Measures the soft keyboard height for an activity and reports it to a HeightListener. It shows
 * an invisible, zero-width, full-height popup in adjust-resize mode, so the popup's window shrinks
 * when the keyboard opens. Each global layout of that popup compares the current bottom of the
 * visible frame with the largest bottom seen so far. On API 30 and above the result is also
 * checked against the IME insets, and then reduced by the gap between the activity's content view
 * and the given contentView. Call init to show the popup after a delay, and destroySelf to cancel
 * it and dismiss.
 */
package com.bytedance.live.sdk.player.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.bytedance.live.common.utils.ScreenUtils;

public class HeightProvider extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

    private Activity mActivity;

    private View contentView;

    private final View rootView;

    /**
     * Largest visible-frame bottom seen since the popup was last shown, capped at the bottom of
     * the content view; the keyboard height is measured against it.
     */
    private int heightMax;

    private HeightListener listener;

    public interface HeightListener {
        void onHeightChanged(int height);
    }

    private View decorView;

    public HeightProvider(Activity activity, View contentView) {
        super(activity);
        this.mActivity = activity;
        this.contentView = contentView;
        this.rootView = new View(activity);
        setContentView(rootView);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Zero width keeps the popup from covering the screen, while full height lets its visible
        // frame follow the keyboard.
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // 随键盘调整大小
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    public HeightProvider init() {
        // 延迟300ms显示
        if (!isShowing()) {
            decorView = mActivity.getWindow().getDecorView();
            decorView.postDelayed(showRunnable, 300);
        }
        return this;
    }

    private final Runnable showRunnable = () -> {
        if (mActivity != null && decorView != null && !mActivity.isFinishing()
            && !mActivity.isDestroyed()) {
            // 重置最大高度
            heightMax = 0;
            showAtLocation(decorView, Gravity.NO_GRAVITY, 0, 0);
            Log.d("HeightProvider", "showAtLocation");
        }
    };

    public HeightProvider setHeightListener(HeightListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 移除延迟显示、监听并关闭
     */
    public void destroySelf() {
        // Cancelling the pending show first keeps the popup from appearing after it was dismissed.
        removeShowRunnable();
        this.setHeightListener(null);
        this.dismiss();
    }

    public void removeShowRunnable() {
        if (decorView != null) {
            decorView.removeCallbacks(showRunnable);
        }
    }

    @Override
    public void onGlobalLayout() {
        View content = mActivity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        View root = rootView.getRootView();
        Rect r = new Rect();
        root.getWindowVisibleDisplayFrame(r);
        int[] location = new int[2];
        root.getLocationOnScreen(location);
        int screenHeight = ScreenUtils.getScreenHeight();
        Log.d("HeightProvider", "rootView Visible Rect:" + r
            + "\nrootView pos:" + location[0] + " , " + location[1]
            + "\nScreen Height: " + screenHeight
        );
        // heightDiff starts as the current visible bottom and becomes the keyboard height a few
        // lines later.
        int heightDiff = r.bottom;
        int decorH = getViewBottomInScreen(content);
        Log.d("HeightProvider", "onGlobalLayout bottom:" + r.bottom + " decorViewBottom: " + decorH);
        if (heightDiff > heightMax) {
            heightMax = heightDiff;
        }
        // heightMax不超过content底部
        heightMax = Math.min(heightMax, decorH);
        // Example: a content bottom of 2340 with no earlier keyboard gives a heightMax of 2340;
        // with the keyboard open, r.bottom is 1440, so heightDiff is 900.
        heightDiff = heightMax - heightDiff;
        if (heightDiff > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsets windowInsets = content.getRootWindowInsets();
            if (windowInsets != null) {
                Insets insets = windowInsets.getInsets(WindowInsets.Type.ime());
                Insets navInsets = windowInsets.getInsets(WindowInsets.Type.navigationBars());
                int insetsKeyboardHeight;
                // From API 35 the gap between the screen and the content bottom is subtracted from
                // the IME inset; earlier versions subtract the navigation bar inset. The larger of
                // this and the frame-based value is kept.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    insetsKeyboardHeight = insets.bottom - (screenHeight - decorH);
                } else {
                    insetsKeyboardHeight = insets.bottom - navInsets.bottom;
                }
                Log.d("HeightProvider", "insets.bottom:" + insets.bottom + " navInsets.bottom:" + navInsets.bottom);
                Log.d("HeightProvider", "keyboardHeight:" + heightDiff + " insetsKeyboardHeight:" + insetsKeyboardHeight);
                heightDiff = Math.max(heightDiff, insetsKeyboardHeight);
            }
        }
        // Zero or negative values skip this adjustment and reach the listener unchanged.
        if (heightDiff > 0) {
            // 减去content底部与contentView底部之间的距离
            int contentBottom = getViewBottomInScreen(contentView);
            int resultDiff = getViewBottomInScreen(content) - contentBottom;
            // Continuing the example, a contentView ending at 2200 gives a resultDiff of 140, so
            // 760 is reported.
            heightDiff = heightDiff - resultDiff;
        }
        if (listener != null) {
            listener.onHeightChanged(heightDiff);
        }
    }

    /**
     * Bottom edge in screen coordinates: the top y from getLocationOnScreen plus the view height.
     */
    private int getViewBottomInScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1] + view.getHeight();
    }

}
