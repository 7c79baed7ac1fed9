/*
 * Declares the typed binding for the questionnaire-answered dialog layout, holding its title,
 * description, tip text, close button and root frame as public final fields. No bindable variable
 * is declared, so data binding writes nothing into these views. The inflate overloads and bind
 * delegate to ViewDataBinding with this layout's id and return the subclass typed as this class.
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

import com.bytedance.live.sdk.R;

//调查问卷完成提示
public abstract class TvuDialogQuestionnaireAnsweredBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView questionnaireAnsweredTipTv;

  /**
   * The layout's root view, supplied from bindings slot 0.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView title;

  /**
   * Views are taken in alphabetical order of field name, so argument positions must follow that
   * order when views change.
   */
  protected TvuDialogQuestionnaireAnsweredBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeBtn, TextView description,
      TextView questionnaireAnsweredTipTv, FrameLayout rootLayout, TextView title) {
    // _localFieldCount is 0 because this layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.description = description;
    this.questionnaireAnsweredTipTv = questionnaireAnsweredTipTv;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  /**
   * When attachToRoot is false, the parent only supplies layout params for the root. When it is
   * true, the root is also added to the parent.
   */
  @NonNull
  public static TvuDialogQuestionnaireAnsweredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogQuestionnaireAnsweredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuDialogQuestionnaireAnsweredBinding>inflateInternal(inflater, R.layout.tvu_dialog_questionnaire_answered, root, attachToRoot, component);
  }

  /**
   * No parent is given, so layout params on the layout's root are not applied at inflation.
   */
  @NonNull
  public static TvuDialogQuestionnaireAnsweredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogQuestionnaireAnsweredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TvuDialogQuestionnaireAnsweredBinding>inflateInternal(inflater, R.layout.tvu_dialog_questionnaire_answered, null, false, component);
  }

  /**
   * Wraps a view already inflated from tvu_dialog_questionnaire_answered instead of inflating a
   * new one.
   */
  public static TvuDialogQuestionnaireAnsweredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuDialogQuestionnaireAnsweredBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is resolved by this layout id, so the view should be that layout's root.
    return (TvuDialogQuestionnaireAnsweredBinding)bind(component, view, R.layout.tvu_dialog_questionnaire_answered);
  }
}
