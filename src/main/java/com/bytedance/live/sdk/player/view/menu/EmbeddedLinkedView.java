/*
 * A menu page that shows a web page in a WebView, chosen by serverIndex from the menu model's
 * embedded URL map. The URL is read at construction, on updateServerIndex and when the map
 * property changes. Each time, updateWebView reapplies the client, key handling and settings, then
 * loads the page. Detaching destroys the WebView, and the next attach rebuilds it through init.
 */
package com.bytedance.live.sdk.player.view.menu;

import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.live.common.utils.IntentUtils;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.model.MenuPageModel;
import com.bytedance.live.sdk.player.model.vo.generate.EmbeddedWebUrls;

public class EmbeddedLinkedView extends BaseMenuPageView {

    private WebView webView;
    private String url;
    private Context context;
    /**
     * Key into the embedded URL map; it selects which entry's mobile URL is loaded.
     */
    private String serverIndex;

    public EmbeddedLinkedView(Context context, String serverIndex) {
        super(context);
        this.context = context;
        this.serverIndex = serverIndex;
        // Runs after the base constructor has set up the managers, so menuDataManager is ready
        // here.
        init();
    }

    private void init() {
        // Expects the map to contain serverIndex, because the entry is used here without a null
        // check.
        url = menuDataManager.getMenuPageModel().getEmbeddedWebUrlsMap().get(serverIndex).getMobileUrl();
        // Built on the application context, so the WebView does not hold on to the hosting
        // context.
        webView = new WebView(context.getApplicationContext());
        addView(webView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The same padding on all four sides, taken from the rich text padding setting and
        // converted from dp to pixels.
        final int spacing = SizeUtils.dp2px(settings.getRichTextPadding());
        setPadding(spacing, spacing, spacing, spacing);

        updateWebView();
    }

    /**
     * Switches to another entry; if the map has no entry for it, url becomes null before the
     * reload.
     */
    public void updateServerIndex(String index){
        serverIndex = index;
        EmbeddedWebUrls embeddedWebUrls = menuDataManager.getMenuPageModel().getEmbeddedWebUrlsMap().get(index);
        url = embeddedWebUrls == null ? null : embeddedWebUrls.getMobileUrl();
        updateWebView();
    }

    @Override
    protected void onMenuDataChanged(MenuPageModel model, int propertyId) {
        super.onMenuDataChanged(model, propertyId);
        // Only a change to the embedded URL map matters here; a missing entry keeps the current
        // page, and an unchanged URL skips the reload.
        if (propertyId == BR.embeddedWebUrlsMap) {
            EmbeddedWebUrls embeddedWebUrls = model.getEmbeddedWebUrlsMap().get(serverIndex);
            if (embeddedWebUrls == null) {
                return;
            }
            String newUrl = embeddedWebUrls.getMobileUrl();
            if (!StringUtils.equals(newUrl, url)) {
                url = newUrl;
                updateWebView();
            }
        }
    }

    private void updateWebView() {
        // The field is null between a detach and the next attach, so any update that arrives then
        // is dropped until init builds a new view.
        if (webView == null) {
            return;
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // http and https links stay inside the WebView, and any other scheme is handed
                    // to IntentUtils to open elsewhere; errors are swallowed and true is returned,
                    // so the WebView never loads the link on its own.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                    } else {
                        IntentUtils.attemptViewUri(getContext(), Uri.parse(url));
                    }
                } catch (Exception e) {
                    // IGNORE
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });

        webView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // event.keyCode 判断用户按下的是否为返回键
                // event.getAction() 判断是按下还是释放。两次该事件会被触发，我们只需要处理一次
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_BACK
                        && webView.canGoBack()) {
                    webView.goBack();// 返回前一个页面
                    return true;
                }
                // With no back history, returning false lets the key event reach other handlers.
                return false;
            }
        });
        // Reapplied on each call: JavaScript and DOM storage are on, file access is off, and
        // images load automatically.
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webView.loadUrl(url);
    }

    /**
     * Rebuilds the WebView after a detach has cleared it; on the first attach it already exists
     * from construction.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (webView == null) {
            init();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The WebView is destroyed here and the field cleared, so a later attach builds a fresh
        // one.
        if(webView != null){
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            removeView(webView);
            webView = null;
        }

    }
}
