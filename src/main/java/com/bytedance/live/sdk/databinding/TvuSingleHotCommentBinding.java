/*
 * Abstract binding for a single hot comment item. It exposes seven views and two bindable
 * variables: a CommentConfigModel and a SingleHotCommentModel. The implementation reads these
 * variables when it binds. The abstract setters are implemented there, while the getters here
 * return the stored fields. The static inflate and bind methods resolve the layout to its
 * generated implementation.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.player.model.CommentConfigModel;
import com.bytedance.live.sdk.player.model.SingleHotCommentModel;
import com.bytedance.live.sdk.player.view.RoundImageView;

/**
 * Callers hold this type, and the subclass wires the variables to the views.
 */
public abstract class TvuSingleHotCommentBinding extends ViewDataBinding {
  // views
    @NonNull
    public final TextView content;
    @NonNull
    public final LinearLayout contentImageLayout;
    @NonNull
    public final RoundImageView contentImageview;
    @NonNull
    public final ImageView imageThumbed;
    @NonNull
    public final TextView likeNumTv;
    @NonNull
    public final TextView rankTagTv;
    @NonNull
    public final ImageView uploadingStatusIcon;
  // variables
  @Bindable
  protected CommentConfigModel mCommentConfig;
  /**
   * Holds the last model passed to setCommentModel; it is null until that is called.
   */
  @Bindable
  protected SingleHotCommentModel mCommentModel;
    /**
     * The views arrive already cast by the implementation, in the order of these parameters.
     */
    protected TvuSingleHotCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
    , TextView content, LinearLayout contentImageLayout, RoundImageView contentImageview
    , ImageView imageThumbed, TextView likeNumTv, TextView rankTagTv, ImageView uploadingStatusIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.contentImageLayout = contentImageLayout;
        this.contentImageview = contentImageview;
        this.imageThumbed = imageThumbed;
        this.likeNumTv = likeNumTv;
        this.rankTagTv = rankTagTv;
        this.uploadingStatusIcon = uploadingStatusIcon;
    }
    //getters and abstract setters
    public abstract void setCommentConfig(@Nullable CommentConfigModel commentConfig);
    /**
     * Returns the stored field directly, null when no config has been set.
     */
    @Nullable
    public CommentConfigModel getCommentConfig() {
        return mCommentConfig;
    }

    /**
     * Implementations store the model, register it for change notification and request a rebind.
     */
    public abstract void setCommentModel(@Nullable SingleHotCommentModel commentModel);
    @Nullable
    public SingleHotCommentModel getCommentModel() {
        return mCommentModel;
    }



    @NonNull
    public static TvuSingleHotCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TvuSingleHotCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the single hot comment layout into root when attachToRoot is true.
        return ViewDataBinding.<TvuSingleHotCommentBinding>inflateInternal(inflater, com.bytedance.live.sdk.R.layout.tvu_single_hot_comment, root, attachToRoot, component);
    }


    @NonNull
    public static TvuSingleHotCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TvuSingleHotCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view is not attached.
        return ViewDataBinding.<TvuSingleHotCommentBinding>inflateInternal(inflater, com.bytedance.live.sdk.R.layout.tvu_single_hot_comment, null, false, component);
    }


    public static TvuSingleHotCommentBinding bind(@NonNull View view) {
        // Binds to a view tree already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TvuSingleHotCommentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id mapping to this binding type.
        return (TvuSingleHotCommentBinding)bind(component, view, com.bytedance.live.sdk.R.layout.tvu_single_hot_comment);
    }
}
