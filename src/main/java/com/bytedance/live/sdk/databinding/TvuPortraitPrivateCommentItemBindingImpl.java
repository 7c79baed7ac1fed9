/*
 * Concrete binding for the private-comment row. It looks up the five views by id once and stores
 * them through the parent constructor. It keeps a dirty flag that executeBindings only ever
 * clears, since nothing here binds data.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

public class TvuPortraitPrivateCommentItemBindingImpl extends TvuPortraitPrivateCommentItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so the ids take 1 to 5, and mapBindings is asked for 6 slots to cover them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comment_time_text, 1);
        sViewsWithIds.put(R.id.comment_item_left_cv, 2);
        sViewsWithIds.put(R.id.content_left, 3);
        sViewsWithIds.put(R.id.comment_item_right_cv, 4);
        sViewsWithIds.put(R.id.content_right, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TvuPortraitPrivateCommentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TvuPortraitPrivateCommentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unpacks the slots by their mapped index: for example, bindings[2] is
        // comment_item_left_cv and bindings[1] is comment_time_text. The 0 passed as the local
        // field count means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, which mapBindings reads during lookup; setRootTag then stores
        // this binding on the root so a later lookup on that view finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
}
