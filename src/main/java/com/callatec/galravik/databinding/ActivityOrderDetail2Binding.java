/*
 * Gives typed, non-null access to the views of the activity_order_detail2 layout. Either inflate
 * overload inflates that layout and hands the root to bind. bind looks up each required descendant
 * by resource id and calls the private constructor only when every lookup returns a view;
 * otherwise it throws, naming the first id it could not find. The root must itself be a
 * ConstraintLayout and is exposed both through getRoot and the main field. All fields are final
 * and set once, so a binding always points at the same views, and a different tree needs a new
 * binding.
 */
package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.callatec.galravik.R;

public final class ActivityOrderDetail2Binding implements ViewBinding {
  /**
   * Root of the bound tree, received from bind; it is the same object as main and is what getRoot
   * returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnPay and the other public view fields are found under the root by id in bind, which returns
   * a binding only when none of them is null. Several ids are spelled differently from their
   * fields, e.g. R.id.iv_back for ivBack and R.id.ll_Price for llPrice.
   */
  @NonNull
  public final LinearLayout btnPay;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivObjectInfo;

  @NonNull
  public final ImageView ivOnLineCourseInfo;

  @NonNull
  public final ImageView ivShopImage;

  @NonNull
  public final ImageView ivStatusTop;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llTopView;

  @NonNull
  public final LinearLayout llYaoqingCodePrice;

  /**
   * Not looked up by id: bind casts the root itself into this field, so main and getRoot() are the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as SmartRefreshLayout, so the element at R.id.refreshLayout must be that class or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlObjectInfo;

  @NonNull
  public final RelativeLayout rlOnlineCourseInfo;

  @NonNull
  public final RelativeLayout rlYaoqingCode;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Here titleBar is a plain RelativeLayout, while ActivityOrderDetailBinding types its titleBar
   * as the custom TitleBar.
   */
  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressDetail;

  @NonNull
  public final TextView tvAllPrice1;

  @NonNull
  public final TextView tvAllPrice2;

  @NonNull
  public final TextView tvCancelOrder;

  @NonNull
  public final TextView tvDaoqiTime;

  @NonNull
  public final TextView tvGuige;

  @NonNull
  public final TextView tvLookWuliu;

  @NonNull
  public final TextView tvMoren;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvObjectInfo;

  @NonNull
  public final TextView tvOnlineCourse;

  @NonNull
  public final TextView tvOnlineCourseInfo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvStatusTop;

  @NonNull
  public final TextView tvTime;

  /**
   * tvYaoQingCodePrice and tvYaoqingCode differ in capitalisation; each matches its own id
   * exactly.
   */
  @NonNull
  public final TextView tvYaoQingCodePrice;

  @NonNull
  public final TextView tvYaoqingCode;

