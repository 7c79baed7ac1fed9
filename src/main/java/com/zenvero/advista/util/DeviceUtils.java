/*
 * Collects device, app and identifier data into JSONObject payloads whose values are all strings.
 * Most getters read through three layers: the in-memory cache map, then preferences through
 * PreferenceUtils, then a device or system read, and saveValue writes a non-empty result back to
 * both stores. Flags in Constant decide whether an identifier is read from the device or taken
 * from host-supplied custom_* values. cacheAppList and cacheAllAppList fill the static appList and
 * allAppList fields and their preferences, which getAppList and getAllAppList later read when a
 * payload asks for a list. Most public methods report failures and return null, "" or a partly
 * filled object instead of throwing.
 */
package com.zenvero.advista.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.oaid.DeviceIdentifier;
import com.zenvero.advista.ut.Constant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUtils {
    // Shared attempt counter for reading hardware identifiers (imei, mac, android id)
    public static int retryCount = 0;
    /**
     * Sent as "lgId" in the detail payload. This class never assigns it, and while it is ""
     * putIfNotEmpty leaves the key out.
     */
    public static String lgId="";
    /**
     * Sent as "ltime", and the current time minus it as "oltime". While it stays 0, "oltime"
     * equals the current epoch milliseconds.
     */
    public static long lastTime=0;
    /**
     * Raw map keyed by field names. Readers cast values to String, so only strings should be
     * stored. ConcurrentHashMap rejects null values, and putCache and saveValue skip null and ""
     * before writing.
     */
    public static final ConcurrentHashMap cache=new ConcurrentHashMap();
    /**
     * Same tag-0 payload as getDeviceInfoJsonDetail(context). Returns null only if the call itself
     * throws, because the detail builder already returns partial objects on an Exception.
     */
    public static JSONObject getDeviceInfoJson(Context context){
        try {
            return getDeviceInfoJsonDetail(context,0);
        }catch (Throwable th){
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }
    public static String getPlatform(){
        return "Android";
    }
    public static String getAppId(){
        try {
            // Reads memory only. A missing appid gives null here, while getCached would give "".
            return (String)cache.get("appid");
        }catch (Throwable th){
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }

    /**
     * Builds a smaller field set than getDeviceInfoJsonDetail. Tag 1 adds pairAppList and tag 2
     * adds appList, both from getAppList; tag 3 adds allAppList. Any other tag, or canGetAppList
     * off, adds no list.
     */
    public static JSONObject buildDeviceInfoJson(Context context,int deviceInfoTag) {
        // The object is created before the null check so that callers always get a JSONObject,
        // never null, from this method.
        JSONObject deviceInfo = new JSONObject();
        if (context == null) {
            return deviceInfo;
        }
        ArrayList arrayList=null;
        try {
            String gUID;
            try {
                // The first call only tests for null. When it returns a value, the second call's
                // result is the one used. When it returns null, the ternary below gives "" and
                // "cookieId" is left out.
                gUID = DeviceIdentifier.getGUID(context);
            } catch (Throwable th) {
                AdvistaCrashHandler.reportInstrumentedCatch(th);
                gUID = null;
            }
            try {
                gUID = gUID != null ? DeviceIdentifier.getGUID(context) : "";
            } catch (Throwable th) {
                AdvistaCrashHandler.reportInstrumentedCatch(th);
                gUID = null;
            }
            putIfNotEmpty(deviceInfo, "cookieId", gUID);
            // getOaid is called again for each use, and each call reads the cache anew. oaid_md5
            // is added only when an OAID is present.
            String oaid = getOaid() != null ? getOaid() : "";
            putIfNotEmpty(deviceInfo, "oaId", oaid);
            if (!TextUtils.isEmpty(getOaid())) {
                putIfNotEmpty(deviceInfo, "oaid_md5", Format.md5Safe(getOaid()));
            }
            String androidId = getAndroidId(context) != null ? getAndroidId(context):"";
            putIfNotEmpty(deviceInfo, "androidId", androidId);
            String imei = getImei(context) != null ? getImei(context) :"";
            putIfNotEmpty(deviceInfo, "imei", imei);
            // On the first day it runs, checkNewInstall also stores install_date, so calling this
            // builder has that side effect.
            String value=checkNewInstall();
            putIfNotEmpty(deviceInfo, "isNew", value);
            putIfNotEmpty(deviceInfo, "os", getPlatform());
            value = getOsVersion() != null ? getOsVersion() : "";
            putIfNotEmpty(deviceInfo, "osv", value);
            value = getIp() != null ? getIp() : "";
            putIfNotEmpty(deviceInfo, "ip", value);
            value = getMake() != null ? getMake() : "";
            putIfNotEmpty(deviceInfo, "make", value);
            value = getUserAgent(context) != null ? getUserAgent(context) : "";
            putIfNotEmpty(deviceInfo, "ua", value);
            value = getModel() != null ? getModel() : "";
            putIfNotEmpty(deviceInfo, "model", value);
            value = getBrand() != null ? getBrand() : "";
            putIfNotEmpty(deviceInfo, "brand", value);
            // The same literal is written in getDeviceInfoJsonDetail, so a version change must be
            // made in both places.
            putIfNotEmpty(deviceInfo, "sdkver", "1.9.8");
            // An empty value is always skipped by putIfNotEmpty, so no "ch" key is ever produced.
            putIfNotEmpty(deviceInfo, "ch", "");
            putIfNotEmpty(deviceInfo, "ver", "" + getAppVersion(context));
            // getCached gives "" for a missing key, so "appid" stays out of the payload until
            // something caches it.
            value = getCached("appid").isEmpty() ? "" : getCached("appid");
            putIfNotEmpty(deviceInfo, "appid", value);
            // Each branch needs canGetAppList as well as the tag. The list comes only from memory
            // or preferences; nothing here scans the device. An empty list joins to "" and its key
            // is left out.
            if (Constant.canGetAppList && deviceInfoTag == 1) {
                try {
                    arrayList = getAppList(context);
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                }
                putIfNotEmpty(deviceInfo, "pairAppList", TextUtils.join(",", arrayList));
            } else if (Constant.canGetAppList && deviceInfoTag == 2) {
                try {
                    arrayList = getAppList(context);
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                }
                putIfNotEmpty(deviceInfo, "appList", TextUtils.join(",", arrayList));
            } else if (Constant.canGetAppList && deviceInfoTag == 3) {
                try {
                    arrayList = getAllAppList(context);
                } catch (Throwable th) {
                    LogUtils.reportException("DeviceUtils", th);
                    // Tag 3 alone falls back to an empty list on failure, so the join below yields
                    // "" and allAppList is omitted.
                    if(arrayList==null) {
                        arrayList = new ArrayList();
                    }
                }
                putIfNotEmpty(deviceInfo, "allAppList", TextUtils.join(",", arrayList));
            }
            putIfNotEmpty(deviceInfo, "itime", Utils.formatTime(System.currentTimeMillis()));
            return deviceInfo;
        } catch (Exception th) {
            LogUtils.reportException("DeviceUtils", th);
            return deviceInfo;
        }
    }
    /**
     * The native result is kept in memory only (putCache) and is never written to preferences. An
     * empty native result is not cached, so the native call repeats on each later request.
     */
    public static String getUpdateMark() {
        String cachedOrPref = getCachedOrPref("update_mark");
        if (TextUtils.isEmpty(cachedOrPref)) {
            try {
                cachedOrPref = getNativeUpdateMark();
                putCache("update_mark", cachedOrPref);
            } catch (Exception | UnsatisfiedLinkError unused) {
                return "";
            }
        }
        return cachedOrPref;
    }
    /**
     * Stores the list from SysInfoUtils.getAvailableSchemes in appList and as the comma-joined
     * "app_list" preference, which getAppList reads. Does nothing when context is null or
     * canGetAppList is off.
     */
    public static void cacheAppList(Context context){
        if(context != null && Constant.canGetAppList){
            ArrayList arrayList = null;

            try {
                Context applicationContext=context.getApplicationContext();
                if (applicationContext != null) {
                    PackageManager packageManager=applicationContext.getPackageManager();
                    if (packageManager != null) {
                        try{
                            arrayList=SysInfoUtils.getAvailableSchemes(packageManager);
                        }catch (Exception exp){
                            LogUtils.reportException("SysInfoUtils", exp);
                            // On failure an empty list is still stored, and the preference below
                            // is overwritten with "".
                            arrayList=new ArrayList();
                        }
                        // Once appList is non-null, even empty, getAppList returns copies of it
                        // and stops falling back to the "app_list" preference for the rest of the
                        // process.
                        appList = new ArrayList(arrayList);
                        PreferenceUtils.putPreference("app_list", TextUtils.join(",", appList));
                    }
                }
            }catch(Exception exception) {
                LogUtils.reportException("DeviceUtils", exception);
            }

        }
    }
    /**
     * Probes each whitelisted package name with getPackageInfo and records the installed ones. For
     * example, a whitelist of a, b and c with only b installed stores the list [b] and the
     * preference "b".
     */
    public static void cacheAllAppList(Context context){
        if(context != null && Constant.canGetAppList){
            Context applicationContext;
            try {
                applicationContext=context.getApplicationContext();
                if (applicationContext != null) {
                    PackageManager packageManager=applicationContext.getPackageManager();
                    if (packageManager != null) {
                        List list = null;
                        try {
                            // Wraps the whitelist array as a read-only list. If reading it fails,
                            // an empty list is used, so the loop is skipped and an empty result is
                            // stored.
                            list = Collections.unmodifiableList(Arrays.asList(QualityAppWhitelist.whitelistPackages));
                        } catch (Throwable th) {
                            LogUtils.reportException("QualityAppWhitelist.getPackages", th);
                            list = Collections.emptyList();
                        }
                        // Keeps only the whitelisted packages that are installed
                        ArrayList installedPackages=new ArrayList();
                        if (Constant.canGetAppList && list != null && !list.isEmpty()) {
                            try {
                                for (Object next : list) {
                                    if (next != null && !TextUtils.isEmpty((String) next)) {
                                        try {
                                            try {
                                                // getPackageInfo throws for a package that is not
                                                // installed, and the continue skips that name.
                                                packageManager.getPackageInfo((String) next, 0);
                                            } catch (Exception unused) {
                                                continue;
                                            }
                                            installedPackages.add((String) next);
                                        } catch (Throwable ignored) {
                                        }
                                    }
                                }
                            } catch (Throwable th) {
                                LogUtils.reportException("SysInfoUtils", th);
                            }
                        }
                        // Assigned even when nothing matched, which stops getAllAppList from
                        // falling back to the "all_app_list" preference.
                        allAppList = new ArrayList(installedPackages);
                        try {
                            PreferenceUtils.putPreference("all_app_list", TextUtils.join(",", allAppList));
                        } catch (Exception exception) {
                            LogUtils.reportException("DeviceUtils", exception);
                        }
                    }
                }
            } catch (Throwable th) {
                LogUtils.reportException("DeviceUtils", th);
            }

        }
    }

    /**
     * Records the current epoch milliseconds on the first call that finds nothing in memory or
     * preferences, and returns that same value on every later call. The time is that of the first
     * call, not read from the package manager.
     */
    public static String getInstallTime() {
        try {
            String cached = getCached("installTime");
            if (TextUtils.isEmpty(cached)) {
                Object stored = PreferenceUtils.getPreference("installTime", null);
                cached = stored != null ? stored.toString() : null;
                if (TextUtils.isEmpty(cached)) {
                    String str = "" + System.currentTimeMillis();
                    saveValue("installTime", str);
                    return str;
                }
                // A value found only in preferences is copied into memory so later calls skip the
                // preference read.
                cache.put("installTime", cached);
            }
            return cached;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }

    /**
     * Works exactly like getInstallTime but under the separate "onetime" key, so both record the
     * time of their own first call.
     */
    public static String getOneTime() {
        try {
            String cached = getCached("onetime");
            if (TextUtils.isEmpty(cached)) {
                Object stored = PreferenceUtils.getPreference("onetime", null);
                cached = stored != null ? stored.toString() : null;
                if (TextUtils.isEmpty(cached)) {
                    String str = "" + System.currentTimeMillis();
                    saveValue("onetime", str);
                    return str;
                }
                cache.put("onetime", cached);
            }
            return cached;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }

    /**
     * With canGetOaid off, only the custom OAID is used. With it on, this reads whatever is
     * stored under oaid and never obtains one itself. A value found only in preferences is copied
     * into the cache.
     */
    public static String getOaid() {
        try {
            if (!Constant.canGetOaid) {
                return getCustomOaid();
            }
            String cached = getCached("oaid");
            if (TextUtils.isEmpty(cached)) {
                // Concatenating with "" turns whatever object the preference holds into a String.
                cached = "" + PreferenceUtils.getPreference("oaid", "");
                if (!TextUtils.isEmpty(cached)) {
                    cache.put("oaid", cached);
                }
            }
            return cached;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }

    /**
     * Both methods depend on a loaded native library. Their callers catch UnsatisfiedLinkError and
     * return "" when it is missing.
     */
    private static native String getNativeBootMark();
    private static native String getNativeUpdateMark();
    /**
     * Same flow as getUpdateMark under "boot_mark": memory, then preferences, then the native
     * call, with a non-empty result kept in memory only.
     */
    public static String getBootMark() {
        String cachedOrPref = getCachedOrPref("boot_mark");
        if (TextUtils.isEmpty(cachedOrPref)) {
            try {

                cachedOrPref = getNativeBootMark();

                putCache("boot_mark", cachedOrPref);
            } catch (Exception | UnsatisfiedLinkError unused) {
                return "";
            }
        }
        return cachedOrPref;
    }
    /**
     * Returns "1" on the calendar day of the first call and "0" on any later day. The day comes
     * from yyyy-MM-dd in the default time zone, so the answer flips at local midnight.
     */
    public static String checkNewInstall(){
        try{
            String vInstallDate=getCached("install_date");
            if(TextUtils.isEmpty(vInstallDate)){
                // Runs only when memory has no value. A preference value is not copied into the
                // cache, so the preference is read again on later calls.
                vInstallDate=(String) PreferenceUtils.getPreference("install_date", "");
            }
            long curTime=System.currentTimeMillis();
            String vCurrentDay="";
            try{
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                vCurrentDay = dateFormat.format(new Date(curTime));
            }catch (Exception exp){

            }
            // If formatting failed, vCurrentDay is "", saveValue stores nothing and this branch
            // returns "1" again on every call.
            if(TextUtils.isEmpty(vInstallDate)){
                saveValue("install_date", vCurrentDay);
                return "1";
            }
            if(vInstallDate.equals(vCurrentDay)){
                return "1";
            }else{
                return "0";
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return "0";
    }
    public static String getOsVersion(){
        try {
            return Build.VERSION.RELEASE;
        }catch (Throwable th){
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }
    public static String getMake(){
        try {
            return Build.MANUFACTURER;
        }catch (Throwable th){
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }
    public static String getModel(){
        try {
            return Build.MODEL;
        }catch (Throwable th){
            try {
                AdvistaCrashHandler.reportInstrumentedCatch(th);
                return null;
            }catch (Throwable th2){
                AdvistaCrashHandler.reportInstrumentedCatch(th2);
                return null;
            }
        }
    }
    public static String getBrand(){
        try {
            return Build.BRAND;
        }catch (Throwable th){
            try {
                AdvistaCrashHandler.reportInstrumentedCatch(th);
                return null;
            }catch (Throwable th2){
                AdvistaCrashHandler.reportInstrumentedCatch(th2);
                return null;
            }
        }
    }
    /**
     * Looks in memory, then preferences, and only then asks WebSettings for the default WebView
     * user agent, saving it. The package-name replacement below runs on every call, including for
     * cached values.
     */
    public static String getUserAgent(Context context){
        String userAgent=getCached("ua");
        try {
            if (TextUtils.isEmpty(userAgent)){
                userAgent=getPreferenceString("ua");
                if(TextUtils.isEmpty(userAgent)) {
                    userAgent = WebSettings.getDefaultUserAgent(context);
                    saveValue("ua", userAgent);
                }
            }
            String packageName = "";
            if (context != null) {
                packageName = context.getPackageName();
            }
            // Hides the host app's package name inside the user agent
            if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(userAgent)) {
                // For example, with the package "com.example.host", every occurrence in the agent
                // becomes "android", and the rewritten string is saved so later calls return it.
                if (userAgent.contains(packageName)) {
                    userAgent = userAgent.replace(packageName, "android");
                    saveValue("ua", userAgent);
                }
            }
        }catch (Throwable th){

        }
        return userAgent;
    }
    /**
     * Maps a lowercase manufacturer name to that maker's store package. A new map is built on each
     * call, and two keys share one package.
     */
    public static HashMap getAppStorePackages(){
        try {
            HashMap stores=new HashMap();
            stores.put("huawei", "com.huawei.appmarket");
            stores.put("xiaomi", "com.xiaomi.market");
            stores.put("oppo", "com.oppo.market");
            stores.put("vivo", "com.bbk.appstore");
            stores.put("samsung", "com.sec.android.app.samsungapps");
            stores.put("oneplus", "com.heytap.market");
            stores.put("meizu", "com.meizu.mstore");
            stores.put("realme", "com.heytap.market");
            return stores;
        }catch (Throwable th){
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }
    /**
     * Looks up the installed version of the store app for this manufacturer. The manufacturer is
     * trimmed and lowercased first, so a value with capitals and a trailing space still matches
     * its key.
     */
    public static String getAppStoreVersion(Context context){
        String version=getCachedOrPref("appstore_version");
        try {
            if (TextUtils.isEmpty(version)){
                String manufacturer = Build.MANUFACTURER.trim()
                        .toLowerCase(Locale.ROOT);
                String storePackage=(String) getAppStorePackages().get(manufacturer);
                // An unknown manufacturer returns "" immediately. A missing store package gives
                // "", which putCache skips, so the lookup repeats on later calls.
                if (storePackage != null){
                    try{
                        version=context.getPackageManager().getPackageInfo(storePackage,
                                0).versionName;
                    }catch (PackageManager.NameNotFoundException exp) {
                        version="";
                    }
                    putCache("appstore_version", version);
                }else{
                    return "";
                }
            }
        }catch (Exception ex){

        }
        return version;

    }
    /**
     * Reads memory, then preferences, then the versionCode of one fixed package, and only on
     * devices whose manufacturer contains one of the two names checked.
     */
    public static String getHmsVersion(Context context){
        String version="";
        String cached=(String) cache.get("hms_version");
        try {
            if (!TextUtils.isEmpty(cached)){
                return cached;
            }
            cached=(String) PreferenceUtils.getPreference("hms_version", "");
            if (!TextUtils.isEmpty(cached)){
                return cached;
            }
            try{
                String manufacturer = Build.MANUFACTURER.toLowerCase();
                // Other manufacturers return "" without saving, so this check runs on each call.
                if (!manufacturer.contains("huawei") && !manufacturer.contains("honor")){
                    return "";
                }
            }catch (Throwable th){
                AdvistaCrashHandler.reportInstrumentedCatch(th);
                return "";
            }
        }catch (Exception ex){
            return cached;
        }
        try {
            // A missing package leaves version as "", which saveValue skips.
            version = String.valueOf(context.getPackageManager().getPackageInfo("com.huawei.hwid", 0).versionCode);
        } catch (Exception ignored) {
        }
        try {
            saveValue("hms_version", version);
        }catch (Exception ignored){

        }
        return version;
    }
    /**
     * Returns the host-supplied geo from memory or preferences and never writes it. A value found
     * only in preferences is not copied into memory.
     */
    public static String getCustomGeo(){
        try{
            String geo=getCached("custom_geo");
            if(TextUtils.isEmpty(geo)){
                geo=(String) PreferenceUtils.getPreference("custom_geo", "");
                if(TextUtils.isEmpty(geo)){
                    return "";
                }else{
                    return geo;
                }
            }else{
                return geo;
            }
        }catch (Throwable th){
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }
    /**
     * Same lookup as getCustomGeo under "custom_oaid". Used by getOaid when canGetOaid is off.
     */
    public static String getCustomOaid(){
        try{
            String customOaid=getCached("custom_oaid");
            if(TextUtils.isEmpty(customOaid)){
                customOaid=(String) PreferenceUtils.getPreference("custom_oaid", "");
                if(TextUtils.isEmpty(customOaid)){
                    return "";
                }else{
                    return customOaid;
                }
            }else{
                return customOaid;
            }
        }catch (Throwable th){
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }
    /**
     * Read-through for the screen resolution. An empty device read is not saved, so SysInfoUtils
     * is queried again on the next call.
     */
    public static String getResolution(Context context){
        try{
            String resolution=getCached("resolution");
            if(TextUtils.isEmpty(resolution)){
                resolution=getPreferenceString("resolution");
                if(TextUtils.isEmpty(resolution)){
                    resolution=SysInfoUtils.getScreenResolution(context);
                    saveValue("resolution", resolution);
                    return resolution;
                }else{
                    return resolution;
                }
            }
            return resolution;
        }catch (Throwable th){
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }
    /**
     * Same read-through as getResolution for the carrier from SysInfoUtils.getOperatorType.
     */
    public static String getCarrier(Context context){
        try{
            String carrier=getCached("carrier");
            if(TextUtils.isEmpty(carrier)){
                carrier=getPreferenceString("carrier");
                if(TextUtils.isEmpty(carrier)){
                    carrier=SysInfoUtils.getOperatorType(context);
                    saveValue("carrier", carrier);
                    return carrier;
                }else{
                    return carrier;
                }
            }
            return carrier;
        }catch (Throwable th){
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }
    /**
     * With canGetMac on, the MAC is read from the device. Otherwise only the host-supplied
     * custom_mac is returned. A null device read becomes "".
     */
    public static String getMac(Context context){
        try{
            if(Constant.canGetMac) {
                String mac=getCached("mac");
                if (TextUtils.isEmpty(mac)) {
                    mac = getPreferenceString("mac");
                    if (TextUtils.isEmpty(mac)) {
                        // Once three device reads have been made across mac, imei and android id,
                        // this returns "" without a read, even when this method has not tried
                        // before.
                        if (retryCount >= 3) {
                            mac = "";
                        } else {
                            retryCount+=1;
                            mac = SysInfoUtils.getMacAddress(context);
                            // A null or empty read is not saved, and the mac == null check below
                            // turns a null into "".
                            saveValue("mac", mac);
                        }
                    }
                }
                if(mac==null){
                    return "";
                }else{
                    return mac;
                }
            }else{
                String customMac=getCached("custom_mac");
                if(TextUtils.isEmpty(customMac)){
                    customMac=(String) PreferenceUtils.getPreference("custom_mac", "");
                    if(TextUtils.isEmpty(customMac)){
                        return "";
                    }
                }
                return customMac;
            }
        }catch (Throwable th){
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }

    /**
     * With canGetImei on, API 26 and above return "" before the cache is even checked, so a stored
     * IMEI is never returned there.
     */
    public static String getImei(Context context){
        try{
            if(Constant.canGetImei) {
                if(Build.VERSION.SDK_INT>=26){
                    return "";
                }
                String imei=getCached("imei");
                if(TextUtils.isEmpty(imei)){
                    imei=getPreferenceString("imei");
                    if(TextUtils.isEmpty(imei)){
                        // The shared counter is checked before reading. A failed read still uses
                        // up one of the three attempts.
                        if(retryCount>=3){
                            return "";
                        }
                        retryCount+=1;
                        imei=SysInfoUtils.getImei(context);
                        saveValue("imei", imei);
                        return imei;
                    }else{
                        return imei;
                    }
                }
                return imei;
            }else{
                // With canGetImei off, only the host-supplied custom_imei is returned, from memory
                // first, then from preferences.
                String customImei=getCached("custom_imei");
                if(TextUtils.isEmpty(customImei)){
                    customImei=(String) PreferenceUtils.getPreference("custom_imei", "");
                    if(TextUtils.isEmpty(customImei)){
                        return "";
                    }
                }
                return customImei;
            }
        }catch (Throwable th){
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }

    /**
     * With canGetAndroidId on, the android id is read from the device and uses the shared retry
     * limit. Otherwise only custom_android_id is returned.
     */
    public static String getAndroidId(Context context){
        try{
            if(Constant.canGetAndroidId) {
                // The cache key is "androidid", while the custom value uses "custom_android_id".
                String androidId=getCached("androidid");
                if(TextUtils.isEmpty(androidId)){
                    androidId=getPreferenceString("androidid");
                    if(TextUtils.isEmpty(androidId)){
                        if(retryCount>=3){
                            return "";
                        }
                        retryCount+=1;
                        androidId=SysInfoUtils.getAndroidId(context);
                        saveValue("androidid", androidId);
                        return androidId;
                    }else{
                        return androidId;
                    }
                }
                return androidId;
            }else{
                String customAndroidId=getCached("custom_android_id");
                if(TextUtils.isEmpty(customAndroidId)){
                    customAndroidId=(String) PreferenceUtils.getPreference("custom_android_id", "");
                    if(TextUtils.isEmpty(customAndroidId)){
                        return "";
                    }
                }
                return customAndroidId;
            }
        }catch (Throwable th){
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }

    /**
     * Never reads the device. The address comes only from memory or preferences, so it is present
     * only after other code stores it.
     */
    public static String getIp(){
        try{
            try{
                String ip=getCachedOrPref("ip");
                if(TextUtils.isEmpty(ip)){
                    // getCachedOrPref above already read the "ip" preference, so this second read
                    // returns the same value.
                    ip=(String) PreferenceUtils.getPreference("ip", "");
                    if(TextUtils.isEmpty(ip)){
                        return "";
                    }else{
                        return ip;
                    }
                }else{
                    return ip;
                }
            }catch (Throwable th){
                AdvistaCrashHandler.reportInstrumentedCatch(th);
                return null;
            }
        }catch (Throwable th2){
            AdvistaCrashHandler.reportInstrumentedCatch(th2);
            return null;
        }
    }

    /**
     * With canGetGeo on, preferences are skipped: a value missing from memory is read again
     * from the device. Only a non-empty result is saved.
     */
    public static String getGeo(Context context){
        try{
            if(Constant.canGetGeo) {
                String geo = getCached("geo");
                if (TextUtils.isEmpty(geo)) {
                    // The device is asked again on each call until a non-empty location has been
                    // cached.
                    geo = SysInfoUtils.getLocationString(context);
                    if(!TextUtils.isEmpty(geo)){
                        saveValue("geo", geo);
                    }
                    return geo;
                } else {
                    return geo;
                }
            }else{
                return getCustomGeo();
            }
        }catch (Throwable th){
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }
    /**
     * Unlike getCached, this falls back to preferences but does not copy a found value into
     * memory. It returns null if a stored value is not a String.
     */
    public static String getCachedOrPref(String str){
        try{
            String val=(String) cache.get(str);
            if(TextUtils.isEmpty(val)){
                val=(String)PreferenceUtils.getPreference(str, "");
                return val;
            }else{
                return val;
            }
        }catch (Throwable th){
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }
    /**
     * Adds the tag and custom fields to the tag-0 short payload. Custom values here come from
     * memory only, and no splashLoadTimeout default is applied.
     */
    public static JSONObject getDeviceInfoWithTagsJson(Context context){
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject = buildDeviceInfoJson(context, 0);
            putIfNotEmpty(jsonObject,"tagCode",""+getCachedOrPref("app_package"));
            putIfNotEmpty(jsonObject,"tagVer",""+getCachedOrPref("ver"));
            putIfNotEmpty(jsonObject,"tagName",""+getCachedOrPref("app_name"));
            putIfNotEmpty(jsonObject,"custom_geo",""+getCached("custom_geo"));
            putIfNotEmpty(jsonObject,"custom_mac",""+getCached("custom_mac"));
            putIfNotEmpty(jsonObject,"custom_imei",""+getCached("custom_imei"));
            putIfNotEmpty(jsonObject,"custom_oaid",""+getCached("custom_oaid"));
            putIfNotEmpty(jsonObject,"custom_android_id",""+getCached("custom_android_id"));
            putIfNotEmpty(jsonObject,"splashLoadTimeout",""+getCachedOrPref("splashLoadTimeout"));
        }catch (Exception th) {

        }
        return jsonObject;
    }
    /**
     * Missing keys give "", so callers can test the result without a null check. Null is returned
     * only when the stored value is not a String.
     */
    public static String getCached(String str){
        try{
            String val=(String) cache.get(str);
            return val == null ? "" : val;
        }catch (Throwable th){
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }
    /**
     * Memory only. A value stored this way is lost when the process ends.
     */
    public static void putCache(String str,String val){
        try{
            if(!TextUtils.isEmpty(val)){
                cache.put(str,val);
            }
        }catch (Throwable th){
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return;
        }
    }

    /**
     * Writes both memory and preferences, so the value survives restarts. Null and "" are ignored,
     * which keeps a failed read from replacing a stored value.
     */
    public static void saveValue(String str,String val){
        try{
            if(!TextUtils.isEmpty(val)){
                cache.put(str,val);
                PreferenceUtils.putPreference(str, val);
            }
        }catch (Throwable th){
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return;
        }
    }
    public static JSONObject getDeviceInfoJsonDetail(Context context) {
        try{
            return getDeviceInfoJsonDetail(context,0);
        }catch (Throwable th){
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }
    /**
     * Uses tag 3, the only tag that reads the all-app list into allAppList.
     */
    public static JSONObject getDeviceInfoJsonWithAllAppList(Context context){
        try {
            return getDeviceInfoJsonDetail(context, 3);
        }catch (Throwable th){
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }
    /**
     * Tag 1 puts the app list under "pairAppList".
     */
    public static JSONObject getDeviceInfoJsonWithPairAppList(Context context){
        try {
            return getDeviceInfoJsonDetail(context, 1);
        }catch (Throwable th){
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }
    /**
     * toString lets non-string preferences, such as numbers, be read as text. A missing key gives
     * "".
     */
    public static String getPreferenceString(String str){
        try{
            Object value=PreferenceUtils.getPreference(str, "");
            return value==null?"":value.toString();
        }catch (Throwable th){
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }

    /**
     * Tag 0 adds no app list. Tags 1 and 2 add pairAppList and appList from getAppList, and tag 3
     * adds allAppList, all only when canGetAppList is on. A null context returns an empty object.
     * An exception partway returns the keys written so far.
     */
    public static JSONObject getDeviceInfoJsonDetail(Context context,int deviceInfoTag) {
        JSONObject deviceInfo = new JSONObject();
        if (context == null) {
            return deviceInfo;
        }
        ArrayList arrayList=null;
        try {
            String guid;
            String gUID;
            // Same double GUID call as in buildDeviceInfoJson. "cookieId" is present only when the
            // first call returns a value.
            try {
                gUID = DeviceIdentifier.getGUID(context);
            } catch (Throwable th) {
                AdvistaCrashHandler.reportInstrumentedCatch(th);
                gUID = null;
            }
            try {
                gUID = gUID != null ? DeviceIdentifier.getGUID(context) : "";
            } catch (Throwable th) {
                AdvistaCrashHandler.reportInstrumentedCatch(th);
                gUID = null;
            }
            putIfNotEmpty(deviceInfo, "cookieId", gUID);
            // The first call may create and save the time, and the second call then returns it
            // from memory, so both calls give the same value.
            String installTime=getInstallTime() != null ? getInstallTime() : "";
            putIfNotEmpty(deviceInfo, "installTime", installTime);
            String oneTime=getOneTime() != null ? getOneTime() : "";
            putIfNotEmpty(deviceInfo, "oneTime", oneTime);
            String isNew=checkNewInstall();
            putIfNotEmpty(deviceInfo, "isNew", isNew);
            String oaId=getOaid() != null ? getOaid() : "";
            putIfNotEmpty(deviceInfo, "oaId", oaId);
            if (!TextUtils.isEmpty(getOaid())) {
                guid=Format.md5Safe(getOaid());
                putIfNotEmpty(deviceInfo, "oaid_md5",guid);
            }
            // imei_md5 is only added when an IMEI is present, so it is absent on API 26 and above
            // when canGetImei is on.
            guid=getImei(context) != null ? getImei(context):"";
            putIfNotEmpty(deviceInfo, "imei", guid);
            if (!TextUtils.isEmpty(getImei(context))) {
                guid=Format.md5Safe(getImei(context));
                putIfNotEmpty(deviceInfo, "imei_md5",guid);
            }
            guid=getAndroidId(context) != null ? getAndroidId(context) :"";
            putIfNotEmpty(deviceInfo, "androidId", guid);
            guid=getMac(context) != null ? getMac(context):"";
            putIfNotEmpty(deviceInfo, "mac", guid);
            putIfNotEmpty(deviceInfo, "custom_geo", getCached("custom_geo"));
            putIfNotEmpty(deviceInfo, "custom_mac", getCached("custom_mac"));
            putIfNotEmpty(deviceInfo, "custom_imei", getCached("custom_imei"));
            putIfNotEmpty(deviceInfo, "custom_oaid", getCached("custom_oaid"));
            putIfNotEmpty(deviceInfo, "custom_android_id", getCached("custom_android_id"));
            guid=getMake() != null ? getMake() : "";
            putIfNotEmpty(deviceInfo, "make", guid);
            guid=getBrand() != null ? getBrand() : "";
            putIfNotEmpty(deviceInfo, "brand", guid);
            guid=getModel() != null ? getModel() : "";
            putIfNotEmpty(deviceInfo, "model", guid);
            // Both keys carry the same "Android" value.
            putIfNotEmpty(deviceInfo, "platform", getPlatform());
            putIfNotEmpty(deviceInfo, "os", getPlatform());
            guid=getOsVersion() != null ? getOsVersion() : "";
            putIfNotEmpty(deviceInfo, "osv", guid);
            guid = getUserAgent(context) != null ? getUserAgent(context) : "";
            putIfNotEmpty(deviceInfo, "ua", guid);
            guid=getCarrier(context) != null ? getCarrier(context):"";
            putIfNotEmpty(deviceInfo, "carrier", guid);
            guid=getIp() != null ? getIp() : "";
            putIfNotEmpty(deviceInfo, "ip", guid);
            guid=getGeo(context) != null ? getGeo(context):"";
            putIfNotEmpty(deviceInfo, "geo", guid);
            guid=getResolution(context) != null ? getResolution(context):"";
            putIfNotEmpty(deviceInfo, "resolution", guid);
            // The numeric type field of the object from SysInfoUtils.getConnectType is sent as
            // text.
            guid=""+SysInfoUtils.getConnectType(context).type;
            putIfNotEmpty(deviceInfo, "connectionType",guid);
            putIfNotEmpty(deviceInfo, "ltime",""+lastTime);
            putIfNotEmpty(deviceInfo, "oltime",""+(System.currentTimeMillis()-lastTime));
            putIfNotEmpty(deviceInfo, "lgId",""+lgId+"");
            // API 26 and above report the ZoneId identifier, and older versions the TimeZone ID.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
                guid=TimeZone.getDefault().toZoneId()!=null?TimeZone.getDefault().toZoneId().getId():"";
                putIfNotEmpty(deviceInfo, "timezone",guid);
            } else{
                guid=TimeZone.getDefault().getID()!=null?TimeZone.getDefault().getID():"";
                putIfNotEmpty(deviceInfo, "timezone",guid);
            }
            // The same tag branches as in buildDeviceInfoJson. Tag 0, used by getDeviceInfoJson,
            // adds no list.
            if (Constant.canGetAppList && deviceInfoTag == 1) {
                try {
                    arrayList = getAppList(context);
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                }
                putIfNotEmpty(deviceInfo, "pairAppList", TextUtils.join(",", arrayList));
            } else if (Constant.canGetAppList && deviceInfoTag == 2) {
                try {
                    arrayList = getAppList(context);
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                }
                putIfNotEmpty(deviceInfo, "appList", TextUtils.join(",", arrayList));
            } else if (Constant.canGetAppList && deviceInfoTag == 3) {
                try {
                    arrayList = getAllAppList(context);
                } catch (Throwable th) {
                    LogUtils.reportException("DeviceUtils", th);
                    if(arrayList==null) {
                        arrayList = new ArrayList();
                    }
                }
                putIfNotEmpty(deviceInfo, "allAppList", TextUtils.join(",", arrayList));
            }
            guid=SysInfoUtils.getNetworkCountry(context) != null? SysInfoUtils.getNetworkCountry(context):"";
            putIfNotEmpty(deviceInfo, "countrycode", guid);
            Locale.getDefault().getLanguage();
            guid=Locale.getDefault().getLanguage();
            putIfNotEmpty(deviceInfo, "language", guid);
            guid="" + Locale.getDefault();
            putIfNotEmpty(deviceInfo, "fullLanguage",guid);
            // Nanoseconds since boot, including deep sleep.
            guid="" + SystemClock.elapsedRealtimeNanos();
            putIfNotEmpty(deviceInfo, "birthTime",guid);
            guid=getBootMark() != null ? getBootMark() : "";
            putIfNotEmpty(deviceInfo, "bootMark", guid);
            // Wall clock minus time since boot gives the boot moment in epoch milliseconds. For
            // example, 1,700,000,000,000 minus 3,600,000 gives 1,699,996,400,000.
            guid="" + (System.currentTimeMillis() - SystemClock.elapsedRealtime());
            putIfNotEmpty(deviceInfo, "bootTime", guid);
            // Build.TIME is the build time of the installed OS image, in epoch milliseconds.
            guid="" + Build.TIME;
            putIfNotEmpty(deviceInfo, "osUpdateTime", guid);
            // Milliseconds since boot, the same clock used for bootTime above.
            guid="" + SystemClock.elapsedRealtime();
            putIfNotEmpty(deviceInfo, "startUpTime", guid);
            guid="" + getUpdateMark();
            putIfNotEmpty(deviceInfo, "updatemark", guid);
            guid="" + getAppStoreVersion(context);
            putIfNotEmpty(deviceInfo, "appstore_version", guid);
            // Configuration orientation constant: 1 for portrait, 2 for landscape.
            guid="" + context.getResources().getConfiguration().orientation;
            putIfNotEmpty(deviceInfo, "orientation", guid);
            // The heap allocated to this app's runtime at the moment, not the device's total RAM.
            guid="" + Runtime.getRuntime().totalMemory();
            putIfNotEmpty(deviceInfo, "memory", guid);
            guid="" + SysInfoUtils.getTotalDiskSpace();
            putIfNotEmpty(deviceInfo, "disk", guid);
            // 5 for large screens (tablets), 4 otherwise
            int layoutSize = 4;
            try {
                // The mask 15 keeps the screen size class: 1 small, 2 normal, 3 large, 4 xlarge. A
                // normal phone (2) gives 4, and an xlarge tablet (4) gives 5.
                layoutSize = (context.getResources().getConfiguration().screenLayout & 15) >= 3 ? 5 : 4;
            } catch (Throwable th) {
                AdvistaCrashHandler.reportInstrumentedCatch(th);
            }
            guid=""+layoutSize;
            putIfNotEmpty(deviceInfo, "deviceType",guid );
            guid=SysInfoUtils.getDeviceName(context).concat("");
            putIfNotEmpty(deviceInfo, "deviceName", guid);
            // density is the scale factor, such as 2.75. densityDpi below is the bucketed dots per
            // inch, such as 440, and ppi comes from SysInfoUtils.
            guid="" + context.getResources().getDisplayMetrics().density;
            putIfNotEmpty(deviceInfo, "density", guid);
            guid="" + getHmsVersion(context);
            putIfNotEmpty(deviceInfo, "hwsversion", guid);
            guid="" + context.getResources().getDisplayMetrics().densityDpi;
            putIfNotEmpty(deviceInfo, "dpi", guid);
            guid="" + SysInfoUtils.getScreenDpi(context);
            putIfNotEmpty(deviceInfo, "ppi", guid);
            guid=""+getAppVersion(context);
            putIfNotEmpty(deviceInfo,"ver",guid);
            putIfNotEmpty(deviceInfo,"sdkver","1.9.8");
            // replacePackage and tagCode both carry the stored app_package value, while apppackage
            // is the real package name from the context.
            putIfNotEmpty(deviceInfo,"replacePackage",""+getCachedOrPref("app_package"));
            putIfNotEmpty(deviceInfo,"apppackage",""+context.getPackageName());
            putIfNotEmpty(deviceInfo,"appid",""+getCached("appid"));
            putIfNotEmpty(deviceInfo, "itime", "" + Utils.formatTime(System.currentTimeMillis()));
            putIfNotEmpty(deviceInfo, "click_scene", "" + getCached("click_scene"));
            putIfNotEmpty(deviceInfo, "isDestroy", "" + getCached("isDestroy"));
            putIfNotEmpty(deviceInfo,"tagCode",""+getCachedOrPref("app_package"));
            putIfNotEmpty(deviceInfo,"tagVer",""+getCachedOrPref("ver"));
            putIfNotEmpty(deviceInfo,"tagName",""+getCachedOrPref("app_name"));
            putIfNotEmpty(deviceInfo,"custom_imei",""+getCachedOrPref("custom_imei"));
            putIfNotEmpty(deviceInfo,"custom_android_id",""+getCachedOrPref("custom_android_id"));
            putIfNotEmpty(deviceInfo,"custom_oaid",""+getCachedOrPref("custom_oaid"));
            putIfNotEmpty(deviceInfo,"custom_mac",""+getCachedOrPref("custom_mac"));
            // Falls back to "5000" when nothing is stored, so this payload always has a
            // splashLoadTimeout.
            guid="";
            if(!getCachedOrPref("splashLoadTimeout").isEmpty()){
                guid = getCachedOrPref("splashLoadTimeout");
            }else{
                guid="5000";
            }
            putIfNotEmpty(deviceInfo, "splashLoadTimeout", guid);
            return deviceInfo;
        } catch (Exception th) {
            LogUtils.reportException("DeviceUtils", th);
            return deviceInfo;
        }
    }

    /**
     * Returns the host app's versionName, or "" if the package lookup throws.
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Splits on commas, drops empty pieces and trims the rest. For example, "a,,b , c" gives [a,
     * b, c], and null or "" gives an empty list.
     */
    public static ArrayList splitToList(String str){
        ArrayList arrayList = new ArrayList();
        if (!TextUtils.isEmpty(str)) {
            try {
                String[] split = str.split(",");
                if (split != null) {
                    for (String part : split) {
                        if (!TextUtils.isEmpty(part)) {
                            arrayList.add(part.trim());
                        }
                    }
                }
            } catch (Exception th) {
                LogUtils.reportException("DeviceUtils", th);
            }
        }
        return arrayList;
    }
    /**
     * Null means not loaded yet. Once set, even to an empty list, the getters below return copies
     * of it instead of reading preferences.
     */
    public static ArrayList appList;
    public static ArrayList allAppList;
    /**
     * Returns a fresh copy each time, so callers cannot change the shared list. An empty result is
     * returned when context is null or canGetAppList is off.
     */
    public static ArrayList getAppList(Context context) {
        if (context == null || !Constant.canGetAppList) {
            return new ArrayList();
        } else if (appList != null) {
            return new ArrayList(appList);
        } else {
            try {
                String preferenceString = getPreferenceString("app_list");
                if (!TextUtils.isEmpty(preferenceString)) {
                    appList = splitToList(preferenceString);
                    return new ArrayList(appList);
                }
            } catch (Exception e) {
                LogUtils.reportException("DeviceUtils", e);
            }
            return new ArrayList();
        }
    }
    /**
     * Same as getAppList, but for allAppList and the "all_app_list" preference. Only tag 3
     * payloads use it.
     */
    public static ArrayList getAllAppList(Context context) {
        if (context == null || !Constant.canGetAppList) {
            return new ArrayList();
        } else if (allAppList != null) {
            return new ArrayList(allAppList);
        } else {
            try {
                String preferenceString = getPreferenceString("all_app_list");
                if (!TextUtils.isEmpty(preferenceString)) {
                    allAppList = splitToList(preferenceString);
                    return new ArrayList(allAppList);
                }
            } catch (Exception e) {
                LogUtils.reportException("DeviceUtils", e);
            }
            return new ArrayList();
        }
    }
    /**
     * Null and "" values are skipped, so no key ever carries an empty string. A JSONException is
     * ignored, and an existing key is replaced.
     */
    public static void putIfNotEmpty(JSONObject json, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                json.put(key, value);
            } catch (JSONException unused) {
            }
        }
    }

}
