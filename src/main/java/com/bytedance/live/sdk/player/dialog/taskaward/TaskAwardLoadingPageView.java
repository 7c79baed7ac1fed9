/*
 * Shows a loading state inside the task award dialog: an animated image plus a message supplied by
 * the caller. The image is preloaded when the view is built. Each showPage call makes the page
 * visible through the dialog binding, loads the image as a GIF and sets the text. hidePage hides
 * the page again through the same binding.
 */
package com.bytedance.live.sdk.player.dialog.taskaward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.live.glide.ImageLoad;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.util.ImageLoadWrapper;

import java.util.Collections;

public class TaskAwardLoadingPageView extends FrameLayout {

    ImageView loadingImg;
    TextView loadingTV;
    TaskAwardDialog taskAwardDialog;
    static final String LOADING_IMAGE_URL = "https://images.example/task_award/loading.gif";
    LanguageManager languageManager;

    public TaskAwardLoadingPageView(Context context) {
        this(context, null);
    }

    public TaskAwardLoadingPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Requested when the view is constructed, so the fetch is already under way before
        // showPage first loads the image.
        ImageLoad.preLoadRemoteImages(Collections.singletonList(LOADING_IMAGE_URL));
        languageManager = LanguageManager.getInstance();
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        mInflater.inflate(R.layout.tvu_view_task_award_loading_page, this, true);
        loadingImg = findViewById(R.id.loading_img);
        loadingTV = findViewById(R.id.loading_text);
    }

    public void showPage(TaskAwardDialog taskAwardDialog, String loadingText) {
        // Stored because hidePage reaches the dialog binding only through this field, so hidePage
        // must only be called after showPage.
        this.taskAwardDialog = taskAwardDialog;
        taskAwardDialog.binding.loadingPageView.setVisibility(VISIBLE);
        // The GIF load is started again on every showPage call.
        ImageLoadWrapper.getImageLoad(LOADING_IMAGE_URL, loadingImg).setGif(true).startLoad();
        loadingTV.setText(loadingText);
    }

    public void hidePage() {
        taskAwardDialog.binding.loadingPageView.setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
