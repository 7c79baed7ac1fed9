/*
 * Landscape form of the speed dialog: a 268dp-wide, full-height panel placed at the end edge with
 * its own window animation. Construction follows the portrait dialog. Properties load first, the
 * layout is bound to SettingSpeedModel, and the window is styled before initView sets the title.
 * Unlike the portrait form, it sets fullscreen and immersive system UI flags and has no cancel
 * label.
 */
package com.bytedance.live.sdk.player.dialog.player;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogPlayerSpeedLandBinding;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.SettingSpeedModel;

import java.util.Properties;

public class SpeedSettingLandDialog extends Dialog {

    Context context;
    TvuDialogPlayerSpeedLandBinding binding;
    Properties properties;
    SettingSpeedModel speedModel;

    public SpeedSettingLandDialog(Context context, SettingSpeedModel speedModel) {
        super(context, R.style.TvuLiveBottomOverlapDialog);
        this.context = context;
        this.speedModel = speedModel;
        setData();
        ViewGroup view = new FrameLayout(context);
        // attachToRoot is false, so the temporary FrameLayout only supplies layout params to the
        // inflated root.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_dialog_player_speed_land, view, false);
        binding.setSpeedModel(speedModel);
        setContentView(binding.getRoot());
        configDialogStyle();
        initView();
    }

    private void setData(){
        properties = LanguageManager.getInstance().getCurProperties();
    }


    private void configDialogStyle() {
        Window window = getWindow();
        // Applies the landscape panel's own enter and exit animation style to this window.
        window.setWindowAnimations(R.style.TVULandDialogAnimation);
        // Gravity.END puts the panel on the right in left-to-right layouts and on the left in
        // right-to-left ones.
        window.setGravity(Gravity.END);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = SizeUtils.dp2px(268);
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // FLAG_FULLSCREEN hides the status bar while this dialog window has focus.
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;

        // These flags lay the window out under the status and navigation bars and hide both.
        // Sticky immersive mode brings them back only briefly on a swipe, so the panel does not
        // leave bars showing over the landscape view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Removes any padding the layout's root sets, so the content reaches the window edges.
        binding.getRoot().setPadding(0,0,0,0);
        // The edited params take effect only when they are set back on the window here.
        window.setAttributes(params);
    }

    private void initView() {
        // Only the title is localized; this layout gets no cancel label.
        binding.speedPlayTitleText.setText(properties.getProperty("speed_play"));
    }

}
