/*
 * Holds the page header image and the header advertisement for a live room, and handles taps on
 * that advertisement. setData reads the server's ActivityResult and sets the header image fields,
 * the two advertisement flags and the redirect URL. It also builds a SingleAdModel from the first
 * header-type advertisement entry. onPageHeaderAdClick later uses that state. It reports the tap
 * to the click listener, then lets RedirectPageListener take the URL. If that listener does not,
 * the URL opens through an intent or in a web view dialog. Only the two header image properties
 * notify data binding.
 */
package com.bytedance.live.sdk.player.model;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.common.utils.IntentUtils;
import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.dialog.CommonWebViewDialog;
import com.bytedance.live.sdk.player.listener.RedirectPageListener;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;
import com.bytedance.live.sdk.player.model.vo.generate.AdvertisementInfo;
import com.bytedance.live.sdk.player.model.vo.generate.Basic;
import com.bytedance.live.sdk.player.model.vo.generate.Market;

import java.util.List;

public class PageHeaderAdModel extends BaseObservable {

    /**
     * Receives the SingleAdModel on each accepted header advertisement tap; it may stay null, in
     * which case no callback is made.
     */
    private Consumer<SingleAdModel> clickListener;

    /**
     * 头部广告
     */
    public static final int PAGE_AD_TYPE_HEADER = 1;

    /**
     * 中部广告
     */
    public static final int PAGE_AD_TYPE_CENTER = 2;

    /**
     * 悬浮广告
     */
    public static final int PAGE_AD_TYPE_FLOATING = 3;

    /**
     * 页面头部图是否可用
     */
    @Bindable
    private boolean headerImageEnable;

    /**
     * 页面头部图url
     */
    @Bindable
    private String headerImageUrl;

    // 最终是否展示页面头部广告
    private boolean pageHeaderAdEnable;

    // 页面头部广告是否为浮层样式
    private boolean pageHeaderAdFloatingEnable;

    /**
     * The SingleAdModel built from the header-type entry chosen in setData; it is passed to
     * clickListener.
     */
    private SingleAdModel singleAdModel;

    private String pageHeaderAdRedirectUrl;


    /**
     * The advertisement flags are set before the empty-list check, so they always follow the
     * latest data. A null or empty advertisement list returns early and leaves the redirect URL
     * and singleAdModel as they were.
     */
    public void setData(ActivityResult data) {
        Basic basic = data.getBasic();
        if (basic != null) {
            setHeaderImageUrl(basic.getHeaderImageUrl());
            // The image shows only when the server flag is on and the local CustomSettings also
            // allow it; either one being off hides it.
            setHeaderImageEnable(ServerUtil.is(basic.getIsHeaderImageEnable()) && CustomSettings.Holder.mSettings.getShowPageHeaderImage());
        }

        Market market = data.getMenus().getMarket();

        // 页面广告列表
        List<AdvertisementInfo> advertisementInfos = market.getAdvertisementInfo();

        // 是否启用页面头部广告
        setPageHeaderAdEnable(ServerUtil.is(market.getIsPageHeaderAdvertisementEnable()));
        setPageHeaderAdFloatingEnable(ServerUtil.is(market.getIsPageHeaderAdFloatingEnable()));

        if (ServerUtil.isCollectionEmpty(advertisementInfos)) {
            return;
        }

        // Cleared before the scan so that a list with no header-type entry leaves the URL null,
        // which makes onPageHeaderAdClick do nothing.
        setPageHeaderAdRedirectUrl(null);
        for (int i = 0; i < advertisementInfos.size(); i++) {
            AdvertisementInfo advertisementInfo = advertisementInfos.get(i);
            // The first matching entry wins because of the break; for types [2, 1, 1] the entry at
            // index 1 is used.
            if (advertisementInfo.getPageAdvertisementType() == PAGE_AD_TYPE_HEADER) {
                // 页面头部广告跳转URL
                setPageHeaderAdRedirectUrl(advertisementInfo.getAdvertisementRedirectUrl());
                singleAdModel = new SingleAdModel(advertisementInfo.getId(), advertisementInfo.getPageAdvertisementType(), advertisementInfo.getAdvertisementContent(), advertisementInfo.getAdvertisementRedirectUrl());
                break;
            }
        }
    }

