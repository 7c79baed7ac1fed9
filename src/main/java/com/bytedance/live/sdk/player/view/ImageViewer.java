/*
 * Full-screen black viewer that pages through images from a list of URLs with a ViewPager and
 * shows a "current/total" label. The adapter builds the pages from the list, IndexUI adds its
 * label TextView to this layout once during setup, and each onPageSelected call rewrites that
 * label. Image click handling is forwarded to the adapter.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.live.sdk.player.adapter.ImageViewerPagerAdapter;

import java.util.List;

/**
 * 图片查看控件
 */
public class ImageViewer extends FrameLayout implements ViewPager.OnPageChangeListener {

    private final String TAG = "ImageViewer";

    private List<String> mImageUrlList;

    private ViewPager mViewPager;
    private ImageViewerPagerAdapter mPagerAdapter;
    private IndexUI mIndexUI;

    // 初始显示的位置
    private int startIndex;

    private View.OnClickListener imageClickListener;

    public ImageViewer(@NonNull Context context, @Nullable List<String> imageUrlList, int startIndex) {
        super(context);
        mImageUrlList = imageUrlList;
        this.startIndex = startIndex;
        initView(context);
    }

    private void initView(@NonNull Context context) {
        setBackgroundColor(Color.BLACK);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndexUI = new IndexUI(context);
        mViewPager = new ViewPager(context);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setClickable(false);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(mViewPager, layoutParams);
        mPagerAdapter = new ImageViewerPagerAdapter(mImageUrlList);
        mViewPager.setAdapter(mPagerAdapter);
        // The start page is selected before the label is set up; the label's total comes from the
        // adapter's count.
        mViewPager.setCurrentItem(startIndex);
        // 初始化第一个索引页面
        mIndexUI.handleIndexUI(this, startIndex, mPagerAdapter.getCount());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * position is 0-based; IndexUI displays it plus one.
     */
    @Override
    public void onPageSelected(int position) {
        // 滑动后更新索引
        mIndexUI.updateIndex(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Goes straight to the adapter created in initView, so it works at any time after
     * construction.
     */
    public void setImageClickListener(OnClickListener imageClickListener) {
        mPagerAdapter.setImageClickListener(imageClickListener);
    }

}
