/*
 * Wraps a speed dialog layout whose relative root holds a single recycler list. inflate creates
 * the view and passes it to bind. bind looks up the list by id and throws if it is absent.
 */
package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatec.galravik.R;

/**
 * A view Bindings object that holds the complete layout's views.
 */
public final class VideoSpeedDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView speedRecyclerView;

  private VideoSpeedDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView speedRecyclerView) {
    this.rootView = rootView;
    this.speedRecyclerView = speedRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSpeedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSpeedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added manually when asked. bind always gets the
    // layout's own root, and attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.video_speed_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSpeedDialogBinding bind(@NonNull View rootView) {
    // With only one required child, a plain null check replaces the labeled block used for several
    // lookups.
    int id = R.id.speed_recycler_view;
    RecyclerView speedRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (speedRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
    return new VideoSpeedDialogBinding((RelativeLayout) rootView, speedRecyclerView);
  }
}
