/*
 * Runs one step of a wheel fling each time a timer fires. On the first run it caps the starting
 * velocity. Each run then turns the velocity into a pixel step, subtracts it from the wheel's
 * scroll offset and reduces the speed by 20 toward zero. For non-looping wheels the offset is
 * clamped at the first and last items. Once the speed reaches 20 or less, it cancels further runs
 * and posts message 2000 to the wheel's handler; until then, each step posts message 1000.
 */
package com.bytedance.live.sdk.player.view.wheelview.timer;

import com.bytedance.live.sdk.player.view.wheelview.view.WheelView;

import java.util.TimerTask;

public final class InertiaTimerTask extends TimerTask {

    /**
     * Integer.MAX_VALUE is a sentinel meaning the starting velocity has not been applied yet.
     */
    private float mCurrentVelocityY;
    private final float mFirstVelocityY;
    private final WheelView mWheelView;

    public InertiaTimerTask(WheelView wheelView, float velocityY) {
        super();
        this.mWheelView = wheelView;
        this.mFirstVelocityY = velocityY;
        this.mCurrentVelocityY = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (mCurrentVelocityY == Integer.MAX_VALUE) {
            // 首次运行：将初速度限制在 ±2000 以内
            if (Math.abs(mFirstVelocityY) > 2000F) {
                mCurrentVelocityY = mFirstVelocityY > 0 ? 2000F : -2000F;
            } else {
                mCurrentVelocityY = mFirstVelocityY;
            }
        }

        // A speed at or below 20 ends the fling before any further movement.
        if (Math.abs(mCurrentVelocityY) >= 0F && Math.abs(mCurrentVelocityY) <= 20F) {
            mWheelView.cancelFuture();
            // 惯性结束，通知滚轮对齐到选中项
            mWheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        // For example, a velocity of 2000 moves 20 pixels per run, and 1500 moves 15.
        int dy = (int) (mCurrentVelocityY / 100F);

        // The step is subtracted, so a positive velocity lowers the offset.
        mWheelView.setTotalScrollY(mWheelView.getTotalScrollY() - dy);
        if (!mWheelView.isLoop()) {
            float itemHeight = mWheelView.getItemHeight();
            // These are the offsets of the first and last items relative to initPosition. For
            // example, initPosition 2, itemHeight 50 and 10 items give top -100 and bottom 350.
            float top = -(mWheelView.getInitPosition()) * itemHeight;
            float bottom = (mWheelView.getItemsCount() - 1 - mWheelView.getInitPosition()) * itemHeight;
            // Within a quarter item of an edge, that bound is moved to the offset from before this
            // step, so the wheel stops where it was.
            if (mWheelView.getTotalScrollY() - itemHeight * 0.25 < top) {
                top = mWheelView.getTotalScrollY() + dy;
            } else if (mWheelView.getTotalScrollY() + itemHeight * 0.25 > bottom) {
                bottom = mWheelView.getTotalScrollY() + dy;
            }

            if (mWheelView.getTotalScrollY() <= top) {
                // After clamping, the velocity is set to ±40, which the 20 reduction below turns
                // into ±20; that ends the fling on the next run.
                mCurrentVelocityY = 40F;

                mWheelView.setTotalScrollY((int) top);
            } else if (mWheelView.getTotalScrollY() >= bottom) {
                mWheelView.setTotalScrollY((int) bottom);
                mCurrentVelocityY = -40F;
            }
        }
        // A speed of 20 is removed on every run. Starting from the 2000 cap, it takes about 99
        // runs to reach the stop threshold.
        if (mCurrentVelocityY < 0F) {
            mCurrentVelocityY = mCurrentVelocityY + 20F;
        } else {
            mCurrentVelocityY = mCurrentVelocityY - 20F;
        }

        // 请求重绘
        mWheelView.getHandler().sendEmptyMessage(1000);
    }
}
