/*
 * Keeps touch gestures inside this layout from reaching the views around it. Both constructors
 * make it clickable. A down event bars the parent from intercepting, and each later move leaves
 * the parent barred only while the drag is vertical. Moves are always consumed, and nested scrolls
 * on every axis are accepted, with the leftover distance not passed on upward.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;

public class ConsumeAllEventFrameLayout extends FrameLayout implements NestedScrollingParent {
    NestedScrollingParentHelper nestedScrollingParentHelper;

    public ConsumeAllEventFrameLayout(Context context) {
        super(context);
        // Being clickable makes super.onTouchEvent consume down and up events, so taps do not fall
        // through to views below.
        setClickable(true);
        nestedScrollingParentHelper = new NestedScrollingParentHelper(this);
    }

    public ConsumeAllEventFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        nestedScrollingParentHelper = new NestedScrollingParentHelper(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = (int) ev.getX();
                mLastY = (int) ev.getY();
                // The gesture is held here until a move shows its direction.
                getParent().requestDisallowInterceptTouchEvent(true);
                // the direction check waits for the first move
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a move with dx 30 and dy 10 from the down point counts as horizontal,
                // so the parent may take it; dx 5 with dy 20 keeps the parent barred.
                if (isVerticalScroll(ev)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // This method only adjusts the parent's flag and leaves the intercept decision to super.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * The down position, set only on ACTION_DOWN, so each move is measured from the start of the
     * gesture.
     */
    private int mLastX, mLastY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Moves return true even when no child used them, and other actions go to super.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return true;
    }


    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Zeroing the unconsumed distances keeps leftover scroll from travelling further up.
        super.onNestedScroll(target, dxConsumed, dyConsumed, 0, 0);
    }

    //是否是竖直方向的滑动
    private boolean isVerticalScroll(MotionEvent ev) {
        // A tie such as dx 10 with dy 10 counts as not vertical.
        return Math.abs(ev.getX() - mLastX) < Math.abs(ev.getY() - mLastY);
    }
}
