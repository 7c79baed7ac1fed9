/*
 * Full-screen dialog that dims the screen behind a content container and animates both in and out.
 * The constructor builds the whole view and starts the 200 ms background fade-in and the
 * container's in animation; setView places the caller's content. dialogDismiss and dialogHide fade
 * the background out and play the out animation. That animation's end listener then calls dismiss
 * or hide depending on isHide, so both methods close the dialog only after the animation ends.
 * Tapping the dimmed root and pressing back both go through dialogDismiss.
 */
package com.bytedance.live.sdk.player.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogBaseDimBinding;

public class BaseDimDialog extends BaseDialog {

    private TvuDialogBaseDimBinding mBinding;

    Context mContext;

    /**
     * Gravity used both for the window and for the content container inside the full-screen root;
     * the two-argument constructor passes Gravity.CENTER.
     */
    public int gravity;

    /**
     * Set to false by dialogDismiss and to true by dialogHide, and read when the out animation
     * ends, so the last of those calls before the end decides between dismiss and hide.
     */
    private boolean isHide = false;

    Animation inAnimation;

    Animation outAnimation;

    /**
     * Holds the latest background fade; every start or end call replaces it with a new animator.
     */
    ValueAnimator mValueAnimator;

    public BaseDimDialog(@NonNull Context context, int themeResId, int gravity) {
        super(context, themeResId);
        this.mContext = context;
        this.gravity = gravity;
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tvu_dialog_base_dim, new FrameLayout(mContext), false);
        setContentView(mBinding.getRoot());
        configDialogStyle();
        configLayoutGravity(gravity);
        // Taps that reach the root view close the dialog through the exit animations.
        mBinding.frameRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDismiss();
            }
        });
        startBackgroundAnimator();
        inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.tvu_dialog_in_style);
        mBinding.linearContainer.startAnimation(inAnimation);

        outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.tvu_dialog_out_style);
        // 退出动画结束后隐藏或关闭弹窗
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isHide) {
                    hide();
                } else {
                    dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void configLayoutGravity(int gravity) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mBinding.linearContainer.getLayoutParams();
        lp.gravity = gravity;
        mBinding.linearContainer.setLayoutParams(lp);
        // These flags let the layout extend under the status bar, which configDialogStyle makes
        // transparent.
        mBinding.frameRoot.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public BaseDimDialog(@NonNull Context context, int themeResId) {
        this(context, themeResId, Gravity.CENTER);
    }

    public void setView(View view) {
        if (view != null) {
            // Each call adds another child at full size; existing children are not removed first.
            mBinding.linearContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        }
    }

    private void configDialogStyle() {
        final Window window = this.getWindow();
        window.setGravity(gravity);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // The short-edges cutout mode exists only from API 28, where it lets the window draw into
        // the display cutout area.
        if (Build.VERSION.SDK_INT >= 28) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        window.setAttributes(lp);
    }

    public void dialogShow() {
        // Only the background fade restarts here; the container's in animation was started once,
        // in the constructor.
        startBackgroundAnimator();
        show();
    }

    public void dialogDismiss() {
        isHide = false;
        endBackgroundAnimator();

        // The dialog stays on screen until outAnimation ends and its listener calls dismiss.
        mBinding.linearContainer.startAnimation(outAnimation);

    }

    public void dialogHide() {
        isHide = true;
        endBackgroundAnimator();
        mBinding.linearContainer.startAnimation(outAnimation);
    }

    private void startBackgroundAnimator() {
        mValueAnimator = ValueAnimator.ofFloat(0, 1);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mBinding.viewBackground.setAlpha((float) animation.getAnimatedValue());
            }
        });
        mValueAnimator.setDuration(200);
        mValueAnimator.start();
    }

    private void endBackgroundAnimator() {
        mValueAnimator = ValueAnimator.ofFloat(1, 0);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mBinding.viewBackground.setAlpha((float) animation.getAnimatedValue());
            }
        });
        mValueAnimator.setDuration(200);
        mValueAnimator.start();
    }

    @Override
    public void onBackPressed() {
        // While the dialog is showing, back plays the exit animations instead of closing it at
        // once.
        if (isShowing()) {
            dialogDismiss();
        } else {
            super.onBackPressed();
        }
    }

    public boolean animatorIsRunning() {
        // The result is true when the background fade is running or when either view animation
        // reports it has ended, and false only when neither has ended and no fade is running.
        boolean isEnd = outAnimation.hasEnded() || inAnimation.hasEnded();
        if (mValueAnimator != null) {
            return mValueAnimator.isRunning() || isEnd;
        }
        return isEnd;
    }

    /**
     * Cancels the animations but keeps them, so a dialog shown again with dialogShow can still
     * close through dialogDismiss or dialogHide.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mValueAnimator != null) {
            // The fade is dropped here, so a later animatorIsRunning call looks only at the view
            // animations.
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
        if (outAnimation != null) {
            outAnimation.cancel();
        }
        if (inAnimation != null) {
            inAnimation.cancel();
        }
    }
}
