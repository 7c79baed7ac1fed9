/*
 * Stand-in for TabLayoutNiubility (com.cy.tablayoutniubility), which no registry serves: the tab
 * strips, page adapters and mediators the app calls, on RecyclerView/LinearLayout and ViewPager2.
 * A tab tap turns the pager; a page change selects and rebinds the tabs.
 */
package com.cy.tablayoutniubility;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Pages for a {@link TabLayoutScroll}. */
public abstract class FragPageAdapterVp2<T> extends BaseFragPageAdapterVp2<T> {

    public FragPageAdapterVp2(FragmentActivity activity) {
        super(activity);
    }

    public FragPageAdapterVp2(Fragment fragment) {
        super(fragment);
    }

    public abstract void bindDataToTab(TabViewHolder holder, int position, T bean, boolean isSelected);
}
