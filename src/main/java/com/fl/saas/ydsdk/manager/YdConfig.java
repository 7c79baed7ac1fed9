package com.fl.saas.ydsdk.manager;

import com.fl.saas.config.utils.DeviceUtil;

/** The host's settings of the SDK. */
public class YdConfig {
    private static final YdConfig INSTANCE = new YdConfig();

    public static YdConfig getInstance() {
        return INSTANCE;
    }

    /** The app list is read only while the host allows collecting app install status. */
    public boolean hasDisableAppListAccess() {
        return !DeviceUtil.enableCollectAppInstallStatus;
    }
}
