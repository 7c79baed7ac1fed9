/*
 * Shows a finger guide image that loops through a small cross-shaped nudge animation while its
 * window is visible, and turns touches into at most one onSliding callback per gesture. createView
 * inflates the layout, loads the guide image and sends every touch through a GestureDetector. A
 * tap fires the listener, and so does a drag whose horizontal or vertical distance from the down
 * point exceeds slidingThreshold. Window visibility starts or cancels the animation, and detaching
 * drops it so it is rebuilt the next time the view is shown.
 */
package com.fl.saas.base.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fl.saas.common.util.ViewHelper;
import com.fl.saas.common.util.YdImageLoader;
import com.fl.saas.config.utils.DeviceUtil;
import com.fl.saas.s2s.R;

public class VideoFingerSlidingView extends FrameLayout implements View.OnTouchListener {

    private ImageView mImageView;
    private GestureDetector mGestureDetector;
    private SlidingListener mSlidingListener;
    private Animator mAnimator;
    private int slidingThreshold = 100;//原始size x2
    /**
     * Set once the listener fires and cleared on each new down event, so a drag that keeps growing
     * past the threshold still calls onSliding only once.
     */
    private boolean isCallback = false;

    /**
     * Tracks whether the window is VISIBLE; the animator's end listener restarts the cycle only
     * while this is true.
     */
    private boolean isVisibility = false;

    public interface SlidingListener {
        void onSliding();
    }

    public VideoFingerSlidingView(Context context) {
        super(context);
        createView();
    }

    public VideoFingerSlidingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoFingerSlidingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createView();
    }

    private void cancelAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    /**
     * Builds eight back-to-back translation steps of duration ms each: right by translationLen and
     * back, down and back, left and back, up and back. The down, left and up legs wait 200 ms
     * first, and the whole set waits 400 ms. With playAnimator's 400 ms steps, one cycle lasts 8 ×
     * 400 + 3 × 200 + 400 = 4200 ms.
     */
    private Animator createAnimatorSet(View target, long duration, float translationLen) {
        if (target == null) {
            return null;
        }
        target.setPivotX(target.getMeasuredHeight() / 2.f);
        target.setPivotY(target.getMeasuredWidth() / 2.f);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator translationXRight =
                ObjectAnimator.ofFloat(target, "translationX", 0f, translationLen);
        translationXRight.setDuration(duration);
        ObjectAnimator translationLeft =
                ObjectAnimator.ofFloat(target, "translationX", translationLen, 0f);
        translationLeft.setDuration(duration);
        ObjectAnimator translationYBottom =
                ObjectAnimator.ofFloat(target, "translationY", 0f, translationLen);
        translationYBottom.setDuration(duration);
        translationYBottom.setStartDelay(200);
        ObjectAnimator translationYTop =
                ObjectAnimator.ofFloat(target, "translationY", translationLen, 0f);
        translationYTop.setDuration(duration);
        ObjectAnimator translationXLeft =
                ObjectAnimator.ofFloat(target, "translationX", 0f, -translationLen);
        translationXLeft.setDuration(duration);
        translationXLeft.setStartDelay(200);
        ObjectAnimator translationRight =
                ObjectAnimator.ofFloat(target, "translationX", -translationLen, 0f);
        translationRight.setDuration(duration);
        ObjectAnimator translationYLeft =
                ObjectAnimator.ofFloat(target, "translationY", 0f, -translationLen);
        translationYLeft.setDuration(duration);
        translationYLeft.setStartDelay(200);
        ObjectAnimator translationY =
                ObjectAnimator.ofFloat(target, "translationY", -translationLen, 0f);
        translationY.setDuration(duration);
        animatorSet.playSequentially(
                translationXRight,
                translationLeft,
                translationYBottom,
                translationYTop,
                translationXLeft,
                translationRight,
                translationYLeft,
                translationY);
        animatorSet.setStartDelay(400);
        animatorSet.addListener(
                new AnimatorListenerAdapter() {
                    // Cancelling resets only the rotation; the translation stays wherever the
                    // cancelled step left it.
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        if (mImageView != null) {
                            mImageView.setRotation(0f);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        // Restarting from the end callback is what makes the guide loop, and the
                        // set's start delay applies again on each restart.
                        if (isVisibility) {
                            animation.start();
                        }

                    }
                });
        return animatorSet;
    }

    /**
     * Builds the animator lazily with 400 ms steps and a 10 dp travel. It skips start while a
     * cycle is already running, so repeated visible events don't restart it midway.
     */
    private void playAnimator() {
        if (mAnimator == null) {
            mAnimator = createAnimatorSet(mImageView, 400, DeviceUtil.dip2px(10));
        }
        if (!mAnimator.isRunning()) {
            mAnimator.start();
        }
    }

    public void createView() {
        View contentView = ViewHelper.inflate(getContext(), R.layout.yd_saas_view_video_sliding_spread);
        mImageView = contentView.findViewById(R.id.iv_finger);
        YdImageLoader.getInstance(getContext()).loadImage(mImageView, "https://cdn.example/imgs/yd_saas_spread_guide.webp");//引导图
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mGestureDetector =
                new GestureDetector(
                        getContext(),
                        new GestureDetector.OnGestureListener() {
                            @Override
                            public boolean onDown(MotionEvent e) {
                                isCallback = false;
                                return true;
                            }

                            @Override
                            public void onShowPress(MotionEvent e) {}

                            @Override
                            public boolean onSingleTapUp(MotionEvent e) {
                                if (mSlidingListener != null) {
                                    mSlidingListener.onSliding();
                                    isCallback = true;
                                }
                                return true;
                            }

                            @Override
                            public boolean onScroll(
                                    MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                                if (isCallback) {
                                    return true;
                                }
                                // Distances are measured from the down event e1, not summed from
                                // distanceX/distanceY. With the default threshold of 100, a drag
                                // to 120 px right and 30 px down fires, while 80 px each way does
                                // not.
                                float retX = Math.abs(e2.getX() - e1.getX());
                                float retY = Math.abs(e2.getY() - e1.getY());
                                if (retX > slidingThreshold || retY > slidingThreshold) {
                                    if (mSlidingListener != null) {
                                        mSlidingListener.onSliding();
                                        isCallback = true;
                                    }
                                }
                                return true;
                            }

                            @Override
                            public void onLongPress(MotionEvent e) {}

                            @Override
                            public boolean onFling(
                                    MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                                return true;
                            }
                        });
        setOnTouchListener(this);
        setFocusable(true);
        setClickable(true);
        setLongClickable(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimator();
        // Dropping the animator makes playAnimator build a fresh one, with fresh pivots, when the
        // view is shown again.
        mAnimator = null;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Every touch goes to the detector, and its result decides whether the event is consumed.
        return mGestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // isVisibility is updated before cancelAnimator, so the end callback that a cancel also
        // triggers sees false and does not restart the set.
        isVisibility = visibility == View.VISIBLE;
        if (visibility == View.VISIBLE) {
            // Posting defers creation until the main loop has moved on, giving the image view a
            // chance to be measured before its size is read for the pivots.
            mImageView.post(this::playAnimator);
        } else {
            cancelAnimator();
        }
    }

    /**
     * threshold is doubled before it is stored, so setSlidingListener(50, l) fires l for a drag
     * over 100 px on either axis; a null listener disables both the tap and drag callbacks.
     */
    public void setSlidingListener(int threshold, SlidingListener listener) {
        this.mSlidingListener = listener;
        this.slidingThreshold = threshold * 2;
    }
}
