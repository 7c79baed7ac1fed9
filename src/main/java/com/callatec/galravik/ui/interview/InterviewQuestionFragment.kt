/*
 * Shows an HTML fragment passed in the fragment's arguments inside an X5 WebView, wrapped between
 * a fixed head (mobile CSS plus a script that sends image taps to native code) and closing tags.
 * newInstance stores type and content in a Bundle, and initView reads them back, configures the
 * WebView, registers the JavaScript bridge and loads the wrapped page. A custom WebChromeClient
 * moves full-screen video views onto the window's decor view in landscape and removes them again
 * in portrait. Lifecycle overrides pause and resume WebView timers and tear the WebView down
 * before the superclass destroys the view.
 */
package com.callatec.galravik.ui.interview

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.galravik.framework.base.BaseMvvmFragment
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.callatec.galravik.databinding.FragmentInterviewQuestionBinding

class InterviewQuestionFragment :
    BaseMvvmFragment<FragmentInterviewQuestionBinding, InterviewViewModel>() {
    var type = 0
    var content = ""
    /**
     * The script in this head calls Android.openImage, so it relies on the bridge name registered
     * in initView; because the page is built as head + content + head_end, content must be body
     * markup, not a full document.
     */
    var head = """
<!DOCTYPE html>
<html lang="zh-CN">
<head>
    <meta charset="UTF-8">
    <meta name="viewport" content="width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no">
    <style>
        /* 确保网页在移动设备上自适应 */
        body {
            font-family: Arial, sans-serif;
            line-height: 1.6;
            margin: 0;
            padding: 0;
            word-wrap: break-word;
        }

        /* 设置图片自适应宽度 */
        img {
            max-width: 100%;
            height: auto;
            display: block;
            margin: 0 auto;
        }

        /* 让段落文本有适当的间距 */
        p {
            margin: 0px;
        }

        /* 链接样式 */
        a {
            color: #007BFF;
            text-decoration: none;
        }

        a:hover {
            text-decoration: underline;
        }

        /* 强调的文字样式 */
        strong {
            font-weight: bold;
        }

        em {
            font-style: italic;
        }

        /* 调整广告说明部分的样式 */
        .ad-tips {
            font-size: 14px;
            color: #888;
            text-align: center;
            margin: 20px 0;
        }
        /* 禁用长按保存菜单 */
        video, audio {
            -webkit-touch-callout: none;
            -webkit-user-select: none;
            user-select: none;
        }
    </style>
    <script type="text/javascript">
        document.addEventListener('DOMContentLoaded', function() {
            var images = document.getElementsByTagName('img');
            for (var i = 0; i < images.length; i++) {
                images[i].onclick = function() {
                    Android.openImage(this.src);
                };
            }
        });
    </script>
</head>
<body>
"""
    /**
     * Closes the body and html elements that head opens.
     */
    val head_end = "</body></html>"
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Missing arguments fall back to 0 and an empty string, so empty content gives a page with
        // only the styles and script.
        type = arguments?.getInt("type") ?: 0
        content = arguments?.getString("content") ?: ""
        mBinding?.webView?.apply {
            settings?.apply {
                cacheMode = WebSettings.LOAD_NO_CACHE
                // JavaScript must be on for the head script to attach click handlers to images and
                // reach the bridge.
                javaScriptEnabled = true
                domStorageEnabled = true
            }

        }
        // Registered before loading the page so the name Android is present for the page's script.
        mBinding?.webView?.addJavascriptInterface(MyJavaScriptInterface(requireContext()), "Android")
        // The page is built in memory with a null base URL.
        mBinding?.webView?.loadDataWithBaseURL(null, head + content + head_end, "text/html", "UTF-8", null)
        mBinding?.webView?.webChromeClient = object : WebChromeClient() {
            private var customView: View? = null
            private var customViewCallback: IX5WebChromeClient.CustomViewCallback? = null

            // If a custom view is already shown, the new request is dismissed at once through its
            // own callback and otherwise ignored, so only one full-screen view is attached at a
            // time.
            override fun onShowCustomView(view: View?, callback: IX5WebChromeClient.CustomViewCallback?) {
                super.onShowCustomView(view, callback)
                if (customView != null) {
                    callback?.onCustomViewHidden()
                    return
                }
                // 全屏处理
                activity?.window?.decorView?.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_FULLSCREEN or
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

                // 横屏显示
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

                // Kept so onHideCustomView can remove exactly this view and notify the callback
                // that came with it.
                customView = view
                customViewCallback = callback

                // 将视频视图添加到根视图中
                val decorView = activity?.window?.decorView as? ViewGroup
                decorView?.addView(customView)
            }

            override fun onHideCustomView() {
                super.onHideCustomView()
                // Nothing was shown (or it was already hidden), so there is no state to restore.
                if (customView == null) return
                // 退出全屏，恢复原始状态
                activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE

                // 恢复竖屏显示
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                // 移除视频视图
                val decorView = activity?.window?.decorView as? ViewGroup
                decorView?.removeView(customView)

                // 释放资源
                customViewCallback?.onCustomViewHidden()
                // Clearing both lets the next onShowCustomView pass its guard.
                customView = null
                customViewCallback = null
            }
        }
    }

    /**
     * Bridge object exposed to page JavaScript as Android; openImage receives the tapped img's src
     * and opens a single-image XPopup viewer loaded through SmartGlideImageLoader.
     */
    class MyJavaScriptInterface(private val context: Context) {
        @JavascriptInterface
        fun openImage(url: String) {
            XPopup.Builder(context)
                .asImageViewer(null, url, SmartGlideImageLoader())
                .show()
        }
    }
    override fun onPause() {
        super.onPause()
        mBinding?.webView?.pauseTimers()
    }

    override fun onResume() {
        super.onResume()
        mBinding?.webView?.resumeTimers()
    }

    /**
     * WebView teardown runs before the superclass's onDestroyView.
     */
    override fun onDestroyView() {
        mBinding?.webView?.apply {
            stopLoading()
            destroy()
            clearCache(true)
        }
        super.onDestroyView()
    }

    companion object {
        /**
         * Both values go into arguments under the keys "type" and "content", the same keys
         * initView reads.
         */
        fun newInstance(type: Int = 0,content: String = ""): InterviewQuestionFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("content", content)
            val fragment = InterviewQuestionFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
