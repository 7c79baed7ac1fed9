/*
 * Landscape variant of SwitchLineView that restyles the inherited views in onCustomUI: no
 * background, no expand icon, no right margin and a 70 dp width cap on the line text. Clicking
 * opens a SelectLineOrReplayDialog whose first flag is false while live and true during playback;
 * any other status opens nothing.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.player.dialog.SelectLineOrReplayDialog;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;

public class LandSwitchLineView extends SwitchLineView {

    public LandSwitchLineView(Context context) {
        super(context);
    }

    public LandSwitchLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LandSwitchLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onCustomUI() {
        linearLayout.setBackground(null);
        switchLineExpandIcon.setVisibility(View.GONE);
        LinearLayout.LayoutParams lineTvLp = (LinearLayout.LayoutParams) switchLineTV.getLayoutParams();
        lineTvLp.rightMargin = 0;
        switchLineTV.setLayoutParams(lineTvLp);
        switchLineTV.setMaxWidth(SizeUtils.dp2px(70));
        // 弹出线路切换弹窗
        setOnClickListener(v -> {
            // The status is read at click time, so the dialog follows the current play state.
            if (playerModel.getStatus() == FusionPlayerModel.PlayStatus.LIVE) {
                new SelectLineOrReplayDialog(v.getRootView().getContext(), false, true).show();
            } else if (playerModel.getStatus() == FusionPlayerModel.PlayStatus.PLAYBACK) {
                new SelectLineOrReplayDialog(v.getRootView().getContext(), true, true).show();
            }
        });
    }

}
