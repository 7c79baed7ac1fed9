/*
 * Drives a rotating ad carousel in a ViewPager. updateAds builds or refreshes an AdsPagerAdapter
 * from an activity result's market data, and when ads first become visible it starts a
 * self-rescheduling Runnable that advances one page per interval. Scroll-state callbacks pause the
 * advance while the user drags, and manualNextItem restarts the timer after a skip. The close
 * listener, event bus and orientation must be set before the first updateAds, because they reach
 * the adapter only when it is created.
 */
package com.bytedance.live.sdk.player.model;

import android.os.Handler;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.adapter.AdsPagerAdapter;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;
import com.bytedance.live.sdk.player.model.vo.generate.Market;

import org.greenrobot.eventbus.EventBus;

public class PageCenterAdModel extends BaseObservable implements ViewPager.OnPageChangeListener {
    private final ViewPager mViewPager;
    private final int mAdRotateInterval;
    private EventBus mEventBus;
    private AdsPagerAdapter mAdsPagerAdapter;
    private final Handler mHandler;
    private final Runnable mRunnable;
    private AdsPagerAdapter mRunnableAdsPagerAdapter;
    @Bindable
    private boolean mPageAdvertisementEnable;
    private Market mMarket;
    private boolean mIsPortrait;
    private boolean mIsDragging;
    private View.OnClickListener mOnCloseListener;
    public PageCenterAdModel(ViewPager viewPager) {
        // Intervals of 2000 ms or less fall back to 3000 ms; e.g. 1500 becomes 3000 while 2500 is
        // kept.
        int adRotateInterval = CustomSettings.Holder.mSettings.getCenterAdRotationInterval();
        if (adRotateInterval <= 2000) {
            adRotateInterval = 3000;
        }
        mAdRotateInterval = adRotateInterval;

        // The no-argument Handler binds to the Looper of the constructing thread, so the model
        // must be built on a thread that has one.
        mHandler = new Handler();
        // Each run advances one page with animation unless the user is dragging or the adapter is
        // not scrollable, then reschedules itself. Once ads are disabled it stops rescheduling,
        // which ends the loop. The adapter is read lazily from the pager and cached.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (isPageAdvertisementEnable()) {
                    if (mRunnableAdsPagerAdapter == null) {
                        mRunnableAdsPagerAdapter = (AdsPagerAdapter) mViewPager.getAdapter();
                    }
                    if (mRunnableAdsPagerAdapter.isScrollable() && !mIsDragging) {
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                    }
                    mHandler.postDelayed(this, mAdRotateInterval);
                }
            }
        };
        mViewPager = viewPager;
    }


    /**
     * An attached adapter diffs the new market itself, and notifyDataSetChanged runs only when it
     * reports a change; otherwise a new adapter is built with the current orientation.
     */
    public void updateAds(ActivityResult activityResult) {
        Market market = activityResult.getMenus().getMarket();

        mMarket = market;

        if (mViewPager.getAdapter() != null) {
            AdsPagerAdapter adapter = (AdsPagerAdapter) mViewPager.getAdapter();
            boolean isChanged = adapter.updateAds(mViewPager, market, activityResult.getBasic().getHeaderImageUrl());
            if (isChanged) {
                adapter.notifyDataSetChanged();
            }
        } else {
            mAdsPagerAdapter = new AdsPagerAdapter(mViewPager, market, mIsPortrait, activityResult.getBasic().getHeaderImageUrl());
            if (mOnCloseListener != null) {
                mAdsPagerAdapter.setOnCloseListener(mOnCloseListener);
            }
            mAdsPagerAdapter.setEventBus(mEventBus);
            mAdsPagerAdapter.initAdView();
            mViewPager.setAdapter(mAdsPagerAdapter);
        }

        // Only a change of the enabled state notifies. Turning on starts rotation after a fixed
        // 3000 ms first delay rather than the configured interval.
        if (mPageAdvertisementEnable != isPageAdvertisementEnable()) {
            mPageAdvertisementEnable = isPageAdvertisementEnable();
            if (mPageAdvertisementEnable) {
                notifyPropertyChanged(BR.pageAdvertisementEnable);
                mHandler.postDelayed(mRunnable, 3000);
            } else {
                notifyPropertyChanged(BR.pageAdvertisementEnable);
            }
        }
    }

    public boolean isPageAdvertisementEnable() {
        return mAdsPagerAdapter != null
                && mAdsPagerAdapter.getNeedShowAdArray().size() > 0;
    }

    /**
     * Position 1 reads the page header flag, 2 the page flag and 3 the upper flag; any other
     * position, or no market yet, yields false.
     */
    public boolean isAdFloatingEnable(int position) {
        if (mMarket == null) {
            return false;
        }
        switch (position) {
            case 1:
                return ServerUtil.is(mMarket.getIsPageHeaderAdFloatingEnable());
            case 2:
                return ServerUtil.is(mMarket.getIsPageAdFloatingEnable());
            case 3:
                return ServerUtil.is(mMarket.getIsPageUpperAdFloatingEnable());
            default:
                return false;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Settling after a fling also counts as dragging, so the timer skips its advance until the
        // pager is idle.
        mIsDragging = state != ViewPager.SCROLL_STATE_IDLE;
    }

    public void setIsPortrait(boolean isPortrait) {
        mIsPortrait = isPortrait;
    }

    public EventBus getEventBus() {
        return mEventBus;
    }

    public void setEventBus(EventBus eventBus) {
        mEventBus = eventBus;
    }

    public AdsPagerAdapter getAdsPagerAdapter() {
        return mAdsPagerAdapter;
    }

    public void setAdsPagerAdapter(AdsPagerAdapter adsPagerAdapter) {
        mAdsPagerAdapter = adsPagerAdapter;
    }

    /**
     * Removes the pending tick first, so a skip is not followed at once by an automatic advance;
     * then jumps without animation and restarts a full interval.
     */
    public void manualNextItem() {
        if (isPageAdvertisementEnable()) {
            mHandler.removeCallbacks(mRunnable);
            if (mRunnableAdsPagerAdapter == null) {
                mRunnableAdsPagerAdapter = (AdsPagerAdapter) mViewPager.getAdapter();
            }
            if (mRunnableAdsPagerAdapter.isScrollable()) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, false);
            }
            mHandler.postDelayed(mRunnable, mAdRotateInterval);
        }
    }

    /**
     * Only the adapter cached by the runnable or by manualNextItem has its context cleared; if
     * neither ever ran, only the callbacks are removed.
     */
    public void cancelScrollRunnable() {
        mHandler.removeCallbacks(mRunnable);
        if (mRunnableAdsPagerAdapter != null) {
            mRunnableAdsPagerAdapter.setContext(null);
        }
    }

    public void setOnCloseListener(View.OnClickListener onCloseListener) {
        mOnCloseListener = onCloseListener;
    }
}
