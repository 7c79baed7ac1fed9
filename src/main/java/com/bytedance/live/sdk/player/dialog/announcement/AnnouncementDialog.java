/*
 * Shows an announcement in a dialog: the title goes into a bound text view, and the HTML content
 * is wrapped in a small style header and rendered by a web view that is added to the layout at
 * runtime. The close button, the confirm button and the root layout all dismiss the dialog. When
 * the dialog leaves the window, the web view is stopped, emptied, destroyed and removed from its
 * container.
 */
package com.bytedance.live.sdk.player.dialog.announcement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.widget.TvuCommonWidgetBasicPanelsDialog;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogAnnouncementBinding;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.generate.AnnouncementContext;
import com.bytedance.live.sdk.player.view.NoScrollWebView;

public class AnnouncementDialog extends TvuCommonWidgetBasicPanelsDialog {

    private AnnouncementContext announcementContext;

    private TvuDialogAnnouncementBinding binding;

    private NoScrollWebView webView;

    public AnnouncementDialog(Context context, AnnouncementContext announcementContext) {
        super(context);
        this.announcementContext = announcementContext;
        // A throwaway FrameLayout is passed as parent with attachToRoot false, so the layout's
        // root params are resolved without attaching the view anywhere.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_dialog_announcement, new FrameLayout(context), false);
        // The web view gets the application context rather than the dialog's context. It fills
        // webViewLl with a 14dp top margin.
        webView = new NoScrollWebView(context.getApplicationContext());


        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.topMargin = SizeUtils.dp2px(14);

        binding.webViewLl.addView(webView, layoutParams);
        init(binding.getRoot(), 0.6f, false, -1, false);
        binding.closeBtn.setOnClickListener(p -> dismiss());
        // Any click that reaches the root layout also dismisses, not only the buttons.
        binding.rootLayout.setOnClickListener(p -> dismiss());

        binding.title.setText(announcementContext.getTitle());
        String style = "<head>\n" +
                "<style type=\"text/css\">\n" +
                "p {line-height: 150%}\n" +
                "</style>\n" +
                "</head>";
        String body = "<body> %s </body>";
        // The content is passed as the format argument, so a '%' inside it is not parsed. For
        // example, content "<p>Hi</p>" yields "<head>…</head><body> <p>Hi</p> </body>", and that
        // paragraph gets the 150% line height.
        body = String.format(body, announcementContext.getContent());

        webView.loadDataWithBaseURL(null, style + body, "text/html", "UTF-8", null);
        // Colour 0 is fully transparent ARGB, so the dialog's own background shows behind the
        // page.
        webView.setBackgroundColor(0);

        binding.confirmBtn.setText(LanguageManager.getInstance().getI18nString("i_got_it"));
        binding.confirmBtn.setOnClickListener(p -> dismiss());
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Loading is stopped and children removed before destroy(), and the destroyed view is then
        // detached from webViewLl.
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            binding.webViewLl.removeView(webView);
        }
    }


}
