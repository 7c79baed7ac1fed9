/*
 * Gives a LinearLayout the same drag, edge snap and logical visibility as the frame-layout
 * variant, but handles touches in dispatchTouchEvent so it acts before its children. Until the
 * finger passes a third of the touch slop, events still reach the children. Once the drag starts
 * they get one ACTION_CANCEL, and the rest of the gesture is consumed here. Positions go through
 * moveAbsolute, which clamps the translation to the parent, and a release after a drag animates
 * translationX to the nearer side. The layout listener and the animator are tied to attach and
 * detach.
 */
package com.bytedance.live.sdk.player.view.floatViews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.sdk.util.UIUtil;

public class FloatingLinearLayout extends LinearLayout {
    /**
     * Side gap in dp, turned into pixels through UIUtil.dip2px, used both for the drag bounds and
     * for the snap target.
     */
    private final int defaultGap = 10;
    private float mDownRawX;  // 上一次触摸位置
    private float mDownRawY;  // 上一次触摸位置
    private boolean mIsMoving;//是否是移动
    private float minDistance; //放弃回弹动画的界限
    /**
     * Down point kept fixed for the gesture; the drag threshold is measured from here, while
     * mDownRawX/Y follow each move.
     */
    private float mOriginRawX;
    private float mOriginRawY;
    /**
     * Snap animator; while it runs, new touches are refused, and it is cancelled on detach.
     */
    private ValueAnimator transXAnim;
    private boolean isMovable = true;//是否可以拖拽
    //------------------- 面向扩展者 -------------------
    /**
     * 是否逻辑上可见
     */
    protected boolean logicVisible;
    /**
     * Called only on a real change of logicVisible, through updateLogicVisible.
     */
    protected Consumer<Boolean> logicVisibleListener;

