/*
 * Keeps a gift card menu row in step with an observable GiftCardItemModel: the image, name, price,
 * selected score and send button. Setting the model, or a property notification from it, sets bits
 * in a single dirty mask. executeBindings then copies and clears the mask, and it reads and
 * applies only the properties whose own bit, the whole-model bit or the invalidate bit is set.
 * Because each property has its own bit, one notification updates one view instead of all seven.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;

public class TvuPortraitGiftCardMenuItemBindingImpl extends TvuPortraitGiftCardMenuItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the gift container is found by id, at slot 6; slots 0 to 5 are found by tag.
        sViewsWithIds.put(R.id.gift, 6);
    }
    // values
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TvuPortraitGiftCardMenuItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TvuPortraitGiftCardMenuItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means the model is the only observed object, held in slot 0.
        super(bindingComponent, root, 1
            , (com.bytedance.live.common.widget.MaxWidthLinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[5]
            );
        this.giftImage.setTag(null);
        this.giftItemLayout.setTag(null);
        this.giftName.setTag(null);
        this.giftPrice.setTag(null);
        this.giftSelectedScore.setTag(null);
        this.sendBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask checked in executeBindings includes 0x100, so after this call all
                // views are refreshed.
                mDirtyFlags = 0x100L;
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
        // Returns false for any id other than the model, so the caller learns the variable was not
        // accepted.
        if (BR.GiftCardItemModel == variableId) {
            setGiftCardItemModel((com.bytedance.live.sdk.player.model.GiftCardItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGiftCardItemModel(@Nullable com.bytedance.live.sdk.player.model.GiftCardItemModel GiftCardItemModel) {
        // Replaces the observed model in slot 0, so that its property notifications arrive in
        // onChangeGiftCardItemModel.
        updateRegistration(0, GiftCardItemModel);
        this.mGiftCardItemModel = GiftCardItemModel;
        synchronized(this) {
            // The whole-model bit is part of every mask below, so all seven view updates run.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.GiftCardItemModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGiftCardItemModel((com.bytedance.live.sdk.player.model.GiftCardItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGiftCardItemModel(com.bytedance.live.sdk.player.model.GiftCardItemModel GiftCardItemModel, int fieldId) {
        // Each recognised property id sets only its own bit; an unrecognised id returns false and
        // no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.giftImage) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.giftNameVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.giftName) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.giftScoreVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.giftSelectedScoreVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.sendButtonVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.sendButtonText) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask under the lock keeps any notification that arrives during
        // binding for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.live.sdk.player.model.GiftCardItemModel giftCardItemModel = mGiftCardItemModel;
        // These defaults remain when the model is null: null text and image, and false for every
        // visibility.
        java.lang.String giftCardItemModelGiftImage = null;
        boolean giftCardItemModelGiftNameVisible = false;
        java.lang.String giftCardItemModelGiftName = null;
        java.lang.String giftCardItemModelSendButtonText = null;
        boolean giftCardItemModelGiftScoreVisible = false;
        boolean giftCardItemModelSendButtonVisible = false;
        boolean giftCardItemModelGiftSelectedScoreVisible = false;

        // 0x1ff is the union of all nine bits, so a clean mask skips every read.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x111 combines invalidate 0x100, giftScoreVisible 0x10 and whole model 0x1; the same
            // mask guards the matching view update below.
            if ((dirtyFlags & 0x111L) != 0) {

                    if (giftCardItemModel != null) {
                        // read GiftCardItemModel.giftScoreVisible
                        giftCardItemModelGiftScoreVisible = giftCardItemModel.isGiftScoreVisible();
                    }
            }
            if ((dirtyFlags & 0x181L) != 0) {

                    if (giftCardItemModel != null) {
                        // read GiftCardItemModel.sendButtonText
                        giftCardItemModelSendButtonText = giftCardItemModel.getSendButtonText();
                    }
            }
            if ((dirtyFlags & 0x121L) != 0) {

                    if (giftCardItemModel != null) {
                        // read GiftCardItemModel.giftSelectedScoreVisible
                        giftCardItemModelGiftSelectedScoreVisible = giftCardItemModel.isGiftSelectedScoreVisible();
                    }
            }
            if ((dirtyFlags & 0x105L) != 0) {

                    if (giftCardItemModel != null) {
                        // read GiftCardItemModel.giftNameVisible
                        giftCardItemModelGiftNameVisible = giftCardItemModel.isGiftNameVisible();
                    }
            }
            if ((dirtyFlags & 0x103L) != 0) {

                    if (giftCardItemModel != null) {
                        // read GiftCardItemModel.giftImage
                        giftCardItemModelGiftImage = giftCardItemModel.getGiftImage();
                    }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    if (giftCardItemModel != null) {
                        // read GiftCardItemModel.sendButtonVisible
                        giftCardItemModelSendButtonVisible = giftCardItemModel.isSendButtonVisible();
                    }
            }
            // Example: a giftName notification sets only 0x8; 0x109 & 0x8 is nonzero while every
            // other mask misses it, so only getGiftName is called and only the name text changes.
            if ((dirtyFlags & 0x109L) != 0) {

                    if (giftCardItemModel != null) {
                        // read GiftCardItemModel.giftName
                        giftCardItemModelGiftName = giftCardItemModel.getGiftName();
                    }
            }
        }
        // When the model is replaced by null, each view below receives the defaults, so images and
        // texts get null and visibilities get false.
        if ((dirtyFlags & 0x103L) != 0) {

            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.setImageUri(this.giftImage, giftCardItemModelGiftImage);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.giftName, giftCardItemModelGiftNameVisible);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giftName, giftCardItemModelGiftName);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            // The price view's visibility follows giftScoreVisible, not a price property.
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.giftPrice, giftCardItemModelGiftScoreVisible);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.giftSelectedScore, giftCardItemModelGiftSelectedScoreVisible);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.sendBtn, giftCardItemModelSendButtonVisible);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The Button goes through the TextView adapter because Button extends TextView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendBtn, giftCardItemModelSendButtonText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): GiftCardItemModel
        flag 1 (0x2L): GiftCardItemModel.giftImage
        flag 2 (0x4L): GiftCardItemModel.giftNameVisible
        flag 3 (0x8L): GiftCardItemModel.giftName
        flag 4 (0x10L): GiftCardItemModel.giftScoreVisible
        flag 5 (0x20L): GiftCardItemModel.giftSelectedScoreVisible
        flag 6 (0x40L): GiftCardItemModel.sendButtonVisible
        flag 7 (0x80L): GiftCardItemModel.sendButtonText
    flag mapping end*/
}
