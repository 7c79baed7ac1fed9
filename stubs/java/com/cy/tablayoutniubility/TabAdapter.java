/*
 * Stand-in for TabLayoutNiubility (com.cy.tablayoutniubility), which no registry serves: the tab
 * strips, page adapters and mediators the app calls, on RecyclerView/LinearLayout and ViewPager2.
 * A tab tap turns the pager; a page change selects and rebinds the tabs.
 */
package com.cy.tablayoutniubility;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/** The tabs of a {@link TabLayoutScroll}, one a bean, the pager's page selected. */
public class TabAdapter<T> extends RecyclerView.Adapter<TabViewHolder> {

    private final List<T> list = new ArrayList<>();
    private final FragPageAdapterVp2<T> pageAdapter;
    private final ViewPager2 viewPager;
    private final RecyclerView recyclerView;
    private int selected;

    TabAdapter(FragPageAdapterVp2<T> pageAdapter, ViewPager2 viewPager, RecyclerView recyclerView) {
        this.pageAdapter = pageAdapter;
        this.viewPager = viewPager;
        this.recyclerView = recyclerView;
    }

    void select(int position) {
        selected = position;
        notifyDataSetChanged();
        if (position >= 0 && position < list.size()) recyclerView.smoothScrollToPosition(position);
    }

    public void add(List<T> beans) {
        list.addAll(beans);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return pageAdapter.getTabLayoutID(position, list.get(position));
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new TabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        pageAdapter.bindDataToTab(holder, position, list.get(position), position == selected);
        holder.itemView.setOnClickListener(v -> {
            int p = holder.getBindingAdapterPosition();
            if (p != RecyclerView.NO_POSITION) viewPager.setCurrentItem(p);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
