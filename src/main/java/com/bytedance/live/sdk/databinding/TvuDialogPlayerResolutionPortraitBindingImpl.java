/*
 * Concrete binding for the portrait resolution dialog. It finds the root LinearLayout and three
 * children by id and accepts a SettingResolutionModel through setVariable or setResolutionModel.
 * It reserves one observable slot and maps a whole-object change on it to dirty bit 0x1, while a
 * full invalidation uses bit 0x2. executeBindings only clears these bits, since no view in this
 * layout reads the model. Setting the model stores the field and nothing more.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.SettingResolutionModel;

/**
 * 画质-竖屏
 */
public class TvuDialogPlayerResolutionPortraitBindingImpl extends TvuDialogPlayerResolutionPortraitBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Child slots 1 to 3. Slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.resolution_play_title_text, 1);
        sViewsWithIds.put(R.id.resolution_gridlayout, 2);
        sViewsWithIds.put(R.id.resolution_cancel_btn, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public TvuDialogPlayerResolutionPortraitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TvuDialogPlayerResolutionPortraitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observable slot 0, which onFieldChange routes to the resolution model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.GridLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the inflation tag on the root so setRootTag can store this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh, kept apart from bit 0x1, which marks model
                // changes.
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
        // Only BR.resolutionModel is accepted. Any other id leaves variableSet false, so the
        // caller learns that this layout has no such variable.
        if (BR.resolutionModel == variableId) {
            setResolutionModel((SettingResolutionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResolutionModel(@Nullable SettingResolutionModel ResolutionModel) {
        // Only the field is written: no listener is registered and no rebind is requested. Since
        // executeBindings reads no model, no view changes as a result.
        this.mResolutionModel = ResolutionModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one, matching the count of 1 passed to the parent constructor. Other
        // slot ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeResolutionModel((SettingResolutionModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResolutionModel(SettingResolutionModel ResolutionModel, int fieldId) {
        // A whole-object notice (BR._all) sets bit 0x1 and returns true, which tells the runtime
        // to schedule a rebind. Notices for single properties return false and are ignored.
        if (fieldId == BR._all) {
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
            // Clears every pending bit at once. No view is written because nothing in the layout
            // depends on the model.
            mDirtyFlags = 0;
        }
    }

}
