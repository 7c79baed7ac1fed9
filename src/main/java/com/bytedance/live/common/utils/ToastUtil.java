/*
 * Shows short messages in two ways: plain system toasts that share one static Toast, and custom
 * inflated layouts handed to InnerToastUtils with a chosen gravity. Every entry point ignores null
 * or empty text. A plain toast cancels the previous plain toast before showing.
 */
package com.bytedance.live.common.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.live.common.R;

public class ToastUtil {

    /**
     * Kept so that a new text toast replaces one still on screen instead of queuing behind it.
     */
    public static Toast mToast;

    public static void displayToast(String text) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }

        mToast = Toast.makeText(AppContextUtil.getAppContext(), text, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static void displayToastCenter(String text) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }

        mToast = Toast.makeText(AppContextUtil.getAppContext(), text, Toast.LENGTH_SHORT);
        // The toast is centered, then pushed down by 200 dp converted to pixels through the y
        // offset.
        mToast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, SizeUtils.dp2px(200));
        mToast.show();
    }


    public static void displayToastIconText(String toastMsg, int  drawableId) {
        if (StringUtils.isEmpty(toastMsg)) {
            return;
        }

        // Inflated with a null parent because no container exists; the layout must contain the
        // toast_text and toast_image ids.
        View toastView = LayoutInflater.from(AppContextUtil.getAppContext()).inflate(R.layout.tvu_common_toast_icon_text_view, null);
        TextView toastText = toastView.findViewById(R.id.toast_text);
        ImageView toastImage = toastView.findViewById(R.id.toast_image);
        toastText.setText(toastMsg);
        toastImage.setImageResource(drawableId);
        // Custom-layout toasts never go through mToast, so text toasts neither cancel them nor are
        // cancelled by them.
        displayToastView(toastView, Gravity.CENTER, false);
    }


    public static void displayToastText(String toastMsg) {
        if (StringUtils.isEmpty(toastMsg)) {
            return;
        }

        View toastView = LayoutInflater.from(AppContextUtil.getAppContext()).inflate(R.layout.tvu_common_toast_text_view, null);
        TextView toastText = toastView.findViewById(R.id.toast_text);
        toastText.setText(toastMsg);
        displayToastView(toastView, Gravity.CENTER, false);
    }

    public static void displayToastView(View view, int gravity, boolean durationLong){
        InnerToastUtils.make().setGravity(gravity, 0, 0)
                .setDurationIsLong(durationLong)
                .show(view);
    }
}
