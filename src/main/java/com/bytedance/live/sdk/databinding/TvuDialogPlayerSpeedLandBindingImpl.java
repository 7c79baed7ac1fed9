/*
 * Concrete binding for the landscape playback-speed dialog. It caches the root FrameLayout, six
 * RoundTextView speed options and the title view. It also observes a SettingSpeedModel through one
 * observable slot. Dirty bits track what changed: 0x1 when the model object is replaced or changes
 * as a whole, 0x2 when its selectedSpeedIdx changes, and 0x4 for a full invalidation.
 * executeBindings reads these bits to decide whether to reattach the shared click listener,
 * restyle the selected option, or do both. Every option forwards clicks to the model's
 * onClickSpeed through one reusable OnClickListenerImpl.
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
import com.bytedance.live.sdk.player.model.SettingSpeedModel;

public class TvuDialogPlayerSpeedLandBindingImpl extends TvuDialogPlayerSpeedLandBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title has an id, so it gets slot 7. Slots 1 to 6 are the speed options that
        // mapBindings finds without ids, and slot 0 is the root.
        sViewsWithIds.put(R.id.speed_play_title_text, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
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
    // listeners
    @Nullable
    private OnClickListenerImpl mSpeedModelOnClickSpeedAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;

    public TvuDialogPlayerSpeedLandBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 8 covers the root (0), six options (1 to 6) and the title (7).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TvuDialogPlayerSpeedLandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observable slot 0 for the speed model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.bytedance.live.sdk.player.view.RoundTextView) bindings[1];
        // The tags "0" to "5" mark the six options in slot order. All six get the same listener,
        // so code handling a click can tell the options apart only through the view passed to
        // onClickSpeed.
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
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 forces a complete pass: it falls inside both the 0x7 and 0x5 masks in
                // executeBindings.
                mDirtyFlags = 0x4L;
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
        // Only BR.speedModel is accepted. Other ids leave variableSet false.
        if (BR.speedModel == variableId) {
            setSpeedModel((SettingSpeedModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpeedModel(@Nullable SettingSpeedModel SpeedModel) {
        // Registers observation of the new model in slot 0, which replaces any listener on the
        // previous model. The field is assigned after this, and a null model only removes
        // observation.
        updateRegistration(0, SpeedModel);
        this.mSpeedModel = SpeedModel;
        synchronized(this) {
            // Bit 0x1 makes the next pass rebuild both the listeners and the selection state.
            mDirtyFlags |= 0x1L;
        }
        // Notifies anyone observing this binding's own speedModel property. requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BR.speedModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable slot, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSpeedModel((SettingSpeedModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSpeedModel(SettingSpeedModel SpeedModel, int fieldId) {
        // Returning true here makes the runtime schedule a rebind. A whole-object change sets 0x1
        // so both listeners and selection refresh.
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
        // Any other property of the model returns false and causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so any change that arrives during
            // the view updates below sets fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingSpeedModel speedModel = mSpeedModel;
        // Stays 0 when the model is null, so setSpeedSelected still receives a defined index.
        int selectedSpeedIdx = 0;
        android.view.View.OnClickListener speedModelOnClickSpeedAndroidViewViewOnClickListener = null;

        // 0x7 is any of the three bits. For example, after setSpeedModel the flags are 0x1, this
        // test passes and the index is read. After a notice about the selected index alone the
        // flags are 0x2, which also passes.
        if ((dirtyFlags & 0x7L) != 0) {

                if (speedModel != null) {
                    // read speedModel.selectedSpeedIdx
                    selectedSpeedIdx = speedModel.getSelectedSpeedIdx();
                }

                // 0x5 leaves out the index bit, because the listener depends only on which model
                // is set. With flags 0x2 this block is skipped.
                if ((dirtyFlags & 0x5L) != 0) {

                        if (speedModel != null) {
                            // read speedModel::onClickSpeed, reusing the cached listener
                            OnClickListenerImpl listenerImpl = mSpeedModelOnClickSpeedAndroidViewViewOnClickListener;
                            // One listener object is created lazily and kept, so later rebinds
                            // only swap the model it points to.
                            if (listenerImpl == null) {
                                listenerImpl = new OnClickListenerImpl();
                                mSpeedModelOnClickSpeedAndroidViewViewOnClickListener = listenerImpl;
                            }
                        // setValue returns null for a null model, which clears the click listeners
                        // on the six options.
                        speedModelOnClickSpeedAndroidViewViewOnClickListener = listenerImpl.setValue(speedModel);
                    }
                }
        }
        // Reattaches listeners only when the model changed or everything was invalidated, using
        // the same 0x5 test as above.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setOnClickListener(speedModelOnClickSpeedAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(speedModelOnClickSpeedAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(speedModelOnClickSpeedAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(speedModelOnClickSpeedAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(speedModelOnClickSpeedAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(speedModelOnClickSpeedAndroidViewViewOnClickListener);
        }
        // The selection state is reapplied on any of the three bits. The model and index are
        // passed, and LivePlayerBindingAdapter.setSpeedSelected decides each option's look.
        if ((dirtyFlags & 0x7L) != 0) {
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.setSpeedSelected(this.mboundView1, speedModel, selectedSpeedIdx);
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.setSpeedSelected(this.mboundView2, speedModel, selectedSpeedIdx);
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.setSpeedSelected(this.mboundView3, speedModel, selectedSpeedIdx);
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.setSpeedSelected(this.mboundView4, speedModel, selectedSpeedIdx);
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.setSpeedSelected(this.mboundView5, speedModel, selectedSpeedIdx);
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.setSpeedSelected(this.mboundView6, speedModel, selectedSpeedIdx);
        }
    }
    /**
     * Shared click forwarder. It keeps the current model and hands each click to the model
     * together with the clicked view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SettingSpeedModel value;
        public OnClickListenerImpl setValue(SettingSpeedModel value) {
            this.value = value;
            // Returns null for a null model so the view's listener is cleared. This means onClick
            // is only attached when value is non-null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view along, so the model can use it, for example to read the tag
            // set in the constructor.
            this.value.onClickSpeed(view);
        }
    }

}
