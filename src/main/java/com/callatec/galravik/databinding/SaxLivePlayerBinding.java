/*
 * Gives typed access to the controls of a player layout and holds three bindable variables that
 * the layout's expressions can read: a view model, a click listener and a seek bar listener. The
 * view fields are final and assigned once in the constructor, and the getters read protected
 * fields. The setters are abstract, so working instances come only from the static inflate and
 * bind methods, which hand the layout id to ViewDataBinding.
 */
package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.player.view.FusionPlayerSeekBar;
import com.bytedance.live.sdk.player.view.RoundTextView;
import com.bytedance.live.sdk.player.view.tvuSinglePlay.TVUSinglePlayerView;
import com.callatec.galravik.R;
import com.callatec.galravik.view.live.SAXLivePlayViewModel;

/**
 * The class is abstract because its three variable setters have no body here. The factory methods
 * return a concrete instance typed as this class.
 */
public abstract class SaxLivePlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout bottomControlBar;

  @NonNull
  public final ImageView centerPlayBtn;

  @NonNull
  public final FrameLayout controlLayout;

  @NonNull
  public final TextView curVodPlaytimeTv;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final RoundTextView errorRetryBtn;

  @NonNull
  public final ImageView fullScreenBtn;

  @NonNull
  public final LinearLayout llPeopleCount;

  @NonNull
  public final ImageView loadingProgressBar;

  @NonNull
  public final ImageView playOrPauseBtn;

  @NonNull
  public final ImageView refreshLiveBtn;

  @NonNull
  public final TextView resolutionSettingBtn;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView speedSettingBtn;

  @NonNull
  public final LinearLayout switchLineLayout;

  @NonNull
  public final TextView switchLineText;

  @NonNull
  public final FrameLayout topControlBar;

  @NonNull
  public final TextView tvAutoSeekTip;

  @NonNull
  public final TextView tvPeopleCount;

  @NonNull
  public final TVUSinglePlayerView tvuSingleVideoView;

  @NonNull
  public final TextView vodDurationTv;

  @NonNull
  public final FusionPlayerSeekBar vodProgressBar;

  /**
   * The getter reads this field, and it stays null until a value is assigned to it.
   */
  @Bindable
  protected SAXLivePlayViewModel mPlayViewModel;

  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected SeekBar.OnSeekBarChangeListener mSeekListener;

  /**
   * The first three arguments go straight to ViewDataBinding, and the rest are stored unchanged as
   * the public view fields.
   */
  protected SaxLivePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, LinearLayout bottomControlBar, ImageView centerPlayBtn,
      FrameLayout controlLayout, TextView curVodPlaytimeTv, LinearLayout errorLayout,
      RoundTextView errorRetryBtn, ImageView fullScreenBtn, LinearLayout llPeopleCount,
      ImageView loadingProgressBar, ImageView playOrPauseBtn, ImageView refreshLiveBtn,
      TextView resolutionSettingBtn, FrameLayout rootLayout, TextView speedSettingBtn,
      LinearLayout switchLineLayout, TextView switchLineText, FrameLayout topControlBar,
      TextView tvAutoSeekTip, TextView tvPeopleCount, TVUSinglePlayerView tvuSingleVideoView,
      TextView vodDurationTv, FusionPlayerSeekBar vodProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.bottomControlBar = bottomControlBar;
    this.centerPlayBtn = centerPlayBtn;
    this.controlLayout = controlLayout;
    this.curVodPlaytimeTv = curVodPlaytimeTv;
    this.errorLayout = errorLayout;
    this.errorRetryBtn = errorRetryBtn;
    this.fullScreenBtn = fullScreenBtn;
    this.llPeopleCount = llPeopleCount;
    this.loadingProgressBar = loadingProgressBar;
    this.playOrPauseBtn = playOrPauseBtn;
    this.refreshLiveBtn = refreshLiveBtn;
    this.resolutionSettingBtn = resolutionSettingBtn;
    this.rootLayout = rootLayout;
    this.speedSettingBtn = speedSettingBtn;
    this.switchLineLayout = switchLineLayout;
    this.switchLineText = switchLineText;
    this.topControlBar = topControlBar;
    this.tvAutoSeekTip = tvAutoSeekTip;
    this.tvPeopleCount = tvPeopleCount;
    this.tvuSingleVideoView = tvuSingleVideoView;
    this.vodDurationTv = vodDurationTv;
    this.vodProgressBar = vodProgressBar;
  }

  /**
   * Being abstract, the code that stores the model and refreshes the bound views is not defined in
   * this class. Null is accepted.
   */
  public abstract void setPlayViewModel(@Nullable SAXLivePlayViewModel playViewModel);

  @Nullable
  public SAXLivePlayViewModel getPlayViewModel() {
    return mPlayViewModel;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setSeekListener(@Nullable SeekBar.OnSeekBarChangeListener seekListener);

  @Nullable
  public SeekBar.OnSeekBarChangeListener getSeekListener() {
    return mSeekListener;
  }

  @NonNull
  public static SaxLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload uses whatever binding component is registered with DataBindingUtil, which may
    // be null. It then continues in the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SaxLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout into root, attaching it if attachToRoot is true. The
    // type argument fixes the static type of the binding it returns.
    return ViewDataBinding.<SaxLivePlayerBinding>inflateInternal(inflater, R.layout.sax_live_player, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SaxLivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new view is not attached to anything, and the caller places getRoot
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SaxLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The null root and false flag mean the root tag's layout params are not resolved against any
    // container.
    return ViewDataBinding.<SaxLivePlayerBinding>inflateInternal(inflater, R.layout.sax_live_player, null, false, bindingComponent);
  }

  @NonNull
  public static SaxLivePlayerBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component, in the same way the
    // inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SaxLivePlayerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // ViewDataBinding.bind is given this layout id so it can build the matching binding for the
    // view. The cast narrows the general result to this class.
    return (SaxLivePlayerBinding)bind(bindingComponent, view, R.layout.sax_live_player);
  }
}
