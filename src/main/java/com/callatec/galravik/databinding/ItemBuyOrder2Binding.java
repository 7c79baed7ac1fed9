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
 * A view binding class for the layout file {@code item_buy_order2.xml}.
 */
public final class ItemBuyOrder2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvLookWuliu;

  @NonNull
  public final TextView tvOrderLookAgreement;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvShifukuan;

  private ItemBuyOrder2Binding(@NonNull LinearLayout rootView, @NonNull TextView btnPay, @NonNull RecyclerView recyclerView, @NonNull TextView tvLookWuliu, @NonNull TextView tvOrderLookAgreement, @NonNull TextView tvOrderState, @NonNull TextView tvPrice, @NonNull TextView tvShifukuan) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.recyclerView = recyclerView;
    this.tvLookWuliu = tvLookWuliu;
    this.tvOrderLookAgreement = tvOrderLookAgreement;
    this.tvOrderState = tvOrderState;
    this.tvPrice = tvPrice;
    this.tvShifukuan = tvShifukuan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyOrder2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyOrder2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_buy_order2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyOrder2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnPay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvLookWuliu;
      TextView tvLookWuliu = ViewBindings.findChildViewById(rootView, id);
      if (tvLookWuliu == null) {
        break missingId;
      }

      id = R.id.tvOrderLookAgreement;
      TextView tvOrderLookAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderLookAgreement == null) {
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

      id = R.id.tvShifukuan;
      TextView tvShifukuan = ViewBindings.findChildViewById(rootView, id);
      if (tvShifukuan == null) {
        break missingId;
      }

      return new ItemBuyOrder2Binding((LinearLayout) rootView, btnPay, recyclerView, tvLookWuliu, tvOrderLookAgreement, tvOrderState, tvPrice, tvShifukuan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
