/*
 * Shows an AdvistaWebView in its own activity. start() puts a URL into the launch intent.
 * onCreate() inflates the layout, pads it for the system bars, wires the back and close buttons,
 * and loads the URL. URLs starting with http load in the WebView; anything else goes to
 * openWithExternalApp, and the activity closes once that reports success. Back navigation steps
 * through WebView history before finishing, and onDestroy tears the WebView down before calling
 * the superclass. Most paths catch Throwable, report it and fall back to safeFinish.
 */
package com.zenvero.advista.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.mob.view.AdvistaWebView;

import java.util.Locale;

public class WebActivity extends AppCompatActivity {

    private ImageView mIvBack;
    private ImageView mIvClose;
    private AdvistaWebView webView;
    /**
     * Intent extra key written by start() and read back in onCreate(); both sides must use the
     * same string.
     */
    private static final String LOAD_URL = "loadUrl";

    /**
     * A null context or an empty URL returns without launching anything and without any report.
     */
    public static void start(Context context, String loadUrl) {
        if (context == null || loadUrl == null || loadUrl.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(LOAD_URL, loadUrl);
        // 非 Activity context（ApplicationContext）时，需加 NEW_TASK，否则启动会抛异常
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Throwable t) {
            LogUtils.reportException("WebActivity", t);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // try-catch 只包业务逻辑（setContentView + findViewById + loadUrl），不包 super.onCreate
        super.onCreate(savedInstanceState);
        // Every early exit below finishes the activity, so it never stays open without content: a
        // missing WebView, a missing URL, or any exception.
        try {
            setContentView(com.zenvero.advista.R.layout.advista_activity_web);
            applySystemBarInsets();

            mIvBack = (ImageView) findViewById(com.zenvero.advista.R.id.advista_iv_back);
            mIvClose = (ImageView) findViewById(com.zenvero.advista.R.id.advista_iv_close);
            webView = (AdvistaWebView) findViewById(com.zenvero.advista.R.id.advista_web_view);

            // Only the WebView is required; a missing back or close button just gets no listener.
            if (webView == null) {
                safeFinish();
                return;
            }

            if (mIvBack != null) {
                mIvBack.setOnClickListener(v -> {
                    try { handleWebBack(); } catch (Throwable t) { AdvistaCrashHandler.reportInstrumentedCatch(t); }
                });
            }
            if (mIvClose != null) {
                mIvClose.setOnClickListener(v -> {
                    try { safeFinish(); } catch (Throwable t) { AdvistaCrashHandler.reportInstrumentedCatch(t); }
                });
            }

            String loadUrl = null;
            Intent intent = getIntent();
            if (intent != null) {
                loadUrl = intent.getStringExtra(LOAD_URL);
            }
            // TextUtils.isEmpty treats both null (no intent or no extra) and "" as missing, and
            // either one closes the activity.
            if (!TextUtils.isEmpty(loadUrl)) {
                safeLoadUrl(loadUrl);
                LogUtils.reportCode(8, 2,0, this);
            } else {
                safeFinish();
            }
        } catch (Throwable t) {
            LogUtils.reportException("WebActivity", t);
            safeFinish();
        }
    }

    /**
     * 让 WebActivity 内容视图延伸到系统栏下方，并通过 WindowInsets 给根布局加上 padding，
     * 保证返回按钮等控件不会与系统状态栏/导航栏重叠。
     *
     * 所有调用都做了 try-catch，任何一环出错不会影响 Activity 正常创建。
     */
    private void applySystemBarInsets() {
        try {
            // With decor fitting off, the content draws under the status and navigation bars, so
            // the inset listener below must pad the root.
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

            View root = findViewById(com.zenvero.advista.R.id.advista_main);
            if (root == null) return;

            WindowInsetsControllerCompat windowInsetsController =
                    WindowCompat.getInsetsController(getWindow(), root);
            if (windowInsetsController != null) {
                // 状态栏使用深色图标/文字
                windowInsetsController.setAppearanceLightStatusBars(true);
            }

            // Each inset pass sets the root padding to the current system bar insets: a 24px
            // status bar and a 48px navigation bar give top padding 24 and bottom padding 48.
            // Returning CONSUMED keeps children from applying the same insets again.
            ViewCompat.setOnApplyWindowInsetsListener(root, (v, windowInsets) -> {
                try {
                    Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                    v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                    return WindowInsetsCompat.CONSUMED;
                } catch (Throwable t) {
                    AdvistaCrashHandler.reportInstrumentedCatch(t);
                    return null;
                }
            });
        } catch (Throwable t) {
            LogUtils.reportException("WebActivity", t);
        }
    }

    private void safeLoadUrl(String loadUrl) {
        if (webView == null || TextUtils.isEmpty(loadUrl) || isFinishing()) {
            return;
        }
        try {
            // The prefix check ignores case, so http, https and HTTPS all load in place, while
            // schemes such as intent: or market: take the external branch.
            if (loadUrl.toLowerCase(Locale.ROOT).startsWith("http")) {
                webView.loadUrl(loadUrl);
            } else {
                // If the external open reports false, the activity stays open.
                boolean jumped = webView.openWithExternalApp(loadUrl);
                // 非 http 链接交由外部处理成功后，关闭本 web 容器
                if (jumped) {
                    safeFinish();
                }
            }
        } catch (Throwable t) {
            LogUtils.reportException("WebActivity", t);
            safeFinish();
        }
    }

    private void handleWebBack() {
        try {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (webView != null) {
                try {
                    // Goes one step back in WebView history when there is any; only empty history,
                    // or an exception from the WebView, lets the back action close the activity.
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return;
                    }
                } catch (Throwable ignored) {
                    // WebView 内部抛异常时兜底走 finish
                }
            }
            safeFinish();
        } catch (Throwable t) {
            LogUtils.reportException("WebActivity", t);
            safeFinish();
        }
    }

    private void safeFinish() {
        try {
            // The isFinishing guard makes repeated calls harmless, since several error paths can
            // call this after an earlier finish.
            if (!isFinishing()) {
                finish();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Sends the system back action through the same history-first logic as the back button without
     * calling super, so closing only happens through safeFinish.
     */
    @Override
    public void onBackPressed() {
        try {
            handleWebBack();
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    /**
     * WebActivity 销毁时显式释放 WebView 内部资源。
     * <ul>
     *   <li>停止正在加载的资源</li>
     *   <li>摘除 WebViewClient，阻断回调链</li>
     *   <li>銷毀 WebView，回收底层资源</li>
     * </ul>
     */
    private void destroyWebViewSafely() {
        AdvistaWebView wv = webView;
        // Clearing the field first turns a second call into a no-op, and it makes safeLoadUrl and
        // handleWebBack skip the WebView after teardown.
        webView = null;
        if (wv == null) {
            return;
        }
        try {
            wv.stopLoading();
            wv.setWebViewClient(null);
            wv.destroy();
        } catch (Throwable t) {
            // destroy 可能抛，吞异常不影响后续流程
            LogUtils.reportException("WebActivity", t);
        }
    }

    @Override
    public void onDestroy() {
        try {
            // The WebView is released before super.onDestroy runs.
            destroyWebViewSafely();
            super.onDestroy();
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }
}
