/*
 * Stand-in for TabLayoutNiubility (com.cy.tablayoutniubility), which no registry serves: the tab
 * strips, page adapters and mediators the app calls, on RecyclerView/LinearLayout and ViewPager2.
 * A tab tap turns the pager; a page change selects and rebinds the tabs.
 */
package com.cy.tablayoutniubility;

import android.view.View;

/** A tab of a fixed strip. */
public class TabNoScrollViewHolder {

    public final View itemView;

    public TabNoScrollViewHolder(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return (V) itemView.findViewById(id);
    }
}
