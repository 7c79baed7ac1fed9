/*
 * Declares the typed view handles and the bindable model slots of the tvu_live_player_layout
 * screen on top of the Android data binding ViewDataBinding. Callers get an instance only through
 * the static inflate or bind factories. These pass the fixed layout id to the library, which
 * returns the concrete subclass for this layout. That subclass locates each view and hands them
 * all to the protected constructor. Nine model objects have abstract setters that the subclass
 * implements. The matching getters only return the protected fields, which stay null until
 * something assigns them.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.AccountBannerModel;
import com.bytedance.live.sdk.player.model.CommentConfigModel;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.PageCenterAdModel;
import com.bytedance.live.sdk.player.model.PageHeaderAdModel;
import com.bytedance.live.sdk.player.model.SettingResolutionModel;
import com.bytedance.live.sdk.player.model.SettingSpeedModel;
import com.bytedance.live.sdk.player.model.ShareModel;
import com.bytedance.live.sdk.player.view.BusinessAccountInfoView;
import com.bytedance.live.sdk.player.view.CountDownBookView;
import com.bytedance.live.sdk.player.view.CustomViewPager;
import com.bytedance.live.sdk.player.view.LiveAnnouncementView;
import com.bytedance.live.sdk.player.view.SwitchLineView;
import com.bytedance.live.sdk.player.view.TVUAspectRatioCardView;
import com.bytedance.live.sdk.player.view.comment.SendCommentView;
import com.bytedance.live.sdk.player.view.link.AudienceLinkPreviewView;

/**
 * Kept abstract because the setters have no body here, so every usable instance is a library-built
 * subclass obtained from the factories at the bottom of the class.
 */
public abstract class TvuLivePlayerLayoutBinding extends ViewDataBinding {
    /**
     * Each view handle is final and assigned exactly once in the constructor, so a reference taken
     * from this binding never changes when the models change.
     */
    @NonNull
    public final LinearLayout bottomTvuMenuContainer;
    @NonNull
    public final SendCommentView commentEditText;
    @NonNull
    public final ViewPager commentPager;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final CountDownBookView countdownBookView;
    @NonNull
    public final View emptyFullView;
    @NonNull
    public final ImageView exitBtn;
    @NonNull
    public final FrameLayout floatingContainer;
    @NonNull
    public final AudienceLinkPreviewView floatingLinkVideoView;
    @NonNull
    public final FrameLayout headBar;
    @NonNull
    public final LinearLayout headContainer;
    @NonNull
    public final LinearLayout headTvuContainer;
    @NonNull
    public final LiveAnnouncementView liveAnnouncementView;
    @NonNull
    public final TVUAspectRatioCardView livePlayerCardView;
    @NonNull
    public final FrameLayout livePlayerContainer;
    @NonNull
    public final TVUAspectRatioCardView livePlayerLinkRemoteCardView;
    @NonNull
    public final LinearLayout midContainer;
    @NonNull
    public final LinearLayout midTvuContainer;
    @NonNull
    public final ImageView mobileBackImage;
    @NonNull
    public final CustomViewPager pageAds;
    @NonNull
    public final ImageView pageHeaderImage;
    @NonNull
    public final ImageView playerLoadingImg;
    @NonNull
    public final TextView roomName;
    @NonNull
    public final FrameLayout rootContainer;
    @NonNull
    public final ImageView shareBtn;
    @NonNull
    public final SwitchLineView switchLineView;
    @NonNull
    public final View tvuFloatingViewsContainer;
    @NonNull
    public final BusinessAccountInfoView tvuLiveRoomAccount;
    @Bindable
    protected FusionPlayerModel mPlayerModel;
    @Bindable
    protected SettingSpeedModel mSpeedModel;
    @Bindable
    protected SettingResolutionModel mResolutionModel;
    @Bindable
    protected CommentConfigModel mCommentConfigModel;
    @Bindable
    protected PageCenterAdModel mPageCenterAdModel;
    @Bindable
    protected PageHeaderAdModel mPageHeaderAdModel;
    @Bindable
    protected AccountBannerModel mAccountBannerModel;
    /**
     * CustomSettings and ShareModel also have slots on the more-function dialog binding, but the
     * two bindings hold separate references, so setting one here leaves the dialog's slot
     * untouched.
     */
    @Bindable
    protected CustomSettings mCustomSettings;
    @Bindable
    protected ShareModel mShareModel;

