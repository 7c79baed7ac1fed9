package com.fl.saas.config.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The SDK's view of the app and the device, and the host's privacy switches (isCanUse*: what the
 * SDK may read; custom*: values the host hands in instead). init gives it the app's context and
 * starts following the top Activity.
 */
public final class DeviceUtil {
    public static String appId;
    public static String channelId;
    public static JSONArray appList;
    public static Map<String, String> customMap;
    public static CustomLocation customLocation;
    public static boolean personalizedState = true;
    public static boolean showPersonalization;
    public static boolean enableCollectAppInstallStatus;
    public static boolean isCanUseAndroid = true;
    public static boolean isCanUseMac;
    public static boolean isCanUseIMEI;
    public static boolean isCanUseIMSI;
    public static boolean isCanUseBootID = true;
    public static boolean isCanUseLocation;
    public static boolean isCanUseSensor = true;
    /** The adv_ids whose creatives are reported (BaseAdAdapter.reportMaterial). */
    public static final Set<Integer> materialAdvIds = new HashSet<>();

    private static Context context;
    private static WeakReference<Activity> topActivity;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** A location the host hands in. */
    public static final class CustomLocation {
        private final double lat;
        private final double lng;

        public CustomLocation(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }

    public static void init(Context ctx, String id) {
        context = ctx.getApplicationContext();
        appId = id;
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { topActivity = new WeakReference<>(activity); }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { topActivity = new WeakReference<>(activity); }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    public static Context getContext() {
        return context;
    }

    /** The resumed (or last created) Activity, while it is not finishing. */
    public static Activity getTopActivity() {
        Activity activity = topActivity != null ? topActivity.get() : null;
        return activity != null && !activity.isFinishing() ? activity : null;
    }

    public static void postUI(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postUIDelayed(long delayMillis, Runnable runnable) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void removePostUI(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }

    public static int dip2px(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static long getBootTime() {
        return SystemClock.elapsedRealtime();
    }

    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** A request id: the placement with a random UUID. */
    public static String getReqID(String placeId) {
        return placeId + "_" + UUID.randomUUID().toString().replace("-", "");
    }

    public static String getMyPackageName() {
        return context.getPackageName();
    }

    public static String getAppName() {
        return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
    }

    private static PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new PackageInfo();
        }
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The host's own id for the user, from customMap ("customize_id"). */
    public static String getCustomizeId() {
        return customMap != null ? customMap.get("customize_id") : null;
    }

    public static String getAndroidID() {
        if (!isCanUseAndroid) {
            return customMap != null ? customMap.get("android_id") : null;
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The MAC and IMEI are read only by the host and handed in (customMap): apps can't read them. */
    public static String getMacAddress() {
        return customMap != null ? customMap.get("mac") : null;
    }

    public static String getImei() {
        return customMap != null ? customMap.get("imei") : null;
    }

    public static boolean isHttpSupported() {
        return true;
    }

    public static boolean checkApkExist(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isContainMaterial(int advId) {
        return materialAdvIds.contains(advId);
    }

    public static JSONObject getAppInfo() {
        JSONObject app = new JSONObject();
        try {
            app.put("app_id", appId);
            app.put("name", getAppName());
            app.put("package", getMyPackageName());
            app.put("version", getVersionName());
            app.put("channel", channelId);
        } catch (Exception e) {
            LogcatUtil.debug(e);
        }
        return app;
    }

    public static JSONObject getDeviceInfo() {
        JSONObject device = new JSONObject();
        try {
            device.put("os", "android");
            device.put("os_version", getDeviceSystemVersion());
            device.put("model", getDeviceModel());
            device.put("brand", Build.BRAND);
            device.put("android_id", getAndroidID());
            device.put("oaid", OaidUtils.getOaid());
            device.put("personalized", personalizedState);
        } catch (Exception e) {
            LogcatUtil.debug(e);
        }
        return device;
    }

    /** Whether the touch falls on a TextView of the group showing the text. */
    public static boolean isViewRange(MotionEvent event, ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup && isViewRange(event, (ViewGroup) child, text)) {
                return true;
            }
            if (child instanceof TextView && child.isShown() && String.valueOf(((TextView) child).getText()).contains(text)) {
                Rect rect = new Rect();
                child.getGlobalVisibleRect(rect);
                if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    return true;
                }
            }
        }
        return false;
    }
}
