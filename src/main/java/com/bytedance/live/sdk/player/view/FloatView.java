/*
 * Hosts a PlayerView in a draggable system overlay window. The constructor prepares the
 * WindowManager parameters. createFloatWindow styles the card and moves the player into an inner
 * child card, while updateTargetParams and adjustSize size and place the window near the
 * bottom-right corner of the screen. addToWindow and removeFromWindow attach and detach the view
 * through the application WindowManager. Touch handling intercepts moves beyond the touch slop,
 * then drags the window by rewriting mParams.x and mParams.y, and exposes a short-lived drag flag
 * through isTouch.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.bytedance.live.common.utils.RomUtils;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.util.UIUtil;
import com.bytedance.live.sdk.util.ViewHelper;
import com.ss.ttvideoengine.utils.ScreenUtils;

public class FloatView extends CardView {

    private static final String TAG = "FloatView";

    private final Context mContext;

    private PlayerView playerView;

    private WindowManager mWindowManager;

    private WindowManager.LayoutParams mParams;

    private Handler mHandler;

    /**
     * Set only from outside through setHasAddWindow; it gates the updateViewLayout calls in
     * adjustSize and createFloatWindow, and addToWindow and removeFromWindow do not change it.
     */
    private boolean mHasAddWindow;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, used only to measure drag distance against
     * the touch slop.
     */
    private int mDownRawX;
    private int mDownRawY;
    /**
     * Finger offset at ACTION_DOWN; onTouchEvent subtracts it from the raw position so the grabbed
     * point of the window stays under the finger.
     */
    private int mDownX;
    private int mDownY;
    /**
     * Window position and size in pixels before border padding is added, computed by
     * updateTargetParams.
     */
    private float mTargetX;
    private float mTargetY;
    private float mTargetHeight;
    private float mTargetWidth;

    private CardView mChildCard;

    /**
     * Border width in pixels, used both as content padding and as extra space on each side of the
     * target box; it stays zero until init runs, so updateTargetParams called before
     * createFloatWindow adds no padding.
     */
    private int mPadding;
    private float mRadius;

    private GradientDrawable mBorderDrawable;
    // 是否正在拖动
    private boolean mIsTouch;

    public FloatView(@NonNull Context context, PlayerView playerView) {
        super(context);
        mContext = context;
        mHandler = new Handler();
        this.playerView = playerView;
        initWindow();
    }

    private void init() {
        setCardBackgroundColor(Color.TRANSPARENT);
        // 默认外部阴影效果
        setCardElevation(1f);
        // 设置点击有反应
        setClickable(true);
        setRadius(0f);

        // Settings fall back to defaults: a negative border width becomes 0, a border color of 0
        // becomes white, and a corner of 0 becomes 4 dp.
        CustomSettings setting = CustomSettings.Holder.mSettings;
        mBorderDrawable = new GradientDrawable();
        float borderWidth = Math.max(setting.getFloatWindowBorderWidth(), 0);
        mBorderDrawable.setStroke((int) UIUtil.dip2px(getContext(), borderWidth),
                setting.getFloatWindowBorderColor() != 0 ?
                        setting.getFloatWindowBorderColor(): Color.WHITE);
        float corner = setting.getFloatWindowCorner() != 0 ? setting.getFloatWindowCorner() : 4;
        mBorderDrawable.setCornerRadius(UIUtil.dip2px(getContext(), corner));
        // 边框宽度
        mPadding = (int) UIUtil.dip2px(getContext(), borderWidth);
        // 边框半径和内部ChildCard
        corner = setting.getFloatWindowCorner() != 0 ? setting.getFloatWindowCorner() : 4;
        // Radius of the outer card; setCustomSetting gives the child card three quarters of this
        // value.
        mRadius = UIUtil.dip2px(getContext(), corner);
    }

    private void initWindow() {
        mWindowManager = getWindowManager(mContext);
        mParams = new WindowManager.LayoutParams();
        // 设置window type
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        // FLAG_LAYOUT_IN_SCREEN is added only when needAdaptStatusBar returns true;
        // FLAG_NOT_FOCUSABLE keeps key input from being taken by this window.
        if (needAdaptStatusBar()) {
            mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        } else {
            mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        // 悬浮窗以左上角为坐标原点
        mParams.gravity = Gravity.START | Gravity.TOP;
    }

    public boolean addToWindow() {
        // Adds only when the view is not already attached, so a second call returns false instead
        // of adding the view twice.
        if (mWindowManager != null && !this.isAttachedToWindow()) {
            mWindowManager.addView(this, mParams);
            return true;
        }
        return false;
    }

    public boolean removeFromWindow() {
        // 移除前先删除子view
        removeAllViews();
        if (mWindowManager != null) {
            // removeViewImmediate can throw if the window manager has no record of this view; that
            // case reports false.
            try {
                if (this.isAttachedToWindow()) {
                    mWindowManager.removeViewImmediate(this);
                    return true;
                }
            } catch (Exception e) {
                // 防止window未注册引发异常
                return false;
            }
        }
        return false;
    }

    private WindowManager getWindowManager(@NonNull Context context) {
        return (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public CardView getChildCard() {
        return mChildCard;
    }

    public void setHasAddWindow(boolean hasAddWindow) {
        mHasAddWindow = hasAddWindow;
    }

    /**
     * Recomputes size and position from the current video orientation. The live window is updated
     * only if mHasAddWindow was set; otherwise the new mParams take effect on the next
     * addToWindow.
     */
    public void adjustSize() {
        this.updateTargetParams();
        if (mHasAddWindow) {
            mWindowManager.updateViewLayout(this, mParams);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Down coordinates are recorded and the event is not intercepted, so child views
                // still receive taps.
                mDownRawX = (int) ev.getRawX();
                mDownRawY = (int) ev.getRawY();
                mDownX = (int) ev.getX();
                // mDownY includes the status bar height, so the y set in onTouchEvent is the raw
                // finger y minus both the offset and that height.
                mDownY = (int) (ev.getY() + UIUtil.getStatusBarHeight(getContext()));
                return false;
            case MotionEvent.ACTION_MOVE:
                float mx = Math.abs(ev.getRawX() - mDownRawX);
                float my = Math.abs(ev.getRawY() - mDownRawY);
                // Once the finger passes the system touch slop on either axis, the gesture is
                // intercepted and later moves reach onTouchEvent. Below the slop, the case falls
                // through to default and returns false.
                if (mx > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        || my > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new press clears any drag flag left over from an earlier gesture.
                mIsTouch = false;
                break;
            case MotionEvent.ACTION_MOVE:
                mIsTouch = true;
                int cx = (int) ev.getRawX();
                int cy = (int) ev.getRawY();
                // Example: a finger at raw (700, 1200) with a down offset of (40, 30) and a 60 px
                // status bar (so mDownY is 90) moves the window to (660, 1110).
                mParams.x = cx - mDownX;
                mParams.y = cy - mDownY;
                Log.d("TAG", "onTouchEvent: " + mParams.x + "-" + mParams.y);
                mWindowManager.updateViewLayout(this, mParams);
                break;
            case MotionEvent.ACTION_UP:
                // 抬起后延迟100ms恢复为非拖动状态
                mHandler.removeCallbacks(cancelTouch);
                mHandler.postDelayed(cancelTouch, 100);
                break;
        }
        // Delegating to super keeps the clickable card's own press and click handling.
        return super.onTouchEvent(ev);
    }

    /**
     * True while dragging and for about 100 ms after release, so a click handler running on
     * release can tell a drag from a tap.
     */
    public boolean isTouch() {
        return mIsTouch;
    }

    private final Runnable cancelTouch = new Runnable() {
        @Override
        public void run() {
            mIsTouch = false;
        }
    };

    public void updateTargetParams() {
        // Portrait video gets a 104x184 dp box and other video 180x102 dp; the box is anchored by
        // the configured right and bottom margins.
        boolean portraitVideo = playerView.isPortraitVideo();
        mTargetHeight = UIUtil.dip2px(getContext(), portraitVideo ? 184 : 102);
        mTargetWidth = UIUtil.dip2px(getContext(), portraitVideo ? 104 : 180);

        int marginRight = CustomSettings.Holder.mSettings.getFloatWindowMarginRight();
        int marginBottom = CustomSettings.Holder.mSettings.getFloatWindowMarginBottom();

        mTargetX = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(marginRight) - mTargetWidth;
        mTargetY = ScreenUtils.getScreenHeight() - SizeUtils.dp2px(marginBottom) - mTargetHeight;

        // The window extends mPadding beyond the box on every side. Example: with a 1080 px
        // screen, a 540 px width, a 48 px right margin and 6 px padding, mTargetX is 1080-48-540 =
        // 492, so x is 486 and the width is 552.
        mParams.x = (int) mTargetX - mPadding;
        mParams.y = (int) mTargetY - mPadding;

        mParams.width = (int) mTargetWidth + mPadding * 2;
        mParams.height = (int) mTargetHeight + mPadding * 2;
    }

    public void createFloatWindow(final PlayerView playerView) {

        // init must run first, because setCustomSetting below reads the mPadding, mRadius and
        // mBorderDrawable values it sets.
        init();

        mChildCard = new CardView(getContext());
        mChildCard.setCardElevation(0f);
        mChildCard.setRadius(0f);
        mChildCard.setCardBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mChildCard.setLayoutParams(layoutParams);
        // Index 0 places the child card below any views already in this card.
        addView(mChildCard, 0);

        // The player is detached from its current parent first, since a view can have only one
        // parent.
        ViewHelper.removeViewParent(playerView);
        // 背景要和视频界面保持一致
        mChildCard.setCardBackgroundColor(Color.BLACK);
        setCustomSetting();
        mChildCard.addView(playerView, 0,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setVisibility(View.VISIBLE);
        // Updates only a window that is already added; otherwise the caller still has to call
        // addToWindow.
        if (mHasAddWindow) {
            mWindowManager.updateViewLayout(this, mParams);
        }
    }

    private void setCustomSetting() {
        // 应用边框、圆角和阴影
        setContentPadding(mPadding, mPadding, mPadding, mPadding);
        setBackgroundColor(Color.TRANSPARENT);
        setBackground(mBorderDrawable);
        setCardElevation(0.5f);
        setRadius(mRadius);
        mChildCard.setRadius(mRadius * 0.75f);
    }

    private boolean needAdaptStatusBar() {
        if (RomUtils.isOppo()) {
            return true;
        }
        return false;
    }
}
