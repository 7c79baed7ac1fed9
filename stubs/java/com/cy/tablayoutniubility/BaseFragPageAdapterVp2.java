/*
 * Stand-in for TabLayoutNiubility (com.cy.tablayoutniubility), which no registry serves: the tab
 * strips, page adapters and mediators the app calls, on RecyclerView/LinearLayout and ViewPager2.
 * A tab tap turns the pager; a page change selects and rebinds the tabs.
 */
package com.cy.tablayoutniubility;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/** The pages, one a bean; also says how each bean's tab looks. */
public abstract class BaseFragPageAdapterVp2<T> extends FragmentStateAdapter {

    private final List<T> list = new ArrayList<>();

    public BaseFragPageAdapterVp2(FragmentActivity activity) {
        super(activity);
    }

    public BaseFragPageAdapterVp2(Fragment fragment) {
        super(fragment);
    }

    public abstract Fragment createFragment(T bean, int position);

    public abstract int getTabLayoutID(int position, T bean);

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        return createFragment(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** Pages may have their own ids (getItemId): a page is present when one of them matches. */
    @Override
    public boolean containsItem(long itemId) {
        for (int i = 0; i < list.size(); i++) {
            if (getItemId(i) == itemId) return true;
        }
        return false;
    }

    public List<T> getList() {
        return list;
    }

    public void add(List<T> beans) {
        list.addAll(beans);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void clearNoNotify() {
        list.clear();
    }
}
