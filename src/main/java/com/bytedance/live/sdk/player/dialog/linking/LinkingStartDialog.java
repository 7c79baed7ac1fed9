/*
 * Offers the audience a choice between a video link, an audio-only link or cancelling, in a
 * bottom-anchored dialog. As in the settings panel, the constructor inflates, styles the window,
 * reads the shared link manager and language texts, then wires the buttons. Choosing either link
 * type closes the dialog and asks the manager to start the link with the matching push flags.
 */
package com.bytedance.live.sdk.player.dialog.linking;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogLinkingStartBinding;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.link.IAudienceLinkManager;

import java.util.Properties;

public class LinkingStartDialog extends Dialog implements LanguageManager.LanguageManagerListener {

    TVULiveRoomServer roomServer;
    Context context;
    IAudienceLinkManager audienceLinkManager;
    Properties properties;

    TvuDialogLinkingStartBinding binding;

    public LinkingStartDialog(Context context) {
        super(context, R.style.TvuLiveBottomOverlapDialog);
        this.context = context;
        // Inflates against a throwaway parent so layout params resolve without attaching; binding
        // keeps the view references.
        setContentView((binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_dialog_linking_start, new FrameLayout(context), false)).getRoot());
        configDialogStyle();
        // Must come before initView, which reads properties for every label.
        setData();
        initView();
    }

    private void setData() {
        roomServer = TVULiveRoomServer.Holder.getServer();
        audienceLinkManager = roomServer.getAudienceLinkManager();
        properties = roomServer.getLanguageManager().getCurProperties();
    }

    /**
     * Bottom gravity, full width, content height and a transparent window background, so the
     * layout draws its own panel.
     */
    private void configDialogStyle() {
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    private void initView() {
        binding.linkingStartVideoText.setText(properties.getProperty("video_link"));
        // Video link turns on both audio and video push.
        binding.linkingStartVideoBtn.setOnClickListener(view -> {
            startLink(true, true);
        });
        binding.linkingStartAudioText.setText(properties.getProperty("audio_link"));
        // Audio link keeps audio push on and video push off.
        binding.linkingStartAudioBtn.setOnClickListener(view -> {
            startLink(true, false);
        });
        binding.linkingStartCancelBtn.setText(properties.getProperty("cancel"));
        binding.linkingStartCancelBtn.setOnClickListener(view -> {
            dismiss();
        });
    }

    /**
     * Argument order is audio first, then video. The dialog is dismissed before the request so it
     * is gone whatever the manager does next.
     */
    private void startLink(boolean openAudioPush, boolean openVideoPush) {
        dismiss();
        audienceLinkManager.manualStartLink(openAudioPush, openVideoPush);
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE curLanguage, int code, Properties curProperties) {

    }

}
