/*
 * Holds typed references to a portrait comment list layout: a frame root containing a
 * pull-to-refresh container with its header, the comment recycler list, an empty-state block, a
 * new-message tip with its count, and an event-consuming overlay. inflate creates the layout and
 * passes it to bind. bind looks up nine children by id in a fixed order and stops at the first one
 * that is missing, throwing NullPointerException with that view's resource name. All fields are
 * final and set once in the private constructor, so a binding instance never changes the views it
 * points to.
 */
package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.live.sdk.player.view.ConsumeAllEventFrameLayout;
import com.bytedance.live.sdk.player.view.CustomClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.callatec.galravik.R;

/**
 * A view Bindings object that holds the complete layout's views.
 */
public final class TvuPortraitCommentListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView commentRecyclerView;

  /**
   * Typed as a custom frame layout. bind returns it exactly as found, without any check that it is
   * actually that type.
   */
  @NonNull
  public final ConsumeAllEventFrameLayout consumeEventLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView newMessageCount;

  @NonNull
  public final LinearLayout newMessageTip;

  @NonNull
  public final TextView noComments;

  @NonNull
  public final CustomClassicsHeader refreshHeader;

  /**
   * The refresh container is looked up from the root like the other views, not through the header,
   * so both must carry their own ids.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private TvuPortraitCommentListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView commentRecyclerView,
      @NonNull ConsumeAllEventFrameLayout consumeEventLayout, @NonNull ImageView emptyImage,
      @NonNull LinearLayout emptyLayout, @NonNull TextView newMessageCount,
      @NonNull LinearLayout newMessageTip, @NonNull TextView noComments,
      @NonNull CustomClassicsHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.commentRecyclerView = commentRecyclerView;
    this.consumeEventLayout = consumeEventLayout;
    this.emptyImage = emptyImage;
    this.emptyLayout = emptyLayout;
    this.newMessageCount = newMessageCount;
    this.newMessageTip = newMessageTip;
    this.noComments = noComments;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvuPortraitCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvuPortraitCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the layout's own root as
    // the value handed to bind. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tvu_portrait_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvuPortraitCommentListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup updates id before searching, so when the block is left early id names exactly
    // the first child that is missing. The nine lookups run in the order listed here.
    missingId: {
      id = R.id.comment_recycler_view;
      RecyclerView commentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = R.id.consume_event_layout;
      // The generic lookup returns whatever view has this id, so a view of a different class fails
      // at this assignment with a ClassCastException rather than the missing-view exception.
      ConsumeAllEventFrameLayout consumeEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (consumeEventLayout == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.new_message_count;
      TextView newMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (newMessageCount == null) {
        break missingId;
      }

      id = R.id.new_message_tip;
      LinearLayout newMessageTip = ViewBindings.findChildViewById(rootView, id);
      if (newMessageTip == null) {
        break missingId;
      }

      id = R.id.no_comments;
      TextView noComments = ViewBindings.findChildViewById(rootView, id);
      if (noComments == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      CustomClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This is reached only when all nine lookups succeeded. The root must be a FrameLayout for
      // the cast to succeed.
      return new TvuPortraitCommentListBinding((FrameLayout) rootView, commentRecyclerView,
          consumeEventLayout, emptyImage, emptyLayout, newMessageCount, newMessageTip, noComments,
          refreshHeader, refreshLayout);
    }
    // The message uses the resource name, which is easier to trace than the raw integer id.
    // getResourceName itself throws if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
