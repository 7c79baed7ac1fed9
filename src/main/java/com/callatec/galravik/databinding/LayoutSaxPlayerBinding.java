/*
 * Gives typed access to the twenty-two child views of a player layout whose root is a
 * RelativeLayout, either by inflating that layout or by wrapping a view tree that already exists.
 * Both inflate overloads end in bind, which finds every child by id before it calls the private
 * constructor, so an instance is only created once all children have been found. Every field is
 * final and set once, and the class keeps no other state, so one instance can be held for as long
 * as its views live.
 */
package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatec.galravik.R;

import moe.codeest.enviews.ENDownloadView;

/**
 * A view binding class for the layout file {@code layout_sax_player.xml}.
 * This class holds references to views in the layout file, allowing you to access them directly.
 *
 * This class implements the {@link androidx.viewbinding.ViewBinding} interface. The {@link #getRoot()}
 * will return the root {@link android.view.View} instantiated from {@code layout_sax_player.xml}.
 */
public final class LayoutSaxPlayerBinding implements ViewBinding {
  /**
   * This is the view that bind received, cast to RelativeLayout. getRoot returns this same object,
   * so callers that add it to a container are adding the inflated tree itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backFull;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final ProgressBar bottomProgressbar;

  @NonNull
  public final RelativeLayout clPlayerBg;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout llPlayNext;

  @NonNull
  public final ENDownloadView loading;

  @NonNull
  public final ImageView lockScreen;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final ImageView smallClose;

  @NonNull
  public final ImageView start;

  @NonNull
  public final RelativeLayout surfaceContainer;

  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tvAutoSeekTip;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvStudyNext;

  /**
   * The constructor is private, so bind is the only way to create an instance. The constructor
   * does no checks of its own and relies on bind having already rejected any null child.
   */
  private LayoutSaxPlayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView backFull, @NonNull ImageView backTiny, @NonNull ProgressBar bottomProgressbar,
      @NonNull RelativeLayout clPlayerBg, @NonNull TextView current, @NonNull ImageView fullscreen,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutTop,
      @NonNull LinearLayout llPlayNext, @NonNull ENDownloadView loading,
      @NonNull ImageView lockScreen, @NonNull SeekBar progress, @NonNull ImageView smallClose,
      @NonNull ImageView start, @NonNull RelativeLayout surfaceContainer,
      @NonNull RelativeLayout thumb, @NonNull TextView title, @NonNull TextView total,
      @NonNull TextView tvAutoSeekTip, @NonNull TextView tvSpeed, @NonNull TextView tvStudyNext) {
    this.rootView = rootView;
    this.back = back;
    this.backFull = backFull;
    this.backTiny = backTiny;
    this.bottomProgressbar = bottomProgressbar;
    this.clPlayerBg = clPlayerBg;
    this.current = current;
    this.fullscreen = fullscreen;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.llPlayNext = llPlayNext;
    this.loading = loading;
    this.lockScreen = lockScreen;
    this.progress = progress;
    this.smallClose = smallClose;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.title = title;
    this.total = total;
    this.tvAutoSeekTip = tvAutoSeekTip;
    this.tvSpeed = tvSpeed;
    this.tvStudyNext = tvStudyNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSaxPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and its root-tag layout
    // params are not resolved against any container. The caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSaxPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout params
    // from it. Whether the view gets added is decided by the next step.
    View root = inflater.inflate(R.layout.layout_sax_player, parent, false);
    if (attachToParent) {
      // The view is appended after the parent's existing children. Passing true together with a
      // null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    // bind runs after the view has been attached, so a missing child throws while the root is
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutSaxPlayerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the id that failed. For
    // example, if back and back_full are found but back_tiny is not, the break at the back_tiny
    // check leaves id equal to R.id.back_tiny, and the error message names that entry.
    missingId: {
      id = R.id.back;
      // findChildViewById returns null when no view under rootView has this id, and that null
      // causes the break. The generic return type means that if a view of another class holds this
      // id, the assignment throws ClassCastException instead of breaking.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_full;
      ImageView backFull = ViewBindings.findChildViewById(rootView, id);
      if (backFull == null) {
        break missingId;
      }

      id = R.id.back_tiny;
      ImageView backTiny = ViewBindings.findChildViewById(rootView, id);
      if (backTiny == null) {
        break missingId;
      }

      id = R.id.bottom_progressbar;
      ProgressBar bottomProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgressbar == null) {
        break missingId;
      }

      id = R.id.clPlayerBg;
      RelativeLayout clPlayerBg = ViewBindings.findChildViewById(rootView, id);
      if (clPlayerBg == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.llPlayNext;
      LinearLayout llPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (llPlayNext == null) {
        break missingId;
      }

      id = R.id.loading;
      // As with the other lookups, the target type is inferred from the variable, so a view under
      // this id that is not this progress-view class fails with ClassCastException.
      ENDownloadView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lock_screen;
      ImageView lockScreen = ViewBindings.findChildViewById(rootView, id);
      if (lockScreen == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.small_close;
      ImageView smallClose = ViewBindings.findChildViewById(rootView, id);
      if (smallClose == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      RelativeLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      RelativeLayout thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tvAutoSeekTip;
      TextView tvAutoSeekTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoSeekTip == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvStudyNext;
      TextView tvStudyNext = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyNext == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only after all twenty-two lookups succeed. A root of
      // any other type therefore fails here, with ClassCastException, and not at a missing-id
      // break.
      return new LayoutSaxPlayerBinding((RelativeLayout) rootView, back, backFull, backTiny,
          bottomProgressbar, clPlayerBg, current, fullscreen, layoutBottom, layoutTop, llPlayNext,
          loading, lockScreen, progress, smallClose, start, surfaceContainer, thumb, title, total,
          tvAutoSeekTip, tvSpeed, tvStudyNext);
    }
    // getResourceName turns the numeric id into its readable package:id/name form, so the message
    // names the layout id and not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
