/*
 * Resolves this module's data-binding layout resources to their generated binding classes.
 * getDataBinder translates a layout resource id through INTERNAL_LAYOUT_ID_LOOKUP to a small
 * constant from 1 to 4. That constant picks a switch branch, where the view's tag must equal the
 * matching "layout/..._0" string. getLayoutId runs the other way, from tag string to resource id,
 * through InnerLayoutIdLookup. collectDependencies returns the base adapters mapper as the one
 * dependency.
 */
package com.bytedance.live.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.common.databinding.TvuCommonWidgetActionMenuDialogBindingImpl;
import com.bytedance.live.common.databinding.TvuCommonWidgetBasicPanelsDialogBindingImpl;
import com.bytedance.live.common.databinding.TvuCommonWidgetSearchViewBindingImpl;
import com.bytedance.live.common.databinding.TvuCommonWidgetTitleViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_TVUCOMMONWIDGETACTIONMENUDIALOG = 1;

  private static final int LAYOUT_TVUCOMMONWIDGETBASICPANELSDIALOG = 2;

  private static final int LAYOUT_TVUCOMMONWIDGETSEARCHVIEW = 3;

  private static final int LAYOUT_TVUCOMMONWIDGETTITLEVIEW = 4;

  /**
   * Keyed by R.layout id. Values start at 1 because SparseIntArray returns 0 for an absent key,
   * and that 0 marks a layout this mapper does not handle.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_common_widget_action_menu_dialog, LAYOUT_TVUCOMMONWIDGETACTIONMENUDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_common_widget_basic_panels_dialog, LAYOUT_TVUCOMMONWIDGETBASICPANELSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_common_widget_search_view, LAYOUT_TVUCOMMONWIDGETSEARCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvu_common_widget_title_view, LAYOUT_TVUCOMMONWIDGETTITLEVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.tvu_common_widget_search_view yields 3 here. A layout not put in the
    // static block yields 0, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout's root view must carry its tag; a missing tag is an error, not an unknown
      // layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TVUCOMMONWIDGETACTIONMENUDIALOG: {
          // Only this exact tag string is accepted. Any other tag for a known layout throws rather
          // than falling through to null.
          if ("layout/tvu_common_widget_action_menu_dialog_0".equals(tag)) {
            return new TvuCommonWidgetActionMenuDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tvu_common_widget_action_menu_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TVUCOMMONWIDGETBASICPANELSDIALOG: {
          if ("layout/tvu_common_widget_basic_panels_dialog_0".equals(tag)) {
            return new TvuCommonWidgetBasicPanelsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tvu_common_widget_basic_panels_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TVUCOMMONWIDGETSEARCHVIEW: {
          if ("layout/tvu_common_widget_search_view_0".equals(tag)) {
            return new TvuCommonWidgetSearchViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tvu_common_widget_search_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TVUCOMMONWIDGETTITLEVIEW: {
          if ("layout/tvu_common_widget_title_view_0".equals(tag)) {
            return new TvuCommonWidgetTitleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tvu_common_widget_title_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Never returns a binding: empty input, unknown layouts and tagged views all end in null. For
    // a known layout, the first view must still have a tag or this throws.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // For example, "layout/tvu_common_widget_title_view_0" gives
    // R.layout.tvu_common_widget_title_view, while null or any unregistered string gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only BR id 0 is registered, as "_all". SparseArray.get returns null for any other id, so
    // callers receive null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings getDataBinder compares against, so a tag changed in one place
     * must be changed in the other.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/tvu_common_widget_action_menu_dialog_0", R.layout.tvu_common_widget_action_menu_dialog);
      sKeys.put("layout/tvu_common_widget_basic_panels_dialog_0", R.layout.tvu_common_widget_basic_panels_dialog);
      sKeys.put("layout/tvu_common_widget_search_view_0", R.layout.tvu_common_widget_search_view);
      sKeys.put("layout/tvu_common_widget_title_view_0", R.layout.tvu_common_widget_title_view);
    }
  }
}
