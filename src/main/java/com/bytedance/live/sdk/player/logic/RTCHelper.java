/*
 * Reports whether the RTC engine class loads; any Throwable counts as absent.
 */
package com.bytedance.live.sdk.player.logic;

public class RTCHelper {
    public static boolean isRTCExist() {
        try {
            Class cls = Class.forName("com.ss.bytertc.engine.RTCEngine");
            return cls != null;
        } catch (Throwable t) {
            return false;
        }
    }
}
