/*
 * Portrait bottom dialog for playback speed, data-bound to the given SettingSpeedModel. The
 * constructor reads the current language properties before inflating, because initView needs them
 * for the title and cancel labels. The window is then placed at the bottom, full screen width,
 * with its height wrapping the content.
 */
package com.bytedance.live.sdk.player.dialog.player;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogPlayerSpeedPortraitBinding;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.SettingSpeedModel;
import com.ss.ttvideoengine.utils.ScreenUtils;

import java.util.Properties;

public class SpeedSettingDialog extends Dialog {

    Context context;
    TvuDialogPlayerSpeedPortraitBinding binding;
    Properties properties;
    SettingSpeedModel speedModel;

    public SpeedSettingDialog(Context context, SettingSpeedModel speedModel) {
        super(context, R.style.TvuLiveBottomOverlapDialog);
        this.context = context;
        this.speedModel = speedModel;
        setData();
        ViewGroup view = new FrameLayout(context);
        // Inflated against a temporary FrameLayout with attachToRoot false, so the root's layout
        // params are resolved without attaching it there.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_dialog_player_speed_portrait, view, false);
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
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Offsets are zeroed so the bottom gravity places the dialog flush with the screen edge.
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = ScreenUtils.getScreenWidth();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void initView() {
        // The labels come from the properties loaded in setData, so setData must run before
        // initView.
        binding.speedPlayTitleText.setText(properties.getProperty("speed_play"));
       binding.speedCancelBtn.setText(properties.getProperty("cancel"));


        // Cancel only dismisses the dialog and changes nothing on speedModel here.
        binding.speedCancelBtn.setOnClickListener(v -> dismiss());
    }

}
