/*
 * Gives typed access to the views of the dialog_choose_specifications layout, whose root is a
 * ConstraintLayout. inflate creates the layout without attaching, optionally adds it to a parent,
 * then calls bind on the root. bind resolves fifteen child views by id in declaration order: two
 * images, two plain Views, three RecyclerViews and eight TextViews. It stops at the first absent
 * view, so a constructed binding always has every field non-null.
 */
package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatec.galravik.R;

public final class DialogChooseSpecificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShopImage;

  /**
   * line and line2 are typed as plain View, so any widget with these ids satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  /**
   * recyclerView1, recyclerView2 and recyclerView3 are matched to the ids of the same name, one
   * lookup each.
   */
  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final RecyclerView recyclerView3;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvIsShiwu;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceDanwei;

  @NonNull
  public final TextView tvPriceOld;

  /**
   * tvTitle1, tvTitle2 and tvTitle3 are likewise resolved by the ids of the same name.
   */
  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  /**
   * Private so that instances come only from bind after all fifteen lookups succeed.
   */
  private DialogChooseSpecificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivShopImage, @NonNull View line,
      @NonNull View line2, @NonNull RecyclerView recyclerView1, @NonNull RecyclerView recyclerView2,
      @NonNull RecyclerView recyclerView3, @NonNull TextView tvBuy, @NonNull TextView tvIsShiwu,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceDanwei, @NonNull TextView tvPriceOld,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2, @NonNull TextView tvTitle3) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivShopImage = ivShopImage;
    this.line = line;
    this.line2 = line2;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.recyclerView3 = recyclerView3;
    this.tvBuy = tvBuy;
    this.tvIsShiwu = tvIsShiwu;
    this.tvPrice = tvPrice;
    this.tvPriceDanwei = tvPriceDanwei;
    this.tvPriceOld = tvPriceOld;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseSpecificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach; the XML root's layout params then
    // have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseSpecificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout's root, not the parent; adding to the
    // parent, if wanted, happens in the next step.
    View root = inflater.inflate(R.layout.dialog_choose_specifications, parent, false);
    // parent must be non-null whenever attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseSpecificationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is written before every lookup, so a break out of this block carries the id of the first
    // missing view to the error path and skips the rest.
    missingId: {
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

      id = R.id.line;
      // findChildViewById returns null rather than throwing when no child carries the id, which is
      // what triggers the break.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.recyclerView1;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.recyclerView3;
      RecyclerView recyclerView3 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView3 == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_is_shiwu;
      TextView tvIsShiwu = ViewBindings.findChildViewById(rootView, id);
      if (tvIsShiwu == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_danwei;
      TextView tvPriceDanwei = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDanwei == null) {
        break missingId;
      }

      id = R.id.tvPriceOld;
      TextView tvPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOld == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      // Reached only when all fifteen views were found; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new DialogChooseSpecificationsBinding((ConstraintLayout) rootView, ivClose,
          ivShopImage, line, line2, recyclerView1, recyclerView2, recyclerView3, tvBuy, tvIsShiwu,
          tvPrice, tvPriceDanwei, tvPriceOld, tvTitle1, tvTitle2, tvTitle3);
    }
    // If everything through tvPrice is found but tv_price_danwei is not, id is
    // R.id.tv_price_danwei and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
