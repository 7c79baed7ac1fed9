/*
 * Initializes the ad SDK from values held on DeviceUtil, at most once per process. It first copies
 * the custom map, the personalization state and the install-status flag onto the FLConfig
 * singleton, then calls its init with the app id, channel id and a parameter object. The static
 * isInit flag turns later calls into no-ops after the first call succeeds. A blank app id returns
 * early without touching the flag, and any Throwable is logged and swallowed, so a failed call
 * leaves isInit false and a later call can try again.
 */
package com.fl.saas.fl.config;

import android.content.Context;
import android.text.TextUtils;

import com.fl.saas.adx.api.FLConfig;
import com.fl.saas.adx.api.FLParamConfig;
import com.fl.saas.adx.base.bean.CustomLocation;
import com.fl.saas.config.utils.DeviceUtil;
import com.fl.saas.config.utils.LogcatUtil;

public class FlAdManagerHolder {

    /**
     * Process-wide guard, set only after FLConfig init returns without throwing.
     */
    private static boolean isInit;

    public static void init(final Context context, String fl_appId) {
        try {
            // A null or empty app id returns before the guard, so nothing is configured and a
            // later call with a real id still initializes.
            if (TextUtils.isEmpty(fl_appId)) {
                return;
            }
            if (!isInit) {
                FLConfig.getInstance().setCustomMap(DeviceUtil.customMap);
                FLConfig.getInstance().setPersonalizedState(DeviceUtil.personalizedState);
                FLConfig.getInstance().setEnableCollectAppInstallStatus(DeviceUtil.enableCollectAppInstallStatus);
                // Location stays null when DeviceUtil holds none; otherwise its lat and lng are
                // copied into a new CustomLocation.
                CustomLocation customLocation = null;
                if (DeviceUtil.customLocation != null) {
                    customLocation = new CustomLocation(DeviceUtil.customLocation.getLat(), DeviceUtil.customLocation.getLng());
                }
                // Each capability flag goes alongside the matching custom value read from
                // DeviceUtil.
                FLConfig.getInstance().init(context, fl_appId, DeviceUtil.channelId, new FLParamConfig.Builder()
                        .setCustomLocation(customLocation)
                        .setCanUseAndroid(DeviceUtil.isCanUseAndroid)
                        .setCustomAndroidId(DeviceUtil.getAndroidID())
                        .setCanUseMac(DeviceUtil.isCanUseMac)
                        .setCustomMac(DeviceUtil.getMacAddress())
                        .setCanUseIMEI(DeviceUtil.isCanUseIMEI)
                        .setCustomIMEI(DeviceUtil.getImei())
                        .setCanUseIMSI(DeviceUtil.isCanUseIMSI)
                        .setCanUseBootID(DeviceUtil.isCanUseBootID)
                        .setCanUseLocation(DeviceUtil.isCanUseLocation)
                        .setCanUseSensor(DeviceUtil.isCanUseSensor)
                        .build(), true);
                isInit = true;
                LogcatUtil.d("YdSDK-FL", "init");
            }
        } catch (Throwable e) {
            // Errors as well as exceptions end here and are only logged; the caller gets no sign
            // that init failed.
            LogcatUtil.debug(e);
        }

    }
}
