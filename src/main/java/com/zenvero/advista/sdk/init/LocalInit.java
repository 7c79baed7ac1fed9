/*
 * Sets up the SDK's local state from an application and app id. It points the shared preference
 * store at a private preferences file, registers the application with ActivityResolver, and
 * prepares the unshown-ad cache, ad cache database and log manager with the application context.
 * It then caches the app id plus package name, app label and version name in DeviceUtils, reports
 * startup, and obtains the click-tracking and tracking queue processors. A failure in an inner try
 * lets later steps run, while a failure in the outer block skips everything after it.
 */
package com.zenvero.advista.sdk.init;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.database.AdCacheDatabase;
import com.zenvero.advista.log.LogManager;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.mob.ad.AdUnshownLruCache;
import com.zenvero.advista.mob.ad.ClickTrackQueueProcessor;
import com.zenvero.advista.mob.ad.TrackQueueProcessor;
import com.zenvero.advista.util.ActivityResolver;
import com.zenvero.advista.util.DeviceUtils;
import com.zenvero.advista.util.PreferenceUtils;
import com.zenvero.advista.util.SysInfoUtils;

/**
 * 本地系统初始化
 */
public final class LocalInit {

    /**
     * 初始化本地系统相关功能
     */
    public static void init(Application application, String appid) {
        // SDK内部使用的SP
        try {
            // A null application skips only the preferences setup; the next block then throws at
            // application.getApplicationContext(), its outer catch reports it, and none of the
            // later steps run.
            if (application != null) {
                Context context = application.getApplicationContext();
                PreferenceUtils.sharedPreferences = context.getSharedPreferences("jiasdk_local_data", Context.MODE_PRIVATE);
            }
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
        try {
            // Has its own try so a registration failure still lets the caches, database and
            // logging be set up.
            try {
                ActivityResolver.register(application);
            } catch (Throwable t) {
                AdvistaCrashHandler.reportInstrumentedCatch(t);
            }

            Context context = application.getApplicationContext();
            AdUnshownLruCache.getInstance().register(context);
            AdCacheDatabase.getInstance(context).initialize(context);
            LogManager.getInstance().init(context);
            // The app id is cached as given, whereas the app info values below are cached only
            // when non-empty.
            DeviceUtils.putCache("appid", appid);
            // 本地应用信息
            try {
                String packageName = application.getPackageName();
                if (!TextUtils.isEmpty(packageName)) {
                    DeviceUtils.putCache("local_app_package",
                            packageName);
                }
                String appName = SysInfoUtils.getAppName(application);
                if (!TextUtils.isEmpty(appName)) {
                    DeviceUtils.putCache("local_app_name",
                            appName);
                }
                String appVersion = null;
                try {
                    PackageManager packageManager = application.getPackageManager();
                    // Flags of 0 request no extra package data, and only versionName is read. A
                    // lookup failure prints the stack trace and leaves appVersion null, so no
                    // version is cached.
                    PackageInfo info = packageManager.getPackageInfo(application.getPackageName(), 0);
                    appVersion = info.versionName;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(appVersion)) {
                    DeviceUtils.putCache("local_app_version",
                            appVersion);
                }
            } catch (Throwable t) {
                // Failures while collecting app info are reported but do not stop the startup
                // report and the queue processors below.
                LogUtils.reportException("LocalInit", t);
            }
            LogUtils.reportStartup(application);
            // The returned instance is not kept; the call is made only for whatever getInstance
            // does with the context.
            ClickTrackQueueProcessor.getInstance(context);
            TrackQueueProcessor trackQueueProcessor = TrackQueueProcessor.getInstance();
            trackQueueProcessor.saveState(context);
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }
}
