/*
 * Binds a ShoppingCardItemModel to the portrait shopping card item layout. The constructor maps
 * the inflated view tree into 19 slots, hands them to the base binding, and marks everything
 * dirty. Setting the model, or a change notification from it, ORs bits into mDirtyFlags and
 * requests a rebind. executeBindings later takes a snapshot of those bits and clears them under
 * the lock, calls only the model getters whose bits are set, and pushes the values into four text
 * views and one image view. The other views are exposed as references and receive no data here.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;

/**
 * 竖屏带货卡片Item
 */
public class TvuPortraitShoppingCardMenuItemBindingImpl extends TvuPortraitShoppingCardMenuItemBinding {

    /**
     * No other layouts are included, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to their index in the bindings array; these views are found by id, while
        // slots 0 to 5 are found through binding tags set at inflation.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.living_right_top_icon, 6);
        sViewsWithIds.put(R.id.item_root_layout, 7);
        sViewsWithIds.put(R.id.item_image_container, 8);
        sViewsWithIds.put(R.id.item_image, 9);
        sViewsWithIds.put(R.id.product_remind_view, 10);
        sViewsWithIds.put(R.id.living_layout, 11);
        sViewsWithIds.put(R.id.living_gif_image_view, 12);
        sViewsWithIds.put(R.id.living_tip_text, 13);
        sViewsWithIds.put(R.id.time_shift_btn_layout, 14);
        sViewsWithIds.put(R.id.time_shift_btn_text, 15);
        sViewsWithIds.put(R.id.item_title, 16);
        sViewsWithIds.put(R.id.cs_flow_container, 17);
        sViewsWithIds.put(R.id.cs_flow, 18);
    }

    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public TvuPortraitShoppingCardMenuItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 slots match the highest index, 18, plus one; each index here must agree with the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private TvuPortraitShoppingCardMenuItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable locals: slot 0 is the registration for
        // shoppingCardItemModel used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.helper.widget.Flow) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.bytedance.live.sdk.player.view.NoPaddingTextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.bytedance.live.sdk.player.view.NoPaddingTextView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (com.bytedance.live.sdk.player.view.ProductRemindView) bindings[10]
            , (com.bytedance.live.sdk.player.view.RoundImageView) bindings[5]
            , (com.bytedance.live.sdk.player.view.NoPaddingTextView) bindings[4]
            , (com.bytedance.live.sdk.player.view.RoundBgLinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the tags used to locate the bound views, so later reads of a view tag do not see
        // binding markers.
        this.highlight.setTag(null);
        this.index.setTag(null);
        this.itemDesc.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.redirectImage.setTag(null);
        this.strikethrough.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to write every bound view, even before any model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the invalidate-all bit; it is part of every mask in executeBindings, so
                // each view is refreshed.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work still to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only shoppingCardItemModel is a variable of this layout; any other id returns false so
        // the caller knows it was not taken.
        if (BR.shoppingCardItemModel == variableId) {
            setShoppingCardItemModel((com.bytedance.live.sdk.player.model.ShoppingCardItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShoppingCardItemModel(@Nullable com.bytedance.live.sdk.player.model.ShoppingCardItemModel ShoppingCardItemModel) {
        // Moves the change listener in slot 0 from the previous model to the new one, so property
        // notifications from the new model reach onFieldChange.
        updateRegistration(0, ShoppingCardItemModel);
        this.mShoppingCardItemModel = ShoppingCardItemModel;
        synchronized(this) {
            // Bit 0x1 means the model instance itself changed, so every property must be read
            // again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.shoppingCardItemModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeShoppingCardItemModel((com.bytedance.live.sdk.player.model.ShoppingCardItemModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id of the model to its own dirty bit, so a change to one property rebinds
     * only the views that use it; BR._all marks the whole model.
     */
    private boolean onChangeShoppingCardItemModel(com.bytedance.live.sdk.player.model.ShoppingCardItemModel ShoppingCardItemModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.indicator) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.descContent) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.highLight) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.strikethrough) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.redirectImageUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // A property this layout does not display returns false and requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags inside the lock lets changes that arrive during
            // binding set new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shoppingCardItemModelRedirectImageUrl = null;
        java.lang.String shoppingCardItemModelIndicator = null;
        com.bytedance.live.sdk.player.model.ShoppingCardItemModel shoppingCardItemModel = mShoppingCardItemModel;
        java.lang.String shoppingCardItemModelHighLight = null;
        java.lang.String shoppingCardItemModelStrikethrough = null;
        java.lang.String shoppingCardItemModelDescContent = null;

        // 0x7f covers every bit from 0x1 to 0x40, so the getters run only when something is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


                // With a null model the locals stay null, and each of the five views is later set
                // to null.
                if (shoppingCardItemModel != null) {
                    // Each mask is the property bit plus 0x1 and 0x40; for 0x61 that is 0x20 for
                    // redirectImageUrl, 0x1 for a new model and 0x40 for invalidate all. If only
                    // redirectImageUrl changed, flags are 0x20, so this read runs and the masks
                    // 0x43, 0x49, 0x51 and 0x45 all give zero.
                    if ((dirtyFlags & 0x61L) != 0) {
                        // read shoppingCardItemModel.redirectImageUrl
                        shoppingCardItemModelRedirectImageUrl = shoppingCardItemModel.getRedirectImageUrl();
                    }
                    if ((dirtyFlags & 0x43L) != 0) {
                        // read shoppingCardItemModel.indicator
                        shoppingCardItemModelIndicator = shoppingCardItemModel.getIndicator();
                    }
                    if ((dirtyFlags & 0x49L) != 0) {
                        // read shoppingCardItemModel.highLight
                        shoppingCardItemModelHighLight = shoppingCardItemModel.getHighLight();
                    }
                    if ((dirtyFlags & 0x51L) != 0) {
                        // read shoppingCardItemModel.strikethrough
                        shoppingCardItemModelStrikethrough = shoppingCardItemModel.getStrikethrough();
                    }
                    if ((dirtyFlags & 0x45L) != 0) {
                        // read shoppingCardItemModel.descContent
                        shoppingCardItemModelDescContent = shoppingCardItemModel.getDescContent();
                    }
                }
        }
        // Each write reuses the mask of its read, so a view is updated only when its value was
        // read again in this pass.
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.highlight, shoppingCardItemModelHighLight);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.index, shoppingCardItemModelIndicator);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDesc, shoppingCardItemModelDescContent);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The image goes through the SDK adapter, which receives the URL string rather than a
            // loaded image.
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.setImageUrl(this.redirectImage, shoppingCardItemModelRedirectImageUrl);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.strikethrough, shoppingCardItemModelStrikethrough);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: shoppingCardItemModel
        0x2L: shoppingCardItemModel.indicator
        0x4L: shoppingCardItemModel.descContent
        0x8L: shoppingCardItemModel.highLight
        0x10L: shoppingCardItemModel.strikethrough
        0x20L: shoppingCardItemModel.redirectImageUrl
        0x40L: invalidate all
    flag mapping end*/
}
