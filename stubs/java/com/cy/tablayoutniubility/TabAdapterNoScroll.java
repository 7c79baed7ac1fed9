/*
 * Stand-in for TabLayoutNiubility (com.cy.tablayoutniubility), which no registry serves: the tab
 * strips, page adapters and mediators the app calls, on RecyclerView/LinearLayout and ViewPager2.
 * A tab tap turns the pager; a page change selects and rebinds the tabs.
 */
package com.cy.tablayoutniubility;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/** The tabs of a {@link TabLayoutNoScroll}, one a bean, the pager's page selected. */
public class TabAdapterNoScroll<T> {

    private final List<T> list = new ArrayList<>();
    private final List<TabNoScrollViewHolder> holders = new ArrayList<>();
    private final FragPageAdapterVp2NoScroll<T> pageAdapter;
    private final TabLayoutNoScroll tabLayout;
    private final ViewPager2 viewPager;
    private int selected;

    TabAdapterNoScroll(FragPageAdapterVp2NoScroll<T> pageAdapter, TabLayoutNoScroll tabLayout, ViewPager2 viewPager) {
        this.pageAdapter = pageAdapter;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    void select(int position) {
        selected = position;
        bindAll();
    }

    public void add(List<T> beans) {
        list.addAll(beans);
        rebuild();
    }

    public void clear() {
        list.clear();
        rebuild();
    }

    private void rebuild() {
        tabLayout.removeAllViews();
        holders.clear();
        LayoutInflater inflater = LayoutInflater.from(tabLayout.getContext());
        for (int i = 0; i < list.size(); i++) {
            View view = inflater.inflate(pageAdapter.getTabLayoutID(i, list.get(i)), tabLayout, false);
            final int position = i;
            view.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabLayout.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            holders.add(new TabNoScrollViewHolder(view));
        }
        bindAll();
    }

    private void bindAll() {
        for (int i = 0; i < holders.size(); i++) {
            pageAdapter.bindDataToTab(holders.get(i), i, list.get(i), i == selected);
        }
    }
}
