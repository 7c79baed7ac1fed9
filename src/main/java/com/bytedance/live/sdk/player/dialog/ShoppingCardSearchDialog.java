/*
 * Panel dialog that wraps a ShopCardSearchView tied to an existing ShopCardView and uses a 0.9
 * height fraction. The exit icon and outside taps close it, and the soft keyboard is hidden on the
 * way out.
 */
package com.bytedance.live.sdk.player.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bytedance.live.common.utils.KeyboardUtils;
import com.bytedance.live.common.widget.TvuCommonWidgetBasicPanelsDialog;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.view.menu.ShopCardSearchView;
import com.bytedance.live.sdk.player.view.menu.ShopCardView;

public class ShoppingCardSearchDialog extends TvuCommonWidgetBasicPanelsDialog {
    private ShopCardSearchView shopCardSearchView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public ShoppingCardSearchDialog(Context context,ShopCardView shopCardView){
        super(context);
        // Touching outside the panel cancels the dialog; the dismiss listener below still hides
        // the keyboard in that case.
        setCanceledOnTouchOutside(true);
        shopCardSearchView = new ShopCardSearchView(context,shopCardView);
        init(shopCardSearchView,  0.9f, false, false);
        ImageView imageView = findViewById(R.id.exit_shopping_search_view_dialog);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDismiss();
            }
        });

        //关闭键盘
        setOnDismissListener(dialog -> KeyboardUtils.hideSoftInput(getWindow()));
    }

    @Override
    public void dialogDismiss() {
        KeyboardUtils.hideSoftInput(getWindow());
        super.dialogDismiss();
    }
}
