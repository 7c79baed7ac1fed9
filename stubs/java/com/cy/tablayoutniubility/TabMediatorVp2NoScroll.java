/*
 * Stand-in for TabLayoutNiubility (com.cy.tablayoutniubility), which no registry serves: the tab
 * strips, page adapters and mediators the app calls, on RecyclerView/LinearLayout and ViewPager2.
 * A tab tap turns the pager; a page change selects and rebinds the tabs.
 */
package com.cy.tablayoutniubility;

import androidx.viewpager2.widget.ViewPager2;

/** Joins a {@link TabLayoutNoScroll} to a ViewPager2. */
public class TabMediatorVp2NoScroll<T> {

    private final TabLayoutNoScroll tabLayout;
    private final ViewPager2 viewPager;

    public TabMediatorVp2NoScroll(TabLayoutNoScroll tabLayout, ViewPager2 viewPager) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public TabAdapterNoScroll<T> setAdapter(FragPageAdapterVp2NoScroll<T> pageAdapter) {
        TabAdapterNoScroll<T> tabAdapter = new TabAdapterNoScroll<>(pageAdapter, tabLayout, viewPager);
        viewPager.setAdapter(pageAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                tabAdapter.select(position);
            }
        });
        return tabAdapter;
    }
}
