package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatec.galravik.R;

/**
 * A view binding class for the layout file {@code item_buy_order.xml}.
 */
public final class ItemBuyOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llExchangeCode;

  @NonNull
  public final LinearLayout llNeedPay;

  @NonNull
  public final LinearLayout llOrderCode;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCopyExchangeCode;

  @NonNull
  public final TextView tvCopyOrderCode;

  @NonNull
  public final TextView tvExchangeCode;

  @NonNull
  public final TextView tvOrderCode;

  private ItemBuyOrderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llExchangeCode, @NonNull LinearLayout llNeedPay, @NonNull LinearLayout llOrderCode, @NonNull LinearLayout llPay, @NonNull RecyclerView recyclerView, @NonNull TextView tvCopyExchangeCode, @NonNull TextView tvCopyOrderCode, @NonNull TextView tvExchangeCode, @NonNull TextView tvOrderCode) {
    this.rootView = rootView;
    this.llExchangeCode = llExchangeCode;
    this.llNeedPay = llNeedPay;
    this.llOrderCode = llOrderCode;
    this.llPay = llPay;
    this.recyclerView = recyclerView;
    this.tvCopyExchangeCode = tvCopyExchangeCode;
    this.tvCopyOrderCode = tvCopyOrderCode;
    this.tvExchangeCode = tvExchangeCode;
    this.tvOrderCode = tvOrderCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_buy_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llExchangeCode;
      LinearLayout llExchangeCode = ViewBindings.findChildViewById(rootView, id);
      if (llExchangeCode == null) {
        break missingId;
      }

      id = R.id.llNeedPay;
      LinearLayout llNeedPay = ViewBindings.findChildViewById(rootView, id);
      if (llNeedPay == null) {
        break missingId;
      }

      id = R.id.llOrderCode;
      LinearLayout llOrderCode = ViewBindings.findChildViewById(rootView, id);
      if (llOrderCode == null) {
        break missingId;
      }

      id = R.id.llPay;
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.tvOrderCode;
      TextView tvOrderCode = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCode == null) {
        break missingId;
      }

      return new ItemBuyOrderBinding((LinearLayout) rootView, llExchangeCode, llNeedPay, llOrderCode, llPay, recyclerView, tvCopyExchangeCode, tvCopyOrderCode, tvExchangeCode, tvOrderCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
