/*
 * Stand-in for TabLayoutNiubility (com.cy.tablayoutniubility), which no registry serves: the tab
 * strips, page adapters and mediators the app calls, on RecyclerView/LinearLayout and ViewPager2.
 * A tab tap turns the pager; a page change selects and rebinds the tabs.
 */
package com.cy.tablayoutniubility;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
