/*
 * Shows a bottom sheet in portrait or a right-side panel in landscape that hosts a caller-supplied
 * view inside a data-bound layout, fading a background view in and out. The caller must call init
 * before show, because show calls initAnimation, which uses the binding and loads the in/out
 * animations. Every dismissal path (outside tap, back press, drag past the threshold) goes through
 * dialogDismiss, and the real dismiss runs only when the out animation ends. With sliding enabled,
 * drags resize the container through configLayoutStyle, and on release it either dismisses or
 * snaps to one of two heights with startAnimator.
 */
package com.bytedance.live.common.widget;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.R;
import com.bytedance.live.common.databinding.TvuCommonWidgetBasicPanelsDialogBinding;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.ViewUtils;
import com.bytedance.live.common.widget.ui.WidgetThemeModel;

public class TvuCommonWidgetBasicPanelsDialog extends Dialog implements WidgetThemeModel.OnThemeChangeListener {

    /**
     * Drag threshold in raw screen pixels: the panel must shrink by more than this, and the finger
     * must travel more than this, to dismiss on release.
     */
    int dismissDistance = 300;
    /**
     * Container height captured at ACTION_DOWN and used as the reference for the dismiss test.
     */
    int containerHeight = 0;

    /**
     * Raw Y of the previous touch event, so each move applies only the delta since the last event.
     */
    private float mDownRawY;

    /**
     * Raw Y at ACTION_DOWN, used on release to measure total finger travel.
     */
    private float mOriginRawY;

    /**
     * Field initializers run after the Dialog constructor, so getContext is already valid here.
     */
    private int displayHeight = getContext().getResources().getDisplayMetrics().heightPixels;

    /**
     * 浅色主题
     */
    public static final int THEME_SHALLOW_COLOR = 0;
    /**
     * 暗色主题
     */
    public static final int THEME_DARK_COLOR = 1;
    /**
     * 根据 WidgetThemeModel 来控制主题
     */
    public static final int THEME_AUTO_COLOR = -1;

    /**
     * Fraction of the screen the panel occupies, for example 0.6f for 60%.
     */
    protected float dialogHeight;
    private int mThemeModel;

    private boolean isLand;
    protected boolean isSlide;

    private TvuCommonWidgetBasicPanelsDialogBinding mBinding;
    protected View mView;

    ValueAnimator mValueAnimator;
    ValueAnimator mBackGroundValueAnimator;

    Animation inAnimation;
    Animation outAnimation;

    //相当前dialog的高
    int dialogCurrentHeight;

    Context mContext;


    public TvuCommonWidgetBasicPanelsDialog(Context context) {
        super(context, R.style.TVUCommonCustomBackgroundDialog);
        mContext = context;
    }

    /**
     * @param view         dialog自定义的view
     * @param dialogHeight dialog的高度比例，如60%就是0.6f 50%就是0.5f,
     * @param isLand       是横屏/竖屏
     */
    public void init(View view, float dialogHeight, boolean isLand, boolean isSlide) {
        init(view, dialogHeight, isLand, THEME_AUTO_COLOR, isSlide);
    }

