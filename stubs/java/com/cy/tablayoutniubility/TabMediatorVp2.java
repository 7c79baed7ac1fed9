/*
 * Stand-in for TabLayoutNiubility (com.cy.tablayoutniubility), which no registry serves: the tab
 * strips, page adapters and mediators the app calls, on RecyclerView/LinearLayout and ViewPager2.
 * A tab tap turns the pager; a page change selects and rebinds the tabs.
 */
package com.cy.tablayoutniubility;

import androidx.viewpager2.widget.ViewPager2;

/** Joins a {@link TabLayoutScroll} to a ViewPager2. */
public class TabMediatorVp2<T> {

    private final TabLayoutScroll tabLayout;
    private final ViewPager2 viewPager;

    public TabMediatorVp2(TabLayoutScroll tabLayout, ViewPager2 viewPager) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /** Gives the pager its pages and the strip its tabs; the returned tabs are filled by the caller. */
    public TabAdapter<T> setAdapter(FragPageAdapterVp2<T> pageAdapter) {
        TabAdapter<T> tabAdapter = new TabAdapter<>(pageAdapter, viewPager, tabLayout.getHorizontalRecyclerView());
        tabLayout.getHorizontalRecyclerView().setAdapter(tabAdapter);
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
