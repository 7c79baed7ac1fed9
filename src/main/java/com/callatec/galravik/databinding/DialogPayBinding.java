/*
 * Holds typed references to the views of the dialog_pay layout so callers can reach them without
 * findViewById. Both inflate overloads inflate R.layout.dialog_pay, optionally add the result to a
 * parent, and hand the root to bind. bind looks up each of the seventeen child views by ID and
 * builds the holder only when all of them are present. The root must be a ConstraintLayout, and
 * getRoot returns that same view.
 */
package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatec.galravik.R;

/**
 * Instances come only from bind, since the constructor is private; every field is final and set
 * once, so a binding always refers to one inflated view tree.
 */
public final class DialogPayBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as ViewBinding requires; it is the same view that
   * bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public child view was found under the root by its matching R.id in bind, so none of them
   * is null once the binding exists.
   */
  @NonNull
  public final CardView cardPay;

  @NonNull
  public final CardView cardTopView;

  @NonNull
  public final ImageView ivAliPay;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShopImage;

  @NonNull
  public final ImageView ivWechatPay;

  @NonNull
  public final LinearLayout llAliPay;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final LinearLayout llWechatPay;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPayBtn;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvXieyi;

  /**
   * Takes the views in the same order that bind finds them and stores them without checks, so bind
   * must already have rejected any null.
   */
  private DialogPayBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardPay,
      @NonNull CardView cardTopView, @NonNull ImageView ivAliPay, @NonNull ImageView ivCheck,
      @NonNull ImageView ivClose, @NonNull ImageView ivShopImage, @NonNull ImageView ivWechatPay,
      @NonNull LinearLayout llAliPay, @NonNull LinearLayout llCheck, @NonNull LinearLayout llPay,
      @NonNull LinearLayout llWechatPay, @NonNull TextView tvName, @NonNull TextView tvPayBtn,
      @NonNull TextView tvPayPrice, @NonNull TextView tvPrice, @NonNull TextView tvTitle,
      @NonNull TextView tvXieyi) {
    this.rootView = rootView;
    this.cardPay = cardPay;
    this.cardTopView = cardTopView;
    this.ivAliPay = ivAliPay;
    this.ivCheck = ivCheck;
    this.ivClose = ivClose;
    this.ivShopImage = ivShopImage;
    this.ivWechatPay = ivWechatPay;
    this.llAliPay = llAliPay;
    this.llCheck = llCheck;
    this.llPay = llPay;
    this.llWechatPay = llWechatPay;
    this.tvName = tvName;
    this.tvPayBtn = tvPayBtn;
    this.tvPayPrice = tvPayPrice;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvXieyi = tvXieyi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the root gets no parent LayoutParams and the
    // caller adds it wherever it needs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build LayoutParams of the parent's type for
    // the root; attaching is always false here and is done by the explicit addView below instead.
    View root = inflater.inflate(R.layout.dialog_pay, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing, the failure comes after the root is
    // already inside the parent.
    return bind(root);
  }

  /**
   * Accepts any view, including one inflated elsewhere; a root that is not a ConstraintLayout
   * makes the cast at the end throw ClassCastException, but only after all children are found.
   */
  @NonNull
  public static DialogPayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block gives every failed lookup one exit: break skips the return and leaves id
    // holding the ID that was not found.
    missingId: {
      id = R.id.cardPay;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing matches.
      CardView cardPay = ViewBindings.findChildViewById(rootView, id);
      if (cardPay == null) {
        break missingId;
      }

      id = R.id.cardTopView;
      CardView cardTopView = ViewBindings.findChildViewById(rootView, id);
      if (cardTopView == null) {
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

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.llAliPay;
      LinearLayout llAliPay = ViewBindings.findChildViewById(rootView, id);
      if (llAliPay == null) {
        break missingId;
      }

      id = R.id.llCheck;
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.llPay;
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.llWechatPay;
      LinearLayout llWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (llWechatPay == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPayBtn;
      TextView tvPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvPayBtn == null) {
        break missingId;
      }

      id = R.id.tvPayPrice;
      TextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvXieyi;
      TextView tvXieyi = ViewBindings.findChildViewById(rootView, id);
      if (tvXieyi == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded.
      return new DialogPayBinding((ConstraintLayout) rootView, cardPay, cardTopView, ivAliPay,
          ivCheck, ivClose, ivShopImage, ivWechatPay, llAliPay, llCheck, llPay, llWechatPay,
          tvName, tvPayBtn, tvPayPrice, tvPrice, tvTitle, tvXieyi);
    }
    // getResourceName gives the full package:type/entry name. For example, if cardPay is found but
    // cardTopView is not, id still holds R.id.cardTopView and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