    /**
     * @param view         dialog自定义的view
     * @param dialogHeight dialog的高度比例，如60%就是0.6f 50%就是0.5f,
     * @param isLand       是横屏/竖屏
     * @param themeModel   使用哪一种主题
     */
    public void init(View view, float dialogHeight, boolean isLand, int themeModel, boolean isSlide) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tvu_common_widget_basic_panels_dialog, new FrameLayout(mContext), false);

        this.dialogHeight = dialogHeight;
        this.isLand = isLand;
        mView = view;
        mThemeModel = themeModel;
        this.isSlide = isSlide;
        if (isLand) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            ViewUtils.setViewBackground(mBinding.linearContainer, Color.TRANSPARENT, SizeUtils.dp2px(20), false);
        }

        setContentView(mBinding.getRoot());
        mBinding.frameRoot.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        configDialogStyle();

        // Landscape sizes the panel's width from screen width, portrait its height from screen
        // height; for example 0.6f on a 2000-pixel-tall screen gives a 1200-pixel sheet.
        configLayoutStyle((int) (dialogHeight * (isLand ? getContext().getResources().getDisplayMetrics().widthPixels : displayHeight)));

        // A null view leaves the container empty but still shows the dialog frame.
        if (mView != null) {
            mBinding.linearContainer.addView(mView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Taps on the root outside the container close the dialog through the animated path.
        mBinding.frameRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDismiss();
            }
        });

        if (isSlide) {
            mBinding.linearContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Touches are handled only when animatorIsRunning returns true, meaning an in
                    // or out Animation has ended or the snap animator is running; otherwise the
                    // event is not consumed.
                    if (!animatorIsRunning()) {
                        return false;
                    }
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            containerHeight = mBinding.linearContainer.getHeight();
                            dialogCurrentHeight = containerHeight;
                            mDownRawY = event.getRawY();
                            mOriginRawY = mDownRawY;
                            // Returning true claims the gesture so that later MOVE and UP events
                            // reach this listener.
                            return true;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            float tempRawY = event.getRawY();
                            float distance = tempRawY - mDownRawY;

                            moveVertical(distance);
                            mDownRawY = event.getRawY();

                            break;
                        }
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL: {
                            // Dismisses only if the panel shrank by more than dismissDistance and
                            // the finger moved more than that overall; for example, with
                            // containerHeight 1200, dismissal needs a current height below 900 and
                            // more than 300 pixels of travel.
                            if (dialogCurrentHeight < (containerHeight - dismissDistance) &&
                                    Math.abs(mOriginRawY - mDownRawY) > dismissDistance) {
                                //走隐藏动画
                                dialogDismiss();
                            } else {
                                // Snaps to the midpoint between the base height and 90% of the
                                // screen; with dialogHeight 0.6 and displayHeight 2000, the cut is
                                // 2000*(0.6+0.15)=1500, so 1600 snaps up to 1800 and 1400 snaps
                                // back to 1200.
                                if (dialogCurrentHeight > displayHeight * (dialogHeight + (0.9 - dialogHeight) / 2)) {
                                    startAnimator(dialogCurrentHeight, (int) (displayHeight * 0.9));
                                } else {
                                    startAnimator(dialogCurrentHeight, (int) (displayHeight * dialogHeight));
                                }
                            }
                            break;
                        }
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies the current global theme at once and then listens for changes; the listener is
        // removed again in onDetachedFromWindow.
        setThemeMode(WidgetThemeModel.getInstance().getThemeMode());
        WidgetThemeModel.getInstance().addListener(this);
    }

    /**
     * Runs on every show, so the animations are reloaded even after onDetachedFromWindow has
     * cancelled and cleared them.
     */
    public void initAnimation() {
        if (isLand) {
            inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.tvu_common_dialog_land_in_style);
            outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.tvu_common_dialog_land_out_style);
        } else {
            inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.tvu_common_dialog_in_style);
            outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.tvu_common_dialog_out_style);
        }
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The window is removed only after the slide-out finishes, which lets
                // dialogDismiss start the exit animation without closing immediately.
                TvuCommonWidgetBasicPanelsDialog.this.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startBackgroundAnimator();
        mBinding.linearContainer.startAnimation(inAnimation);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show so the content view is attached before the slide-in starts.
        initAnimation();
    }


    /**
     * 获取百分比
     **/
    public float getDialogHeightPercent(int dialogHeight) {
        // Multiplying by 1f forces float division; for example 1200 over a display height of 2000
        // gives 0.6.
        return dialogHeight * 1f / displayHeight;
    }


    /**
     * 背景伴随动画的渐变
     **/
    private void startBackgroundAnimator() {
        // Fades the background view's alpha from 0 to 1 over 200 ms, alongside the slide-in.
        mBackGroundValueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mBackGroundValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mBinding.viewBackground.setAlpha(((Float) animation.getAnimatedValue()));
            }
        });
        mBackGroundValueAnimator.setDuration(200);
        mBackGroundValueAnimator.start();
    }

    private void endBackgroundAnimator() {
        // Overwrites the same field as the fade-in, so onDetachedFromWindow can cancel whichever
        // fade ran last.
        mBackGroundValueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        mBackGroundValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mBinding.viewBackground.setAlpha(((Float) animation.getAnimatedValue()));
            }
        });
        mBackGroundValueAnimator.setDuration(200);
        mBackGroundValueAnimator.start();
    }

    @Override
    public void onThemeChange(int themeMode) {
        setThemeMode(themeMode);
    }


    /**
     * The switch reads mThemeModel, fixed in init, so the incoming themeMode matters only in auto
     * mode, and any value other than 0 or 1 changes nothing there.
     */
    private void setThemeMode(int themeMode) {
        switch (mThemeModel) {
            case THEME_AUTO_COLOR: {
                if (themeMode == THEME_SHALLOW_COLOR) {
                    setShallowTheme();
                } else if (themeMode == THEME_DARK_COLOR) {
                    setDarkTheme();
                }
                break;
            }
            case THEME_SHALLOW_COLOR: {
                setShallowTheme();
                break;
            }
            case THEME_DARK_COLOR: {
                setDarkTheme();
                break;
            }
        }
    }

    private void setShallowTheme() {
    }

    private void setDarkTheme() {
        // Landscape uses a left-to-right gradient of black shades that grow more opaque toward the
        // right edge; portrait uses a solid dark fill with 20 dp rounded corners.
        if (isLand) {
            GradientDrawable drawable = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{Color.parseColor("#00000000"), Color.parseColor("#73000000"), Color.parseColor("#A6000000"),
                            Color.parseColor("#C7000000"), Color.parseColor("#E5000000"), Color.parseColor("#F2000000")});
            mBinding.linearContainer.setBackground(drawable);
        } else {
            ViewUtils.setViewBackground(mBinding.linearContainer, Color.parseColor("#262626"), SizeUtils.dp2px(20), false);
        }
    }


    /**
     * A positive distance is a downward drag. It is capped at the current height, moves the
     * container down by that amount, and shrinks its height. A negative (upward) distance leaves
     * the translation at 0 and grows the height; for example -50 on a 1200-pixel container gives
     * 1250.
     */
    private void moveVertical(float distance) {
        distance = Math.min(distance, dialogCurrentHeight);
        mBinding.linearContainer.setTranslationY(Math.max(distance, 0));
        dialogCurrentHeight = (int) (mBinding.linearContainer.getHeight() - distance);
        configLayoutStyle(dialogCurrentHeight);
    }


    /**
     * The value sets the width in landscape, with the panel anchored to the end edge, and the
     * height in portrait, with the panel anchored to the bottom.
     */
    private void configLayoutStyle(int maxHeight) {
        FrameLayout.LayoutParams params;
        if (isLand) {
            params = new FrameLayout.LayoutParams(maxHeight, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.END;
        } else {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, maxHeight);
            params.gravity = Gravity.BOTTOM;
        }
        mBinding.linearContainer.setLayoutParams(params);
    }

    private void configDialogStyle() {
        Log.i("TAG", "TvuCommonWidgetBasicPanelsDialog: " + displayHeight);
        // The window is pinned to the bottom at full width with wrap-content height and a
        // transparent background, so only the inflated layout is visible.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Landscape also hides the status and navigation bars with sticky immersive mode, so the
        // side panel covers the full screen.
        if (isLand) {
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
        window.setAttributes(lp);
    }


    /**
     * Needs initAnimation to have run, because outAnimation is created there; the background
     * fade-out and the slide-out start together.
     */
    public void dialogDismiss() {
        endBackgroundAnimator();
        mBinding.linearContainer.startAnimation(outAnimation);
    }

    private void startAnimator(int startHeight, int endHeight) {
        // Animates the panel size over 200 ms by reapplying the layout params on each frame; the
        // last instance is kept so animatorIsRunning and onDetachedFromWindow can read it.
        mValueAnimator = ValueAnimator.ofInt(startHeight, endHeight);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                configLayoutStyle(height);
            }
        });
        mValueAnimator.setDuration(200);
        mValueAnimator.start();
    }

    @Override
    public void onBackPressed() {
        // While the dialog is visible, back goes through the animated exit rather than closing
        // immediately.
        if (isShowing()) {
            dialogDismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 动画是否结束
     */
    public boolean animatorIsRunning() {
        // Starts as true if either the out or the in Animation reports it has ended, then is also
        // true while the snap animator runs.
        boolean isOver = false;

        if (outAnimation.hasEnded() || inAnimation.hasEnded()) {
            isOver = true;
        }

        if (mValueAnimator != null) {
            return mValueAnimator.isRunning() || isOver;
        } else {
            return isOver;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels and clears all animators and animations so no update callback touches the
        // binding after detach.
        WidgetThemeModel.getInstance().removeListener(this);

        if (mValueAnimator != null) {
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
        if (mBackGroundValueAnimator != null) {
            mBackGroundValueAnimator.cancel();
            mBackGroundValueAnimator = null;
        }
        if (outAnimation != null) {
            outAnimation.cancel();
            outAnimation = null;
        }
        if (inAnimation != null) {
            inAnimation.cancel();
            inAnimation = null;
        }
    }
}
