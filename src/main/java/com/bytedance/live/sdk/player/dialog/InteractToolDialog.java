/*
 * Places an InteractToolView in the shared basic-panels dialog, calling init with 0.6f and two
 * false flags, and makes the view's close image dismiss the dialog.
 */
package com.bytedance.live.sdk.player.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.live.common.widget.TvuCommonWidgetBasicPanelsDialog;
import com.bytedance.live.sdk.player.view.menu.InteractToolView;

public class InteractToolDialog extends TvuCommonWidgetBasicPanelsDialog {
    InteractToolView interactToolView;

    public InteractToolDialog(@NonNull Context context) {
        super(context);
        this.interactToolView = new InteractToolView(context);
        init(this.interactToolView, 0.6f, false, false);
        interactToolView.getCloseImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
