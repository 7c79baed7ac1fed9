/*
 * Builds the pages of a looping ad carousel for a ViewPager from a Market's advertisement list.
 * filterAdType2 picks the ads to show, and initAdView or updateAds turns each ad into a
 * SingleAdModel plus an inflated page view. The PagerAdapter methods then serve those views,
 * repeating them by taking the position modulo the view count. Models and views are appended in
 * step, so one index names the same ad in both lists. The event bus and close listener are read
 * when a page is built, so they must be set before initAdView or updateAds.
 */
package com.bytedance.live.sdk.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuImageViewAdBindingImpl;
import com.bytedance.live.sdk.databinding.TvuPortraitImageViewAdBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.SingleAdModel;
import com.bytedance.live.sdk.player.model.vo.generate.AdvertisementInfo;
import com.bytedance.live.sdk.player.model.vo.generate.Market;
import com.bytedance.live.sdk.util.ImageLoadWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 广告图片位视图
 */
public class AdsPagerAdapter extends PagerAdapter {

    /**
     * Models and page views in matching order; padding copies follow the originals.
     */
    private final List<SingleAdModel> mSingleAdModels = new ArrayList<>();
    private final List<View> mAdViews = new ArrayList<>();
    private ViewPager mViewPager;
    private Context mContext;
    private Market mMarket;
    private EventBus mEventBus;
    private List<AdvertisementInfo> mAdArray;
    /**
     * True when the filtered list holds more than one ad; it follows the real ad count, not the
     * padded view count.
     */
    private boolean mScrollable;
    private boolean mIsPortrait;
    private View.OnClickListener mOnCloseListener;

    public AdsPagerAdapter(ViewPager view, Market market, boolean isPortrait, String title) {
        mViewPager = view;
        mMarket = market;
        mIsPortrait = isPortrait;
        mContext = view.getContext();
        // The filter reads mIsPortrait, so that field must be assigned before this call.
        mAdArray = filterAdType2(market, title);
        mScrollable = mAdArray.size() > 1;
    }

    /**
     * 初始化视图
     */
    public void initAdView() {
        for (int i = 0; i < mAdArray.size(); i++) {
            AdvertisementInfo adInfo = mAdArray.get(i);
            SingleAdModel model = new SingleAdModel(adInfo.getId(), adInfo.getPageAdvertisementType(), adInfo.getAdvertisementContent(), adInfo.getAdvertisementRedirectUrl());
            model.setEventBus(mEventBus);
            ViewDataBinding binding = inflateImagePageView(LayoutInflater.from(mContext), model);
            mAdViews.add(binding.getRoot());
            mSingleAdModels.add(model);
        }
        // One ad stays a single page, so getCount returns 1 and nothing loops. With two ads each
        // view is repeated, giving A, B, A, B. With only two views and the ViewPager's default of
        // one page kept on each side, the pages left and right of the current one would map to the
        // same View, and a View can have only one parent.
        if (mSingleAdModels.size() == 1) {
        } else if (mSingleAdModels.size() == 2) {
            SingleAdModel model = mSingleAdModels.get(0);
            SingleAdModel model2 = new SingleAdModel(model.getAdId(), model.getPageAdType(), model.getImage(), model.getUrl());
            model2.setEventBus(mEventBus);
            LayoutInflater mInflater2 = LayoutInflater.from(mContext);
            ViewDataBinding binding2 = inflateImagePageView(mInflater2, model);
            mSingleAdModels.add(model2);
            mAdViews.add(binding2.getRoot());
            SingleAdModel model3 = mSingleAdModels.get(1);
            SingleAdModel model4 = new SingleAdModel(model3.getAdId(), model3.getPageAdType(), model3.getImage(), model3.getUrl());
            model4.setEventBus(mEventBus);
            ViewDataBinding binding4 = inflateImagePageView(mInflater2, model3);
            mSingleAdModels.add(model4);
            mAdViews.add(binding4.getRoot());
        }
    }

