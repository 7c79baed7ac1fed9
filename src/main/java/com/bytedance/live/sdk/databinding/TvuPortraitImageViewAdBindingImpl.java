/*
 * Binds a single ad model to the portrait image ad layout by installing a click listener on the
 * content image that forwards taps to the model's onClickAd. Setting the model, or a whole-object
 * change notification, sets a dirty bit and requests a rebind. executeBindings then copies and
 * clears the bits and attaches either a reused listener holding the current model or null. The
 * exit button is only located by id and gets no bindings here.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;

public class TvuPortraitImageViewAdBindingImpl extends TvuPortraitImageViewAdBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The exit button is found by its view id and stored at index 2 of the bindings array,
        // while the root and content image are found by their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.exit_btn, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private OnClickListenerImpl mSingleAdModelOnClickAdAndroidViewViewOnClickListener;

    /**
     * Dirty bits: 0x1 for a replaced or wholly changed model, 0x2 for full invalidation. It starts
     * with all bits set, but the constructor's invalidateAll call narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TvuPortraitImageViewAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TvuPortraitImageViewAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, 0, for the ad model, matching updateRegistration and the
        // onFieldChange switch.
        super(bindingComponent, root, 1
                , (com.bytedance.live.sdk.player.view.RoundImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
        );
        this.contentImageView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.singleAdModel == variableId) {
            setSingleAdModel((com.bytedance.live.sdk.player.model.SingleAdModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSingleAdModel(@Nullable com.bytedance.live.sdk.player.model.SingleAdModel SingleAdModel) {
        // Points slot 0 at the new model, so its whole-object notifications reach
        // onChangeSingleAdModel.
        updateRegistration(0, SingleAdModel);
        this.mSingleAdModel = SingleAdModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.singleAdModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSingleAdModel((com.bytedance.live.sdk.player.model.SingleAdModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only the whole-object notification BR._all sets a bit; individual property changes return
     * false and cause no rebind, since no view here reads a model property.
     */
    private boolean onChangeSingleAdModel(com.bytedance.live.sdk.player.model.SingleAdModel SingleAdModel, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.live.sdk.player.model.SingleAdModel SingleAdModel = mSingleAdModel;
        android.view.View.OnClickListener SingleAdModelOnClickAdAndroidViewViewOnClickListener = null;

        // Either bit triggers this: 0x1 for a new model, 0x2 for the first pass or invalidateAll.
        // With a null model the listener local stays null, so the click listener is removed below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (SingleAdModel != null) {
                    // read singleAdModel::onClickAd
                    SingleAdModelOnClickAdAndroidViewViewOnClickListener = (((mSingleAdModelOnClickAdAndroidViewViewOnClickListener == null) ? (mSingleAdModelOnClickAdAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSingleAdModelOnClickAdAndroidViewViewOnClickListener).setValue(SingleAdModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.contentImageView.setOnClickListener(SingleAdModelOnClickAdAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.bytedance.live.sdk.player.model.SingleAdModel value;
        /**
         * Returns this only for a non-null model, so the result can go straight to
         * setOnClickListener; a null model gives no listener.
         */
        public OnClickListenerImpl setValue(com.bytedance.live.sdk.player.model.SingleAdModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards to whichever model was set at the last binding pass, because setValue
            // overwrites it on the shared instance.
            this.value.onClickAd(view); 
        }
    }
}
