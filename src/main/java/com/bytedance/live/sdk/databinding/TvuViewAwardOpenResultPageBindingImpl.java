/*
 * Concrete binding for the award open-result page. A static table gives eight view ids slots 1 to
 * 8. The constructor collects them with one pass over the root, with the root itself in slot 0,
 * and passes them up in the parent's parameter order. The layout has no variables and no observed
 * fields, so only one dirty bit is kept. invalidateAll sets it and schedules a rebind, and
 * executeBindings clears it.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

public class TvuViewAwardOpenResultPageBindingImpl extends TvuViewAwardOpenResultPageBinding {

    /**
     * Stays null because the page includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is an index into the bindings array. For example, ribbon_right_iv is 3, so
        // bindings[3] becomes ribbonRightIv, the eighth view parameter.
        sViewsWithIds.put(R.id.award_congratulation_tv, 1);
        sViewsWithIds.put(R.id.award_image_iv, 2);
        sViewsWithIds.put(R.id.ribbon_right_iv, 3);
        sViewsWithIds.put(R.id.ribbon_left_iv, 4);
        sViewsWithIds.put(R.id.return_award_btn, 5);
        sViewsWithIds.put(R.id.fill_award_info_btn, 6);
        sViewsWithIds.put(R.id.ribbon_gif_image, 7);
        sViewsWithIds.put(R.id.bottom_tip_text, 8);
    }

    public TvuViewAwardOpenResultPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TvuViewAwardOpenResultPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed last as rootLayout, so the root view must be a FrameLayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.bytedance.live.sdk.player.view.RoundImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Clears the marker tag left on the root once mapping is done.
        this.rootLayout.setTag(null);
        // Records this binding on the root so a later bind on the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then asks for executeBindings to run.
     */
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
     * No variables exist here, so nothing is stored and true is returned for any id.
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

    /**
     * Resets the dirty flag under the lock so hasPendingBindings returns false. There are no
     * expressions to apply.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
