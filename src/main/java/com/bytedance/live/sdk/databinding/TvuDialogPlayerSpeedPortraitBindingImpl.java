/*
 * Implements the speed dialog binding. It finds the six speed option views, the title and the
 * cancel button from one inflated root, and keeps a SettingSpeedModel. On each rebind it points
 * every option at the model's click handler and has LivePlayerBindingAdapter update each option's
 * selection. A long of dirty bits records what changed: the model being replaced, a
 * selectedSpeedIdx notification from the observed model, or a full invalidation. Views are written
 * only in executeBindings, which snapshots and clears the bits under the lock and updates only
 * what they call for; setters and callbacks just set bits.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;

public class TvuDialogPlayerSpeedPortraitBindingImpl extends TvuDialogPlayerSpeedPortraitBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to bindings slots: the title goes to slot 7 and the cancel button to slot
        // 8. The root (slot 0) and the six speed options (slots 1 to 6) are located through their
        // binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.speed_play_title_text, 7);
        sViewsWithIds.put(R.id.speed_cancel_btn, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.bytedance.live.sdk.player.view.RoundTextView mboundView1;
    @NonNull
    private final com.bytedance.live.sdk.player.view.RoundTextView mboundView2;
    @NonNull
    private final com.bytedance.live.sdk.player.view.RoundTextView mboundView3;
    @NonNull
    private final com.bytedance.live.sdk.player.view.RoundTextView mboundView4;
    @NonNull
    private final com.bytedance.live.sdk.player.view.RoundTextView mboundView5;
    @NonNull
    private final com.bytedance.live.sdk.player.view.RoundTextView mboundView6;
    /**
     * One listener instance is cached and reused across rebinds; setValue only changes which model
     * it forwards clicks to.
     */
    private OnClickListenerImpl mSpeedModelOnClickSpeedAndroidViewViewOnClickListener;

    public TvuDialogPlayerSpeedPortraitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array that mapBindings fills from the root's view tree,
        // one slot per view this binding knows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TvuDialogPlayerSpeedPortraitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field: slot 0 is the speed model, matched by updateRegistration(0,
        // ...) and by case 0 in onFieldChange. Slot 8 (cancel) is passed before slot 7 (title)
        // because that is the base constructor's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that data binding used to locate the root during mapBindings.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.bytedance.live.sdk.player.view.RoundTextView) bindings[1];
        // Each option's binding tag is replaced with its own literal, "0" to "5" in layout order,
        // which code receiving the view, such as the shared click handler, can read.
        this.mboundView1.setTag("0");
        this.mboundView2 = (com.bytedance.live.sdk.player.view.RoundTextView) bindings[2];
        this.mboundView2.setTag("1");
        this.mboundView3 = (com.bytedance.live.sdk.player.view.RoundTextView) bindings[3];
        this.mboundView3.setTag("2");
        this.mboundView4 = (com.bytedance.live.sdk.player.view.RoundTextView) bindings[4];
        this.mboundView4.setTag("3");
        this.mboundView5 = (com.bytedance.live.sdk.player.view.RoundTextView) bindings[5];
        this.mboundView5.setTag("4");
        this.mboundView6 = (com.bytedance.live.sdk.player.view.RoundTextView) bindings[6];
        this.mboundView6.setTag("5");
        // Stores this binding on the root so DataBindingUtil can later return it for that view.
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings fills every option even before a
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already triggers every branch: both
                // masks tested in executeBindings, 0x7 and 0x5, include 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the speedModel variable belongs to this layout. Any other id makes the method
        // return false, so the caller can tell the variable was not accepted.
        if (BR.speedModel == variableId) {
            setSpeedModel((com.bytedance.live.sdk.player.model.SettingSpeedModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSpeedModel(@Nullable com.bytedance.live.sdk.player.model.SettingSpeedModel SpeedModel) {
        // Registers the new model as observed field 0 and drops the old model's registration, so
        // only the current model's changes reach onFieldChange.
        updateRegistration(0, SpeedModel);
        this.mSpeedModel = SpeedModel;
        synchronized(this) {
            // Bit 0x1 makes the next rebind both rebuild the click wiring and rerun the selection
            // adapter.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding object itself that its speedModel property changed.
        notifyPropertyChanged(BR.speedModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the only registered observable; any other id is ignored.
                return onChangeSpeedModel((com.bytedance.live.sdk.player.model.SettingSpeedModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSpeedModel(com.bytedance.live.sdk.player.model.SettingSpeedModel SpeedModel, int fieldId) {
        // BR._all means the model reported every property as changed. It is treated like replacing
        // the model, so listeners are rewired as well.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selectedSpeedIdx) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and zero the bits inside the lock, so a change flagged while views are being
        // updated stays set for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.live.sdk.player.model.SettingSpeedModel speedModel = mSpeedModel;
        int speedModelSelectedSpeedIdx = 0;
        OnClickListenerImpl speedModelOnClickSpeedAndroidViewViewOnClickListener = null;

        // Example: a model notifying selectedSpeedIdx leaves dirtyFlags at 0x2. Since 0x2 & 0x7 is
        // non-zero, the index is read and all six options go through setSpeedSelected. Since 0x2 &
        // 0x5 is 0, the listeners are not touched. With a null model the index stays 0.
        if ((dirtyFlags & 0x7L) != 0) {
                if (speedModel != null) {
                    // read speedModel.selectedSpeedIdx
                    speedModelSelectedSpeedIdx = speedModel.getSelectedSpeedIdx();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(speedModel != null) {
                        // read speedModel::onClickSpeed
                        speedModelOnClickSpeedAndroidViewViewOnClickListener = (((mSpeedModelOnClickSpeedAndroidViewViewOnClickListener == null) ? (mSpeedModelOnClickSpeedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSpeedModelOnClickSpeedAndroidViewViewOnClickListener).setValue(speedModel));
                    }
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null model every option receives a null listener, which removes any earlier
            // click handling.
            this.mboundView1.setOnClickListener(speedModelOnClickSpeedAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(speedModelOnClickSpeedAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(speedModelOnClickSpeedAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(speedModelOnClickSpeedAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(speedModelOnClickSpeedAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(speedModelOnClickSpeedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for all six options on any dirty bit, each with the same model and index.
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.setSpeedSelected(this.mboundView1, speedModel, speedModelSelectedSpeedIdx);
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.setSpeedSelected(this.mboundView2, speedModel, speedModelSelectedSpeedIdx);
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.setSpeedSelected(this.mboundView3, speedModel, speedModelSelectedSpeedIdx);
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.setSpeedSelected(this.mboundView4, speedModel, speedModelSelectedSpeedIdx);
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.setSpeedSelected(this.mboundView5, speedModel, speedModelSelectedSpeedIdx);
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.setSpeedSelected(this.mboundView6, speedModel, speedModelSelectedSpeedIdx);
        }
    }
    // dirty flag: 0x1L speedModel, 0x2L speedModel.selectedSpeedIdx, 0x4L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Forwards clicks to whichever model setValue last stored.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.bytedance.live.sdk.player.model.SettingSpeedModel value;
        public OnClickListenerImpl setValue(com.bytedance.live.sdk.player.model.SettingSpeedModel value) {
            this.value = value;
            // Returning null for a null model lets the caller use the result directly as a view's
            // listener, clearing it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked option view to the model's onClickSpeed.
            this.value.onClickSpeed(arg0); 
        }
    }
}
