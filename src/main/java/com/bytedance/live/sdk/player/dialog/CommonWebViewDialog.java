/*
 * Shows a web page in a dialog pinned to the bottom of the screen, spanning the display width with
 * a fixed 460 dp height. The constructor only stores the URL. onCreate inflates the layout, sets
 * up the WebView clients and settings, styles the window and then loads that URL. Links with an
 * http or https scheme load inside the WebView, and any other scheme is passed to IntentUtils to
 * be opened outside it. setUrl replaces the page later, and only has an effect once onCreate has
 * built the WebView.
 */
package com.bytedance.live.sdk.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.live.common.utils.IntentUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.util.UIUtil;

public class CommonWebViewDialog extends Dialog {
    private WebView mWebView;
    private String mUrl;

    public CommonWebViewDialog(Context context, String url, int theme) {
        super(context, theme);
        mUrl = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.tvu_portrait_card_menu_webview_dialog, null);
        mWebView = view.findViewById(R.id.web_view);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // A URL counts as in-app only if it starts with "http:" or "https:". For
                    // example, "tel:123" goes to attemptViewUri and the WebView stays on its
                    // current page. Returning true in every branch marks the navigation as handled
                    // here, so in-app pages load only through the explicit loadUrl call.
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        IntentUtils.attemptViewUri(getContext(), Uri.parse(url));
                        return true;
                    } else {
                        view.loadUrl(url);
                    }
                } catch (Exception e) {
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });

        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);

        setContentView(view);
        configDialogStyle();
        // The URL loads last, so the first page already uses the clients, settings and window
        // style set above.
        mWebView.loadUrl(mUrl);
    }

    private void configDialogStyle() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        // The width is the full display width in pixels. The height is 460 dp converted to pixels
        // by UIUtil.
        layoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = (int) UIUtil.dip2px(getContext(), 460);
        window.setAttributes(layoutParams);
    }

    /**
     * A URL equal to the current one is ignored. Otherwise the cache (including disk files, per
     * the true flag) and the back history are cleared before loading, so Back cannot return to the
     * previous page. Before onCreate nothing changes, and onCreate then loads the URL given to the
     * constructor.
     */
    public void setUrl(String newUrl) {
        if (mUrl.equals(newUrl)) {
            return;
        }

        if (mWebView != null) {
            mUrl = newUrl;
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.loadUrl(mUrl);
        }
    }
}
