/*
 * Maps the classic, dark and light themes to their string identifiers.
 */
package com.bytedance.live.sdk.player.consts;

public class LiveTheme {

    // 经典主题
    public static String CLASSIC = "cold";
    // 深色主题
    public static String DARK = "dark";
    // 浅色主题
    public static String LIGHT = "light";
}
