/*
 * Shows a bottom-anchored settings panel during an active audience link, where the user can flip
 * the camera, toggle local audio or video push, quit the link or close the panel. The constructor
 * inflates the layout, styles the window, reads the shared room server's link manager and current
 * language texts, and then builds the views; that order matters because view setup reads the
 * manager and texts. While the dialog is attached it listens to the link manager. Push-state
 * events refresh the mute labels and icons, and any link state other than LINKED closes the panel.
 */
package com.bytedance.live.sdk.player.dialog.linking;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogLinkingSettingBinding;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.link.AudienceLinkEventListenerAdapter;
import com.bytedance.live.sdk.player.logic.link.AudienceLinkState;
import com.bytedance.live.sdk.player.logic.link.IAudienceLinkEventListener;
import com.bytedance.live.sdk.player.logic.link.IAudienceLinkManager;

import java.util.Properties;

public class LinkingSettingDialog extends Dialog implements LanguageManager.LanguageManagerListener, View.OnClickListener {

    TVULiveRoomServer roomServer;
    IAudienceLinkManager audienceLinkManager;
    Context context;
    Properties properties;

    /**
     * Data-binding handle for the inflated layout; every view lookup and click comparison goes
     * through it.
     */
    TvuDialogLinkingSettingBinding binding;

    public LinkingSettingDialog(Context context) {
        super(context, R.style.TvuLiveBottomOverlapDialog);
        this.context = context;
        // Inflating against a throwaway FrameLayout with attachToRoot false lets the root's layout
        // params resolve without attaching it anywhere; the result is kept in binding before its
        // root becomes the content view.
        setContentView((binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_dialog_linking_setting, new FrameLayout(context), false)).getRoot());
        configDialogStyle();
        // Must run before initView, which reads properties and audienceLinkManager; swapping the
        // calls would leave both null when the views are filled.
        setData();
        initView();
    }

    /**
     * Takes the manager and language texts from the shared server once; the texts are a snapshot,
     * so later language changes do not reach labels already set.
     */
    private void setData() {
        roomServer = TVULiveRoomServer.Holder.getServer();
        audienceLinkManager = roomServer.getAudienceLinkManager();
        properties = roomServer.getLanguageManager().getCurProperties();
    }

    /**
     * Pins the window to the bottom edge at full width with content height, and clears the window
     * background so only the layout's own drawing shows.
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
        binding.linkingSettingCameraFlopText.setText(properties.getProperty("flop_camera"));
        binding.linkingSettingUnlinkText.setText(properties.getProperty("quit_link"));
        binding.linkingSettingCancelBtn.setText(properties.getProperty("cancel"));
        binding.linkingSettingCameraFlopBtn.setOnClickListener(this);
        binding.linkingSettingAudioMuteBtn.setOnClickListener(this);
        binding.linkingSettingVideoMuteBtn.setOnClickListener(this);
        binding.linkingSettingUnlinkBtn.setOnClickListener(this);
        binding.linkingSettingCancelBtn.setOnClickListener(this);

        updateViewByMediaPushStatus();
    }

    /**
     * Each label offers the action a tap would take: if video is publishing the text is
     * "mute_video" with the mute icon, otherwise "unmute_video". Runs once at setup and again
     * whenever the manager reports a push change.
     */
    private void updateViewByMediaPushStatus() {
        if (audienceLinkManager.isLocalVideoPublish()) {
            binding.linkingSettingVideoMuteText.setText(properties.getProperty("mute_video"));
            binding.linkingSettingVideoMuteIcon.setImageResource(R.mipmap.tvu_linking_video_mute_icon);
        } else {
            binding.linkingSettingVideoMuteText.setText(properties.getProperty("unmute_video"));
            binding.linkingSettingVideoMuteIcon.setImageResource(R.mipmap.tvu_linking_video_unmute_icon);
        }
        if (audienceLinkManager.isLocalAudioPublish()) {
            binding.linkingSettingAudioMuteText.setText(properties.getProperty("mute_audio"));
            binding.linkingSettingAudioMuteIcon.setImageResource(R.mipmap.tvu_linking_audio_mute_icon);
        } else {
            binding.linkingSettingAudioMuteText.setText(properties.getProperty("unmute_audio"));
            binding.linkingSettingAudioMuteIcon.setImageResource(R.mipmap.tvu_linking_audio_unmute_icon);
        }
    }


    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE curLanguage, int code, Properties curProperties) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with removal on detach, so the manager only calls back into this
        // dialog while its window exists.
        audienceLinkManager.addListener(audienceLinkEventListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        audienceLinkManager.removeListener(audienceLinkEventListener);
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by comparing view identity with the binding fields; a view
        // matching none of them does nothing.
        if (v == binding.linkingSettingCameraFlopBtn) {
            audienceLinkManager.flopCamera();
        } else if (v == binding.linkingSettingAudioMuteBtn) {
            // Requests the opposite of the current publish state; the label is not changed here
            // but when the manager fires onLocalAudioPushEnableChanged.
            audienceLinkManager.enableRTCAudioPush(!audienceLinkManager.isLocalAudioPublish());
        } else if (v == binding.linkingSettingVideoMuteBtn) {
            audienceLinkManager.enableRTCVideoPush(!audienceLinkManager.isLocalVideoPublish());
        } else if (v == binding.linkingSettingUnlinkBtn) {
            // The quit confirmation is shown first, and then this panel closes, so the two dialogs
            // are never open at the same time.
            LinkingQuitDialog quitDialog = new LinkingQuitDialog(v.getContext());
            quitDialog.show();
            dismiss();
        } else if (v == binding.linkingSettingCancelBtn) {
            dismiss();
        }
    }

    /**
     * Extends the adapter so that only the three callbacks below need overriding.
     */
    IAudienceLinkEventListener audienceLinkEventListener = new AudienceLinkEventListenerAdapter() {

        @Override
        public void onAudienceLinkStateChanged(AudienceLinkState fromState, AudienceLinkState toState) {
            super.onAudienceLinkStateChanged(fromState, toState);
            // Any move away from LINKED closes the panel, such as a change from LINKED to any
            // other state, since its controls only apply to a live link.
            if (toState != AudienceLinkState.LINKED) {
                dismiss();
            }
        }

        @Override
        public void onLocalAudioPushEnableChanged(boolean enable) {
            super.onLocalAudioPushEnableChanged(enable);
            updateViewByMediaPushStatus();
        }

        @Override
        public void onLocalVideoPushEnableChanged(boolean enable) {
            super.onLocalVideoPushEnableChanged(enable);
            updateViewByMediaPushStatus();
        }
    };
}
