/*
 * Centered confirmation dialog with a title and two buttons, each configured by a chainable setter
 * that gives its text and listener. setCancelable(false) means back or an outside touch cannot
 * cancel it. A button tap only calls its listener with this dialog and BUTTON_POSITIVE or
 * BUTTON_NEGATIVE, so the listener has to dismiss the dialog itself.
 */
package com.bytedance.live.sdk.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogCommonConfirmBinding;

public class CommonConfirmDialog extends Dialog implements View.OnClickListener, DialogInterface {

    TvuDialogCommonConfirmBinding binding;

    Context context;

    /**
     * Listener for the confirm button; when it is null, a tap on that button does nothing.
     */
    DialogInterface.OnClickListener positiveListener;

    /**
     * Listener for the cancel button; when it is null, a tap on that button does nothing.
     */
    DialogInterface.OnClickListener negativeListener;

    public CommonConfirmDialog(@NonNull Context context) {
        super(context, R.style.TvuLiveBottomDialog);
        this.context = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_dialog_common_confirm, new FrameLayout(context), false);
        setContentView(binding.getRoot());

        configDialogStyle();
        setCancelable(false);
        binding.confirmBtn.setOnClickListener(this);
        binding.cancelBtn.setOnClickListener(this);
    }

    private void configDialogStyle() {
        final Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Wrap-content sizing leaves the width and height to the inflated layout.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public CommonConfirmDialog setTitle(String title) {
        binding.titleText.setText(title);
        return this;
    }

    public CommonConfirmDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        binding.confirmBtn.setText(text);
        this.positiveListener = listener;
        return this;
    }

    public CommonConfirmDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        binding.cancelBtn.setText(text);
        this.negativeListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The two buttons are told apart by identity against the binding's views, and both reach
        // this method through the listener registered in the constructor.
        if (v == binding.confirmBtn) {
            if (positiveListener != null) {
                positiveListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            }
        } else if (v == binding.cancelBtn) {
            if (negativeListener != null) {
                negativeListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
            }
        }
    }
}