    /**
     * The view parameters follow the alphabetical order of the field names, and the subclass must
     * pass them in exactly that order. Several share a type: six LinearLayouts, five ImageViews,
     * four FrameLayouts and two TVUAspectRatioCardViews. A swapped pair would still compile but
     * would wire each handle to the wrong view.
     */
    protected TvuLivePlayerLayoutBinding(Object _bindingComponent,
                                         View _root,
                                         int _localFieldCount,
                                         LinearLayout bottomTvuMenuContainer,
                                         SendCommentView commentEditText,
                                         ViewPager commentPager,
                                         LinearLayout contentContainer,
                                         CountDownBookView countdownBookView,
                                         View emptyFullView,
                                         ImageView exitBtn,
                                         FrameLayout floatingContainer,
                                         AudienceLinkPreviewView floatingLinkVideoView,
                                         FrameLayout headBar,
                                         LinearLayout headContainer,
                                         LinearLayout headTvuContainer,
                                         LiveAnnouncementView liveAnnouncementView,
                                         TVUAspectRatioCardView livePlayerCardView,
                                         FrameLayout livePlayerContainer,
                                         TVUAspectRatioCardView livePlayerLinkRemoteCardView,
                                         LinearLayout midContainer,
                                         LinearLayout midTvuContainer,
                                         ImageView mobileBackImage,
                                         CustomViewPager pageAds,
                                         ImageView pageHeaderImage,
                                         ImageView playerLoadingImg,
                                         TextView roomName,
                                         FrameLayout rootContainer,
                                         ImageView shareBtn,
                                         SwitchLineView switchLineView,
                                         View tvuFloatingViewsContainer,
                                         BusinessAccountInfoView tvuLiveRoomAccount) {
        // super records the binding component, the root view and _localFieldCount, the number of
        // observable model slots the subclass will track for change callbacks.
        super(_bindingComponent, _root, _localFieldCount);
        // The remaining assignments copy the 28 located views into the public handles; none of
        // them is checked for null here, so the @NonNull marks rely on the subclass passing real
        // views.
        this.bottomTvuMenuContainer = bottomTvuMenuContainer;
        this.commentEditText = commentEditText;
        this.commentPager = commentPager;
        this.contentContainer = contentContainer;
        this.countdownBookView = countdownBookView;
        this.emptyFullView = emptyFullView;
        this.exitBtn = exitBtn;
        this.floatingContainer = floatingContainer;
        this.floatingLinkVideoView = floatingLinkVideoView;
        this.headBar = headBar;
        this.headContainer = headContainer;
        this.headTvuContainer = headTvuContainer;
        this.liveAnnouncementView = liveAnnouncementView;
        this.livePlayerCardView = livePlayerCardView;
        this.livePlayerContainer = livePlayerContainer;
        this.livePlayerLinkRemoteCardView = livePlayerLinkRemoteCardView;
        this.midContainer = midContainer;
        this.midTvuContainer = midTvuContainer;
        this.mobileBackImage = mobileBackImage;
        this.pageAds = pageAds;
        this.pageHeaderImage = pageHeaderImage;
        this.playerLoadingImg = playerLoadingImg;
        this.roomName = roomName;
        this.rootContainer = rootContainer;
        this.shareBtn = shareBtn;
        this.switchLineView = switchLineView;
        this.tvuFloatingViewsContainer = tvuFloatingViewsContainer;
        this.tvuLiveRoomAccount = tvuLiveRoomAccount;
    }

    /**
     * The subclass decides how a new player model reaches the views. The getter below returns
     * whatever was last stored in mPlayerModel, which is null before any assignment or after
     * passing null.
     */
    public abstract void setPlayerModel(@Nullable FusionPlayerModel playerModel);

    @Nullable
    public FusionPlayerModel getPlayerModel() {
        return mPlayerModel;
    }

    public abstract void setSpeedModel(@Nullable SettingSpeedModel speedModel);

    @Nullable
    public SettingSpeedModel getSpeedModel() {
        return mSpeedModel;
    }

    public abstract void setResolutionModel(@Nullable SettingResolutionModel resolutionModel);

    @Nullable
    public SettingResolutionModel getResolutionModel() {
        return mResolutionModel;
    }

    public abstract void setCommentConfigModel(@Nullable CommentConfigModel commentConfigModel);

    @Nullable
    public CommentConfigModel getCommentConfigModel() {
        return mCommentConfigModel;
    }

    public abstract void setPageCenterAdModel(@Nullable PageCenterAdModel pageCenterAdModel);

    @Nullable
    public PageCenterAdModel getPageCenterAdModel() {
        return mPageCenterAdModel;
    }

    public abstract void setPageHeaderAdModel(@Nullable PageHeaderAdModel pageHeaderAdModel);

    @Nullable
    public PageHeaderAdModel getPageHeaderAdModel() {
        return mPageHeaderAdModel;
    }

    public abstract void setAccountBannerModel(@Nullable AccountBannerModel accountBannerModel);

    @Nullable
    public AccountBannerModel getAccountBannerModel() {
        return mAccountBannerModel;
    }

    /**
     * Accepts null like every other setter in this class, so callers can clear a slot; the getter
     * then reports null again.
     */
    public abstract void setCustomSettings(@Nullable CustomSettings customSettings);

    @Nullable
    public CustomSettings getCustomSettings() {
        return mCustomSettings;
    }

    public abstract void setShareModel(@Nullable ShareModel shareModel);

    @Nullable
    public ShareModel getShareModel() {
        return mShareModel;
    }

    /**
     * Fills in the process-wide default component from DataBindingUtil. With attachToRoot true the
     * inflated tree is added to root; with false, root is used only to build layout parameters for
     * the top view.
     */
    @NonNull
    public static TvuLivePlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate path ends in inflateInternal with the same fixed layout id, so this binding
     * type cannot be produced for any other layout.
     */
    @NonNull
    @Deprecated
    public static TvuLivePlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TvuLivePlayerLayoutBinding>inflateInternal(inflater,
                R.layout.tvu_live_player_layout, root, attachToRoot, component);
    }

    /**
     * Has no parent, so the root is null and attachToRoot is false. LayoutInflater then ignores
     * layout_* attributes on the layout's top element, and the caller must add the returned root
     * view to a container itself.
     */
    @NonNull
    public static TvuLivePlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TvuLivePlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object component) {
        return ViewDataBinding.<TvuLivePlayerLayoutBinding>inflateInternal(inflater,
                R.layout.tvu_live_player_layout, null, false, component);
    }

    /**
     * Binds a view tree that was already inflated from tvu_live_player_layout instead of inflating
     * a new one, again using the default component.
     */
    public static TvuLivePlayerLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuLivePlayerLayoutBinding bind(@NonNull View view,
                                                  @Nullable Object component) {
        // The library's bind returns the general ViewDataBinding type, hence the cast to this
        // class.
        return (TvuLivePlayerLayoutBinding) bind(component, view, R.layout.tvu_live_player_layout);
    }
}
