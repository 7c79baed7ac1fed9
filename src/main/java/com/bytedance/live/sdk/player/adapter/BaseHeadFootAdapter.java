package com.bytedance.live.sdk.player.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter with optional header rows before and footer rows after the items. The
 * subclass works in item indices; this class adds the header count for the adapter positions.
 */
public abstract class BaseHeadFootAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();

    protected abstract int getItemNum();

    protected abstract void onBindView(RecyclerView.ViewHolder holder, int position);

    protected abstract RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType);

    protected abstract void onBindHeaderView(View headerView);

    protected abstract void onBindFooterView(View footerView);

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        notifyItemInserted(mHeaderViews.size() - 1);
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
        notifyItemInserted(getItemCount() - 1);
    }

    /** Items were inserted at these indices. */
    public void updateAtRange(int start, int count) {
        notifyItemRangeInserted(mHeaderViews.size() + start, count);
    }

    public void updateAt(int index) {
        notifyItemChanged(mHeaderViews.size() + index);
    }

    public void removeAt(int index) {
        notifyItemRemoved(mHeaderViews.size() + index);
    }

    public void removeAtRange(int start, int count) {
        notifyItemRangeRemoved(mHeaderViews.size() + start, count);
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + getItemNum() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderViews.size()) {
            return TYPE_HEADER + 2 * position;
        }
        int index = position - mHeaderViews.size();
        if (index >= getItemNum()) {
            return TYPE_FOOTER + 2 * (index - getItemNum());
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType < TYPE_HEADER + 2 * mHeaderViews.size() && (viewType - TYPE_HEADER) % 2 == 0) {
            return new HeadFootHolder(mHeaderViews.get((viewType - TYPE_HEADER) / 2));
        }
        if (viewType < TYPE_FOOTER + 2 * mFooterViews.size() && (viewType - TYPE_FOOTER) % 2 == 0) {
            return new HeadFootHolder(mFooterViews.get((viewType - TYPE_FOOTER) / 2));
        }
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < mHeaderViews.size()) {
            onBindHeaderView(holder.itemView);
        } else if (position - mHeaderViews.size() >= getItemNum()) {
            onBindFooterView(holder.itemView);
        } else {
            onBindView(holder, position - mHeaderViews.size());
        }
    }

    static class HeadFootHolder extends RecyclerView.ViewHolder {
        HeadFootHolder(View itemView) {
            super(itemView);
        }
    }
}