    /**
     * 页面头部广告点击事件
     */
    public void onPageHeaderAdClick(View view) {
        // Taps are ignored while the advertisement is disabled or has no URL, so neither the
        // listener nor any navigation runs.
        if (!pageHeaderAdEnable || StringUtils.isEmpty(pageHeaderAdRedirectUrl)) {
            return;
        }
        //触发广告点击回调
        if (clickListener != null && singleAdModel != null) {
            // The click callback fires before the redirect decision, so it is reported even when
            // an external listener handles the navigation.
            clickListener.accept(singleAdModel);
        }
        final Context context = view.getContext();
        // A true result means the app's RedirectPageListener handled the URL itself, so the
        // built-in navigation below is skipped.
        if (RedirectPageListener.invokeListener(context, RedirectPageListener.Entrance.HEADER_ADVERTISEMENT.value, pageHeaderAdRedirectUrl, pageHeaderAdFloatingEnable)) {
            return;
        }
        // Non-floating advertisements leave the app through a view intent; floating ones stay in
        // the app in a bottom web view dialog.
        if (!pageHeaderAdFloatingEnable) {
            IntentUtils.attemptViewUri(context, Uri.parse(pageHeaderAdRedirectUrl));
        } else {
            CommonWebViewDialog webViewDialog = new CommonWebViewDialog(context, pageHeaderAdRedirectUrl, R.style.TvuLiveBottomDialog);
            webViewDialog.setUrl(pageHeaderAdRedirectUrl);
            webViewDialog.show();
        }
    }

    public boolean isHeaderImageEnable() {
        return headerImageEnable;
    }

    public void setHeaderImageEnable(boolean headerImageEnable) {
        // Equal values return early so bindings are not notified without a change.
        if (this.headerImageEnable == headerImageEnable) {
            return;
        }
        this.headerImageEnable = headerImageEnable;
        notifyPropertyChanged(BR.headerImageEnable);
    }

    public String getHeaderImageUrl() {
        return headerImageUrl;
    }

    public void setHeaderImageUrl(String headerImageUrl) {
        if (StringUtils.equals(this.headerImageUrl, headerImageUrl)) {
            return;
        }
        this.headerImageUrl = headerImageUrl;
        notifyPropertyChanged(BR.headerImageUrl);
    }


    /**
     * 页面头部广告是否可用
     *
     * @return 页面头部广告是否可用（是否展示）
     */
    public boolean isPageHeaderAdEnable() {
        return pageHeaderAdEnable;
    }

    /**
     * 页面头部广告是否可用
     *
     * @param pageHeaderAdEnable 页面头部广告是否可用（是否展示）
     */
    public void setPageHeaderAdEnable(boolean pageHeaderAdEnable) {
        // Unlike the header image setters, this one does not call notifyPropertyChanged, so bound
        // views are not told of the change.
        this.pageHeaderAdEnable = pageHeaderAdEnable;
    }

    /**
     * 页面头部广告是否为浮层样式
     *
     * @return 页面头部广告是否为浮层样式（是则需要呼出WebView）
     */
    public boolean isPageHeaderAdFloatingEnable() {
        return pageHeaderAdFloatingEnable;
    }

    /**
     * 页面头部广告是否为浮层样式
     *
     * @param pageHeaderAdFloatingEnable 页面头部广告是否为浮层样式（是则需要呼出WebView）
     */
    public void setPageHeaderAdFloatingEnable(boolean pageHeaderAdFloatingEnable) {
        this.pageHeaderAdFloatingEnable = pageHeaderAdFloatingEnable;
    }

    /**
     * 页面头部广告跳转URL
     *
     * @return 跳转URL
     */
    public String getPageHeaderAdRedirectUrl() {
        return pageHeaderAdRedirectUrl;
    }

    /**
     * 页面头部广告跳转URL
     *
     * @param pageHeaderAdRedirectUrl 跳转URL
     */
    public void setPageHeaderAdRedirectUrl(String pageHeaderAdRedirectUrl) {
        this.pageHeaderAdRedirectUrl = pageHeaderAdRedirectUrl;
    }


    /**
     * 广告点击事件
     */
    public void setClickListener(Consumer<SingleAdModel> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Maps a server integer to a boolean, with only 1 counting as true.
     */
    private boolean parseBoolean(int value) {
        return value == 1;
    }

}
