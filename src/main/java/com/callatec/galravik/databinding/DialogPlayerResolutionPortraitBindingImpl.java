/*
 * Concrete binding for the portrait resolution dialog. The constructor maps the inflated tree into
 * a four-slot array: slot 0 is the root LinearLayout, and the title, cancel button and grid sit in
 * the slots given by sViewsWithIds. It then marks the binding dirty and requests a rebind. The
 * resolution model can be assigned through setVariable or the typed setter, and a whole-object
 * change on an observed model sets dirty bit 0x1. executeBindings writes nothing to any view and
 * only clears the flags.
 */
package com.callatec.galravik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.callatec.galravik.R;

public class DialogPlayerResolutionPortraitBindingImpl extends DialogPlayerResolutionPortraitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indices read from bindings[] in the private
        // constructor: 1 is the title, 2 the cancel button and 3 the grid.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.resolution_play_title_text, 1);
        sViewsWithIds.put(R.id.resolution_cancel_btn, 2);
        sViewsWithIds.put(R.id.resolution_gridlayout, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogPlayerResolutionPortraitBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogPlayerResolutionPortraitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field slot, which matches the single case that onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.GridLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bit 0x1 is dropped. The nonzero value
                // still makes hasPendingBindings report true.
                mDirtyFlags = 0x2L;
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
        // Accepts only variable id 233. Any other id returns false and the value is ignored.
        if (233 == variableId) {
            setResolutionModel((com.bytedance.live.sdk.player.model.SettingResolutionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setResolutionModel(@Nullable com.bytedance.live.sdk.player.model.SettingResolutionModel ResolutionModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested here.
        this.mResolutionModel = ResolutionModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeResolutionModel((com.bytedance.live.sdk.player.model.SettingResolutionModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResolutionModel(com.bytedance.live.sdk.player.model.SettingResolutionModel ResolutionModel, int fieldId) {
        // fieldId 0 means the whole model changed. Returning true lets the base class request a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ResolutionModel
        flag 1 (0x2L): null
    flag mapping end*/
}
