/*
 * Shows a web page in a dialog anchored to the bottom of the screen, with its height taken from
 * custom settings. The URL passed to the constructor is loaded in onCreate. The same method sets
 * up the WebView, its link routing and its settings, and sizes the window. setUrl later swaps the
 * page inside the same WebView. Links with an http or https scheme stay in the dialog, and all
 * other links go to IntentUtils.attemptViewUri.
 */
package com.bytedance.live.sdk.player.dialog;

import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.bytedance.live.common.utils.IntentUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.util.UIUtil;

public class AdContainerDialog extends AppCompatDialog {

  private WebView webView;

  /**
   * URL currently shown; setUrl compares against it to skip reloading the same page.
   */
  private String mUrl;

  public AdContainerDialog(@NonNull Context context, String url) {
    super(context, R.style.TvuLiveBottomDialog);
    mUrl = url;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.tvu_page_ad_container);

    webView = findViewById(R.id.ad_container);
    webView.loadUrl(mUrl);
    webView.setWebChromeClient(new WebChromeClient());

    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // 非 http(s) 链接交给系统处理
        try {
          // True is returned on every path, so the WebView never follows a link by itself; a
          // failure while handing off a non-web link is swallowed.
          if (url.startsWith("http:") || url.startsWith("https:")) {
            webView.loadUrl(url);
            return true;
          }
          IntentUtils.attemptViewUri(getContext(), Uri.parse(url));
        } catch (Exception ignore) {}
        return true;
      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 交由默认处理（取消加载）
        super.onReceivedSslError(view, handler, error);
      }
    });

    WebSettings settings = webView.getSettings();
    settings.setDomStorageEnabled(true);

    settings.setJavaScriptEnabled(true);  // 支持js
    settings.setBlockNetworkImage(false);
    settings.setAllowFileAccess(false);  // 禁止访问文件数据
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    settings.setLoadsImagesAutomatically(true);  //支持自动加载图片

    final Window window = getWindow();
    window.setGravity(Gravity.BOTTOM);
    window.setBackgroundDrawableResource(android.R.color.transparent);
    final WindowManager.LayoutParams lp = window.getAttributes();
    lp.x = 0;
    lp.y = 0;
    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    int adDialogHeight = CustomSettings.Holder.mSettings.getAdDialogHeight();
    // A setting of 0 means none was given, so 400 is used before UIUtil.dip2px converts the value
    // to pixels.
    if (adDialogHeight == 0) {
      adDialogHeight = 400;
    }
    lp.height = (int) UIUtil.dip2px(getContext(), adDialogHeight);
    window.setAttributes(lp);
  }

  public void setUrl(String url) {
    // url must be non-null here; an equal URL leaves the page and its history untouched.
    if (url.equals(mUrl)) {
      return;
    }
    // Before onCreate the WebView is null, so the call is ignored and mUrl keeps the constructor's
    // URL, which onCreate then loads.
    if (webView != null) {
      this.mUrl = url;
      // Cache and history are cleared so the new page does not start with the old one behind it.
      webView.clearCache(true);
      webView.clearHistory();
      webView.loadUrl(url);
    }
  }
}
