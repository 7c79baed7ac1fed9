/*
 * Binds one portrait comment row to a SingleCommentModel by wiring click listeners on the avatar
 * image and the thumb button to that model. Setting the model registers it for change
 * notifications, sets a dirty bit and schedules a rebind. executeBindings later copies and clears
 * the dirty bits under a lock; when the model bit or the invalidate-all bit is set, it refreshes
 * both listeners. The comment config variable is kept only for its getter and is not read during
 * binding. Two reusable listener holders forward clicks to whichever model they were last given.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;

public class TvuPortraitCommentItemBindingImpl extends TvuPortraitCommentItemBinding {

    /**
     * There are no included layouts; the row's views are found either by the ids below or by tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the bindings array; slots 0 to 2 are the root, avatar and
     * thumb views, which are found by tag instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.comment_item_cv, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.content_image_layout, 5);
        sViewsWithIds.put(R.id.content_imageview, 6);
        sViewsWithIds.put(R.id.uploading_status_icon, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mCommentModelOnAvatarImageViewClickAndroidViewViewOnClickListener;
    /**
     * Cached so that each rebind reuses the same listener object and only swaps the model it
     * forwards to.
     */
    private OnClickListenerImpl1 mCommentModelOnThumbAndroidViewViewOnClickListener;
    // values
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TvuPortraitCommentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 8 covers slots 0 through 7: the three tagged views plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TvuPortraitCommentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 gives commentConfig slot 0 and commentModel slot 1, the ids
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.bytedance.live.sdk.player.view.MyCircleImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.bytedance.live.sdk.player.view.RoundImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            );
        // Clears the tags that were needed only to find these views during mapping.
        this.avatarImageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.thumbBtn.setTag(null);
        // Stores this binding on the root view so that a later bind call can find it from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending per-variable bits are folded into one
                // full rebind.
                mDirtyFlags = 0x4L;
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
        // Returns false for any other id, so the caller knows this layout has no such variable.
        if (BR.commentConfig == variableId) {
            setCommentConfig((com.bytedance.live.sdk.player.model.CommentConfigModel) variable);
        }
        else if (BR.commentModel == variableId) {
            setCommentModel((com.bytedance.live.sdk.player.model.SingleCommentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only: no observer registration, no dirty bit and no rebind request.
     */
    public void setCommentConfig(@Nullable com.bytedance.live.sdk.player.model.CommentConfigModel CommentConfig) {
        this.mCommentConfig = CommentConfig;
    }
    public void setCommentModel(@Nullable com.bytedance.live.sdk.player.model.SingleCommentModel CommentModel) {
        // Swaps the observed object in slot 1, dropping the listener on any previous model; a null
        // model just unregisters.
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
        // Dispatches by slot, so slot 0 changes go to the config handler and slot 1 changes to the
        // model handler; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCommentConfig((com.bytedance.live.sdk.player.model.CommentConfigModel) object, fieldId);
            case 1 :
                return onChangeCommentModel((com.bytedance.live.sdk.player.model.SingleCommentModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommentConfig(com.bytedance.live.sdk.player.model.CommentConfigModel CommentConfig, int fieldId) {
        // Only a whole-object notification marks the config dirty; a single-property change
        // returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentModel(com.bytedance.live.sdk.player.model.SingleCommentModel CommentModel, int fieldId) {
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
        // Taking and zeroing the bits under the lock means changes that arrive during the bind set
        // new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.live.sdk.player.model.SingleCommentModel commentModel = mCommentModel;
        OnClickListenerImpl commentModelOnAvatarImageViewClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 commentModelOnThumbAndroidViewViewOnClickListener = null;

        // 0x6 covers the model bit and the invalidate bit, so a config-only change (0x1) skips the
        // listener work.
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null model both locals stay null, so the views below get null listeners
                // and stop reacting to clicks.
                if (commentModel != null) {
                    // read commentModel::onAvatarImageViewClick
                    commentModelOnAvatarImageViewClickAndroidViewViewOnClickListener = (((mCommentModelOnAvatarImageViewClickAndroidViewViewOnClickListener == null) ? (mCommentModelOnAvatarImageViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mCommentModelOnAvatarImageViewClickAndroidViewViewOnClickListener).setValue(commentModel));
                    // read commentModel::onThumb
                    commentModelOnThumbAndroidViewViewOnClickListener = (((mCommentModelOnThumbAndroidViewViewOnClickListener == null) ? (mCommentModelOnThumbAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mCommentModelOnThumbAndroidViewViewOnClickListener).setValue(commentModel));
                }
        }
        // Example: setCommentModel(m) sets flag 0x2, and 0x2 & 0x6 is nonzero, so both views get
        // holders that now point at m.
        if ((dirtyFlags & 0x6L) != 0) {
            this.avatarImageView.setOnClickListener(commentModelOnAvatarImageViewClickAndroidViewViewOnClickListener);
            this.thumbBtn.setOnClickListener(commentModelOnThumbAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.bytedance.live.sdk.player.model.SingleCommentModel value;
        /**
         * Returns null for a null value, so the result can be passed straight to
         * setOnClickListener.
         */
        public OnClickListenerImpl1 setValue(com.bytedance.live.sdk.player.model.SingleCommentModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls whichever model was given in the most recent setValue call, read at click
            // time.
            this.value.onThumb(arg0);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.bytedance.live.sdk.player.model.SingleCommentModel value;
        public OnClickListenerImpl setValue(com.bytedance.live.sdk.player.model.SingleCommentModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAvatarImageViewClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): commentConfig
        flag 1 (0x2L): commentModel
        flag 2 (0x4L): null
    flag mapping end*/
}
