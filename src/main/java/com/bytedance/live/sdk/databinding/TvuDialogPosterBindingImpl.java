/*
 * Implements the poster binding as a pure view holder: the constructor maps the fifteen views once
 * from the inflated root and passes them to the base fields. Nothing is observed and no expression
 * is bound. The dirty bit therefore only tracks whether the single rebind requested at
 * construction has run, and executeBindings just clears it.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

public class TvuDialogPosterBindingImpl extends TvuDialogPosterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fourteen ids take slots 1 to 14. Slot 0 is the root, found by its layout tag, which
        // gives the 15 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_ll, 1);
        sViewsWithIds.put(R.id.cover_image, 2);
        sViewsWithIds.put(R.id.ll_living, 3);
        sViewsWithIds.put(R.id.text_living, 4);
        sViewsWithIds.put(R.id.invite_user_name, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.desc, 7);
        sViewsWithIds.put(R.id.qrcode_icon, 8);
        sViewsWithIds.put(R.id.scan_join_tip, 9);
        sViewsWithIds.put(R.id.sponsor_name, 10);
        sViewsWithIds.put(R.id.live_time_text, 11);
        sViewsWithIds.put(R.id.sponsor_address_layout, 12);
        sViewsWithIds.put(R.id.sponsor_address_text, 13);
        sViewsWithIds.put(R.id.share_dialog_bottom_container, 14);
    }

    public TvuDialogPosterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 must be one more than the highest slot index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private TvuDialogPosterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in base-constructor order, so their indexes do not run in sequence:
        // desc is slot 7, inviteUserName 5, liveTimeText 11, as fixed by sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (com.bytedance.live.sdk.player.view.RoundImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (com.bytedance.live.sdk.player.view.RoundBgLinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // centerCardview is the root (slot 0); its binding tag is cleared once mapping is done.
        this.centerCardview.setTag(null);
        setRootTag(root);
        // Sets the single full-rebind bit. Since executeBindings writes nothing, this only keeps
        // hasPendingBindings true until the first pass.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no change callback is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the bits; there is no data to push into any view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag: 0x1L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
