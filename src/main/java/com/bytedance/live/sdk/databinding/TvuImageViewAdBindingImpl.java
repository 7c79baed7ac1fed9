/*
 * Binds the ad image layout: a root FrameLayout shaped by the global
 * CustomSettings.Holder.mSettings, and an ImageView that shows a SingleAdModel's image and
 * forwards clicks to it. setSingleAdModel and the change callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later snapshots and clears those bits under the lock and
 * rewrites only the views whose inputs changed. Observed slot 1 holds the model and is registered
 * in the setter; slot 0 holds the settings object and is registered each time the settings are
 * reread during binding.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.adapter.CommentBindingAdapter;
import com.bytedance.live.sdk.player.model.SingleAdModel;

public class TvuImageViewAdBindingImpl extends TvuImageViewAdBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No views are looked up by id; both bound views come from the tag-driven mapping into the
    // 2-slot array.
    sViewsWithIds = null;
  }

  @NonNull
  private final FrameLayout mboundView0;
  @NonNull
  private final ImageView mboundView1;
  /**
   * Kept across rebinds, so one listener instance is reused and only its target model is swapped.
   */
  private OnClickListenerImpl mSingleAdModelOnClickAdAndroidViewViewOnClickListener;

  public TvuImageViewAdBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private TvuImageViewAdBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // 2 is the count of observed slots: 0 for the settings, 1 for the model.
    super(bindingComponent, root, 2
    );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 is the full-refresh bit and appears in every mask in executeBindings, so the next
      // pass rewrites the frame shape, the image and the click listener.
      mDirtyFlags = 0x10L;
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
    if (BR.singleAdModel == variableId) {
      setSingleAdModel((SingleAdModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSingleAdModel(@Nullable SingleAdModel SingleAdModel) {
    // Registers the new model in slot 1 in place of the old one, so property changes on it reach
    // onChangeSingleAdModel.
    updateRegistration(1, SingleAdModel);
    this.mSingleAdModel = SingleAdModel;
    synchronized (this) {
      // Bit 0x2 triggers the image reload and the listener update, but not the settings reread.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.singleAdModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeComBytedanceLiveSdkPlayerCustomSettingsHolderMSettings(
            (CustomSettings) object, fieldId);
      case 1:
        return onChangeSingleAdModel((SingleAdModel) object,
            fieldId);
    }
    return false;
  }

  private boolean onChangeComBytedanceLiveSdkPlayerCustomSettingsHolderMSettings(
      CustomSettings ComBytedanceLiveSdkPlayerCustomSettingsHolderMSettings,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    } else if (fieldId == BR.centerAdStrokeColor) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSingleAdModel(
      SingleAdModel SingleAdModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    } else if (fieldId == BR.image) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshots and clears the flags under the lock, so changes that arrive during this pass set
      // fresh bits for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SingleAdModel singleAdModel = mSingleAdModel;
    int customSettingCenterAdStrokeColor = 0;
    int customSettingCenterAdRadius = 0;
    View.OnClickListener singleAdModelOnClickAdAndroidViewViewOnClickListener = null;
    String singleAdModelImage1 = null;

    // 0x15 = settings object (0x1) | stroke color (0x4) | full refresh (0x10); a null settings
    // object yields radius 0 and color 0.
    if ((dirtyFlags & 0x15L) != 0) {
      // read CustomSettings.Holder.mSettings and observe it for changes
      CustomSettings customSettingsHolderMSettings = CustomSettings.Holder.mSettings;
      // Registering here keeps slot 0 pointing at whatever object mSettings holds at this moment.
      updateRegistration(0, customSettingsHolderMSettings);
      customSettingCenterAdRadius = (customSettingsHolderMSettings != null ? customSettingsHolderMSettings
          .getCenterAdRadius() : 0);
      customSettingCenterAdStrokeColor = (customSettingsHolderMSettings != null ? customSettingsHolderMSettings
          .getCenterAdStrokeColor() : 0);
    }
    // 0x1a = model (0x2) | image (0x8) | full (0x10). For example, after setSingleAdModel the
    // flags are 0x2: 0x2 & 0x15 is 0, so the settings are skipped, while 0x2 & 0x1a and 0x2 & 0x12
    // are nonzero, so the image and the listener are rebound.
    if (((dirtyFlags & 0x1aL) != 0)) {
      singleAdModelImage1 = (singleAdModel != null) ? singleAdModel.getImage() : null;
      // 0x12 = model (0x2) | full (0x10); with a null model the local listener stays null.
      if ((dirtyFlags & 0x12L) != 0 && singleAdModel != null) {
        // reuse the click listener, forwarding clicks to singleAdModel.onClickAd
        if (mSingleAdModelOnClickAdAndroidViewViewOnClickListener == null) {
          mSingleAdModelOnClickAdAndroidViewViewOnClickListener = new OnClickListenerImpl();
        }
        singleAdModelOnClickAdAndroidViewViewOnClickListener =
            mSingleAdModelOnClickAdAndroidViewViewOnClickListener.setValue(singleAdModel);
      }
    }
    if ((dirtyFlags & 0x15L) != 0) {
      CommentBindingAdapter.customCenterAd(this.mboundView0, customSettingCenterAdRadius,
          customSettingCenterAdStrokeColor);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      CommentBindingAdapter.cornerImage(this.mboundView1, singleAdModelImage1);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      // A null listener here clears any earlier one once the model has been removed.
      this.mboundView1.setOnClickListener(singleAdModelOnClickAdAndroidViewViewOnClickListener);
    }
  }

  public static class OnClickListenerImpl implements View.OnClickListener {

    private SingleAdModel value;

    public OnClickListenerImpl setValue(SingleAdModel value) {
      this.value = value;
      // Returns null for a null model, so the view is only given this listener while value is
      // non-null, and onClick always has a model to call.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View view) {
      // Forwards the click to the model set at the last listener update.
      value.onClickAd(view);
    }
  }

  /**
   * Every bit starts set; the constructor's invalidateAll replaces this value with 0x10.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): com.bytedance.live.sdk.player.CustomSettings.Holder.mSettings
      flag 1 (0x2L): singleAdModel
      flag 2 (0x4L): com.bytedance.live.sdk.player.CustomSettings.Holder.mSettings.centerAdStrokeColor
      flag 3 (0x8L): singleAdModel.image
      flag 4 (0x10L): null
    flag mapping end*/
}
