/*
 * Helps show the app over other apps. It checks whether this process is in the foreground, brings
 * its task back to the front, and checks or requests the draw-over-other-apps permission.
 * setTopApp first asks isRunningForeground and returns at once if the app is already visible.
 * Otherwise it scans up to 100 running tasks for one whose top activity belongs to this package.
 */
package com.bytedance.live.sdk.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.bytedance.live.common.log.CustomLogger;
import com.bytedance.live.common.utils.ServerUtil;

import java.util.List;

public class FloatUtil {

    /**
     * Bring the app to the foreground.
     */
    public static void setTopApp(Context context) {

        if (isRunningForeground(context)) {
            return;
        }
        // Only the first task whose top activity is in this package is moved to the front.
        // moveTaskToFront needs the REORDER_TASKS permission.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = null;
        if (activityManager != null) {
            list = activityManager.getRunningTasks(100);
        }
        if (list != null) {
            for (ActivityManager.RunningTaskInfo runningTaskInfo : list) {
                // Tasks without a top activity are skipped, so reading their package name cannot
                // dereference null.
                if (runningTaskInfo.topActivity == null) {
                    continue;
                }
                if (runningTaskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                    activityManager.moveTaskToFront(runningTaskInfo.id, 0);
                    return;
                }
            }

        }

    }

    /**
     * Determine whether the application is in the background or foreground
     */
    public static boolean isRunningForeground(Context context) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Foreground means a process with IMPORTANCE_FOREGROUND whose name equals this app's
        // process name. An empty process list counts as background.
        final List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = activityManager.getRunningAppProcesses();
        if (ServerUtil.isCollectionEmpty(runningAppProcessInfos)) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcessInfos) {
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                    runningAppProcessInfo.processName.equals(context.getApplicationInfo().processName))
                return true;
        }
        return false;
    }


    /**
     * Check the permission of covering the display window
     */
    public static boolean checkPermission(Activity activity) {
        CustomLogger.apiCallLog(FloatUtil.class, "checkPermission", activity);
        // Settings.canDrawOverlays is available from API 23.
        if (Settings.canDrawOverlays(activity)) {
            return true;
        }
        return false;
    }

    /**
     * Request the permission of covering the display window
     */
    public static void requestPermission(Context context) {
        CustomLogger.apiCallLog(FloatUtil.class, "requestPermission", context);
        if (!Settings.canDrawOverlays(context)) {
            // Opens the system screen for this package's overlay permission. The user's choice is
            // not reported back, so callers must call checkPermission again afterward.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        }
    }
}
