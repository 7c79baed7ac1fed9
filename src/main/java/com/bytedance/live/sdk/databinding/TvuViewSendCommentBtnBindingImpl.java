/*
 * Keeps the send-comment button's hint text and image-button visibility in step with a
 * CommentConfigModel. setCommentConfigModel registers this binding as an observer of the model in
 * local slot 1, sets a dirty bit and requests a rebind. Later property changes reach onFieldChange
 * and set narrower bits. executeBindings takes and clears the bits under the lock, then rewrites
 * only the views whose bits are set. mDirtyFlags is shared across these paths, and every access to
 * it is synchronized on this.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.live.sdk.BR;

public class TvuViewSendCommentBtnBindingImpl extends TvuViewSendCommentBtnBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings places views by the binding tags in the layout rather than by id; the
     * root lands in slot 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public TvuViewSendCommentBtnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the frame root and its two tagged children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TvuViewSendCommentBtnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 2 gives the two observable slots that onFieldChange switches on: 0 for
        // customSettings and 1 for commentConfigModel.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (com.bytedance.live.sdk.player.view.RoundBgFrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            );
        // All three views carried binding tags for mapping; clearing them removes the layout
        // markers once the views are captured.
        this.bottomText.setTag(null);
        this.roundBgFrameLayout.setTag(null);
        this.sendImageBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the "everything" bit and is included in both masks used by
                // executeBindings, so a full invalidate rewrites the hint and the image
                // visibility.
                mDirtyFlags = 0x10L;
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
        // Dispatches by BR id; an unknown id returns false.
        if (BR.customSettings == variableId) {
            setCustomSettings((com.bytedance.live.sdk.player.CustomSettings) variable);
        }
        else if (BR.commentConfigModel == variableId) {
            setCommentConfigModel((com.bytedance.live.sdk.player.model.CommentConfigModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCustomSettings(@Nullable com.bytedance.live.sdk.player.CustomSettings CustomSettings) {
        this.mCustomSettings = CustomSettings;
    }
    public void setCommentConfigModel(@Nullable com.bytedance.live.sdk.player.model.CommentConfigModel CommentConfigModel) {
        // Moves the property-change listener from any previous model to this one, or drops it when
        // the argument is null, so changes to the old model no longer reach this binding.
        updateRegistration(1, CommentConfigModel);
        this.mCommentConfigModel = CommentConfigModel;
        synchronized(this) {
            // Flag 0x2 is in both masks, so a new model refreshes the hint and the image
            // visibility together.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding itself that its commentConfigModel property changed,
        // which is separate from the view rebind requested next.
        notifyPropertyChanged(BR.commentConfigModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCustomSettings((com.bytedance.live.sdk.player.CustomSettings) object, fieldId);
            case 1 :
                return onChangeCommentConfigModel((com.bytedance.live.sdk.player.model.CommentConfigModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomSettings(com.bytedance.live.sdk.player.CustomSettings CustomSettings, int fieldId) {
        // Only whole-object changes set 0x1, and no mask in executeBindings includes 0x1, so this
        // flag marks the binding pending without changing a view.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentConfigModel(com.bytedance.live.sdk.player.model.CommentConfigModel CommentConfigModel, int fieldId) {
        // Each recognised property sets its own bit, which lets executeBindings update only the
        // affected view; an unknown property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.commentHintText) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.commentImageSendEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under one lock means any change that arrives during the pass sets
        // fresh bits and produces another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.live.sdk.player.model.CommentConfigModel commentConfigModel = mCommentConfigModel;
        boolean commentConfigModelCommentImageSendEnable = false;
        java.lang.String commentConfigModelCommentHintText = null;

        // 0x1a is 0x10, 0x8 and 0x2: full invalidate, commentImageSendEnable or a new model; for
        // example, flags of 0x4 give 0x4 & 0x1a = 0, so the flag is not read.
        if ((dirtyFlags & 0x1aL) != 0) {

                // When the model is null the flag stays false and the hint stays null, and those
                // defaults are still written below.
                if (commentConfigModel != null) {
                    // read commentConfigModel.commentImageSendEnable
                    commentConfigModelCommentImageSendEnable = commentConfigModel.isCommentImageSendEnable();
                }
        }
        // 0x16 is 0x10, 0x4 and 0x2: full invalidate, commentHintText or a new model; flags of 0x4
        // give 0x4 & 0x16 = 0x4, so the hint is reread.
        if ((dirtyFlags & 0x16L) != 0) {

                if (commentConfigModel != null) {
                    // read commentConfigModel.commentHintText
                    commentConfigModelCommentHintText = commentConfigModel.getCommentHintText();
                }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Uses setHint, not setText, so the label shows the model's hint text, and null when
            // no model is set.
            this.bottomText.setHint(commentConfigModelCommentHintText);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Passes the image-send flag for the image button to
            // LivePlayerBindingAdapter.viewVisible.
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.sendImageBtn, commentConfigModelCommentImageSendEnable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customSettings
        flag 1 (0x2L): commentConfigModel
        flag 2 (0x4L): commentHintText
        flag 3 (0x8L): commentImageSendEnable
        flag 4 (0x10L): null
    flag mapping end*/
}
