/*
 * Holds a single listener used to customize the floating shopping card view, and the getter
 * returns null until the setter is called.
 */
package com.bytedance.live.sdk.player.logic;

import com.bytedance.live.sdk.player.listener.CustomFloatingShoppingCardViewUIListener;
import com.bytedance.live.sdk.player.view.floatViews.FloatingShoppingCardView;

public class UIViewSettings {

  /**
   * The field is package-private, so classes in this package can read it directly as well as
   * through the getter.
   */
  CustomFloatingShoppingCardViewUIListener<FloatingShoppingCardView>
          floatingShoppingCardViewCustomUIViewListener;

  public CustomFloatingShoppingCardViewUIListener<FloatingShoppingCardView> getFloatingShoppingCardViewCustomUIViewListener() {
    return floatingShoppingCardViewCustomUIViewListener;
  }

  public void setFloatingShoppingCardViewCustomUIViewListener(
      CustomFloatingShoppingCardViewUIListener<FloatingShoppingCardView>
          floatingShoppingCardViewCustomUIViewListener) {
    this.floatingShoppingCardViewCustomUIViewListener =
        floatingShoppingCardViewCustomUIViewListener;
  }

}
