/*
 * Holds typed references to every view of the pay-order screen: payment choices, address, price
 * lines, the code entry field and the bottom bar. inflate builds the tree from
 * R.layout.activity_pay_order and passes it to bind, and callers can also call bind on a tree they
 * already have. bind looks up thirty-eight child ids in a fixed order and builds the binding only
 * when all of them are found. The first id that is missing ends the lookups, and its resource name
 * goes into a NullPointerException. The root and the main field are the same ConstraintLayout, so
 * getRoot and main return one object.
 */
package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravik.common.view.TitleBar;
import com.callatec.galravik.R;

public final class ActivityPayOrderBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as main, since bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnPay and btnSign are TextViews, so only TextView methods are available on them through this
   * binding.
   */
  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView btnSign;

  @NonNull
  public final EditText etYaoqingCode;

  @NonNull
  public final ImageView ivAliPay;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivObjectInfo;

  @NonNull
  public final ImageView ivOnLineCourseInfo;

  @NonNull
  public final ImageView ivShopImage;

  @NonNull
  public final ImageView ivWechatPay;

  /**
   * llAddress is looked up by R.id.ll_address. Several fields use camelCase while their ids use
   * underscores, so renaming an id in the layout means changing its lookup in bind, not the field.
   */
  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llAliPay;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final LinearLayout llEmptyAddress;

  @NonNull
  public final LinearLayout llInfoPersonal;

  @NonNull
  public final LinearLayout llWechatPay;

  @NonNull
  public final LinearLayout llYaoqingCodePrice;

  /**
   * This is not a separate child view. bind assigns the root itself here.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout rlObjectInfo;

  @NonNull
  public final RelativeLayout rlOnlineCourseInfo;

  @NonNull
  public final RelativeLayout rlYaoqingCode;

  @NonNull
  public final RelativeLayout rlxieyi;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressDetail;

  @NonNull
  public final TextView tvAllPrice;

  /**
   * tvAllPrice1 is a different view from tvAllPrice, with its own id, and bind needs both to be
   * present.
   */
  @NonNull
  public final TextView tvAllPrice1;

  @NonNull
  public final TextView tvGuige;

  @NonNull
  public final TextView tvInfoFilled;

  @NonNull
  public final TextView tvInfoNotFilled;

  @NonNull
  public final TextView tvMoren;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnlineCourse;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as TitleBar even though the name starts with tv. A layout view with id tvTitle that is
   * not a TitleBar fails with a ClassCastException when bind assigns it.
   */
  @NonNull
  public final TitleBar tvTitle;

  @NonNull
  public final TextView tvXieyi;

  @NonNull
  public final TextView tvYaoQingCodePrice;

  /**
   * The constructor is private, so bind is the only way to get an instance. Many parameters share
   * the TextView, ImageView or LinearLayout type, so swapping two of them at the call in bind
   * still compiles but links fields to the wrong views.
   */
  private ActivityPayOrderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnPay,
      @NonNull TextView btnSign, @NonNull EditText etYaoqingCode, @NonNull ImageView ivAliPay,
      @NonNull ImageView ivCheck, @NonNull ImageView ivObjectInfo,
      @NonNull ImageView ivOnLineCourseInfo, @NonNull ImageView ivShopImage,
      @NonNull ImageView ivWechatPay, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llAliPay, @NonNull LinearLayout llBottom, @NonNull LinearLayout llCheck,
      @NonNull LinearLayout llEmptyAddress, @NonNull LinearLayout llInfoPersonal,
      @NonNull LinearLayout llWechatPay, @NonNull LinearLayout llYaoqingCodePrice,
      @NonNull ConstraintLayout main, @NonNull RelativeLayout rlObjectInfo,
      @NonNull RelativeLayout rlOnlineCourseInfo, @NonNull RelativeLayout rlYaoqingCode,
      @NonNull RelativeLayout rlxieyi, @NonNull TextView tvAddress, @NonNull TextView tvAddressDetail,
      @NonNull TextView tvAllPrice, @NonNull TextView tvAllPrice1, @NonNull TextView tvGuige,
      @NonNull TextView tvInfoFilled, @NonNull TextView tvInfoNotFilled, @NonNull TextView tvMoren,
      @NonNull TextView tvName, @NonNull TextView tvOnlineCourse, @NonNull TextView tvPrice,
      @NonNull TextView tvShopName, @NonNull TextView tvTime, @NonNull TitleBar tvTitle,
      @NonNull TextView tvXieyi, @NonNull TextView tvYaoQingCodePrice) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.btnSign = btnSign;
    this.etYaoqingCode = etYaoqingCode;
    this.ivAliPay = ivAliPay;
    this.ivCheck = ivCheck;
    this.ivObjectInfo = ivObjectInfo;
    this.ivOnLineCourseInfo = ivOnLineCourseInfo;
    this.ivShopImage = ivShopImage;
    this.ivWechatPay = ivWechatPay;
    this.llAddress = llAddress;
    this.llAliPay = llAliPay;
    this.llBottom = llBottom;
    this.llCheck = llCheck;
    this.llEmptyAddress = llEmptyAddress;
    this.llInfoPersonal = llInfoPersonal;
    this.llWechatPay = llWechatPay;
    this.llYaoqingCodePrice = llYaoqingCodePrice;
    this.main = main;
    this.rlObjectInfo = rlObjectInfo;
    this.rlOnlineCourseInfo = rlOnlineCourseInfo;
    this.rlYaoqingCode = rlYaoqingCode;
    this.rlxieyi = rlxieyi;
    this.tvAddress = tvAddress;
    this.tvAddressDetail = tvAddressDetail;
    this.tvAllPrice = tvAllPrice;
    this.tvAllPrice1 = tvAllPrice1;
    this.tvGuige = tvGuige;
    this.tvInfoFilled = tvInfoFilled;
    this.tvInfoNotFilled = tvInfoNotFilled;
    this.tvMoren = tvMoren;
    this.tvName = tvName;
    this.tvOnlineCourse = tvOnlineCourse;
    this.tvPrice = tvPrice;
    this.tvShopName = tvShopName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvXieyi = tvXieyi;
    this.tvYaoQingCodePrice = tvYaoQingCodePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the new root is detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs. A
    // non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_pay_order, parent, false);
    // addView runs only after inflation. Passing true with a null parent throws a
    // NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayOrderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The labeled block is the only exit on failure. Each null lookup breaks out here with id
    // still holding the id that was searched for.
    missingId: {
      id = R.id.btnPay;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has this id.
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btnSign;
      TextView btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.etYaoqingCode;
      EditText etYaoqingCode = ViewBindings.findChildViewById(rootView, id);
      if (etYaoqingCode == null) {
        break missingId;
      }

      id = R.id.ivAliPay;
      ImageView ivAliPay = ViewBindings.findChildViewById(rootView, id);
      if (ivAliPay == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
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

      id = R.id.ivWechatPay;
      ImageView ivWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatPay == null) {
        break missingId;
      }

      // The lookup order follows field order, not layout order, so when several views are missing,
      // the error names the first one in this sequence.
      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.llAliPay;
      LinearLayout llAliPay = ViewBindings.findChildViewById(rootView, id);
      if (llAliPay == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llCheck;
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.ll_empty_address;
      LinearLayout llEmptyAddress = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyAddress == null) {
        break missingId;
      }

      id = R.id.llInfoPersonal;
      LinearLayout llInfoPersonal = ViewBindings.findChildViewById(rootView, id);
      if (llInfoPersonal == null) {
        break missingId;
      }

      id = R.id.llWechatPay;
      LinearLayout llWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (llWechatPay == null) {
        break missingId;
      }

      id = R.id.llYaoqingCodePrice;
      LinearLayout llYaoqingCodePrice = ViewBindings.findChildViewById(rootView, id);
      if (llYaoqingCodePrice == null) {
        break missingId;
      }

      // main takes no lookup and cannot be missing. A root of any other type throws a
      // ClassCastException here instead.
      ConstraintLayout main = (ConstraintLayout) rootView;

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

      id = R.id.rlxieyi;
      RelativeLayout rlxieyi = ViewBindings.findChildViewById(rootView, id);
      if (rlxieyi == null) {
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

      id = R.id.tvAllPrice;
      TextView tvAllPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAllPrice == null) {
        break missingId;
      }

      id = R.id.tvAllPrice1;
      TextView tvAllPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAllPrice1 == null) {
        break missingId;
      }

      id = R.id.tvGuige;
      TextView tvGuige = ViewBindings.findChildViewById(rootView, id);
      if (tvGuige == null) {
        break missingId;
      }

      id = R.id.tvInfoFilled;
      TextView tvInfoFilled = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoFilled == null) {
        break missingId;
      }

      id = R.id.tvInfoNotFilled;
      TextView tvInfoNotFilled = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoNotFilled == null) {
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

      id = R.id.tvOnlineCourse;
      TextView tvOnlineCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineCourse == null) {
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

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The result is assigned to TitleBar through an unchecked generic return, so a wrong view
      // type surfaces here as a ClassCastException, not as a missing-view error.
      id = R.id.tvTitle;
      TitleBar tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvXieyi;
      TextView tvXieyi = ViewBindings.findChildViewById(rootView, id);
      if (tvXieyi == null) {
        break missingId;
      }

      id = R.id.tvYaoQingCodePrice;
      TextView tvYaoQingCodePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYaoQingCodePrice == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. The first argument and
      // main are the same root, cast twice.
      return new ActivityPayOrderBinding((ConstraintLayout) rootView, btnPay, btnSign, etYaoqingCode,
          ivAliPay, ivCheck, ivObjectInfo, ivOnLineCourseInfo, ivShopImage, ivWechatPay, llAddress,
          llAliPay, llBottom, llCheck, llEmptyAddress, llInfoPersonal, llWechatPay,
          llYaoqingCodePrice, main, rlObjectInfo, rlOnlineCourseInfo, rlYaoqingCode, rlxieyi,
          tvAddress, tvAddressDetail, tvAllPrice, tvAllPrice1, tvGuige, tvInfoFilled,
          tvInfoNotFilled, tvMoren, tvName, tvOnlineCourse, tvPrice, tvShopName, tvTime, tvTitle,
          tvXieyi, tvYaoQingCodePrice);
    }
    // getResourceName gives the package:type/entry form. For example, if every lookup up to
    // ivWechatPay succeeds but ll_address is absent, id holds R.id.ll_address and the message ends
    // in id/ll_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
