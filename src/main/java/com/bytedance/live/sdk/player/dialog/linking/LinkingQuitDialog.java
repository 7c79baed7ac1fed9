/*
 * Bottom-anchored confirmation dialog for leaving an audience link. Its texts are read once from
 * the language Properties current at construction, and the empty onLanguageChanged leaves them
 * unchanged afterwards. Confirm either hands the dialog to a caller-set Listener or, with none
 * set, calls manualUnLink on the link manager and dismisses. Cancel only dismisses.
 */
package com.bytedance.live.sdk.player.dialog.linking;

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

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogLinkingQuitBinding;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.link.IAudienceLinkManager;

import java.util.Properties;

public class LinkingQuitDialog extends Dialog implements LanguageManager.LanguageManagerListener, View.OnClickListener {
    public interface Listener {
        /**
         * Receives the dialog so the handler can decide when to dismiss it; the dialog does not
         * close itself on this path.
         */
        void onConfirm(Dialog dialog);
    }

    Listener listener;
    Context context;
    TvuDialogLinkingQuitBinding binding;
    TVULiveRoomServer roomServer;
    IAudienceLinkManager linkManager;
    Properties properties;

    public LinkingQuitDialog(Context context) {
        super(context, R.style.TvuLiveBottomOverlapDialog);
        this.context = context;
        // Must run before initView, which reads the properties snapshot taken here.
        setData();
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_dialog_linking_quit, new FrameLayout(context), false);
        setContentView(binding.getRoot());
        configDialogStyle();
        initView();
    }

    private void setData() {
        roomServer = TVULiveRoomServer.Holder.getServer();
        LanguageManager languageManager = roomServer.getLanguageManager();
        properties = languageManager.getCurProperties();
        linkManager = roomServer.getAudienceLinkManager();
    }

    /**
     * Makes the window full width and content height, pinned to the bottom with no offset, over a
     * transparent background so the layout's own shape shows.
     */
    private void configDialogStyle() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    private void initView() {
        binding.linkingQuitTitleText.setText(properties.getProperty("quit_link_question"));
        binding.linkingQuitTipText.setText(properties.getProperty("quit_link_tip"));

        binding.linkingQuitConfirmBtn.setText(properties.getProperty("confirm2"));
        binding.linkingQuitCancelBtn.setText(properties.getProperty("cancel"));

        binding.linkingQuitConfirmBtn.setOnClickListener(this);
        binding.linkingQuitCancelBtn.setOnClickListener(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The buttons are matched by identity against the bound views; clicks from any other view
        // are ignored.
        if (v == binding.linkingQuitConfirmBtn) {
            if (listener != null) {
                listener.onConfirm(this);
            } else {
                linkManager.manualUnLink();
                this.dismiss();
            }
        } else if (v == binding.linkingQuitCancelBtn) {
            this.dismiss();
        }
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE curLanguage, int lastLanguageCode, Properties languageMap) {
    }
}
