/*
 * Shows an ImageViewer for the given image URLs, starting at initPosition, in a black full-screen
 * dialog. The viewer is built in the constructor, becomes the content in onCreate and has its
 * window styled in onStart. Tapping an image or the viewer itself dismisses the dialog.
 */
package com.bytedance.live.sdk.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import androidx.annotation.NonNull;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.view.ImageViewer;

import java.util.List;

public class ImageViewerDialog extends Dialog {
    private ImageViewer mImageViewer;

    public ImageViewerDialog(@NonNull Context context, List<String> thumbnailUrls, int initPosition) {
        super(context, R.style.TvuNormalDialog);
        mImageViewer = new ImageViewer(context, thumbnailUrls, initPosition);
        mImageViewer.setImageClickListener(v -> dismiss());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mImageViewer);
        mImageViewer.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Styling happens in onStart, after setContentView, so each time the dialog is shown the
        // window is resized to MATCH_PARENT on both axes with a black background.
        configWindowDialog();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void configWindowDialog() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);
    }
}
