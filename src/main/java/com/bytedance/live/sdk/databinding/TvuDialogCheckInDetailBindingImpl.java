/*
 * Implements the check-in detail binding: it maps the inflated layout into twenty slots, fills the
 * view fields and keeps the EditText hint in step with CheckInContext.getCheckInInfo. Setting the
 * context, or a whole-object change notice from it, sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits under the instance lock and writes the hint if
 * either the context bit or the invalidate-all bit is set. Local field 0 is the only observed
 * object and always stands for the context.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;

public class TvuDialogCheckInDetailBindingImpl extends TvuDialogCheckInDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 19 hold views found by id, and slot 0 is the root. Slot 1, the EditText, is
        // not listed here because it carries a binding expression and is located through its
        // binding tag.
        sViewsWithIds.put(R.id.ll_check_in_content, 2);
        sViewsWithIds.put(R.id.check_in_title, 3);
        sViewsWithIds.put(R.id.check_in_countdown_hour_tv, 4);
        sViewsWithIds.put(R.id.check_in_countdown_hour_split, 5);
        sViewsWithIds.put(R.id.check_in_countdown_min_tv, 6);
        sViewsWithIds.put(R.id.check_in_countdown_sec_tv, 7);
        sViewsWithIds.put(R.id.tv_check_in_offline_tip, 8);
        sViewsWithIds.put(R.id.tv_check_in_now, 9);
        sViewsWithIds.put(R.id.ll_check_in_with_comment, 10);
        sViewsWithIds.put(R.id.tv_input_empty_tip, 11);
        sViewsWithIds.put(R.id.tv_check_in_with_info, 12);
        sViewsWithIds.put(R.id.ll_check_in_disable, 13);
        sViewsWithIds.put(R.id.tv_check_in_end_tip, 14);
        sViewsWithIds.put(R.id.tv_check_in_status, 15);
        sViewsWithIds.put(R.id.ll_check_in_success, 16);
        sViewsWithIds.put(R.id.tv_check_in_success_tip, 17);
        sViewsWithIds.put(R.id.tv_check_in_tanks, 18);
        sViewsWithIds.put(R.id.close_btn, 19);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public TvuDialogCheckInDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 20 is one more than the highest slot index, 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private TvuDialogCheckInDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, the CheckInContext, which setCheckInContext registers at index
        // 0 and onFieldChange handles as case 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (com.bytedance.live.sdk.player.view.RoundTextView) bindings[4]
            , (com.bytedance.live.sdk.player.view.RoundTextView) bindings[6]
            , (com.bytedance.live.sdk.player.view.RoundTextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (com.bytedance.live.sdk.player.view.RoundTextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.bytedance.live.sdk.player.view.RoundTextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the binding tags that slot mapping relied on, here for the EditText and just
        // below for the root.
        this.editPersonInfo.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and requests the first rebind, so the hint is written once even before any
        // context is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh, and executeBindings tests it together with
                // the context bit 0x1.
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
        // Any other variable id returns false so callers can tell it is not a variable of this
        // layout. The value is cast without a check, so an object of the wrong type throws
        // ClassCastException.
        if (BR.checkInContext == variableId) {
            setCheckInContext((com.bytedance.live.sdk.player.model.vo.generate.CheckInContext) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheckInContext(@Nullable com.bytedance.live.sdk.player.model.vo.generate.CheckInContext CheckInContext) {
        // Moves the change listener for local field 0 from the old context to the new one before
        // the field is overwritten.
        updateRegistration(0, CheckInContext);
        this.mCheckInContext = CheckInContext;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding, then schedules executeBindings. For example, after a
        // set the dirty bits hold 0x1; since 0x1 & 0x3 is nonzero, the hint is refreshed.
        notifyPropertyChanged(BR.checkInContext);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCheckInContext((com.bytedance.live.sdk.player.model.vo.generate.CheckInContext) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCheckInContext(com.bytedance.live.sdk.player.model.vo.generate.CheckInContext CheckInContext, int fieldId) {
        // Only a whole-object notification marks the hint dirty. A report for any single property
        // id returns false and leaves the current hint in place until another rebind.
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
        long dirtyFlags = 0;
        // Because the bits are copied and zeroed under the lock, a setter that runs during this
        // method sets a fresh bit and requests another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.live.sdk.player.model.vo.generate.CheckInContext checkInContext = mCheckInContext;
        java.lang.String checkInContextCheckInInfo = null;

        // Mask 0x3 covers both bits, so with only 0x2 set, as after construction, the hint is
        // still recomputed from the current context.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no context the string stays null, so the hint is set to null.
                if (checkInContext != null) {
                    // read checkInContext.checkInInfo
                    checkInContextCheckInInfo = checkInContext.getCheckInInfo();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.editPersonInfo.setHint(checkInContextCheckInInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checkInContext
        flag 1 (0x2L): null
    flag mapping end*/
}
