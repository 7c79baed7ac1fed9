/*
 * Concrete binding for dialog_player_line_portralt. Its constructor fills a four-slot array from
 * the view tree, passes the three named children to the parent and reserves one observable field
 * for the resolution model. Change notices for that field set dirty bit 0x1 and invalidateAll sets
 * bit 0x2. executeBindings clears both without writing to any view.
 */
package com.callatec.galravik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.player.model.SettingResolutionModel;
import com.callatec.galravik.R;

public class DialogPlayerLinePortraltBindingImpl extends DialogPlayerLinePortraltBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 follow this table and slot 0 holds the root LinearLayout, which is why
        // mapBindings is given the size 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.resolution_play_title_text, 1);
        sViewsWithIds.put(R.id.resolution_cancel_btn, 2);
        sViewsWithIds.put(R.id.resolution_gridlayout, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogPlayerLinePortraltBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogPlayerLinePortraltBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 here is the local field count, matching the single case handled in onFieldChange.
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
                // Bit 0x1 belongs to the model field, so the all-invalid state uses the next bit,
                // 0x2.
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
        // Only this ID sets the model; any other ID returns false and leaves mResolutionModel
        // unchanged.
        if (233 == variableId) {
            setResolutionModel((com.bytedance.live.sdk.player.model.SettingResolutionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setResolutionModel(@Nullable com.bytedance.live.sdk.player.model.SettingResolutionModel ResolutionModel) {
        // Assigns the field only, with no dirty bit set and no rebind requested.
        this.mResolutionModel = ResolutionModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the one observable slot declared in the constructor; any other ID
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeResolutionModel((SettingResolutionModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResolutionModel(SettingResolutionModel ResolutionModel, int fieldId) {
        // Only fieldId 0 marks the model dirty. For example, a notice with fieldId 0 turns
        // mDirtyFlags from 0 to 0x1 and returns true, while any other fieldId returns false and
        // leaves the flags alone.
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
            // Clears every bit, including the 0x1 from a model change, because nothing here reads
            // the model.
            mDirtyFlags = 0;
        }
    }
}
