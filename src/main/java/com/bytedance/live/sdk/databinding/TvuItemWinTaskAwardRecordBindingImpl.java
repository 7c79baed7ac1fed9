/*
 * Concrete binding for the award-record row: one mapBindings pass locates the six id-tagged
 * children and the FrameLayout root, and the constructor passes the children to the parent in its
 * parameter order. It has no variables or observed fields, so the dirty-flag cycle only tracks the
 * initial pass, which executeBindings clears.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

public class TvuItemWinTaskAwardRecordBindingImpl extends TvuItemWinTaskAwardRecordBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Indices 1 to 6; the constructor reorders them, so award_address_tv at index 5 becomes the
    // first parent argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.win_time_tv, 1);
    sViewsWithIds.put(R.id.get_ticket_award_btn, 2);
    sViewsWithIds.put(R.id.edit_win_info_btn, 3);
    sViewsWithIds.put(R.id.award_name_tv, 4);
    sViewsWithIds.put(R.id.award_address_tv, 5);
    sViewsWithIds.put(R.id.award_mobile_tv, 6);
  }

  @NonNull
  private final FrameLayout mboundView0;

  public TvuItemWinTaskAwardRecordBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 slots: the root at index 0 plus the six mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private TvuItemWinTaskAwardRecordBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , (ImageView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only flag; it marks a pending full pass.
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
    // Returns true for any variable id, although nothing is stored.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the bit makes hasPendingBindings return false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
