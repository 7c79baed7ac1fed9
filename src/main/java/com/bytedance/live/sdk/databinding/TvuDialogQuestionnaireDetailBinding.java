/*
 * Declares the typed binding for the questionnaire detail dialog layout: a root frame with a
 * title, description, close button, confirm button and a MaxHeightRecyclerview, all exposed as
 * public final fields. No bindable variable is declared, so the binding only locates views. The
 * static inflate and bind methods pass this layout's id to ViewDataBinding and return the result
 * typed as this class.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.common.widget.MaxHeightRecyclerview;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.view.RoundTextView;

//调查问卷详细
public abstract class TvuDialogQuestionnaireDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RoundTextView confirmBtn;

  @NonNull
  public final TextView description;

  /**
   * The binding assigns no adapter or data to this list; callers set them through this field.
   */
  @NonNull
  public final MaxHeightRecyclerview recyclerView;

  /**
   * The layout's root view.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView title;

  /**
   * Views are taken in alphabetical order of field name, so argument positions must follow that
   * order when views are added or renamed.
   */
  protected TvuDialogQuestionnaireDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeBtn, RoundTextView confirmBtn, TextView description,
      MaxHeightRecyclerview recyclerView, FrameLayout rootLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.description = description;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  /**
   * When attachToRoot is false, the parent only supplies layout params for the root. When it is
   * true, the root is also added to the parent.
   */
  @NonNull
  public static TvuDialogQuestionnaireDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogQuestionnaireDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take an explicit binding component and pass it through unchanged.
    return ViewDataBinding.<TvuDialogQuestionnaireDetailBinding>inflateInternal(inflater, R.layout.tvu_dialog_questionnaire_detail, root, attachToRoot, component);
  }

  /**
   * No parent is given, so layout params on the layout's root are not applied at inflation.
   */
  @NonNull
  public static TvuDialogQuestionnaireDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogQuestionnaireDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TvuDialogQuestionnaireDetailBinding>inflateInternal(inflater, R.layout.tvu_dialog_questionnaire_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static TvuDialogQuestionnaireDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuDialogQuestionnaireDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root inflated from tvu_dialog_questionnaire_detail, since the binding
    // is resolved by that layout id.
    return (TvuDialogQuestionnaireDetailBinding)bind(component, view, R.layout.tvu_dialog_questionnaire_detail);
  }
}
