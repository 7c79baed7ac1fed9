package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.live.sdk.player.adapter.AdsPagerAdapter;

public class CustomVerticalViewPager extends ViewPager {

    public CustomVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The majority of the magic happens here
        setPageTransformer(true, new VerticalPageTransformer());
        // The easiest way to get rid of the overscroll drawing that happens on the left and right
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private class VerticalPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {

            // Pages beyond one width away are made invisible so neighbours do not show through.
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                page.setAlpha(0);

            } else if (position <= 1) { // [-1,1]
                page.setAlpha(1);

                // Counteract the default slide transition
                page.setTranslationX(page.getWidth() * -position);

                //set Y position to swipe in from top
                float yPosition = position * page.getHeight();
                page.setTranslationY(yPosition);

            } else {
                // This page is way off-screen to the right.
                page.setAlpha(0);
            }
        }
    }

    /**
     * Swaps the X and Y coordinates of your touch event.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        // Maps each axis proportionally into the other, so a vertical drag is seen by ViewPager as
        // a horizontal one.
        float width = getWidth();
        float height = getHeight();

        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;

        ev.setLocation(newX, newY);

        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        AdsPagerAdapter adapter = (AdsPagerAdapter) getAdapter();
        // An adapter reporting not scrollable disables paging but lets child views keep their
        // touches.
        if (adapter != null && !adapter.isScrollable()) {
            return false;
        }

        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // The same event object is swapped twice; the second swap restores it for the children.
        swapXY(ev); // return touch coordinates to original reference frame for any child views
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        AdsPagerAdapter adapter = (AdsPagerAdapter) getAdapter();
        if (adapter != null && !adapter.isScrollable()) {
            return false;
        }
        return super.onTouchEvent(swapXY(ev));
    }
}
