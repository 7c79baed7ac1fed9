/*
 * Concrete binding for the award fill-info page. A static table gives nineteen view ids slots 1 to
 * 19, and the root takes slot 0. The constructor collects every slot with one mapBindings pass,
 * then passes them to the parent constructor in its parameter order. No variables or observed
 * fields exist, so a single dirty bit drives the rebind cycle. invalidateAll sets it and requests
 * a rebind, and executeBindings clears it.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

public class TvuTaskAwardFillInfoPageBindingImpl extends TvuTaskAwardFillInfoPageBinding {

    /**
     * Stays null because the page includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are the array indexes that mapBindings fills. For example, return_btn gets
        // 1, so bindings[1] becomes returnBtn.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.return_btn, 1);
        sViewsWithIds.put(R.id.award_name_tv, 2);
        sViewsWithIds.put(R.id.recipient_edit_container, 3);
        sViewsWithIds.put(R.id.recipient_fill_icon, 4);
        sViewsWithIds.put(R.id.recipient_tv, 5);
        sViewsWithIds.put(R.id.recipient_edittext, 6);
        sViewsWithIds.put(R.id.recipient_require_fill_tip_tv, 7);
        sViewsWithIds.put(R.id.mobile_fill_icon, 8);
        sViewsWithIds.put(R.id.mobile_tv, 9);
        sViewsWithIds.put(R.id.mobile_edittext, 10);
        sViewsWithIds.put(R.id.area_code_tv, 11);
        sViewsWithIds.put(R.id.mobile_require_fill_tip_tv, 12);
        sViewsWithIds.put(R.id.address_edit_container, 13);
        sViewsWithIds.put(R.id.address_fill_icon, 14);
        sViewsWithIds.put(R.id.address_tv, 15);
        sViewsWithIds.put(R.id.address_edittext, 16);
        sViewsWithIds.put(R.id.address_require_fill_tip_tv, 17);
        sViewsWithIds.put(R.id.bottom_announcement_tv, 18);
        sViewsWithIds.put(R.id.update_info_btn, 19);
    }

    public TvuTaskAwardFillInfoPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 20 covers the root at slot 0 plus the nineteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private TvuTaskAwardFillInfoPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's alphabetical parameters. For example,
        // area_code_tv is slot 11 and fills the sixth parameter, areaCodeTv. The root, slot 0,
        // goes to rootLayout, so it must be a FrameLayout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.EditText) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[19]
            );
        // Drops the marker tag that data binding put on the root once the views are mapped.
        this.rootLayout.setTag(null);
        // Stores this binding on the root so that a later bind on the view finds it.
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is used, because there are no variables to give separate bits.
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
        // Returns false because no observable fields are registered; the count passed up is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Locks like invalidateAll and resets the flag to 0, which ends the pending state. There
        // are no bindings to apply.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
