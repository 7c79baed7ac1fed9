/*
 * A frame layout that shows one notice at a time: it rebuilds its children for the given data,
 * runs an AnimWork on its main-looper handler, and reports start and end to one listener. The
 * isRunning flag is shared with the container and AnimWork, which set and clear it around each
 * animation.
 */
package com.bytedance.live.sdk.player.view.noticeViews;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.concurrent.atomic.AtomicBoolean;

public class AnimNoticeView extends FrameLayout {
    public AtomicBoolean isRunning = new AtomicBoolean(false);
    AnimViewControl viewControl = new AnimViewControl(this);
    /**
     * Bound to the main looper, so posted work always runs on the UI thread.
     */
    public Handler handler;
    /**
     * The latest AnimWork, kept so a gift combo can extend it.
     */
    public AnimWork animWork;
    NoticeViewAnimListener noticeViewAnimListener;

    public AnimNoticeView(Context context) {
        this(context, null);
    }

    public AnimNoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void addNoticeViewAnimListener(NoticeViewAnimListener noticeViewAnimListener) {
        this.noticeViewAnimListener = noticeViewAnimListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void updateByAnimData(AnimData animData) {
        // Gift comment and user join types match no branch, so the previous children stay.
        if (animData.type == AnimData.TYPE_AWARD_NOTICE) {
            viewControl.updateByAward(animData.award, animData.properties);
        } else if (animData.type == AnimData.TYPE_CUSTOM_NOTICE) {
            viewControl.updateByCustomNotice(animData.customNotice, animData.properties);
        } else if (animData.type == AnimData.TYPE_GIFT_NOTICE) {
            viewControl.updateByGiftNotice(animData.giftRewardMessage, animData.properties);
        }
    }

    public AnimWork getAnimWork(AnimData animData) {
        animWork = new AnimWork(animData, this);
        return animWork;
    }

    public synchronized void stopRunning() {
        isRunning.set(false);
    }

    /**
     * For a repeated gift, swaps in the new data, reschedules the end runnable to fire
     * stayAnimTime from now, and raises the shown count by one. Does nothing before getAnimWork
     * has been called.
     */
    public void animComboContinue(AnimData animData) {
        if (animWork != null) {
            animWork.animData = animData;
            animWork.animDelay();
            viewControl.giftCountIncr();
        }
    }

    public interface NoticeViewAnimListener {
        void onAnimationStart(AnimData animData, final AnimNoticeView animNoticeView);

        void onAnimationEnd(AnimData animData, AnimNoticeView animNoticeView);

        /**
         * Empty by default, so only listeners that track gift counts override it.
         */
        default void onAnimationState(int type, int count) {
        }
    }
}
