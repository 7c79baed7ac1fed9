package com.callatec.galravik

import android.app.Activity
import android.app.Application
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import com.bytedance.live.common.env.BDLiveConfig
import com.bytedance.live.common.env.BDLiveEnv
import com.callatec.galravik.utils.LoginTimeOutBroadcastReceiver
import com.galravik.framework.manager.ActivityManager
import com.galravik.framework.manager.AppManager
import com.galravik.framework.toast.TipsToast
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV

/**
 * The app: sets up, before any screen, the storage, screen sizes, toasts and the stack of open
 * activities that the base modules use, the refresh header of every SmartRefreshLayout (the layouts
 * give none, and a layout without one never calls its refresh listener) and the WeChat API.
 */
class SAXApplication : Application() {

    companion object {
        var instance: SAXApplication? = null
            private set

        /** The WeChat open platform app id; none is shipped, so WeChat calls are refused by the SDK. */
        const val WX_APP_ID = ""
    }

    var wxApi: IWXAPI? = null
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
        AppManager.init(this)
        TipsToast.init(this)
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = ActivityManager.push(activity)
            override fun onActivityDestroyed(activity: Activity) = ActivityManager.pop(activity)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true).also { it.registerApp(WX_APP_ID) }
        // an expired login (BaseViewModel's broadcast) ends the session and opens the login
        val timeout = IntentFilter("com.callatec.galravik.login.timeout")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(LoginTimeOutBroadcastReceiver(), timeout, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(LoginTimeOutBroadcastReceiver(), timeout)
        }
        // live SDK: its environment, before any live room opens (no licence file ships: the player licence is refused).
        BDLiveEnv.init(BDLiveConfig.Builder().setApplicationContext(this).setAppId(packageName).setLiveLicenseUri("assets:///live/live-sdk-pull.lic").build())
    }
}
