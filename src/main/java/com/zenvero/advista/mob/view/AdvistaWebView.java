package com.zenvero.advista.mob.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvero.advista.log.LogUtils;

/**
 * The landing-page WebView: web links stay inside, any other scheme goes to the app that handles
 * it.
 */
public class AdvistaWebView extends WebView {

    public AdvistaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return !url.startsWith("http") && openWithExternalApp(url);
            }
        });
    }

    /** True when an installed app took the link. */
    public boolean openWithExternalApp(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(getContext().getPackageManager()) == null) {
                return false;
            }
            getContext().startActivity(intent);
            return true;
        } catch (Throwable t) {
            LogUtils.reportException("AdvistaWebView", t);
            return false;
        }
    }
}
