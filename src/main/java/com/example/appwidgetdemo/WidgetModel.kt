/*
 * A uni-app module that JavaScript calls to ask the home screen to pin the MyWidget app widget.
 * tipAddWidget passes the SDK instance's context to navigateToWidgetPicker. On Android 8.0 or
 * later with launcher support, that method calls requestPinAppWidget; in every other case it shows
 * a dialog with manual steps. No state is shared between calls.
 */
package com.example.appwidgetdemo

import android.app.AlertDialog
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import io.dcloud.feature.uniapp.annotation.UniJSMethod
import io.dcloud.feature.uniapp.common.UniDestroyableModule

/**
 * A demo uni-app widget module
 */
class WidgetModel : UniDestroyableModule() {

    private val TAG = "WidgetModel"

    /**
     * Runs on the UI thread, which is where the fallback dialog gets built and shown.
     */
    @UniJSMethod(uiThread = true)
    fun tipAddWidget() {
        Log.e(TAG, "tipAddWidget: ")

        val context = mUniSDKInstance.context;
        this.navigateToWidgetPicker(context, MyWidget::class.java)
    }

    // 【第一步】处理点击，跳转到添加小组件
    fun navigateToWidgetPicker(context: Context, widgetProviderClass: Class<out AppWidgetProvider>) {
        Log.e(TAG, "navigateToWidgetPicker: ")

        // The pin-request APIs only exist from API 26 (O), so older devices go straight to the
        // guide.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) { // 8.0以下不支持自动添加组件，提示
            showWidgetGuideDialog(context)
            return
        }

        // Only ActivityNotFoundException is caught; any other exception reaches the caller.
        try {
            val appWidgetManager = context.getSystemService(AppWidgetManager::class.java)
            if (appWidgetManager.isRequestPinAppWidgetSupported) {
                val myProvider = ComponentName(context,  widgetProviderClass)
                // The empty Bundle adds no extras, and the null callback means the app is never
                // told whether the user accepted.
                appWidgetManager.requestPinAppWidget(
                    myProvider,
                    Bundle(),
                    null
                )
            } else {
                // 设备不支持，提供指引
                showWidgetGuideDialog(context)
            }
        } catch (e: ActivityNotFoundException) {
            // 启动页找不到也安全兜底
            showWidgetGuideDialog(context)
        }
    }

    // 【第二步】显示引导弹窗
    fun showWidgetGuideDialog(context: Context) {
        AlertDialog.Builder(context)
            .setTitle("添加XX小组件到桌面")
            .setMessage(
                "1. 返回手机桌面，长按空白区域；\n" +
                        "2. 在弹出的菜单中选择「小组件」；\n" +
                        "3. 找到「你的应用名称」，长按拖动到桌面即可。"
            )
            .setPositiveButton("知道了") { di, _ -> di.dismiss() }
            .setNegativeButton("去桌面") { _, _ ->
                val home = Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_HOME)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The NEW_TASK flag lets this start even when context is not an Activity.
                context.startActivity(home)
            }
            .show()
    }

    /**
     * Holds no resources, so there is nothing to release.
     */
    override fun destroy() {
    }
}
