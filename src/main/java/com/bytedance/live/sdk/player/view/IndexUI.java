/*
 * Keeps a TextView label that shows a 1-based position out of a total, for example "3/7" for index
 * 2 of 7. handleIndexUI stores the total, writes the first label and adds the TextView to the
 * given container, centered with a 50 dp top margin. updateIndex rewrites the label and reset
 * empties and detaches it. The container must give the TextView FrameLayout.LayoutParams, because
 * handleIndexUI casts to that type.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.live.sdk.util.UIUtil;

/**
 * 图片索引控件
 */
public class IndexUI extends View {

    private int count;
    private TextView indexView;

    public IndexUI(Context context) {
        super(context);
        createView();
    }

    public IndexUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        createView();
    }

    public void createView() {
        // 初始化索引控件
        indexView = new TextView(getContext());
    }

    /**
     * 将索引控件加入容器并显示初始位置
     */
    public void handleIndexUI(ViewGroup viewGroup, int startIndex, int count) {
        this.count = count;
        // 更新当前页面
        updateIndex(startIndex);
        // Detaching first lets handleIndexUI run again, even with a different container, without
        // the error addView raises for a child that already has a parent.
        UIUtil.removeViewFromParent(indexView);
        viewGroup.addView(indexView);
        FrameLayout.LayoutParams indexViewLayoutParams = (FrameLayout.LayoutParams) indexView.getLayoutParams();
        indexViewLayoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        indexViewLayoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        indexViewLayoutParams.topMargin = (int) UIUtil.dip2px(getContext(), 50);
        indexViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        indexView.setLayoutParams(indexViewLayoutParams);
    }

    /**
     * 更新索引
     */
    public void updateIndex(int index) {
        indexView.setText((index + 1) + "/" + count);
        setVisibility(View.VISIBLE);
    }

    /**
     * 重置索引
     */
    public void reset() {
        indexView.setText("");
        UIUtil.removeViewFromParent(indexView);
        setVisibility(GONE);
    }

}