  /**
   * Only bind calls this, after every lookup has returned a view, so each argument is non-null.
   * Arguments are positional and many share a type, so a swap here or in the call in bind would
   * still compile; the two lists must stay in the same order.
   */
  private ActivityOrderDetail2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnPay, @NonNull ImageView ivBack, @NonNull ImageView ivObjectInfo,
      @NonNull ImageView ivOnLineCourseInfo, @NonNull ImageView ivShopImage,
      @NonNull ImageView ivStatusTop, @NonNull LinearLayout llAddress, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llPrice, @NonNull LinearLayout llTopView,
      @NonNull LinearLayout llYaoqingCodePrice, @NonNull ConstraintLayout main,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlObjectInfo, @NonNull RelativeLayout rlOnlineCourseInfo,
      @NonNull RelativeLayout rlYaoqingCode, @NonNull NestedScrollView scrollView,
      @NonNull RelativeLayout titleBar, @NonNull TextView tvAddress,
      @NonNull TextView tvAddressDetail, @NonNull TextView tvAllPrice1,
      @NonNull TextView tvAllPrice2, @NonNull TextView tvCancelOrder,
      @NonNull TextView tvDaoqiTime, @NonNull TextView tvGuige, @NonNull TextView tvLookWuliu,
      @NonNull TextView tvMoren, @NonNull TextView tvName, @NonNull TextView tvObjectInfo,
      @NonNull TextView tvOnlineCourse, @NonNull TextView tvOnlineCourseInfo,
      @NonNull TextView tvPrice, @NonNull TextView tvShopName, @NonNull TextView tvStatusTop,
      @NonNull TextView tvTime, @NonNull TextView tvYaoQingCodePrice,
      @NonNull TextView tvYaoqingCode) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.ivBack = ivBack;
    this.ivObjectInfo = ivObjectInfo;
    this.ivOnLineCourseInfo = ivOnLineCourseInfo;
    this.ivShopImage = ivShopImage;
    this.ivStatusTop = ivStatusTop;
    this.llAddress = llAddress;
    this.llBottom = llBottom;
    this.llPrice = llPrice;
    this.llTopView = llTopView;
    this.llYaoqingCodePrice = llYaoqingCodePrice;
    this.main = main;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlObjectInfo = rlObjectInfo;
    this.rlOnlineCourseInfo = rlOnlineCourseInfo;
    this.rlYaoqingCode = rlYaoqingCode;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvAddressDetail = tvAddressDetail;
    this.tvAllPrice1 = tvAllPrice1;
    this.tvAllPrice2 = tvAllPrice2;
    this.tvCancelOrder = tvCancelOrder;
    this.tvDaoqiTime = tvDaoqiTime;
    this.tvGuige = tvGuige;
    this.tvLookWuliu = tvLookWuliu;
    this.tvMoren = tvMoren;
    this.tvName = tvName;
    this.tvObjectInfo = tvObjectInfo;
    this.tvOnlineCourse = tvOnlineCourse;
    this.tvOnlineCourseInfo = tvOnlineCourseInfo;
    this.tvPrice = tvPrice;
    this.tvShopName = tvShopName;
    this.tvStatusTop = tvStatusTop;
    this.tvTime = tvTime;
    this.tvYaoQingCodePrice = tvYaoQingCodePrice;
    this.tvYaoqingCode = tvYaoqingCode;
  }

  /**
   * Satisfies ViewBinding by returning the root given to bind, narrowed to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the inflated root gets no layout parameters derived from a
   * parent.
   */
  @NonNull
  public static ActivityOrderDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload, which does the inflating and binding.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_order_detail2 and binds it. A non-null parent supplies layout parameters for
   * the root even when attachToParent is false. When attachToParent is true, parent must be
   * non-null, because it is used directly in addView.
   */
  @NonNull
  public static ActivityOrderDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach=false, so the returned View is the layout root rather than
    // parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_order_detail2, parent, false);
    // Example: inflate(inflater, container, true) adds the new root as the last child of container
    // and returns a binding whose getRoot() is that child, not container.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure in bind propagates out of inflate as bind's exception.
    return bind(root);
  }

  /**
   * Binds an already inflated activity_order_detail2 tree. rootView must be a ConstraintLayout,
   * and for each id it must contain a descendant of the expected class. Lookups go through
   * ViewBindings.findChildViewById, which searches the tree below rootView.
   */
  @NonNull
  public static ActivityOrderDetail2Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported in the exception.
    int id;
    // Each successful lookup falls through to the next one. Only the final return leaves the
    // method from inside the block; any break jumps past that return to the throw after the block.
    missingId: {
      // id is assigned before each lookup, so at a break it still holds the id being searched for.
      // Reordering the two lines would report the previous view's id instead.
      id = R.id.btnPay;
      LinearLayout btnPay = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant carries this id; every later check follows the same
      // pattern.
      if (btnPay == null) {
        break missingId;
      }

      // Every id in this sequence is required. The order only decides which one is reported when
      // several are absent.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivObjectInfo;
      ImageView ivObjectInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivObjectInfo == null) {
        break missingId;
      }

      id = R.id.ivOnLineCourseInfo;
      ImageView ivOnLineCourseInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivOnLineCourseInfo == null) {
        break missingId;
      }

      id = R.id.ivShopImage;
      ImageView ivShopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivShopImage == null) {
        break missingId;
      }

      id = R.id.ivStatusTop;
      ImageView ivStatusTop = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusTop == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_Price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_top_view;
      LinearLayout llTopView = ViewBindings.findChildViewById(rootView, id);
      if (llTopView == null) {
        break missingId;
      }

      id = R.id.llYaoqingCodePrice;
      LinearLayout llYaoqingCodePrice = ViewBindings.findChildViewById(rootView, id);
      if (llYaoqingCodePrice == null) {
        break missingId;
      }

      // The root is cast rather than found by id. A root of another class throws
      // ClassCastException here, but only after the eleven lookups above have succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // A view with this id but of the wrong class throws ClassCastException at the assignment
      // rather than breaking out, so it is not reported with the missing-view message.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlObjectInfo;
      RelativeLayout rlObjectInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlObjectInfo == null) {
        break missingId;
      }

      id = R.id.rlOnlineCourseInfo;
      RelativeLayout rlOnlineCourseInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlOnlineCourseInfo == null) {
        break missingId;
      }

      id = R.id.rlYaoqingCode;
      RelativeLayout rlYaoqingCode = ViewBindings.findChildViewById(rootView, id);
      if (rlYaoqingCode == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_detail;
      TextView tvAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDetail == null) {
        break missingId;
      }

      id = R.id.tvAllPrice1;
      TextView tvAllPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAllPrice1 == null) {
        break missingId;
      }

      id = R.id.tvAllPrice2;
      TextView tvAllPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAllPrice2 == null) {
        break missingId;
      }

      id = R.id.tvCancelOrder;
      TextView tvCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelOrder == null) {
        break missingId;
      }

      id = R.id.tvDaoqiTime;
      TextView tvDaoqiTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDaoqiTime == null) {
        break missingId;
      }

      id = R.id.tvGuige;
      TextView tvGuige = ViewBindings.findChildViewById(rootView, id);
      if (tvGuige == null) {
        break missingId;
      }

      id = R.id.tvLookWuliu;
      TextView tvLookWuliu = ViewBindings.findChildViewById(rootView, id);
      if (tvLookWuliu == null) {
        break missingId;
      }

      id = R.id.tv_moren;
      TextView tvMoren = ViewBindings.findChildViewById(rootView, id);
      if (tvMoren == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvObjectInfo;
      TextView tvObjectInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvObjectInfo == null) {
        break missingId;
      }

      id = R.id.tvOnlineCourse;
      TextView tvOnlineCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineCourse == null) {
        break missingId;
      }

      id = R.id.tvOnlineCourseInfo;
      TextView tvOnlineCourseInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineCourseInfo == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tvStatusTop;
      TextView tvStatusTop = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTop == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvYaoQingCodePrice;
      TextView tvYaoQingCodePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYaoQingCodePrice == null) {
        break missingId;
      }

      id = R.id.tvYaoqingCode;
      TextView tvYaoqingCode = ViewBindings.findChildViewById(rootView, id);
      if (tvYaoqingCode == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The root is passed twice, as rootView and as main,
      // so both fields refer to the same view.
      return new ActivityOrderDetail2Binding((ConstraintLayout) rootView, btnPay, ivBack,
          ivObjectInfo, ivOnLineCourseInfo, ivShopImage, ivStatusTop, llAddress, llBottom, llPrice,
          llTopView, llYaoqingCodePrice, main, recyclerView, refreshLayout, rlObjectInfo,
          rlOnlineCourseInfo, rlYaoqingCode, scrollView, titleBar, tvAddress, tvAddressDetail,
          tvAllPrice1, tvAllPrice2, tvCancelOrder, tvDaoqiTime, tvGuige, tvLookWuliu, tvMoren,
          tvName, tvObjectInfo, tvOnlineCourse, tvOnlineCourseInfo, tvPrice, tvShopName,
          tvStatusTop, tvTime, tvYaoQingCodePrice, tvYaoqingCode);
    }
    // getResourceName turns the numeric id into a package:id/entry name. Example: if every view
    // before tvPrice is found but tvPrice is not, the message ends with id/tvPrice.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, which keeps every public field
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