    /**
     * 更新广告状态
     */
    public boolean updateAds(ViewPager view, Market market, String title) {
        // The market is stored even when the ads turn out unchanged.
        mMarket = market;
        List<AdvertisementInfo> adInfos = filterAdType2(market, title);
        // Nothing is rebuilt, and false is returned, when the new list has the same size and the
        // same content and redirect URL at each index.
        if (!isAdArrayChanged(adInfos)) {
            return false;
        }
        mAdArray = adInfos;
        // Detaches the pager's old children before the new views are built.
        view.removeAllViews();
        mAdViews.clear();
        mSingleAdModels.clear();
        mScrollable = mAdArray.size() > 1;
        for (int i = 0; i < mAdArray.size(); i++) {
            AdvertisementInfo adInfo = mAdArray.get(i);
            SingleAdModel model = new SingleAdModel(adInfo.getId(), adInfo.getPageAdvertisementType(), adInfo.getAdvertisementContent(), adInfo.getAdvertisementRedirectUrl());
            model.setEventBus(mEventBus);
            ViewDataBinding binding = inflateImagePageView(LayoutInflater.from(view.getContext()), model);
            mAdViews.add(binding.getRoot());
            mSingleAdModels.add(model);
        }
        // Unlike initAdView, this pads a single ad to A, A, A. getCount then switches to the
        // looping count while isScrollable stays false.
        if (mSingleAdModels.size() == 1) {
            SingleAdModel model = mSingleAdModels.get(0);
            SingleAdModel model2 = new SingleAdModel(model.getAdId(), model.getPageAdType(), model.getImage(), model.getUrl());
            model2.setEventBus(mEventBus);
            LayoutInflater mInflater2 = LayoutInflater.from(view.getContext());
            ViewDataBinding binding2 = inflateImagePageView(mInflater2, model);
            mSingleAdModels.add(model2);
            mAdViews.add(binding2.getRoot());
            SingleAdModel model3 = new SingleAdModel(model.getAdId(), model.getPageAdType(), model.getImage(), model.getUrl());
            model3.setEventBus(mEventBus);
            ViewDataBinding binding3 = inflateImagePageView(mInflater2, model);
            mSingleAdModels.add(model3);
            mAdViews.add(binding3.getRoot());
        } else if (mSingleAdModels.size() == 2) {
            SingleAdModel model = mSingleAdModels.get(0);
            SingleAdModel model2 = new SingleAdModel(model.getAdId(), model.getPageAdType(), model.getImage(), model.getUrl());
            model2.setEventBus(mEventBus);
            LayoutInflater mInflater2 = LayoutInflater.from(view.getContext());
            ViewDataBinding binding2 = inflateImagePageView(mInflater2, model);
            mSingleAdModels.add(model2);
            mAdViews.add(binding2.getRoot());
            SingleAdModel model3 = mSingleAdModels.get(1);
            SingleAdModel model4 = new SingleAdModel(model3.getAdId(), model3.getPageAdType(), model3.getImage(), model3.getUrl());
            model4.setEventBus(mEventBus);
            ViewDataBinding binding4 = inflateImagePageView(mInflater2, model3);
            mSingleAdModels.add(model4);
            mAdViews.add(binding4.getRoot());
        }
        // True means the pages were rebuilt. Because getItemPosition returns POSITION_NONE, the
        // pager drops every old page once the data set change is notified.
        return true;
    }

    private ViewDataBinding inflateImagePageView(LayoutInflater inflater, SingleAdModel singleAdModel) {
        // Portrait pages use their own layout with an exit button and are resized to the image
        // once its bitmap size is known. Landscape pages are only bound to the model.
        if (mIsPortrait) {
            TvuPortraitImageViewAdBinding tvuPortraitImageViewAdBinding = DataBindingUtil.inflate(inflater, R.layout.tvu_portrait_image_view_ad, null, false);
            tvuPortraitImageViewAdBinding.setSingleAdModel(singleAdModel);
            if (mOnCloseListener != null) {
                // Wired only when setOnCloseListener ran before this page was built.
                tvuPortraitImageViewAdBinding.getRoot().findViewById(R.id.exit_btn).setOnClickListener(mOnCloseListener);
            }
            ImageLoadWrapper.getImageLoad(singleAdModel.getImage(), tvuPortraitImageViewAdBinding.contentImageView)
                    .setBitmapSizeConsumer(pair -> {
                        // 按图片宽高比把图片缩放到 ViewPager 范围内
                        mViewPager.post(new Runnable() {
                            @Override
                            public void run() {
                                int mViewPagerWidth = mViewPager.getWidth();
                                int mViewPagerHeight = mViewPager.getHeight();
                                ViewGroup.LayoutParams layoutParams = tvuPortraitImageViewAdBinding.contentImageView.getLayoutParams();
                                float width = (float) mViewPagerWidth;
                                float height = (float) mViewPagerHeight;
                                float imgRatio = (float) pair.first / pair.second;
                                // Fits the image inside the pager while keeping its aspect ratio.
                                // For a 1000x500 pager (ratio 2), a 400x100 image (ratio 4) gets
                                // width 1000 and height round(1000/4) = 250. A 100x100 image
                                // (ratio 1) gets width round(500*1) = 500 and height 500.
                                if (imgRatio > width / height) {
                                    layoutParams.width = mViewPagerWidth;
                                    layoutParams.height = Math.round(width / imgRatio);
                                } else {
                                    layoutParams.width = Math.round(height * imgRatio);
                                    layoutParams.height = mViewPagerHeight;
                                }
                                tvuPortraitImageViewAdBinding.contentImageView.setLayoutParams(layoutParams);
                            }
                        });
                    }).startLoad();
            return tvuPortraitImageViewAdBinding;
        } else {
            TvuImageViewAdBindingImpl tvuImageViewAdBindingImpl =
                    DataBindingUtil.inflate(inflater, R.layout.tvu_image_view_ad, null, false);
            tvuImageViewAdBindingImpl.setSingleAdModel(singleAdModel);
            return tvuImageViewAdBindingImpl;
        }
    }

