/*
 * Bottom sheet that shows a title and a text body with a close button, colored for a light or a
 * dark theme. title, content and the theme flag are plain fields read later, so the setters must
 * run before the dialog is first shown. onCreate fills in the texts once, while onStart sizes the
 * window and applies the theme colors on every start.
 */
package com.bytedance.live.sdk.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.util.PatternUtil;

public class CommonTextDialog extends Dialog {

    private View roomView;

    private String title;

    private TextView titleTV;

    private TextView contentTV;

    private String content;

    /**
     * Opaque ARGB color used as the background in the dark theme and as the text color in the
     * light theme; whiteColor is used the other way round.
     */
    private int blackColor = 0xFF202124;

    private int whiteColor = 0xFFFFFFFF;

    private boolean isLightTheme;

    public CommonTextDialog(@NonNull Context context) {
        super(context, R.style.TvuLiveBottomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomView = View.inflate(getContext(), R.layout.tvu_common_text_dialog, null);
        setContentView(roomView);
        findViewById(R.id.exit_btn).setOnClickListener(v -> {
            dismiss();
        });
        titleTV = findViewById(R.id.dialog_title);
        titleTV.setText(title);
        contentTV = findViewById(R.id.dialog_content);
        // The spannable is passed to PatternUtil.urlMatch along with the TextView before it is
        // set, so any spans that call adds appear in the shown text.
        SpannableString spannableString = new SpannableString(content);
        PatternUtil.urlMatch(spannableString,contentTV);
        contentTV.setText(spannableString);

    }

    @Override
    protected void onStart() {
        super.onStart();
        configDialogStyle(this);
        configByTheme();
    }

    private void configDialogStyle(Dialog dialog) {
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Width is the full screen width in pixels, and height is a fixed 400 dp converted by
        // SizeUtils.
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
        lp.height = SizeUtils.dp2px(400);
        window.setAttributes(lp);
    }

    private void configByTheme() {
        // The root background must be a GradientDrawable; its color is changed in place, which
        // keeps the drawable's shape.
        GradientDrawable bg = (GradientDrawable) roomView.getBackground();
        if (isLightTheme) {
            bg.setColor(whiteColor);
            roomView.setBackground(bg);
            titleTV.setTextColor(blackColor);
            contentTV.setTextColor(blackColor);
        } else {
            bg.setColor(blackColor);
            roomView.setBackground(bg);
            titleTV.setTextColor(whiteColor);
            contentTV.setTextColor(whiteColor);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLightTheme(boolean lightTheme) {
        isLightTheme = lightTheme;
    }
}
