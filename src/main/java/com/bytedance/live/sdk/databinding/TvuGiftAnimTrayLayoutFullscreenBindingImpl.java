/*
 * Binds the fullscreen gift animation tray layout: a root FrameLayout holding one
 * AnimNoticeContainerView and two AnimNoticeView children, which the parent binding exposes as
 * fields. The constructor locates those views once through mapBindings, then invalidateAll marks a
 * pending rebind. A CustomSettings value can be passed in as a variable, and change notifications
 * arriving for observed slot 0 raise a dirty bit. executeBindings only clears the flags and writes
 * nothing to the views.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeContainerView;
import com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView;

public class TvuGiftAnimTrayLayoutFullscreenBindingImpl extends TvuGiftAnimTrayLayoutFullscreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its index in the bindings array; index 0 is kept for the root, so
        // the array needs 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.anim_gift_container, 1);
        sViewsWithIds.put(R.id.anim_gift_View_first, 2);
        sViewsWithIds.put(R.id.anim_gift_View_second, 3);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public TvuGiftAnimTrayLayoutFullscreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TvuGiftAnimTrayLayoutFullscreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed slots; slot 0 is the one that onFieldChange routes to
        // onChangeCustomSetting.
        super(bindingComponent, root, 1
            , (AnimNoticeContainerView) bindings[1]
            , (AnimNoticeView) bindings[2]
            , (AnimNoticeView) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, then setRootTag attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit, so hasPendingBindings reports true until
                // executeBindings runs.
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
        if (BR.customSetting == variableId) {
            setCustomSetting((CustomSettings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustomSetting(@Nullable CustomSettings CustomSetting) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mCustomSetting = CustomSetting;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCustomSetting((CustomSettings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomSetting(CustomSettings CustomSetting, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1; any other property id returns false
        // and so triggers no rebind.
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
            // Clears every flag; with no bound expressions, nothing else is written to the views.
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit starts set; the constructor's invalidateAll then narrows the value to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customSetting
        flag 1 (0x2L): null
    flag mapping end*/
}
