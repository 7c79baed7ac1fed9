/*
 * Concrete binding for the single remote link layout. A static table gives each view id an array
 * slot. The constructor walks the root once to fill those slots and hands them up as the typed
 * fields. There are no variables and no observed fields, so the rebind cycle tracks a single dirty
 * bit. invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

public class TvuSingleRemoteLinkViewBindingImpl extends TvuSingleRemoteLinkViewBinding {

    /**
     * Stays null because the layout has no included layouts for mapBindings to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 holds the root. For example, link_user_bg_img maps to 1,
        // so bindings[1] is the view passed on as linkUserBgImg.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.link_user_bg_img, 1);
        sViewsWithIds.put(R.id.link_texture_view_container, 2);
        sViewsWithIds.put(R.id.link_tag_container, 3);
        sViewsWithIds.put(R.id.link_tag_tv, 4);
        sViewsWithIds.put(R.id.link_microphone_icon, 5);
        sViewsWithIds.put(R.id.link_share_screen_icon, 6);
        sViewsWithIds.put(R.id.link_user_name_text, 7);
        sViewsWithIds.put(R.id.link_active_user_border, 8);
    }

    public TvuSingleRemoteLinkViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 9 is the root plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TvuSingleRemoteLinkViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, and it is passed as linkVideoLayout. The root view of the layout
        // must therefore be a CardView or the cast fails.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (com.bytedance.live.sdk.player.view.RoundTextView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        // Clears the marker tag that data binding placed on the root now that the mapping is done.
        this.linkVideoLayout.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view returns this
        // instance.
        setRootTag(root);
        // Sets the one dirty bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    /**
     * This class holds no variables, so nothing is stored and true is returned for any variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag under the same lock that invalidateAll uses, so hasPendingBindings
        // returns false afterwards. There are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
