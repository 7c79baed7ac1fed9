/*
 * Wraps a portrait page-center ad pager in a card and binds it to a PageCenterAdModel. init
 * inflates the data-binding layout, makes the model the pager's page-change listener and hooks its
 * close button. setData passes an ActivityResult to the model and shows the card only when page
 * ads are enabled. After the user closes it, every later update is ignored. On attach, margins and
 * size come from CustomSettings, and destroy cancels the model's scroll runnable.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuPortraitCenterAdPageBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.PageCenterAdModel;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;

import org.greenrobot.eventbus.EventBus;

/**
 * 竖屏的页面广告
 */
public class PortraitCenterAdPageView extends CardView {
    private boolean mIsInit;
    private PageCenterAdModel mPageCenterAdModel;
    /**
     * Set only by the close listener and never reset in this class, so a closed ad stays hidden
     * for the life of the view.
     */
    private boolean mIsClose;

    public PortraitCenterAdPageView(Context context) {
        super(context);
        init(context);
    }

    public PortraitCenterAdPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PortraitCenterAdPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        TvuPortraitCenterAdPageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_portrait_center_ad_page, this, true);
        mPageCenterAdModel = new PageCenterAdModel(binding.portraitPageAds);
        mPageCenterAdModel.setIsPortrait(true);
        mPageCenterAdModel.setOnCloseListener(v -> {
            mIsClose = true;
            setVisibility(GONE);

        });
        binding.setPageCenterAdModel(mPageCenterAdModel);
        // The model serves both as the binding variable and as the pager's page-change listener,
        // so the pager updates it directly.
        binding.portraitPageAds.addOnPageChangeListener(mPageCenterAdModel);
    }


    public PageCenterAdModel getPageCenterAdModel() {
        return mPageCenterAdModel;
    }

    public boolean isAdFloatingEnable(int orientation) {
        return mPageCenterAdModel != null && mPageCenterAdModel.isAdFloatingEnable(orientation);
    }

    public void setEventBus(EventBus eventBus) {
        if (mPageCenterAdModel != null) {
            mPageCenterAdModel.setEventBus(eventBus);
        }
    }

    public void setData(ActivityResult activityResult) {
        if (mIsClose) {
            return;
        }
        // The model is updated before its enabled flag is read, so visibility reflects the new
        // ActivityResult.
        mPageCenterAdModel.updateAds(activityResult);
        setVisibility(mPageCenterAdModel.isPageAdvertisementEnable() ? VISIBLE : GONE);

    }

    private void configFloatingAdPosition() {
        // The cast expects the parent to supply MarginLayoutParams; other types throw
        // ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        CustomSettings mSettings = CustomSettings.Holder.mSettings;
        // A value of 0 keeps the layout's own margin, and any other value is converted from dp,
        // for example 12 becomes dp2px(12).
        if (mSettings.getPageCenterAdMarginLeft() != 0) {
            layoutParams.leftMargin = SizeUtils.dp2px(mSettings.getPageCenterAdMarginLeft());
        }
        if (mSettings.getPageCenterAdMarginTop() != 0) {
            layoutParams.topMargin = SizeUtils.dp2px(mSettings.getPageCenterAdMarginTop());
        }
        // The size is only overridden when both dimensions are positive; for example, a width of
        // 300 with a height of 0 keeps the layout's size.
        if (mSettings.getPageCenterAdWidth() > 0 && mSettings.getPageCenterAdHeight() > 0) {
            layoutParams.width = SizeUtils.dp2px(mSettings.getPageCenterAdWidth());
            layoutParams.height = SizeUtils.dp2px(mSettings.getPageCenterAdHeight());
        }
        setLayoutParams(layoutParams);
    }

    /**
     * Cancels the model's pending scroll runnable; detaching does not call this, so the owner has
     * to.
     */
    public void destroy() {
        if (mPageCenterAdModel != null) {
            mPageCenterAdModel.cancelScrollRunnable();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so the settings are applied again after each re-attach, once the
        // layout params exist.
        configFloatingAdPosition();
    }
}
