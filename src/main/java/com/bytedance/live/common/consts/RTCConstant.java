/*
 * Holds the RTC app ID strings, one for China and one for overseas.
 */
package com.bytedance.live.common.consts;

public class RTCConstant {
    // 海外RTC APPID
    public static final String RTC_APP_ID_OVERSEA = "YOUR_RTC_APP_ID_OVERSEA";
    // 中国RTC APPID
    public static final String RTC_APP_ID_CN = "YOUR_RTC_APP_ID_CN";
}
