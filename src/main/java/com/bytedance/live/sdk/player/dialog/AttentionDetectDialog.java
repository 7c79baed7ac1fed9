/*
 * Full-screen, centered notice with a title, a tip and one localized button that only dismisses
 * it. The setters return the dialog for chaining. They must run before the first show, because
 * onCreate reads dialogTitle, tip and bgDrawableResId once while building the view.
 */
package com.bytedance.live.sdk.player.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.LanguageManager;

import java.util.Properties;

public class AttentionDetectDialog extends androidx.appcompat.app.AppCompatDialog {

    private String dialogTitle;
    private String tip;
    /**
     * Window background applied in onCreate; it defaults to the tvu_black_40 color resource.
     */
    private int bgDrawableResId = R.color.tvu_black_40;

    LanguageManager languageManager;
    Properties properties;

    public AttentionDetectDialog(TVULiveRoomServer roomServer) {
        super(roomServer.getContext(), R.style.TvuNormalDialog);
        languageManager = roomServer.getLanguageManager();
        // This properties object, held from construction, supplies the button text when onCreate
        // runs.
        properties = roomServer.getLanguageManager().getCurProperties();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tvu_attention_detect_dialog);

        // Because the window is laid out at MATCH_PARENT in both directions, this background
        // covers the whole screen behind the content.
        getWindow().setBackgroundDrawableResource(bgDrawableResId);

        final Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //居中显示
        window.setGravity(Gravity.CENTER);

        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setText(dialogTitle);

        TextView tipTv = findViewById(R.id.tip_tv);
        tipTv.setText(tip);


        TextView ensureBtn = findViewById(R.id.confirm_btn);
        // The text is looked up under the "i_got_it" key in the current language properties.
        ensureBtn.setText(properties.getProperty("i_got_it"));
        ensureBtn.setOnClickListener(v -> {
            dismiss();
        });

    }

    public AttentionDetectDialog setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
        return this;
    }

    public AttentionDetectDialog setDialogTip(String tip) {
        this.tip = tip;
        return this;
    }

    public AttentionDetectDialog setBgDrawableResId(int bgDrawableResId) {
        this.bgDrawableResId = bgDrawableResId;
        return this;
    }
}
