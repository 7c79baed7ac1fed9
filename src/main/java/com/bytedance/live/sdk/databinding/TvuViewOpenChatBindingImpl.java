/*
 * Binds the open chat layout to one observable input, CustomSettings, and keeps a single image
 * view in slot 1 showing its no-comment icon. setCustomSettings and property callbacks only set
 * bits in mDirtyFlags and request a rebind; executeBindings reads and clears those bits under the
 * object lock. Bit 0x1 marks a new settings object, 0x2 a change to its noCommentIcon and 0x4 a
 * full invalidation, and each of the three triggers the same icon update.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.adapter.DebugBindingAdapter;

public class TvuViewOpenChatBindingImpl extends TvuViewOpenChatBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids fill slots 2 to 18. Slot 0 (the root) and slot 1 (the bound image view) are
        // not listed, which gives the 19 slots passed to mapBindings.
        sViewsWithIds.put(R.id.empty_layout, 2);
        sViewsWithIds.put(R.id.no_comments, 3);
        sViewsWithIds.put(R.id.comment_list_area, 4);
        sViewsWithIds.put(R.id.pinned_comment, 5);
        sViewsWithIds.put(R.id.comment_notice_view, 6);
        sViewsWithIds.put(R.id.anim_gift_container, 7);
        sViewsWithIds.put(R.id.anim_gift_View_first, 8);
        sViewsWithIds.put(R.id.anim_gift_View_second, 9);
        sViewsWithIds.put(R.id.comment_list_view, 10);
        sViewsWithIds.put(R.id.bottom_message_view, 11);
        sViewsWithIds.put(R.id.comment_bottom_area, 12);
        sViewsWithIds.put(R.id.comment_send_btn, 13);
        sViewsWithIds.put(R.id.shop_card_entrance_btn, 14);
        sViewsWithIds.put(R.id.gift_entry_card, 15);
        sViewsWithIds.put(R.id.tvu_portrait_thumb_framelayout, 16);
        sViewsWithIds.put(R.id.thumb_container_framelayout, 17);
        sViewsWithIds.put(R.id.anim_award_or_customnotice_View, 18);
    }

    /**
     * Held privately rather than as a public field; it is the only view that executeBindings
     * writes to.
     */
    private final android.widget.ImageView mboundView1;
    /**
     * Starts with every bit set, so a rebind counts as pending before the constructor's
     * invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;

    public TvuViewOpenChatBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private TvuViewOpenChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0 for CustomSettings. The slot order differs from the parameter
        // order: for example, root bindings[0] becomes commentContainer, and bindings[18] fills
        // the first parameter.
        super(bindingComponent, root, 1
                , (com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView) bindings[18]
                , (com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeContainerView) bindings[7]
                , (com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView) bindings[8]
                , (com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView) bindings[9]
                , (com.bytedance.live.sdk.player.view.BottomMessageView) bindings[11]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[4]
                , (com.bytedance.live.sdk.player.view.PortraitCommentListView) bindings[10]
                , (com.bytedance.live.sdk.player.view.noticeViews.CommentNoticeView) bindings[6]
                , (com.bytedance.live.sdk.player.view.comment.CommentSendBtnView) bindings[13]
                , (android.widget.LinearLayout) bindings[2]
                , (com.bytedance.live.sdk.player.view.menu.GiftEntryCardView) bindings[15]
                , (android.widget.TextView) bindings[3]
                , (com.bytedance.live.sdk.player.view.PortraitPinnedCommentView) bindings[5]
                , (com.bytedance.live.sdk.player.activity.roomview.ShopCardEntranceBtnView) bindings[14]
                , (android.widget.FrameLayout) bindings[17]
                , (com.bytedance.live.sdk.player.logic.thumb.ThumbFrameLayout) bindings[16]
        );
        this.commentContainer.setTag(null);
        // Assigned after the super call because the parent class has no field for this view.
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies within mask 0x7, so a full invalidation refreshes the icon.
            mDirtyFlags = 0x4L;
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
        // Only BR.customSettings is accepted; any other id returns false and the value is not
        // stored.
        if (BR.customSettings == variableId) {
            setCustomSettings((com.bytedance.live.sdk.player.CustomSettings) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCustomSettings(@Nullable com.bytedance.live.sdk.player.CustomSettings CustomSettings) {
        // Moves listener slot 0 to the new object, so property changes on it arrive through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, CustomSettings);
        this.mCustomSettings = CustomSettings;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.customSettings);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCustomSettings((com.bytedance.live.sdk.player.CustomSettings) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCustomSettings(com.bytedance.live.sdk.player.CustomSettings CustomSettings, int fieldId) {
        // _all is handled like a new object (0x1), and a noCommentIcon change sets 0x2. Both fall
        // in mask 0x7, so either one leads to the same icon update; other properties return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.noCommentIcon) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and resetting under the lock means a change that arrives during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.live.sdk.player.CustomSettings customSettings = mCustomSettings;
        android.graphics.drawable.Drawable customSettingsNoCommentIcon = null;

        // Mask 0x7 covers every bit this class sets, so any pending change rereads the icon; for
        // example, flags 0x2 give 0x2 & 0x7 = 0x2.
        if ((dirtyFlags & 0x7L) != 0) {
            if (customSettings != null) {
                customSettingsNoCommentIcon = customSettings.getNoCommentIcon();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // When CustomSettings is null, a null drawable is passed to customIcon together with
            // the image view.
            DebugBindingAdapter.customIcon(this.mboundView1, customSettingsNoCommentIcon);
        }
    }

}
