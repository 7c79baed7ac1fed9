/*
 * A ViewPager that rotates prize cards. One of the two initViewPager calls builds a
 * MultAwardPagerAdapter and then shares the setup in init. A single prize gets no padding and no
 * timer. Several prizes get a 68dp right padding, an 8dp page gap and a Timer that posts
 * scrollNextPage to the UI thread every 3 seconds, unless a touch is in progress. The constructor
 * swaps the pager's scroller by reflection so page animations take 1000ms, and detaching cancels
 * the timer.
 */
package com.bytedance.live.sdk.player.dialog.award;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.live.common.utils.ReflectUtils;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.generate.AwardItemConfig;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 多维奖励页奖品展示
 * 需要给每个itemview同步状态
 */
public class MultAwardViewPager extends ViewPager {

    //定时播放时间
    private static final int AWARD_PLAY_PERIOD = 3000;

    private MultAwardPagerAdapter multAwardPagerAdapter;

    Timer timer;
    TimerTask timerTask;

    boolean isAutoScroll = true;

    boolean isCustomMargin = false;

    public MultAwardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Swapping the scroller here means every later page change, whether by timer or by
        // setCurrentItem, animates over 1000ms.
        setViewPagerScrollDuration(1000);
    }

    public MultAwardViewPager(Context context) {
        this(context, null);
    }

    /**
     * 定时多任务:奖品展示
     *
     * @param awardItemConfigList
     */
    public void initViewPager(Award award, AwardItemConfig awardItemConfigList) {
        multAwardPagerAdapter = new MultAwardPagerAdapter(award, this, awardItemConfigList);
        // With custom margins on, this must be called after setCustomMargin and after the view has
        // a parent, because setMargins pads getParent().
        init(award, awardItemConfigList);
    }

    /**
     * 多任务:奖品展示
     *
     * @param award
     * @param isJoined
     */
    public void initViewPager(Award award, boolean isJoined) {
        multAwardPagerAdapter = new MultAwardPagerAdapter(award, this, isJoined);
        init(award, null);
    }

    private void init(Award award, AwardItemConfig awardItemConfigList) {
        setAdapter(multAwardPagerAdapter);
        // Keeps three pages on each side of the current one alive instead of recreating them on
        // every step.
        setOffscreenPageLimit(3);
        // In loop mode this jumps to the middle of the fake page range; otherwise it stays on page
        // 0.
        multAwardPagerAdapter.setStartPagePos(0);


        // The test uses the award's own config count, not the adapter's list. If that count is
        // zero and no fixed config is given, neither branch runs and no timer starts.
        if (award.getAwardContext().getAwardItemConfigs().size() == 1 || awardItemConfigList != null) {
            setPadding(0, 0, 0, 0);
            if (isCustomMargin) {
                // Padding the parent by 20/16/20/12dp sets this pager's outer spacing.
                setMargins(SizeUtils.dp2px(20), SizeUtils.dp2px(16), SizeUtils.dp2px(20), SizeUtils.dp2px(12));
            }


        } else if (award.getAwardContext().getAwardItemConfigs().size() > 1) {

            if (isCustomMargin) {
                // The right side gets 0dp here because the pager's own 68dp right padding follows.
                setMargins(SizeUtils.dp2px(20), SizeUtils.dp2px(16), SizeUtils.dp2px(0), SizeUtils.dp2px(12));
            }

            setPadding(0, 0, SizeUtils.dp2px(68), 0);
            setPageMargin(SizeUtils.dp2px(8));

            // TimerTask runs on a background thread, so post() moves the page change onto the UI
            // thread. The first tick comes after 3000ms, then one every 3000ms.
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAutoScroll) {
                                multAwardPagerAdapter.scrollNextPage();
                            }
                        }
                    });
                }
            };
            timer.schedule(timerTask, AWARD_PLAY_PERIOD, AWARD_PLAY_PERIOD);
        }


        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN and MOVE pause rotation; UP, CANCEL and any other action resume it.
                // Returning false leaves the swipe handling to ViewPager.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    isAutoScroll = false;
                } else {
                    isAutoScroll = true;
                }
                return false;
            }
        });


    }

    /**
     * 设置viewpager滚动速度
     *
     * @param duration
     */
    private void setViewPagerScrollDuration(int duration) {
        // If the swap fails, the exception is only printed and the pager keeps its default scroll
        // duration.
        try {
            ViewPageScroller viewPageScroller = new ViewPageScroller(getContext());
            viewPageScroller.setScrollDuration(duration);
            viewPageScroller.initViewPagerScroll(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MultAwardViewPager setCustomMargin(Boolean customMargin) {
        isCustomMargin = customMargin;
        return this;
    }

    public void setMargins(int left, int top, int right, int bottom) {
        ViewGroup parent = (ViewGroup) getParent();
        // This changes the parent's padding, not this view's margins, and it requires the parent
        // to be a ViewGroup.
        parent.setPadding(left, top, right, bottom);
    }

    /**
     * viewpager 控制滚动速度
     */
    public static class ViewPageScroller extends Scroller {
        private int mScrollDuration = 1000;

        public ViewPageScroller(Context context) {
            super(context);
        }

        public ViewPageScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public ViewPageScroller(Context context, Interpolator interpolator, boolean flywheel) {
            super(context, interpolator, flywheel);
        }

        public void setScrollDuration(int duration) {
            this.mScrollDuration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // The fixed duration replaces ViewPager's own choice, so every scroll takes
            // mScrollDuration.
            super.startScroll(startX, startY, dx, dy, mScrollDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The duration argument is ignored on purpose; this overload is the one ViewPager
            // calls with its own computed time.
            super.startScroll(startX, startY, dx, dy, mScrollDuration);
        }

        public void initViewPagerScroll(ViewPager viewPager) {
            try {
                // Sets ViewPager's private mScroller field to this instance through ReflectUtils.
                ReflectUtils.reflect(viewPager).field("mScroller", this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public MultAwardPagerAdapter getMultAwardPagerAdapter() {
        return multAwardPagerAdapter;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer is stopped here but never restarted, so re-attaching the view does not resume
        // rotation.
        stopTimer();
    }

    private void stopTimer() {
        // The task is cancelled first and then the timer, which ends its thread. Both references
        // are nulled so a second call does nothing.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