    private boolean isAdArrayChanged(List<AdvertisementInfo> adArray) {
        if (adArray.size() != mAdArray.size()) {
            return true;
        }
        // Ids and ad types are not compared, so a change to only those leaves the pages as they
        // are.
        for (int i = 0; i < adArray.size(); i++) {
            AdvertisementInfo newInfo = adArray.get(i);
            AdvertisementInfo oldInfo = mAdArray.get(i);
            if (!oldInfo.getAdvertisementContent().equals(newInfo.getAdvertisementContent()) ||
                    !oldInfo.getAdvertisementRedirectUrl().equals(newInfo.getAdvertisementRedirectUrl())) {
                return true;
            }
        }
        return false;
    }

    public boolean isScrollable() {
        return mScrollable;
    }

    @Override
    public int getCount() {
        // Two or more views report a very large count so the pager seems endless; instantiateItem
        // maps each position back to a view by modulo.
        return mAdViews.size() < 2 ? mAdViews.size() : 20000000;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, with four views position 10 shows view 10 % 4 = 2. The same View serves
        // many positions, so it is first detached from any parent.
        View view = mAdViews.get(position % mAdViews.size());
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Current views stay in the container and are moved only when instantiateItem reuses them;
        // views from an earlier list are removed.
        if (!mAdViews.contains(object)) {
            container.removeView((View) object);
        }
    }

    /**
     * Keeps type-2 (center) ads, in their original order, only when the settings show center ads
     * and the market enables page ads. Type-1 ads are never shown directly; the last one found
     * only supplies a redirect URL. In portrait, when header images are on and the title is
     * non-empty, a built type-1 ad whose content is the title is appended last.
     */
    public List<AdvertisementInfo> filterAdType2(Market market, String title) {
        List<AdvertisementInfo> arrayOfAdvertisementInfo = market.getAdvertisementInfo();
        List<AdvertisementInfo> newAdValue = new ArrayList<>();
        boolean showPageHeaderImage = CustomSettings.Holder.mSettings.getShowPageHeaderImage();
        boolean showPageCenterAd = CustomSettings.Holder.mSettings.getShowPageCenterAd();
        AdvertisementInfo headerAdValue = null;

        for (int i = 0; i < arrayOfAdvertisementInfo.size(); i++) {
            AdvertisementInfo infoObject = arrayOfAdvertisementInfo.get(i);
            if (showPageCenterAd && market.getIsPageAdvertisementEnable() == 1 && infoObject.getPageAdvertisementType() == 2) {
                //  新建一个newAdValue用于存放使用中的元素，只存有效
                newAdValue.add(infoObject);
            } else if (infoObject.getPageAdvertisementType() == 1) {
                headerAdValue = infoObject;
            }
        }
        if (mIsPortrait && showPageHeaderImage && title != null && title.length() > 0) {
            //  构建headerAd
            AdvertisementInfo headerAd = new AdvertisementInfo();
            headerAd.setPageAdvertisementType(1);
            // The header takes the market's header ad URL only when header ads are enabled and
            // such an ad exists; otherwise its URL is empty.
            if (market.getIsPageHeaderAdvertisementEnable() == 1 &&
                    headerAdValue != null) {
                headerAd.setAdvertisementRedirectUrl(headerAdValue.getAdvertisementRedirectUrl());
            } else {
                headerAd.setAdvertisementRedirectUrl("");
            }
            headerAd.setAdvertisementContent(title);
            newAdValue.add(headerAd);
        }
        return newAdValue;
    }

    public EventBus getEventBus() {
        return mEventBus;
    }

    /**
     * Each model takes the bus when it is created, so a later change does not reach pages that
     * already exist.
     */
    public void setEventBus(EventBus eventBus) {
        mEventBus = eventBus;
    }

    /**
     * Used for inflation in initAdView; updateAds uses the context of the pager passed to it.
     */
    public void setContext(Context context) {
        mContext = context;
    }

    public void setOnCloseListener(View.OnClickListener onCloseListener) {
        mOnCloseListener = onCloseListener;
    }

    /**
     * Returns the filtered list without the padding copies added for the views.
     */
    public List<AdvertisementInfo> getNeedShowAdArray() {
        return mAdArray;
    }
}
