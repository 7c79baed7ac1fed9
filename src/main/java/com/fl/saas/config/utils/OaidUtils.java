package com.fl.saas.config.utils;

import com.fl.saas.com.HonorOaidHelper;

/**
 * The device's OAID, asked of the Honor identifier service once (off the main thread, as
 * HonorOaidHelper blocks) and kept; null while unknown or where no such service runs.
 */
public final class OaidUtils {
    private static volatile String oaid;
    private static volatile boolean asked;

    public static String getOaid() {
        if (!asked && DeviceUtil.getContext() != null) {
            asked = true;
            com.fl.saas.config.utils.net.ThreadPoolManager.getInstance().addTask(() -> {
                HonorOaidHelper.OaidResult result = HonorOaidHelper.getOaid(DeviceUtil.getContext());
                oaid = result.isLimit ? null : result.oaid;
            });
        }
        return oaid;
    }
}
