/*
 * Binds an OverlayPermissionTextModel to a dialog layout made of a root LinearLayout, two
 * TextViews and two RoundTextView buttons, and copies four of the model's strings into their
 * texts. Setting a model, or a change notification from it, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits under the object's lock and
 * refreshes only the views whose bits are set. Bit 0x20, set by invalidateAll, and bit 0x1, set
 * for a whole-model change, refresh all four texts.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.live.sdk.BR;

public class TvuOverlayPermissionDialogBindingImpl extends TvuOverlayPermissionDialogBinding {

    /**
     * Both stay null, so mapBindings is given no included layouts and no id-only views to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public TvuOverlayPermissionDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the size of the bindings array. Slots 0 to 2 hold the root and the two
        // TextViews, and slots 3 and 4 hold the cancel and confirm buttons passed to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TvuOverlayPermissionDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed locals: the model is registered as local field 0 in
        // setOverlayPermissionTextModel and is dispatched from case 0 of onFieldChange.
        super(bindingComponent, root, 1
            , (com.bytedance.live.sdk.player.view.RoundTextView) bindings[3]
            , (com.bytedance.live.sdk.player.view.RoundTextView) bindings[4]
            );
        // Each view's binding tag is cleared once it has been looked up, and setRootTag then ties
        // this binding to the root.
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The binding starts with only 0x20 set, so the first executeBindings writes every text
        // even before a model is set, giving each view null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs, because 0x20 is part of every mask that executeBindings
        // tests, so nothing else needs to survive.
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        // Returns false for any variable id other than overlayPermissionTextModel, so the caller
        // can tell the variable was not applied.
        boolean variableSet = true;
        if (BR.overlayPermissionTextModel == variableId) {
            setOverlayPermissionTextModel((com.bytedance.live.sdk.player.model.OverlayPermissionTextModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOverlayPermissionTextModel(@Nullable com.bytedance.live.sdk.player.model.OverlayPermissionTextModel OverlayPermissionTextModel) {
        // Moves observation of local field 0 onto the new model so its property changes reach
        // onFieldChange; a null model leaves nothing observed.
        updateRegistration(0, OverlayPermissionTextModel);
        this.mOverlayPermissionTextModel = OverlayPermissionTextModel;
        synchronized(this) {
            // Bit 0x1 is in all four masks in executeBindings, so a newly set model refreshes
            // every text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.overlayPermissionTextModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOverlayPermissionTextModel((com.bytedance.live.sdk.player.model.OverlayPermissionTextModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOverlayPermissionTextModel(com.bytedance.live.sdk.player.model.OverlayPermissionTextModel OverlayPermissionTextModel, int fieldId) {
        // BR._all means the whole model changed, so it sets 0x1 just like setting a new model.
        // Each named property gets its own bit, and an unlisted property returns false so no
        // rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.openOverlayPermission) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.openOverlayPermissionTips) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.noUseOverlay) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.openOverlayNow) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String openOverlayPermissionTextModelOpenOverlayPermission = null;
        java.lang.String openOverlayPermissionTextModelNoUseOverlay = null;
        java.lang.String openOverlayPermissionTextModelOpenOverlayPermissionTips = null;
        java.lang.String openOverlayPermissionTextModelOpenOverlayNow = null;
        com.bytedance.live.sdk.player.model.OverlayPermissionTextModel openOverlayPermissionTextModel = mOverlayPermissionTextModel;

        // 0x3f covers bits 0x1 through 0x20, and each inner mask is one property bit plus 0x1 and
        // 0x20. For example, if only noUseOverlay changed, the flags are 0x8, only 0x29 matches,
        // and only the cancel button's text is read and set.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    // With a null model the string stays null, and the matching view below
                    // receives null text.
                    if (openOverlayPermissionTextModel != null) {
                        // read openOverlayPermissionTextModel.openOverlayNow
                        openOverlayPermissionTextModelOpenOverlayNow = openOverlayPermissionTextModel.getOpenOverlayNow();
                    }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                    if (openOverlayPermissionTextModel != null) {
                        // read openOverlayPermissionTextModel.openOverlayPermission
                        openOverlayPermissionTextModelOpenOverlayPermission = openOverlayPermissionTextModel.getOpenOverlayPermission();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                    if (openOverlayPermissionTextModel != null) {
                        // read openOverlayPermissionTextModel.noUseOverlay
                        openOverlayPermissionTextModelNoUseOverlay = openOverlayPermissionTextModel.getNoUseOverlay();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                    if (openOverlayPermissionTextModel != null) {
                        // read openOverlayPermissionTextModel.openOverlayPermissionTips
                        openOverlayPermissionTextModelOpenOverlayPermissionTips = openOverlayPermissionTextModel.getOpenOverlayPermissionTips();
                    }
            }
        }
        // Each view update tests the same mask as the read above it, so a view is only written in
        // a pass where its string was read.
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, openOverlayPermissionTextModelNoUseOverlay);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, openOverlayPermissionTextModelOpenOverlayNow);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, openOverlayPermissionTextModelOpenOverlayPermission);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, openOverlayPermissionTextModelOpenOverlayPermissionTips);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): overlayPermissionTextModel
        flag 1 (0x2L): overlayPermissionTextModel.openOverlayPermission
        flag 2 (0x4L): overlayPermissionTextModel.openOverlayPermissionTips
        flag 3 (0x8L): overlayPermissionTextModel.noUseOverlay
        flag 4 (0x10L): overlayPermissionTextModel.openOverlayNow
        flag 5 (0x20L): null
    flag mapping end*/
}
