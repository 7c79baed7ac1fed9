/*
 * Static helpers that read device, network, screen, storage and app facts from Android system
 * services, each catching its own failures and returning a fallback instead of throwing. Callers
 * need no setup or call order, except that several readers are gated on runtime permissions
 * checked through Tool.hasPermission or on flags in Constant. Failure values differ by method:
 * most string readers return null on an unexpected error and "" or "0" for an ordinary absence,
 * and numeric readers return 0. getOaid alone is asynchronous: it reports through OaidCallback and
 * may fall back to a previously stored value.
 */
package com.zenvero.advista.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.entity.AndroidSchemeBean;
import com.zenvero.advista.entity.BidRequestEntity;
import com.zenvero.advista.log.ALog;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.oaid.DeviceID;
import com.zenvero.advista.oaid.IGetter;
import com.zenvero.advista.ut.Constant;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

public abstract class SysInfoUtils {
    /**
     * Result sink for getOaid: onSuccess means a usable OAID was obtained now or is already
     * stored, and onFailure covers every other outcome, including errors thrown by the lookup
     * itself.
     */
    public interface OaidCallback {
        void onSuccess();
        void onFailure();
    }

    /**
     * Tries the package manager's label first and falls back to the labelRes string resource when
     * that label is null or empty. A null application skips the first step, and the fallback then
     * throws inside its try, so the result is null.
     */
    public static String getAppName(Application application) {
        String category = null;
        if (application != null) {
            try {
                category = String.valueOf(application.getPackageManager().getApplicationLabel(application.getApplicationInfo()));
            } catch (Throwable ignored) {
            }
        }
        if (!TextUtils.isEmpty(category)) {
            return category;
        }
        try {
            int labelRes = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).applicationInfo.labelRes;
            return application.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Without READ_PHONE_STATE the result is "0". Any exception, such as a null operator string
     * failing at hashCode, is reported and gives null.
     */
    public static String getOperatorType(Context context) {
        try {
            if (Tool.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                String networkOperator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator();
                // Maps the MCC/MNC code to the carrier type value
                char operatorIndex = 65535;
                // A Java string switch: each case is the hashCode of the literal checked by equals
                // inside it, so a hash collision alone never matches. The unmatched sentinel 65535
                // falls to the default branch below.
                switch (networkOperator.hashCode()) {
                    case 49679470:
                        if (networkOperator.equals("46000")) {
                            operatorIndex = 0;
                            break;
                        }
                        break;
                    case 49679471:
                        if (networkOperator.equals("46001")) {
                            operatorIndex = 1;
                            break;
                        }
                        break;
                    case 49679472:
                        if (networkOperator.equals("46002")) {
                            operatorIndex = 2;
                            break;
                        }
                        break;
                    case 49679473:
                        if (networkOperator.equals("46003")) {
                            operatorIndex = 3;
                            break;
                        }
                        break;
                    case 49679477:
                        if (networkOperator.equals("46007")) {
                            operatorIndex = 4;
                            break;
                        }
                        break;
                }
                // Final codes: "46001" gives "2"; "46000", "46002" and "46007" give "1"; "46003"
                // gives "3"; any other operator, including an empty one, gives "0".
                switch (operatorIndex) {
                    case 1:
                        return "2";
                    default:
                        return "0";
                    case 0:
                    case 2:
                    case 4:
                        return "1";
                    case 3:
                        return "3";
                }
            }
            return "0";
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }

    /**
     * Walks the interfaces in enumeration order and returns the first one whose hardware address
     * formats to a non-null string; loopback-style interfaces with no address yield null and are
     * skipped.
     */
    public static String getMachineHardwareAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) return null;

            while (interfaces.hasMoreElements()) {
                NetworkInterface current = interfaces.nextElement();
                if (current == null) continue;
                try {
                    String macAddress = formatMacAddress(current.getHardwareAddress());
                    if (macAddress != null) return macAddress;
                } catch (SocketException e) {
                    String tag = ALog.TAG;
                    ALog.error("ADVISTA", "SocketException getting hardware address for interface: " + current.getName(), e);
                }
            }
        } catch (SocketException e) {
            ALog.error("ADVISTA", "SocketException in getMachineHardwareAddress", e);
        } catch (Exception e) {
            ALog.error("ADVISTA", "Unexpected error in getMachineHardwareAddress", e);
        }
        return null;
    }

    /**
     * Reads the global "name" setting and maps both a missing value and any exception to "", never
     * null.
     */
    public static String getDeviceName(Context context) {
        try {
            String string = Settings.System.getString(context.getContentResolver(), "name");
            return string != null ? string : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Prefers a physical dpi computed from the diagonal, then the averaged axes, then a single
     * axis, and last the declared densityDpi. On any throwable it reports and returns 0.
     */
    public static int getScreenDpi(Context context) {
        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            float xdpi = displayMetrics.xdpi;
            float ydpi = displayMetrics.ydpi;
            int widthPixels = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;

            if (xdpi > 0.0f && ydpi > 0.0f && widthPixels > 0 && heightPixels > 0) {
                // Diagonal in pixels divided by diagonal in inches
                double heightInchesSquared = ((double) heightPixels / ydpi) * ((double) heightPixels / ydpi);
                double widthInchesSquared = ((double) widthPixels / xdpi) * ((double) widthPixels / xdpi);
                double sqrt = Math.sqrt(heightInchesSquared + widthInchesSquared);
                if (sqrt > 0.0d) {
                    // Example: 1080x1920 with xdpi = ydpi = 440 gives about 2.455 by 4.364 inches,
                    // a 5.007-inch diagonal, and a 2202.9-pixel diagonal, so the result is
                    // round(2202.9 / 5.007) = 440. Equal axes always reproduce that dpi.
                    return (int) Math.round(Math.sqrt((double) heightPixels * heightPixels + (double) widthPixels * widthPixels) / sqrt);
                }
            }
            if (xdpi > 0.0f && ydpi > 0.0f) {
                return Math.round((xdpi + ydpi) / 2.0f);
            }
            if (xdpi > 0.0f) {
                return Math.round(xdpi);
            }
            return ydpi > 0.0f ? Math.round(ydpi) : displayMetrics.densityDpi;
        } catch (Throwable th) {
            LogUtils.reportException("SysInfoUtils", th);
            return 0;
        }
    }

    /**
     * Returns null when the app's own process is not listed, is not foreground, or an error
     * occurs. It returns "" when the process is foreground but a permission or a GPS fix is
     * missing, and "lat,lng" otherwise.
     */
    public static String getLocationString(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) return null;

            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            if (runningAppProcesses != null && !runningAppProcesses.isEmpty()) {
                String packageName = context.getPackageName();
                Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningAppProcesses.iterator();
                while (iterator.hasNext()) {
                    ActivityManager.RunningAppProcessInfo processInfo = iterator.next();
                    // Matches only the process named exactly as the package, so secondary
                    // ":suffix" processes are ignored.
                    if (processInfo.processName.equals(packageName)) {
                        // Only read the location while the app is in the foreground
                        if (processInfo.importance != 100) return null;
                        // Both fine and coarse permissions are required; having only coarse yields
                        // "" here.
                        if (Tool.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION") && Tool.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
                            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                            if (locationManager != null) {
                                // Only the cached last GPS fix is read; no location update is
                                // requested, so a device that never had a GPS fix gives "".
                                Location lastKnownLocation = locationManager.getLastKnownLocation("gps");
                                if (lastKnownLocation != null) {
                                    return lastKnownLocation.getLatitude() + "," + lastKnownLocation.getLongitude();
                                }
                            }
                        }
                        return "";
                    }
                }
                return null;
            }
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
        return null;
    }

    /**
     * Two stages: first getDeviceId, and only when that gives nothing usable, the per-slot
     * getImei(int) through reflection. Every failure collapses to "", so the result is never null.
     */
    public static String getImei(Context context) {
        String str = "";

        if (Tool.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                if (telephonyManager != null) {
                    str = telephonyManager.getDeviceId();
                }
            } catch (Exception e) {
            }
            // Blank or all-zero ids, such as "000000000000000", are treated as absent so the slot
            // lookup below gets a chance.
            if (str == null || str.trim().length() == 0 || str.matches("0+")) {
                str = "";
            }
        }

        if (str == null) {
            str = "";
        }

        if (!TextUtils.isEmpty(str)) {
            return str;
        }

        // Without the permission, the first stage was skipped entirely, and str is "" here.
        if (!Tool.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
            return str;
        }

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        if (telephonyManager == null) {
            return str;
        }

        try {
            // Resolved by reflection at runtime; if the method does not exist, the exception is
            // swallowed and "" is returned.
            Method getImeiMethod = telephonyManager.getClass().getMethod("getImei", new Class[]{Integer.TYPE});
            String imei1 = (String) getImeiMethod.invoke(telephonyManager, new Object[]{0});
            String imei2 = (String) getImeiMethod.invoke(telephonyManager, new Object[]{1});
            // Slot 1 empty: slot 0 is used even if it is "". Slot 0 empty but slot 1 set: "" is
            // returned. Both set: the smaller string is used, so the choice does not depend on
            // slot order.
            if (TextUtils.isEmpty(imei2)) {
                if (imei1 == null) {
                    return str;
                }
                str = imei1;
            } else if (TextUtils.isEmpty(imei1)) {
                return str;
            } else {
                // Use the lexicographically smaller of the two slots
                if (imei1.compareTo(imei2) > 0) {
                    imei1 = imei2;
                }
                if (imei1 == null) {
                    return str;
                }
                str = imei1;
            }
        } catch (Exception e) {
        }

        return str;
    }

    /**
     * Returns unknown when Constant.canGetWifiState is off, when there is no manager or active
     * network, or when the type is neither wifi nor mobile. Any throwable is reported and gives
     * null, so callers must handle null as well.
     */
    public static BidRequestEntity.ConnectType getConnectType(Context applicationContext) {
        try {
            if (!Constant.canGetWifiState) {
                return BidRequestEntity.ConnectType.unknown;
            }

            BidRequestEntity.ConnectType connectType = BidRequestEntity.ConnectType.unknown;
            ConnectivityManager connectivityManager = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo == null) {
                    return connectType;
                }
                // Network type 1 is ConnectivityManager.TYPE_WIFI and 0 is TYPE_MOBILE; mobile
                // subtypes are then bucketed by generation.
                if (activeNetworkInfo.getType() == 1) {
                    return BidRequestEntity.ConnectType.wifi;
                }
                if (activeNetworkInfo.getType() == 0) {
                    int subtype = activeNetworkInfo.getSubtype();
                    // Subtype 20 is TelephonyManager.NETWORK_TYPE_NR and maps to five_g. Subtype
                    // 13 (LTE) gives four_g, the listed others give two_g or three_g, and anything
                    // unlisted gives unknown_g.
                    if (subtype != 20) {
                        switch (subtype) {
                            case 1://TelephonyManager.NETWORK_TYPE_GPRS
                            case 2://TelephonyManager.NETWORK_TYPE_EDGE
                            case 4://TelephonyManager.NETWORK_TYPE_CDMA
                            case 7://TelephonyManager.NETWORK_TYPE_1xRTT
                            case 11://TelephonyManager.NETWORK_TYPE_IDEN
                                return BidRequestEntity.ConnectType.two_g;
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 14:
                            case 15:
                                return BidRequestEntity.ConnectType.three_g;
                            case 13:
                                return BidRequestEntity.ConnectType.four_g;
                            default:
                                return BidRequestEntity.ConnectType.unknown_g;
                        }
                    } else
                        return BidRequestEntity.ConnectType.five_g;
                }
                return connectType;
            } else {
                return connectType;
            }
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }

    /**
     * Formats the current display metrics as width*height in pixels, e.g. "1080*1920". Both values
     * follow the current orientation of the metrics, so they swap in landscape.
     */
    public static String getScreenResolution(Context context) {
        String width;
        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            StringBuilder widthBuilder = new StringBuilder();
            widthBuilder.append("");
            widthBuilder.append(displayMetrics.widthPixels);
            width = widthBuilder.toString();
            StringBuilder heightBuilder = new StringBuilder();
            heightBuilder.append("");
            heightBuilder.append(displayMetrics.heightPixels);
            String height = heightBuilder.toString();
            StringBuilder resolutionBuilder = new StringBuilder();
            resolutionBuilder.append(width);
            resolutionBuilder.append("*");
            resolutionBuilder.append(height);
            return resolutionBuilder.toString();
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }

    /**
     * Pixel width divided by the density scale, truncated toward zero, e.g. 1080 / 2.75 = 392.7
     * gives 392.
     */
    public static int getScreenWidthDp(Context context) {
        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            return (int) (displayMetrics.widthPixels / displayMetrics.density);
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return 0;
        }
    }

    /**
     * True only when an active network exists and reports connected; a null context, a missing
     * service or any throwable gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) ? false : true;
        } catch (Throwable unused) {
            return false;
        }
    }

    /**
     * Returns whatever the secure setting holds, possibly null, and null on a thrown error.
     */
    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }

    /**
     * Each byte becomes two uppercase hex digits followed by ':', and the trailing colon is
     * removed. Negative bytes format as their unsigned value, so {0x0A, (byte) 0xFF} gives
     * "0A:FF". Null or empty input gives null.
     */
    public static String formatMacAddress(byte[] bytes) {
        try {
            if (bytes != null && bytes.length != 0) {
                StringBuilder sb = new StringBuilder();
                for (byte b : bytes) {
                    sb.append(String.format("%02X:", Byte.valueOf(b)));
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                return sb.toString();
            }
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
        return null;
    }

    /**
     * Returns the ISO country code of the registered network. It gives "" without a telephony
     * service and null on a thrown error.
     */
    public static String getNetworkCountry(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                return telephonyManager.getNetworkCountryIso();
            }
            return "";
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }

    /**
     * Returns the names of configured scheme entries whose app is present. The list is empty when
     * the feature flag is off or nothing is configured, and it keeps whatever was collected so far
     * if the outer loop fails.
     */
    public static ArrayList getAvailableSchemes(PackageManager packageManager) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        if (!com.zenvero.advista.ut.Constant.featureFlagL) return arrayList;
        ArrayList configuredSchemes = com.zenvero.advista.ut.Constant.pendingEvents;
        if (configuredSchemes == null || configuredSchemes.isEmpty()) return arrayList;
        try {
            // Iterates over a copy, so changes to the shared list during the loop do not disturb
            // the iteration. A non-AndroidSchemeBean element fails the cast here and ends the loop
            // through the outer catch.
            ArrayList<AndroidSchemeBean> schemeBeans = new ArrayList<AndroidSchemeBean>(configuredSchemes);
            for (AndroidSchemeBean androidSchemeBean : schemeBeans) {
                if (androidSchemeBean == null) continue;
                String str = null;
                try {
                    str = androidSchemeBean.name;
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                }
                // Entries without a name are skipped before any package or intent lookup.
                if (TextUtils.isEmpty(str)) continue;
                try {
                    String packageName = null;
                    try {
                        packageName = androidSchemeBean.name;
                    } catch (Throwable th) {
                        AdvistaCrashHandler.reportInstrumentedCatch(th);
                    }
                    // An installed package counts directly; otherwise the scheme must resolve to an activity
                    boolean installed = false;
                    if (!TextUtils.isEmpty(packageName)) {
                        try {
                            // Throws when the package is not installed; the exception is
                            // swallowed, so installed stays false and the URI check runs.
                            packageManager.getPackageInfo(packageName, 0);
                            installed = true;
                        } catch (Exception e) {
                        }
                    }
                    if (!installed) {
                        String scheme = null;
                        try {
                            scheme = androidSchemeBean.value;
                        } catch (Throwable th) {
                            AdvistaCrashHandler.reportInstrumentedCatch(th);
                        }
                        if (TextUtils.isEmpty(scheme)) continue;
                        try {
                            // MATCH_DEFAULT_ONLY: only activities that accept implicit VIEW
                            // intents count.
                            List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(new Intent("android.intent.action.VIEW", Uri.parse(scheme.trim())), PackageManager.MATCH_DEFAULT_ONLY);
                            if (queryIntentActivities == null || queryIntentActivities.isEmpty()) continue;
                        } catch (Throwable ex) {
                            continue;
                        }
                    }
                    String name = null;
                    try {
                        name = androidSchemeBean.name;
                    } catch (Throwable ex) {
                        AdvistaCrashHandler.reportInstrumentedCatch(ex);
                    }
                    try {
                        // The bean's name is added, not its scheme value, so duplicates in the
                        // configured list produce duplicate names.
                        arrayList.add(name);
                    } catch (Exception e) {
                    }
                } catch (Throwable ex) {
                    AdvistaCrashHandler.reportInstrumentedCatch(ex);
                }
            }
            return arrayList;
        } catch (Exception e) {
            return arrayList;
        }
    }

    /**
     * Total capacity of the data partition, computed as block count times block size, e.g.
     * 1,000,000 blocks of 4096 bytes is 4,096,000,000 bytes. Returns 0 on error.
     */
    public static long getTotalDiskSpace() {
        try {
            String absolutePath = Environment.getDataDirectory().getAbsolutePath();
            StatFs statFs = new StatFs(absolutePath);
            long blockSizeLong = statFs.getBlockSizeLong();
            long blockCountLong = statFs.getBlockCountLong();
            return blockCountLong * blockSizeLong;
        } catch (Exception e) {
            ALog.error("ADVISTA", "Error getting disk space", e);
            return 0L;
        }
    }

    /**
     * The context is unused; this delegates to the interface scan and adds a throwable guard
     * around it.
     */
    public static String getMacAddress(Context context) {
        try {
            return getMachineHardwareAddress();
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }

    /**
     * Rejects null, empty and whitespace-only input, and strings made only of '0' and '-', such as
     * the all-zero UUID "00000000-0000-0000-0000-000000000000". A single other character makes the
     * id valid.
     */
    public static boolean isValidId(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                return false;
            }
            String trim = str.trim();
            // Valid when it contains anything besides zeros and dashes
            for (int i = 0; i < trim.length(); i++) {
                char charAt = trim.charAt(i);
                if (charAt != '0' && charAt != '-') {
                    return true;
                }
            }
            return false;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return false;
        }
    }

    /**
     * supportedOAID is called before the asynchronous fetch. Exactly one callback method is meant
     * to run per outcome, and every callback call is wrapped so that an exception from the
     * caller's own handler is only logged.
     */
    public static void getOaid(Context context, final OaidCallback oaidCallback) {
        try {
            DeviceID.supportedOAID(context);
            DeviceID.getOAID(context, new IGetter() {
                @Override
                public final void onOAIDGetComplete(String str) {
                    try {
                        // A fresh valid id is stored under "oaid" before success is signalled, so
                        // a later failed lookup can still succeed through the stored value below.
                        if (isValidId(str)) {
                            DeviceUtils.saveValue("oaid", str);
                            oaidCallback.onSuccess();
                            return;
                        }

                        // Falls back to the previously stored id when the fresh one is empty or
                        // all zeros.
                        if (isValidId(DeviceUtils.getOaid())) {
                            oaidCallback.onSuccess();
                            return;
                        }
                        oaidCallback.onFailure();
                    } catch (Throwable th) {
                        LogUtils.reportException("SysInfoUtils.getOaid", th);
                        try {
                            oaidCallback.onFailure();
                        } catch (Throwable failureError) {
                            try {
                                LogUtils.reportException("SysInfoUtils.getOaid", failureError);
                            } catch (Throwable logError) {
                                AdvistaCrashHandler.reportInstrumentedCatch(logError);
                            }
                        }
                    }
                }

                @Override
                public final void onOAIDGetError(Exception exc) {
                    // A lookup error does not consult the stored id, unlike the complete path, so
                    // it always reports failure.
                    try {
                        oaidCallback.onFailure();
                    } catch (Throwable th) {
                        try {
                            LogUtils.reportException("SysInfoUtils.getOaid", th);
                        } catch (Throwable logError) {
                            AdvistaCrashHandler.reportInstrumentedCatch(logError);
                        }
                    }
                }
            });
        } catch (Throwable th) {
            LogUtils.reportException("SysInfoUtils.getOaid", th);
            try {
                oaidCallback.onFailure();
            } catch (Throwable failureError) {
                LogUtils.reportException("SysInfoUtils.getOaid", failureError);
            }
        }
    }

    /**
     * Bytes available to the app on the data partition: available blocks times block size. This
     * excludes blocks reserved for privileged use, so it can be lower than the free total. Returns
     * 0 on error.
     */
    public static long getAvailableDiskSpace() {
        try {
            String absolutePath = Environment.getDataDirectory().getAbsolutePath();
            StatFs statFs = new StatFs(absolutePath);
            long blockSizeLong = statFs.getBlockSizeLong();
            long availableBlocksLong = statFs.getAvailableBlocksLong();
            return availableBlocksLong * blockSizeLong;
        } catch (Exception e) {
            ALog.error("ADVISTA", "Error getting available disk space", e);
            return 0L;
        }
    }
}
