package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

/**
 * Views with an id in the tvu_view_task_award_win_record_page layout, one final field each.
 */
public abstract class TvuViewTaskAwardWinRecordPageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout emptyLayout;

  @NonNull
  public final android.widget.TextView emptyTipTv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.ImageView returnBtn;

  protected TvuViewTaskAwardWinRecordPageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout emptyLayout, android.widget.TextView emptyTipTv, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.ImageView returnBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.emptyTipTv = emptyTipTv;
    this.recyclerView = recyclerView;
    this.returnBtn = returnBtn;
  }

  @NonNull
  public static TvuViewTaskAwardWinRecordPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuViewTaskAwardWinRecordPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuViewTaskAwardWinRecordPageBinding>inflateInternal(inflater, R.layout.tvu_view_task_award_win_record_page, root, attachToRoot, component);
  }

  @NonNull
  public static TvuViewTaskAwardWinRecordPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuViewTaskAwardWinRecordPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TvuViewTaskAwardWinRecordPageBinding>inflateInternal(inflater, R.layout.tvu_view_task_award_win_record_page, null, false, component);
  }

  public static TvuViewTaskAwardWinRecordPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuViewTaskAwardWinRecordPageBinding bind(@NonNull View view, @Nullable Object component) {
    return (TvuViewTaskAwardWinRecordPageBinding)bind(component, view, R.layout.tvu_view_task_award_win_record_page);
  }
}
