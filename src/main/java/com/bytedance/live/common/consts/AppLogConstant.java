/*
 * String constants for app-log reporting: a region name and an app ID for China and for overseas,
 * plus one module name per client role.
 */
package com.bytedance.live.common.consts;

public class AppLogConstant {

    public static final String APPLOG_REGION_CN = "china";
    public static final String APPLOG_REGION_OVERSEA = "singapore";

    // 海外AppId
    public static final String APPLOG_APP_ID_OVERSEA = "YOUR_APPLOG_APP_ID_OVERSEA";
    // 中国AppId
    public static final String APPLOG_APP_ID_CN = "YOUR_APPLOG_APP_ID_CN";

    // 主播端用
    public static final String APPLOG_APP_MODULE_PUSH = "NativeSDKPush";
    // 观众端用
    public static final String APPLOG_APP_MODULE_PULL = "NativeSDKPull";

}
