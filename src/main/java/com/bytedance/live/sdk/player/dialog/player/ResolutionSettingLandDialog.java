package com.bytedance.live.sdk.player.dialog.player;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogPlayerResolutionLandBinding;
import com.bytedance.live.sdk.player.model.SettingResolutionModel;
import com.bytedance.live.sdk.player.view.RoundTextView;

/**
 * Landscape resolution picker shown as a full-height panel on the right edge, one row per
 * resolution of the model; the current one is highlighted and a tap selects and closes.
 */
public class ResolutionSettingLandDialog extends Dialog {

    private final TvuDialogPlayerResolutionLandBinding binding;

    private final SettingResolutionModel resolutionModel;

    public ResolutionSettingLandDialog(Context context, SettingResolutionModel resolutionModel) {
        super(context, R.style.TvuLiveBottomOverlapDialog);
        this.resolutionModel = resolutionModel;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_dialog_player_resolution_land, new FrameLayout(context), false);
        setContentView(binding.getRoot());
        configDialogStyle();
        binding.resolutionTitleText.setText(resolutionModel.getResolutionTitle());
    }

    private void configDialogStyle() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.TVULandDialogAnimation);
        window.setGravity(Gravity.END);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = SizeUtils.dp2px(268);
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        binding.getRoot().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
    }

    @Override
    protected void onStart() {
        super.onStart();
        binding.resolutionLinearlayout.removeAllViews();
        for (String resolution : resolutionModel.getResolutions()) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(228), SizeUtils.dp2px(56));
            params.leftMargin = SizeUtils.dp2px(20);
            params.topMargin = SizeUtils.dp2px(16);
            RoundTextView textView = new RoundTextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(16);
            textView.setRadius(SizeUtils.dp2px(8));
            textView.setText(resolutionModel.readableResolutionString(resolution));
            boolean selected = StringUtils.equals(resolution, resolutionModel.getSelectedResolution());
            textView.setBackGroundColor(selected ? Color.parseColor("#F7F8FA") : Color.parseColor("#33FFFFFF"));
            textView.setTextColor(selected ? Color.parseColor("#1D2129") : Color.WHITE);
            textView.setOnClickListener(v -> {
                resolutionModel.getResolutionModelListener().OnSetSelectedResolution(resolution);
                dismiss();
            });
            binding.resolutionLinearlayout.addView(textView, params);
        }
    }
}
