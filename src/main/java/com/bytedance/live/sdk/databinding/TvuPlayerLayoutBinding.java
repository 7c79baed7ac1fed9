/*
 * Declares the view references and model variables for the tvu_player_layout binding, plus the
 * static factories that create it. inflate and bind go through ViewDataBinding, which builds the
 * concrete subclass; that subclass fills the final view fields through the protected constructor.
 * The subclass also implements the seven abstract setters for the models this layout uses, and the
 * getters hand back whatever ends up in the protected fields. bottomControlBar and
 * tvuNetworkChange are typed as nested bindings rather than views.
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

import com.bytedance.live.common.view.TextureVideoView;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.dialog.player.DemoteResolutionTipTextLayout;
import com.bytedance.live.sdk.player.model.AccountBannerModel;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.LanguageModel;
import com.bytedance.live.sdk.player.model.PlayUIModel;
import com.bytedance.live.sdk.player.model.SettingResolutionModel;
import com.bytedance.live.sdk.player.model.SettingSpeedModel;
import com.bytedance.live.sdk.player.view.PlayerView;
import com.bytedance.live.sdk.player.view.RoundBgLinearLayout;

public abstract class TvuPlayerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TvuPlayerPortraitControlBarBinding bottomControlBar;

  @NonNull
  public final FrameLayout controlAndStatusLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final FrameLayout coverImageContainer;

  @NonNull
  public final DemoteResolutionTipTextLayout demoteResolutionLayout;

  @NonNull
  public final LinearLayout floatingLoadingLayout;

  @NonNull
  public final ImageView floatingLoadingProgressBar;

  @NonNull
  public final ImageView fullScreenReturnBtn;

  @NonNull
  public final FrameLayout giftAnimContainerFramelayout;

  @NonNull
  public final FrameLayout innerPlayerView;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ImageView loadingProgressBar;

  @NonNull
  public final RoundBgLinearLayout peopleCount;

  @NonNull
  public final ImageView playIcon;

  /**
   * This is one of two watermark containers; statusWaterMark below is a LinearLayout.
   */
  @NonNull
  public final FrameLayout playPageWatermark;

  @NonNull
  public final PlayerView playerViewLayout;

  @NonNull
  public final TextView previewPrompt;

  @NonNull
  public final TextView roomStatus;

  @NonNull
  public final FrameLayout showMoreFunction;

  @NonNull
  public final LinearLayout statusWaterMark;

  @NonNull
  public final FrameLayout switchLineViewContainer;

  @NonNull
  public final TextureVideoView textureView;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final ImageView topBarLanguageBtn;

  /**
   * Nested binding whose implementation, TvuPlayerNetworkChangeLayoutBindingImpl, reads
   * playerModel and customSettings. Its message text, button text, visibility and click listener
   * only update after those variables are set on this binding.
   */
  @NonNull
  public final TvuPlayerNetworkChangeLayoutBinding tvuNetworkChange;

  /**
   * These fields are protected so the concrete subclass can assign them in its setters; each
   * getter below returns the field unchanged, and all of them are null by default.
   */
  @Bindable
  protected FusionPlayerModel mPlayerModel;

  @Bindable
  protected PlayUIModel mPlayUIModel;

  @Bindable
  protected SettingSpeedModel mSpeedModel;

  @Bindable
  protected CustomSettings mCustomSettings;

  @Bindable
  protected SettingResolutionModel mResolutionModel;

  @Bindable
  protected LanguageModel mLanguageModel;

  @Bindable
  protected AccountBannerModel mAccountBannerModel;

  /**
   * _localFieldCount tells the base class how many observable locals the subclass will register,
   * just as the Impl classes here pass 1 and 2. The view arguments arrive already cast from the
   * subclass's bindings array.
   */
  protected TvuPlayerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TvuPlayerPortraitControlBarBinding bottomControlBar, FrameLayout controlAndStatusLayout,
      ImageView coverImage, FrameLayout coverImageContainer,
      DemoteResolutionTipTextLayout demoteResolutionLayout, LinearLayout floatingLoadingLayout,
      ImageView floatingLoadingProgressBar, ImageView fullScreenReturnBtn,
      FrameLayout giftAnimContainerFramelayout, FrameLayout innerPlayerView,
      LinearLayout loadingLayout, ImageView loadingProgressBar, RoundBgLinearLayout peopleCount,
      ImageView playIcon, FrameLayout playPageWatermark, PlayerView playerViewLayout,
      TextView previewPrompt, TextView roomStatus, FrameLayout showMoreFunction,
      LinearLayout statusWaterMark, FrameLayout switchLineViewContainer, TextureVideoView textureView,
      FrameLayout topBar, ImageView topBarLanguageBtn,
      TvuPlayerNetworkChangeLayoutBinding tvuNetworkChange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomControlBar = bottomControlBar;
    this.controlAndStatusLayout = controlAndStatusLayout;
    this.coverImage = coverImage;
    this.coverImageContainer = coverImageContainer;
    this.demoteResolutionLayout = demoteResolutionLayout;
    this.floatingLoadingLayout = floatingLoadingLayout;
    this.floatingLoadingProgressBar = floatingLoadingProgressBar;
    this.fullScreenReturnBtn = fullScreenReturnBtn;
    this.giftAnimContainerFramelayout = giftAnimContainerFramelayout;
    this.innerPlayerView = innerPlayerView;
    this.loadingLayout = loadingLayout;
    this.loadingProgressBar = loadingProgressBar;
    this.peopleCount = peopleCount;
    this.playIcon = playIcon;
    this.playPageWatermark = playPageWatermark;
    this.playerViewLayout = playerViewLayout;
    this.previewPrompt = previewPrompt;
    this.roomStatus = roomStatus;
    this.showMoreFunction = showMoreFunction;
    this.statusWaterMark = statusWaterMark;
    this.switchLineViewContainer = switchLineViewContainer;
    this.textureView = textureView;
    this.topBar = topBar;
    this.topBarLanguageBtn = topBarLanguageBtn;
    this.tvuNetworkChange = tvuNetworkChange;
  }

  /**
   * Implemented by the concrete subclass; getPlayerModel returns only what that implementation
   * stores in mPlayerModel.
   */
  public abstract void setPlayerModel(@Nullable FusionPlayerModel playerModel);

  @Nullable
  public FusionPlayerModel getPlayerModel() {
    return mPlayerModel;
  }

  public abstract void setPlayUIModel(@Nullable PlayUIModel playUIModel);

  @Nullable
  public PlayUIModel getPlayUIModel() {
    return mPlayUIModel;
  }

  public abstract void setSpeedModel(@Nullable SettingSpeedModel speedModel);

  @Nullable
  public SettingSpeedModel getSpeedModel() {
    return mSpeedModel;
  }

  /**
   * Takes a CustomSettings from the player package, the same type that the network-change binding
   * reads its text colors from.
   */
  public abstract void setCustomSettings(@Nullable CustomSettings customSettings);

  @Nullable
  public CustomSettings getCustomSettings() {
    return mCustomSettings;
  }

  public abstract void setResolutionModel(@Nullable SettingResolutionModel resolutionModel);

  @Nullable
  public SettingResolutionModel getResolutionModel() {
    return mResolutionModel;
  }

  public abstract void setLanguageModel(@Nullable LanguageModel languageModel);

  @Nullable
  public LanguageModel getLanguageModel() {
    return mLanguageModel;
  }

  public abstract void setAccountBannerModel(@Nullable AccountBannerModel accountBannerModel);

  @Nullable
  public AccountBannerModel getAccountBannerModel() {
    return mAccountBannerModel;
  }

  /**
   * Uses the default DataBindingComponent. When attachToRoot is false, root only supplies layout
   * parameters for the inflated view, as with LayoutInflater.
   */
  @NonNull
  public static TvuPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component. Every inflate variant ends up here or in
   * the two-argument overload, and both call inflateInternal with tvu_player_layout.
   */
  @Deprecated
  @NonNull
  public static TvuPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuPlayerLayoutBinding>inflateInternal(inflater, R.layout.tvu_player_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new root is not attached and gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static TvuPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TvuPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with false attachToRoot gives the same detached result as the
    // one-argument overload, but with the caller's component.
    return ViewDataBinding.<TvuPlayerLayoutBinding>inflateInternal(inflater, R.layout.tvu_player_layout, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component. The view is expected to be
   * the root of tvu_player_layout.
   */
  @NonNull
  public static TvuPlayerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TvuPlayerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by the tvu_player_layout id and casts the result to this abstract type.
    return (TvuPlayerLayoutBinding)bind(component, view, R.layout.tvu_player_layout);
  }
}
