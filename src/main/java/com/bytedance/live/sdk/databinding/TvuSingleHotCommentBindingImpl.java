/*
 * Binds a comment config and a single hot comment model to a hot comment item layout. Each setter
 * registers its variable in its own observable slot and sets a dirty bit. executeBindings takes a
 * snapshot of and clears those bits, then only updates the views whose inputs changed. The config
 * decides the visibility value given to the thumb image and the like count text. The comment model
 * is stored as the content view tag, and its onThumb handler is wired to the thumb image through a
 * reused listener.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;

public class TvuSingleHotCommentBindingImpl extends TvuSingleHotCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 7 are found by id; slots 1 to 3 are found by binding tags and receive data
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rank_tag_tv, 4);
        sViewsWithIds.put(R.id.content_image_layout, 5);
        sViewsWithIds.put(R.id.content_imageview, 6);
        sViewsWithIds.put(R.id.uploading_status_icon, 7);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private OnClickListenerImpl mCommentModelOnThumbAndroidViewViewOnClickListener;

    public TvuSingleHotCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root FrameLayout at index 0 and indices 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TvuSingleHotCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable locals: slot 0 for commentConfig and slot 1 for commentModel.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (com.bytedance.live.sdk.player.view.RoundImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            );
        // Clears the tags used to locate these views; content gets its tag again in
        // executeBindings.
        this.content.setTag(null);
        this.imageThumbed.setTag(null);
        this.likeNumTv.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit and is part of both masks in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than commentConfig or commentModel returns false so the caller knows it was
        // not taken.
        if (BR.commentConfig == variableId) {
            setCommentConfig((com.bytedance.live.sdk.player.model.CommentConfigModel) variable);
        }
        else if (BR.commentModel == variableId) {
            setCommentModel((com.bytedance.live.sdk.player.model.SingleHotCommentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommentConfig(@Nullable com.bytedance.live.sdk.player.model.CommentConfigModel CommentConfig) {
        // Slot 0 has to match the case in onFieldChange that routes config notifications.
        updateRegistration(0, CommentConfig);
        this.mCommentConfig = CommentConfig;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.commentConfig);
        super.requestRebind();
    }
    @Override
    public void setCommentModel(@Nullable com.bytedance.live.sdk.player.model.SingleHotCommentModel CommentModel) {
        // Slot 1 routes this model's notifications to onChangeCommentModel.
        updateRegistration(1, CommentModel);
        this.mCommentModel = CommentModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.commentModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number decides which handler casts and reads the notification.
        switch (localFieldId) {
            case 0 :
                return onChangeCommentConfig((com.bytedance.live.sdk.player.model.CommentConfigModel) object, fieldId);
            case 1 :
                return onChangeCommentModel((com.bytedance.live.sdk.player.model.SingleHotCommentModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only commentLikeThumbEnable has a dedicated bit, 0x4; other config properties set no bit and
     * return false.
     */
    private boolean onChangeCommentConfig(com.bytedance.live.sdk.player.model.CommentConfigModel CommentConfig, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.commentLikeThumbEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object notification counts for the comment model; single property changes
     * return false.
     */
    private boolean onChangeCommentModel(com.bytedance.live.sdk.player.model.SingleHotCommentModel CommentModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps changes made during binding for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.live.sdk.player.model.CommentConfigModel commentConfig = mCommentConfig;
        boolean commentLikeThumbEnableCommentConfigCommentLikeThumbE = false;
        com.bytedance.live.sdk.player.model.SingleHotCommentModel commentModel = mCommentModel;
        OnClickListenerImpl commentModelOnThumbAndroidViewViewOnClickListenerTrackOnClickView = null;

        // 0xd is 0x8, 0x4 and 0x1. For example, a change to only commentLikeThumbEnable gives
        // flags 0x4: this block runs, while the 0xa blocks skip, so the listener and tag stay as
        // they are.
        if ((dirtyFlags & 0xdL) != 0) {



                // A null config leaves the flag false, and false is then passed for both views.
                if (commentConfig != null) {
                    // read commentConfig.commentLikeThumbEnable
                    commentLikeThumbEnableCommentConfigCommentLikeThumbE = commentConfig.isCommentLikeThumbEnable();
                }
        }
        // 0xa is 0x8 plus 0x2, set by invalidation or by a new or fully changed comment model.
        if ((dirtyFlags & 0xaL) != 0) {



                // The listener object is created once and then reused, with only its target model
                // replaced. If commentModel is null, the local stays null and the click listener
                // is removed.
                if (commentModel != null) {
                    // read commentModel::onThumb
                    commentModelOnThumbAndroidViewViewOnClickListenerTrackOnClickView = (((mCommentModelOnThumbAndroidViewViewOnClickListener == null) ? (mCommentModelOnThumbAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mCommentModelOnThumbAndroidViewViewOnClickListener).setValue(commentModel));
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The model is kept as the view tag, so code that holds the content view can reach its
            // comment.
            this.content.setTag(commentModel);
            this.imageThumbed.setOnClickListener(commentModelOnThumbAndroidViewViewOnClickListenerTrackOnClickView);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The same flag is passed to both the thumb image and the like count.
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.imageThumbed, commentLikeThumbEnableCommentConfigCommentLikeThumbE);
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.likeNumTv, commentLikeThumbEnableCommentConfigCommentLikeThumbE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The target comment model; it is set before this listener is attached.
         */
        private com.bytedance.live.sdk.player.model.SingleHotCommentModel value;
        public OnClickListenerImpl setValue(com.bytedance.live.sdk.player.model.SingleHotCommentModel value) {
            this.value = value;
            // Returns null for a null model, so the caller clears the click listener instead of
            // attaching one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's onThumb handler.
            value.onThumb(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: commentConfig
        0x2L: commentModel
        0x4L: commentConfig.commentLikeThumbEnable
        0x8L: invalidate all
    flag mapping end*/
}
