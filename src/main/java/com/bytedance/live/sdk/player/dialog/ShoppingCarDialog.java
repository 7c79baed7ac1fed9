/*
 * Panel dialog that hosts a ShopCardView, with its height taken from the custom settings.
 */
package com.bytedance.live.sdk.player.dialog;

import android.content.Context;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.widget.TvuCommonWidgetBasicPanelsDialog;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.view.menu.ShopCardView;

public class ShoppingCarDialog extends TvuCommonWidgetBasicPanelsDialog {


    public ShoppingCarDialog(Context context) {
        super(context);
        int shoppingCardDialogHeight = CustomSettings.Holder.mSettings.getShoppingCardDialogHeight();
        // A configured height of 0 falls back to 0.73; any other value is converted from dp to
        // pixels, then to a fraction by getDialogHeightPercent.
        init(new ShopCardView(context,false,true),
                shoppingCardDialogHeight == 0 ? 0.73f : getDialogHeightPercent(SizeUtils.dp2px(shoppingCardDialogHeight)), false, false);
    }

}
