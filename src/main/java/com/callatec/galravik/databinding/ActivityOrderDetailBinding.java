/*
 * Gives typed, non-null access to the views of the activity_order_detail layout. Either inflate
 * overload inflates that layout and passes its root to bind. bind finds each required descendant
 * by id and calls the private constructor only if all are present; otherwise it throws with the
 * resource name of the first absent id. The root must be a ConstraintLayout and also fills the
 * main field. Unlike ActivityOrderDetail2Binding, titleBar is the custom TitleBar class and the
 * view field is a plain View.
 */
package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galravik.common.view.TitleBar;
import com.callatec.galravik.R;

public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * Root received from bind; it is the same object as main and is what getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is filled in bind by an id lookup under the root that must not return
   * null. Some ids use underscores where the field is camel case, e.g. R.id.tv_shifukuan for
   * tvShifukuan.
   */
  @NonNull
  public final LinearLayout btnPay;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Typed ConstraintLayout, unlike the LinearLayout fields around it. The element at
   * R.id.llExchangeCode, and likewise at R.id.llOrderCode, must be a ConstraintLayout or subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llExchangeCode;

  @NonNull
  public final ConstraintLayout llOrderCode;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final LinearLayout llTopView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewTop;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed as the custom TitleBar class, so the element at R.id.titleBar must be that class or a
   * subclass.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCopyExchangeCode;

  @NonNull
  public final TextView tvCopyOrderCode;

  @NonNull
  public final TextView tvExchangeCode;

  @NonNull
  public final TextView tvNeedPrice;

  @NonNull
  public final TextView tvOrderCode;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvShifukuan;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvText2;

  @NonNull
  public final TextView tvTime;

  /**
   * Declared as plain View, so any view class at R.id.view is accepted; bind checks only that it
   * is present.
   */
  @NonNull
  public final View view;

  /**
   * Called only from bind once every lookup has succeeded. Arguments are positional and many share
   * a type, so this order and the call in bind must stay aligned.
   */
  private ActivityOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnPay, @NonNull LinearLayout llBottom,
      @NonNull ConstraintLayout llExchangeCode, @NonNull ConstraintLayout llOrderCode,
      @NonNull LinearLayout llPay, @NonNull LinearLayout llTopView, @NonNull ConstraintLayout main,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewTop,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView,
      @NonNull TitleBar titleBar, @NonNull TextView tvCopyExchangeCode,
      @NonNull TextView tvCopyOrderCode, @NonNull TextView tvExchangeCode,
      @NonNull TextView tvNeedPrice, @NonNull TextView tvOrderCode, @NonNull TextView tvOrderState,
      @NonNull TextView tvPrice, @NonNull TextView tvShifukuan, @NonNull TextView tvText1,
      @NonNull TextView tvText2, @NonNull TextView tvTime, @NonNull View view) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.llBottom = llBottom;
    this.llExchangeCode = llExchangeCode;
    this.llOrderCode = llOrderCode;
    this.llPay = llPay;
    this.llTopView = llTopView;
    this.main = main;
    this.recyclerView = recyclerView;
    this.recyclerViewTop = recyclerViewTop;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvCopyExchangeCode = tvCopyExchangeCode;
    this.tvCopyOrderCode = tvCopyOrderCode;
    this.tvExchangeCode = tvExchangeCode;
    this.tvNeedPrice = tvNeedPrice;
    this.tvOrderCode = tvOrderCode;
    this.tvOrderState = tvOrderState;
    this.tvPrice = tvPrice;
    this.tvShifukuan = tvShifukuan;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.tvTime = tvTime;
    this.view = view;
  }

  /**
   * Satisfies ViewBinding with the root passed to bind, narrowed to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach, so the root gets no parent-derived layout parameters.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout parameters. attachToParent set to true needs a non-null
   * parent, because parent is used directly in addView.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false keeps the returned View as the layout root rather than parent; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup failures in bind propagate out of inflate unchanged.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding a descendant of the right class for each id below.
   * Lookups use ViewBindings.findChildViewById, which searches beneath rootView.
   */
  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported in the exception.
    int id;
    // Any break skips the final return and lands on the throw after the block.
    missingId: {
      // id is set before each lookup, so a break leaves it holding the absent view's id; swapping
      // the two lines would report the wrong one.
      id = R.id.btnPay;
      LinearLayout btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llExchangeCode;
      ConstraintLayout llExchangeCode = ViewBindings.findChildViewById(rootView, id);
      if (llExchangeCode == null) {
        break missingId;
      }

      id = R.id.llOrderCode;
      ConstraintLayout llOrderCode = ViewBindings.findChildViewById(rootView, id);
      if (llOrderCode == null) {
        break missingId;
      }

      id = R.id.llPay;
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.ll_top_view;
      LinearLayout llTopView = ViewBindings.findChildViewById(rootView, id);
      if (llTopView == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root of another class throws ClassCastException here,
      // but only after the six lookups above have succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewTop;
      RecyclerView recyclerViewTop = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTop == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // A view at this id that is not a TitleBar throws ClassCastException at the assignment
      // instead of breaking out.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_copy_exchange_code;
      TextView tvCopyExchangeCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyExchangeCode == null) {
        break missingId;
      }

      id = R.id.tv_copy_order_code;
      TextView tvCopyOrderCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyOrderCode == null) {
        break missingId;
      }

      id = R.id.tvExchangeCode;
      TextView tvExchangeCode = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeCode == null) {
        break missingId;
      }

      id = R.id.tvNeedPrice;
      TextView tvNeedPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedPrice == null) {
        break missingId;
      }

      id = R.id.tvOrderCode;
      TextView tvOrderCode = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCode == null) {
        break missingId;
      }

      id = R.id.tvOrderState;
      TextView tvOrderState = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderState == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_shifukuan;
      TextView tvShifukuan = ViewBindings.findChildViewById(rootView, id);
      if (tvShifukuan == null) {
        break missingId;
      }

      id = R.id.tv_text1;
      TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tv_text2;
      TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The root is passed as both rootView and main.
      return new ActivityOrderDetailBinding((ConstraintLayout) rootView, btnPay, llBottom,
          llExchangeCode, llOrderCode, llPay, llTopView, main, recyclerView, recyclerViewTop,
          refreshLayout, scrollView, titleBar, tvCopyExchangeCode, tvCopyOrderCode, tvExchangeCode,
          tvNeedPrice, tvOrderCode, tvOrderState, tvPrice, tvShifukuan, tvText1, tvText2, tvTime,
          view);
    }
    // Example: if R.id.tv_text2 is the first id without a view, the resource name, and so the
    // message, ends with id/tv_text2.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning a partly filled binding, so every public field stays non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