    /**
     * On a relayout, re-applies the current translation through moveAbsolute so the view stays
     * inside the parent's new bounds; an untranslated view is not touched.
     */
    private View.OnLayoutChangeListener layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
        final float translationX = getTranslationX();
        final float translationY = getTranslationY();
        //处理 导致布局改变的原因
        if (translationX != 0 || translationY != 0) {
            moveAbsolute(translationX, translationY);
        }
    };

    public FloatingLinearLayout(@NonNull Context context) {
        this(context, null);
    }

    public FloatingLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context) {
        // A third of the scaled touch slop, so a drag starts before a child would normally treat
        // the motion as a scroll.
        this.minDistance = ViewConfiguration.get(context).getScaledTouchSlop() / 3f;
    }

    /**
     * 设置是否可以拖动
     */
    protected void setMovable(boolean t) {
        isMovable = t;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Keeps ancestors from intercepting, so the drag is not taken over by a scrolling parent.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!isMovable) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down during the snap animation returns false without reaching the children, so
                // that gesture is dropped.
                if (transXAnim != null && transXAnim.isRunning()) {
                    return false;
                }
                mIsMoving = false;
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mOriginRawX = mDownRawX;
                mOriginRawY = mDownRawY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Uses the delta since the last event, so once the view is held at an edge it
                // follows the finger again as soon as the finger turns back.
                float offsetX = event.getRawX() - mDownRawX;
                float offsetY = event.getRawY() - mDownRawY;
                float currentRawX = getTranslationX() + offsetX;
                float currentRawY = getTranslationY() + offsetY;
                moveAbsolute(currentRawX, currentRawY);
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();

                // Remembers whether the drag had already started before this event, so the
                // synthetic cancel below goes out only on the first move past the threshold.
                boolean wasMoving = mIsMoving;
                if (mIsMoving
                        || (Math.abs(mDownRawX - mOriginRawX) > minDistance)
                        || (Math.abs(mDownRawY - mOriginRawY) > minDistance)) {
                    mIsMoving = true;
                }
                // Below the threshold the move still reaches the children, even though
                // moveAbsolute has already shifted the view.
                if (!mIsMoving) {
                    return super.dispatchTouchEvent(event);
                }
                // Once dragging starts the children get a cancel, and later moves are returned
                // as handled without reaching them.
                if (!wasMoving) {
                    // The copy keeps this move's coordinates; it is recycled after dispatch
                    // because obtain hands out a pooled event.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After a drag, the release is consumed here and the children, who already got a
                // cancel, never see it; without a drag it goes through super, so a tap on a child
                // still registers.
                if (mIsMoving) {
                    int parentWidth = ((ViewGroup) getParent()).getWidth();
                    // Picks the side that holds the view's centre: a 200 px view at x 300 in a
                    // 1080 px parent has its centre at 400, which is below 540, so it snaps left.
                    boolean toRight = getX() + getWidth() / 2d > parentWidth / 2d;
                    float toX;
                    if (toRight) {
                        // Same targets as the X bounds in moveAbsolute, so the animation ends on a
                        // position that a later clamp leaves unchanged.
                        toX = parentWidth - getRight() - UIUtil.dip2px(getContext(), defaultGap);
                    } else {
                        toX = -getLeft() + UIUtil.dip2px(getContext(), defaultGap);
                    }
                    transXAnim = ValueAnimator.ofFloat(getTranslationX(), toX);
                    transXAnim.setDuration(200);
                    transXAnim.addUpdateListener(valueAnimator -> {
                        setTranslationX((float) valueAnimator.getAnimatedValue());
                    });
                    transXAnim.start();
                    return true;
                }
                break;
            default:
                //do nothing
                return super.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    // 处理 layoutChange 和 拖动
    private void moveAbsolute(float currentRawX, float currentRawY) {
        // 防滑动出父容器
        int parentWidth = ((ViewGroup) getParent()).getWidth();
        int parentHeight = ((ViewGroup) getParent()).getHeight();
        // X stays one gap inside both side edges: with left 100, right 400, a 1080 px parent and a
        // 30 px gap, the translation range is -70 to 650.
        currentRawX = Math.min(Math.max(-getLeft() + UIUtil.dip2px(getContext(), defaultGap), currentRawX), parentWidth - getRight() - UIUtil.dip2px(getContext(), defaultGap));
        // The top may touch the parent's top edge, while the bottom stops 50 dp, converted by
        // UIUtil.dip2px, short of the parent's bottom.
        currentRawY = Math.min(Math.max(-getTop(), currentRawY), parentHeight - getBottom() - UIUtil.dip2px(getContext(), 50));
        setTranslationX(currentRawX);
        setTranslationY(currentRawY);
    }


    //------------------- 面向扩展者 -------------------

    /**
     * 设置 逻辑可见性监听器
     */
    public void setLogicVisibleListener(Consumer<Boolean> logicVisibleListener) {
        this.logicVisibleListener = logicVisibleListener;
    }

    public boolean isLogicVisible() {
        return logicVisible;
    }

    /**
     * 更新自己 逻辑可见属性。对于  View#setVisibility 不能满足之意的场景
     *
     * @param visible true:表示逻辑可见的，false: 表示逻辑隐藏的
     */
    protected void updateLogicVisible(boolean visible) {
        // logicVisible starts false, so reporting false before any true notifies nobody.
        if (logicVisible == visible) {
            return;//相同的值，就别重复回调了
        }
        logicVisible = visible;
        if (logicVisibleListener != null) {
            logicVisibleListener.accept(visible);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Added on every attach and removed on every detach, so listeners do not pile up across
        // re-attachment.
        addOnLayoutChangeListener(layoutChangeListener);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a running snap so the animator no longer writes to the detached view, and clears
        // it so the next down is not blocked.
        if (transXAnim != null && transXAnim.isRunning()) {
            transXAnim.cancel();
            transXAnim = null;
        }
        removeOnLayoutChangeListener(layoutChangeListener);
        super.onDetachedFromWindow();
    }
}
