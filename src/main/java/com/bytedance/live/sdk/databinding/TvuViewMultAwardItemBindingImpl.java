/*
 * Binds the award item layout, which has no variables and no observed fields, so its only work is
 * locating the views and tracking one pending-rebind bit. mapBindings fills five slots, with the
 * root award background at slot 0, and the constructor hands them to the parent's fields.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.live.sdk.R;

public class TvuViewMultAwardItemBindingImpl extends TvuViewMultAwardItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root and is not listed; these four ids fill slots 1 to 4.
        sViewsWithIds.put(R.id.rl_content, 1);
        sViewsWithIds.put(R.id.iv_award, 2);
        sViewsWithIds.put(R.id.tvAwardName, 3);
        sViewsWithIds.put(R.id.tvAwardCount, 4);
    }

    private long mDirtyFlags = -1L;

    public TvuViewMultAwardItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TvuViewMultAwardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange can
        // simply return false.
        super(bindingComponent, root, 0
                , (com.bytedance.live.sdk.player.view.RoundBgFrameLayout) bindings[0]
                , (com.bytedance.live.sdk.player.view.RoundImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        // Only the root's tag is reset here, since no other view is written by a binding.
        this.awardItemBg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; it just marks that one binding pass is due.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is updated. Clearing the flag is what makes hasPendingBindings return false
        // after the pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
