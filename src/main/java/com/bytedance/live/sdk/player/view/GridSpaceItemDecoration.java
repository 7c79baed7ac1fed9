package com.bytedance.live.sdk.player.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing for a grid of spanCount columns: columnSpacing between columns, rowSpacing between
 * rows, and topSpacing / bottomSpacing above the first and below the last row.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mColumnSpacing;
    private final int mTopSpacing;
    private final int mRowSpacing;
    private final int mBottomSpacing;

    public GridSpaceItemDecoration(int spanCount, int columnSpacing, int topSpacing, int rowSpacing, int bottomSpacing) {
        mSpanCount = spanCount;
        mColumnSpacing = columnSpacing;
        mTopSpacing = topSpacing;
        mRowSpacing = rowSpacing;
        mBottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % mSpanCount;
        // Each item gives up the same share of the spacing, so all columns keep one width.
        outRect.left = column * mColumnSpacing / mSpanCount;
        outRect.right = mColumnSpacing - (column + 1) * mColumnSpacing / mSpanCount;
        int itemCount = state.getItemCount();
        int rows = (itemCount + mSpanCount - 1) / mSpanCount;
        int row = position / mSpanCount;
        outRect.top = row == 0 ? mTopSpacing : mRowSpacing;
        outRect.bottom = row == rows - 1 ? mBottomSpacing : 0;
    }
}
