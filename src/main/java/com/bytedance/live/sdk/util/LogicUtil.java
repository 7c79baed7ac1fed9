package com.bytedance.live.sdk.util;

/**
 * Small checks on user input.
 */
public class LogicUtil {

    /**
     * True when the text is non-empty and holds only the digits 0-9.
     */
    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) < '0' || text.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }
}
