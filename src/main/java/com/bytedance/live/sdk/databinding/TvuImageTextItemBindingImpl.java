/*
 * Concrete binding for the image-text item: one mapBindings pass locates the eleven id-tagged
 * children plus the LinearLayout root, and the constructor hands them to the parent in its
 * parameter order. It has no variables and no observed fields. The dirty-flag cycle therefore only
 * records that an initial pass is pending, and executeBindings clears it.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.widget.TvuCommonWidgetButtonView;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.view.AdaptDialogTextview;
import com.bytedance.live.sdk.player.view.NoPaddingTextView;
import com.bytedance.live.sdk.player.view.RoundBgLinearLayout;
import com.bytedance.live.sdk.player.view.RoundTextView;

public class TvuImageTextItemBindingImpl extends TvuImageTextItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The index order here differs from the parent constructor's parameter order, and the
    // constructor below reorders the views; for example, context_text at index 4 becomes the first
    // argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_circle, 1);
    sViewsWithIds.put(R.id.image_line, 2);
    sViewsWithIds.put(R.id.create_time_text, 3);
    sViewsWithIds.put(R.id.context_text, 4);
    sViewsWithIds.put(R.id.rll_container_bg, 5);
    sViewsWithIds.put(R.id.interact_tool_image, 6);
    sViewsWithIds.put(R.id.interact_tool_countdown, 7);
    sViewsWithIds.put(R.id.interact_tool_title_tv, 8);
    sViewsWithIds.put(R.id.interact_tool_proceed_status_tv, 9);
    sViewsWithIds.put(R.id.interact_tool_join_status_tv, 10);
    sViewsWithIds.put(R.id.image_text_image_recycler_view, 11);
  }

  public TvuImageTextItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 slots: index 0 for the root and indices 1 to 11 for the mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private TvuImageTextItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 0 means nothing is observed, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        , (AdaptDialogTextview) bindings[4]
        , (NoPaddingTextView) bindings[3]
        , (RoundTextView) bindings[1]
        , (ImageView) bindings[2]
        , (RecyclerView) bindings[11]
        , (RoundTextView) bindings[7]
        , (ImageView) bindings[6]
        , (TvuCommonWidgetButtonView) bindings[10]
        , (TextView) bindings[9]
        , (TextView) bindings[8]
        , (RoundBgLinearLayout) bindings[5]
        , (LinearLayout) bindings[0]
        );
    // rootLayout is bindings[0], the root view, so its tag is the one cleared here.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only flag; it marks the initial or forced full pass.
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
    // Returns true for every variable id, although the value is neither stored nor bound.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Resetting the flags to 0 makes hasPendingBindings return false until the next
      // invalidateAll.
      mDirtyFlags = 0;
    }
  }
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
