/*
 * Stand-in for XPopup (com.lxj:xpopup), which no registry serves: the builder options, popup
 * types and helpers the app calls. A popup is a real view shown in a full-screen dialog window:
 * centred, at the bottom, at a side (drawer) or beside an anchor view, over an optional shadow,
 * closed by back or an outside touch when allowed.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

/** Full-screen images on a dark background, paged sideways; a tap closes it. */
public class ImageViewerPopupView extends BasePopupView {

    private final List<Object> urls;
    private final int startPosition;
    private final int bgColor;
    private final XPopupImageLoader loader;
    private final OnSrcViewUpdateListener srcViewUpdateListener;

    public ImageViewerPopupView(@NonNull Context context, List<Object> urls, int startPosition, int bgColor,
                                XPopupImageLoader loader, OnSrcViewUpdateListener srcViewUpdateListener) {
        super(context);
        this.urls = urls;
        this.startPosition = startPosition;
        this.bgColor = bgColor;
        this.loader = loader;
        this.srcViewUpdateListener = srcViewUpdateListener;
    }

    @Override
    protected void initPopupContent() {
        if (getChildCount() > 0) return;
        if (bgColor != -1) setBackgroundColor(bgColor);
        ViewPager2 pager = new ViewPager2(getContext());
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dismiss());
                return new RecyclerView.ViewHolder(image) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                if (loader != null) loader.loadImage(position, urls.get(position), (ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return urls.size();
            }
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (srcViewUpdateListener != null) srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, position);
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setCurrentItem(Math.max(0, Math.min(startPosition, urls.size() - 1)), false);
    }

    @Override
    protected int getDefaultWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getDefaultHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
