/*
 * Declares the binding contract for the comment report layout. It holds seven option radio
 * buttons, the reason text field, the post button and the radio group as final fields. It also
 * holds three bindable variables: the report dialog, the action popup and the report setting. A
 * concrete subclass implements the setters that push those values into the views. Static inflate
 * and bind helpers build an instance from R.layout.tvu_comment_report_dialog, either by inflating
 * the layout or by wrapping a view that was already inflated from it.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.CommentReportSettingModel;
import com.bytedance.live.sdk.player.view.ReportRadioGroup;
import com.bytedance.live.sdk.player.view.comment.CommentActionBottomPopupWindow;
import com.bytedance.live.sdk.player.view.comment.CommentReportBottomDialog;

public abstract class TvuCommentReportDialogBinding extends ViewDataBinding {
  /**
   * Each view field is final, so it keeps the view resolved at construction for the whole life of
   * the binding.
   */
  @NonNull
  public final RadioButton btnOtherBtn;

  @NonNull
  public final RadioButton tvuAbetBtn;

  @NonNull
  public final RadioButton tvuAdvertiseBtn;

  @NonNull
  public final RadioButton tvuCheatBtn;

  @NonNull
  public final RadioButton tvuCurseBtn;

  @NonNull
  public final EditText tvuReasonEditText;

  @NonNull
  public final Button tvuReportPostBtn;

  @NonNull
  public final ReportRadioGroup tvuReportRadioGroup;

  @NonNull
  public final RadioButton tvuUnlawfulBtn;

  @NonNull
  public final RadioButton tvuVulgarBtn;

  /**
   * The variables are protected so that subclass setters can write them. Each getter returns
   * whatever was last stored, which is null until the matching setter runs.
   */
  @Bindable
  protected CommentReportBottomDialog mReportDialog;

  @Bindable
  protected CommentActionBottomPopupWindow mActionWindow;

  @Bindable
  protected CommentReportSettingModel mReportSetting;

  /**
   * Receives views that are already resolved, plus the count of observed objects, which is passed
   * through to the superclass for its observer slots.
   */
  protected TvuCommentReportDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton btnOtherBtn, RadioButton tvuAbetBtn, RadioButton tvuAdvertiseBtn,
      RadioButton tvuCheatBtn, RadioButton tvuCurseBtn, EditText tvuReasonEditText,
      Button tvuReportPostBtn, ReportRadioGroup tvuReportRadioGroup, RadioButton tvuUnlawfulBtn,
      RadioButton tvuVulgarBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOtherBtn = btnOtherBtn;
    this.tvuAbetBtn = tvuAbetBtn;
    this.tvuAdvertiseBtn = tvuAdvertiseBtn;
    this.tvuCheatBtn = tvuCheatBtn;
    this.tvuCurseBtn = tvuCurseBtn;
    this.tvuReasonEditText = tvuReasonEditText;
    this.tvuReportPostBtn = tvuReportPostBtn;
    this.tvuReportRadioGroup = tvuReportRadioGroup;
    this.tvuUnlawfulBtn = tvuUnlawfulBtn;
    this.tvuVulgarBtn = tvuVulgarBtn;
  }

  /**
   * Whether storing a value also refreshes the views is left to the subclass.
   */
  public abstract void setReportDialog(@Nullable CommentReportBottomDialog reportDialog);

  @Nullable
  public CommentReportBottomDialog getReportDialog() {
    return mReportDialog;
  }

  public abstract void setActionWindow(@Nullable CommentActionBottomPopupWindow actionWindow);

  @Nullable
  public CommentActionBottomPopupWindow getActionWindow() {
    return mActionWindow;
  }

  public abstract void setReportSetting(@Nullable CommentReportSettingModel reportSetting);

  @Nullable
  public CommentReportSettingModel getReportSetting() {
    return mReportSetting;
  }

  /**
   * Delegates using the default binding component. With attachToRoot false, the root only supplies
   * layout params and the view is not added to it.
   */
  @NonNull
  public static TvuCommentReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuCommentReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuCommentReportDialogBinding>inflateInternal(inflater, R.layout.tvu_comment_report_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller has to place the returned root
   * view.
   */
  @NonNull
  public static TvuCommentReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuCommentReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TvuCommentReportDialogBinding>inflateInternal(inflater, R.layout.tvu_comment_report_dialog, null, false, component);
  }

  /**
   * Wraps a view that was inflated from this layout and returns it typed as this binding.
   */
  public static TvuCommentReportDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuCommentReportDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (TvuCommentReportDialogBinding)bind(component, view, R.layout.tvu_comment_report_dialog);
  }
}
