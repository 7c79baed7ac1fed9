/*
 * Performs the SDK setup from a BDLiveConfig: it stores the app context, builds and initializes
 * the shared Env config, registers each non-empty license URI with LicenseManager, and logs how
 * long the synchronous part took. The built Config is kept in a static field that initApplog and
 * getAppId depend on, so both return early until init has run. hasInit turns true only after every
 * step of init completes.
 */
package com.bytedance.live.common.env;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.live.common.data.JSONObjectWrapper;
import com.bytedance.live.common.log.CommonLogger;
import com.bytedance.live.common.utils.AppContextUtil;
import com.bytedance.live.common.utils.HourMeter;
import com.prirovio.common.env.Env;
import com.prirovio.common.env.config.Config;
import com.prirovio.ttlicense2.LicenseManager;
import com.ss.mediakit.medialoader.AVMDLLog;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

public class BDLiveEnv {

    /**
     * Volatile, so a thread that reads true also sees the static fields init wrote before setting
     * it.
     */
    private static volatile boolean hasInit       = false;
    private static boolean          hasInitApplog = false;
    private static String           liveHourMeterKey;
    private static String           vodHourMeterKey;
    private static LicenseCallback  licenseCallback;

    private static Config ttSdkConfig;
    private static boolean useSecureInfoCollect;

    /**
     * 环境初始化接口
     *
     * @param sdkConfig 初始化
     */
    public static void init(BDLiveConfig sdkConfig) {
        // startOnce returns a key that stopOnce later turns into an elapsed time. LicenseCallback
        // stops the live and VOD keys when each license load finishes, so they time the license
        // load from this point.
        String startMeterKey = HourMeter.startOnce();
        liveHourMeterKey = HourMeter.startOnce();
        vodHourMeterKey = HourMeter.startOnce();

        long duration;
        innerOpenTTVodLog();

        useSecureInfoCollect = sdkConfig.isUseSecureInfoCollect();
        Context mContext = sdkConfig.getApplicationContext();
        // Registers the context that BDLiveStorage.getCookie later reads back through
        // AppContextUtil.getAppContext.
        AppContextUtil.init(mContext);

        ttSdkConfig = new Config.Builder()
                .setApplicationContext(mContext)
                .setAppID(sdkConfig.getAppId())
                .setAppName(sdkConfig.getAppName())
                .setAppVersion(sdkConfig.getAppVersion())
                .setAppChannel(sdkConfig.getAppChannel())
                .build();
        Env.init(ttSdkConfig);

        /**
         * 添加 License
         */
        LicenseManager.init(mContext);
        // LicenseManager.init runs above, before any getInstance().addLicense call. One callback
        // instance serves both URIs and tells them apart by the uri each event reports.
        licenseCallback = new LicenseCallback(
                sdkConfig.getVodLicenseUri(),
                sdkConfig.getLiveLicenseUri(),
                liveHourMeterKey,
                vodHourMeterKey,
                sdkConfig.getLicenseCallback()
        );
        // Empty URIs are skipped; build guarantees that at least one is present, so at least one
        // license is added.
        if (!TextUtils.isEmpty(sdkConfig.getVodLicenseUri())) {
            LicenseManager.getInstance().addLicense(sdkConfig.getVodLicenseUri(), licenseCallback);
        }
        if (!TextUtils.isEmpty(sdkConfig.getLiveLicenseUri())) {
            LicenseManager.getInstance().addLicense(sdkConfig.getLiveLicenseUri(), licenseCallback);
        }
        // Stopped here, so the logged duration covers only the synchronous steps; license results
        // are timed separately through the live and VOD keys.
        duration = HourMeter.stopOnce(startMeterKey);

        CommonLogger.onEvent("sdk_init_sync_duration", new JSONObjectWrapper()
                .put("duration", duration)
                .getJsonObject());
        hasInit = true;
    }

    public static boolean hasInit() {
        return hasInit;
    }

    /**
     * 延迟 applog 初始化接口
     */
    public static void initApplog() {
        // Returns without action if init has not run. The hasInitApplog flag then turns every call
        // after the first successful one into a no-op.
        if (ttSdkConfig == null) {
            return;
        }

        if (hasInitApplog) {
            return;
        }

        Env.initAppLog(ttSdkConfig);
        hasInitApplog = true;
    }

    public static String getAppId() {
        if (ttSdkConfig == null) {
            return null;
        }

        return ttSdkConfig.getAppID();
    }

    /**
     * 可选：开启 TTVodEngineLog
     */
    private static void innerOpenTTVodLog() {
        // Class.forName checks that both logging classes are on the classpath. If either is
        // missing, the method returns before touching them, so their turnOn methods are never
        // called.
        try {
            Class.forName("com.ss.ttvideoengine.utils.TTVideoEngineLog");
            Class.forName("com.ss.mediakit.medialoader.AVMDLLog");
        } catch (Exception e) {
            return;
        }
        TTVideoEngineLog.turnOn(1, 0);
        AVMDLLog.turnOn(1, 0);
        LicenseManager.turnOnLogcat(false);
    }

    public static boolean isUseSecureInfoCollect() {
        return useSecureInfoCollect;
    }
}
