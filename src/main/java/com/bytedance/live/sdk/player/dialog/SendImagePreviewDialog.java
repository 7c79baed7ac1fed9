/*
 * Shows a centred preview of a locally stored image with cancel and send buttons, using localized
 * text from the inherited languageManager. Send hands the path to SendImageCommentManager for
 * upload and posting and then closes the preview. Cancel only closes it.
 */
package com.bytedance.live.sdk.player.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.logic.SendImageCommentManager;
import com.bytedance.live.sdk.util.UIUtil;

public class SendImagePreviewDialog extends BaseDialog {
    SendImageCommentManager sendImageCommentManager;
    View rootView;
    TextView cancelBtn;
    TextView sendBtn;
    ImageView imageView;
    public SendImagePreviewDialog(Context context, SendImageCommentManager sendImageCommentManager, String imgLocalPath) {
        super(context, R.style.TvuLiveBottomDialog);
        this.sendImageCommentManager = sendImageCommentManager;
        rootView = LayoutInflater.from(context).inflate(R.layout.tvu_dialog_send_image_preview, new FrameLayout(context),false);
        setContentView(rootView);
        configDialogSize(SizeUtils.dp2px(303),-2, Gravity.CENTER);
        // Gives the content view a white background with a 12 dp value, applied after the dialog
        // size is set.
        UIUtil.setViewBackground(rootView,0xFFFFFFFF,SizeUtils.dp2px(12));
        ((TextView)rootView.findViewById(R.id.title_tv)).setText(languageManager.getCurProperties().getProperty("send_image_to_chat"));
        cancelBtn = rootView.findViewById(R.id.cancel_btn);
        cancelBtn.setText(languageManager.getCurProperties().getProperty("cancel"));
        sendBtn = rootView.findViewById(R.id.send_btn);
        sendBtn.setText(languageManager.getCurProperties().getProperty("send"));
        imageView = rootView.findViewById(R.id.imageview);
        // The "file:" prefix turns the plain local path into a file URI for the image loader.
        UIUtil.loadImage(imageView,"file:"+imgLocalPath);
        cancelBtn.setOnClickListener(v->dismiss());
        // The dialog closes right after the upload call returns and does not wait for the upload
        // or the send to finish, so any result has to be handled by SendImageCommentManager.
        sendBtn.setOnClickListener(v->{
            sendImageCommentManager.uploadAndSendImage(imgLocalPath);
            dismiss();
        });
    }
}
