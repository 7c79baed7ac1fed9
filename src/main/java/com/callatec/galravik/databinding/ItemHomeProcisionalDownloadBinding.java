/*
 * Binds the item_home_procisional_download layout under a ConstraintLayout root. It exposes a
 * CircleBarView, a CardView, an ImageView, a RelativeLayout, a LinearLayout and two TextViews.
 * inflate builds the view tree and delegates to bind, which looks up seven ids in order and
 * constructs the binding only when all resolve. The first id not found is turned into a
 * NullPointerException message, so no partly bound instance is ever returned.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatec.galravik.R;
import com.callatec.galravik.view.CircleBarView;

public final class ItemHomeProcisionalDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleBarView cbvProgress;

  /**
   * Bound from the id iv_download and typed as CardView, so the element with that id must be a
   * CardView or a subclass; another type fails with ClassCastException at the lookup.
   */
  @NonNull
  public final CardView ivDownload;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RelativeLayout llProgress;

  /**
   * Bound from R.id.main, a LinearLayout inside the root rather than the root itself, which
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  private ItemHomeProcisionalDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleBarView cbvProgress, @NonNull CardView ivDownload, @NonNull ImageView ivImage,
      @NonNull RelativeLayout llProgress, @NonNull LinearLayout main,
      @NonNull TextView tvProgress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbvProgress = cbvProgress;
    this.ivDownload = ivDownload;
    this.ivImage = ivImage;
    this.llProgress = llProgress;
    this.main = main;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeProcisionalDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent true throws at addView after inflation has already happened.
   */
  @NonNull
  public static ItemHomeProcisionalDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_procisional_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeProcisionalDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cbvProgress;
      CircleBarView cbvProgress = ViewBindings.findChildViewById(rootView, id);
      if (cbvProgress == null) {
        break missingId;
      }

      // The error for this lookup names iv_download, the resource id, not the field name
      // ivDownload.
      id = R.id.iv_download;
      CardView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llProgress;
      RelativeLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      // If the first four views exist but main does not, id is R.id.main when the block exits and
      // the last two lookups are skipped.
      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout has no check of its own; another root type throws
      // ClassCastException.
      return new ItemHomeProcisionalDownloadBinding((ConstraintLayout) rootView, cbvProgress,
          ivDownload, ivImage, llProgress, main, tvProgress, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
