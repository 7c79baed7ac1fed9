/*
 * Declares the typed view holder for one award-record row of tvu_item_win_task_award_record: six
 * non-null child views assigned in the constructor, plus static inflate and bind factories. The
 * inflate overloads create the layout through ViewDataBinding.inflateInternal, either detached or
 * with a given parent. The bind overloads wrap a view already inflated from that layout. The
 * shorter forms fill in DataBindingUtil.getDefaultComponent().
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

public abstract class TvuItemWinTaskAwardRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView awardAddressTv;

  @NonNull
  public final TextView awardMobileTv;

  @NonNull
  public final TextView awardNameTv;

  @NonNull
  public final ImageView editWinInfoBtn;

  @NonNull
  public final TextView getTicketAwardBtn;

  @NonNull
  public final TextView winTimeTv;

  /**
   * The subclass locates the views and passes them in; this class stores them and hands
   * _localFieldCount on to ViewDataBinding.
   */
  protected TvuItemWinTaskAwardRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView awardAddressTv, TextView awardMobileTv, TextView awardNameTv,
      ImageView editWinInfoBtn, TextView getTicketAwardBtn, TextView winTimeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awardAddressTv = awardAddressTv;
    this.awardMobileTv = awardMobileTv;
    this.awardNameTv = awardNameTv;
    this.editWinInfoBtn = editWinInfoBtn;
    this.getTicketAwardBtn = getTicketAwardBtn;
    this.winTimeTv = winTimeTv;
  }

  @NonNull
  public static TvuItemWinTaskAwardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuItemWinTaskAwardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the row is created detached and without parent
    // layout params.
    return ViewDataBinding.<TvuItemWinTaskAwardRecordBinding>inflateInternal(inflater, R.layout.tvu_item_win_task_award_record, null, false, component);
  }

  @NonNull
  public static TvuItemWinTaskAwardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a list parent as root with attachToRoot false applies its layout params but leaves
    // the adding to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuItemWinTaskAwardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuItemWinTaskAwardRecordBinding>inflateInternal(inflater, R.layout.tvu_item_win_task_award_record, root, attachToRoot, component);
  }

  public static TvuItemWinTaskAwardRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuItemWinTaskAwardRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
    return (TvuItemWinTaskAwardRecordBinding)bind(component, view, R.layout.tvu_item_win_task_award_record);
  }
}
