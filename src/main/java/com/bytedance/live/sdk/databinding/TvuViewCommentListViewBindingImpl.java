/*
 * Binds the comment list layout to two observable inputs, CustomSettings and CommentConfigModel,
 * and keeps the edit text's hint and hint color in step with them. Setters and property-change
 * callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later reads and
 * clears those bits under the object lock and updates only the views whose bits are set. Bit 0x1
 * marks a new CustomSettings object, 0x2 a new CommentConfigModel, 0x4 a hint color change, 0x8 a
 * hint text change and 0x10 a full invalidation.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;

public class TvuViewCommentListViewBindingImpl extends TvuViewCommentListViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each layout id to its slot in the bindings array. Slots 0 and 1, the root and the
        // edit text, are not listed here, so the array passed to the private constructor has six
        // slots, 0 to 5.
        sViewsWithIds.put(R.id.content_ll, 2);
        sViewsWithIds.put(R.id.portrait_pinned_comment, 3);
        sViewsWithIds.put(R.id.portrait_comment_list, 4);
        sViewsWithIds.put(R.id.comment_send_btn_view, 5);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flags to 0x10.
     */
    private long mDirtyFlags = -1L;

    public TvuViewCommentListViewBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TvuViewCommentListViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields: slot 0 for CustomSettings and slot 1 for
        // CommentConfigModel, matching the slots used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
                , (com.bytedance.live.sdk.player.view.comment.SendCommentEditText) bindings[1]
                , (com.bytedance.live.sdk.player.view.comment.CommentSendBtnView) bindings[5]
                , (android.widget.LinearLayout) bindings[2]
                , (com.bytedance.live.sdk.player.view.PortraitCommentListView) bindings[4]
                , (com.bytedance.live.sdk.player.view.PortraitPinnedCommentView) bindings[3]
                , (android.widget.FrameLayout) bindings[0]
        );
        // Resets the tags of the two views this binding writes to; the root then receives the
        // binding's own tag through setRootTag.
        this.commentEditText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies inside both masks used in executeBindings, 0x15 and 0x1a, so a full
            // invalidation refreshes both the hint text and the hint color.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than the two known variables returns false, and the passed value is not
        // stored.
        if (BR.customSettings == variableId) {
            setCustomSettings((com.bytedance.live.sdk.player.CustomSettings) variable);
        } else if (BR.commentConfigModel == variableId) {
            setCommentConfigModel((com.bytedance.live.sdk.player.model.CommentConfigModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCustomSettings(@Nullable com.bytedance.live.sdk.player.CustomSettings CustomSettings) {
        // Moves the change listener in slot 0 to the new object, so later property changes on it
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, CustomSettings);
        this.mCustomSettings = CustomSettings;
        synchronized (this) {
            // Bit 0x1 is in mask 0x15, so a new settings object makes the next pass reread the
            // hint color; passing null leads executeBindings to apply color 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.customSettings);
        super.requestRebind();
    }

    @Override
    public void setCommentConfigModel(@Nullable com.bytedance.live.sdk.player.model.CommentConfigModel CommentConfigModel) {
        // Follows the same pattern as setCustomSettings, but uses listener slot 1 and bit 0x2,
        // which mask 0x1a picks up for the hint text.
        updateRegistration(1, CommentConfigModel);
        this.mCommentConfigModel = CommentConfigModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.commentConfigModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; an unknown slot reports no change
        // and triggers no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeCustomSettings((com.bytedance.live.sdk.player.CustomSettings) object, fieldId);
            case 1:
                return onChangeCommentConfigModel((com.bytedance.live.sdk.player.model.CommentConfigModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCustomSettings(com.bytedance.live.sdk.player.CustomSettings CustomSettings, int fieldId) {
        // BR._all means any property may have changed, so it is treated like a new object (0x1).
        // The only single property this layout reads is the hint color (0x4); other properties
        // return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.commentEditViewHintTextColor) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCommentConfigModel(com.bytedance.live.sdk.player.model.CommentConfigModel CommentConfigModel, int fieldId) {
        // Mirrors onChangeCustomSettings: _all sets 0x2, a commentHintText change sets 0x8, and
        // any other property is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.commentHintText) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and resetting under the lock means a change that arrives while views are
            // being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.live.sdk.player.CustomSettings customSettings = mCustomSettings;
        com.bytedance.live.sdk.player.model.CommentConfigModel commentConfigModel = mCommentConfigModel;
        java.lang.String commentConfigModelCommentHintText = null;
        int customSettingsCommentEditViewHintTextColorJavaLangObjectNullCustomSettingsCommentEditViewHintTextColor = 0;

        // Mask 0x15 is 0x1 | 0x4 | 0x10. For example, a change to the hint text alone leaves the
        // flags at 0x8: 0x8 & 0x15 is 0, so the color is left untouched, while 0x8 & 0x1a is 0x8,
        // so the hint is set again.
        if ((dirtyFlags & 0x15L) != 0) {
            if (customSettings != null) {
                customSettingsCommentEditViewHintTextColorJavaLangObjectNullCustomSettingsCommentEditViewHintTextColor = customSettings.getCommentEditViewHintTextColor();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            if (commentConfigModel != null) {
                // With a null model the hint stays null, which clears any hint on the edit text.
                commentConfigModelCommentHintText = commentConfigModel.getCommentHintText();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.commentEditText.setHint(commentConfigModelCommentHintText);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // When CustomSettings is null the color stays 0, which as an ARGB int is fully
            // transparent.
            this.commentEditText.setHintTextColor(customSettingsCommentEditViewHintTextColorJavaLangObjectNullCustomSettingsCommentEditViewHintTextColor);
        }
    }

}
