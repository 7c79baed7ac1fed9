package com.bytedance.live.common.utils;

public final class ConvertUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private ConvertUtils() {
    }

    public static String bytes2HexString(byte[] bytes) {
        if (bytes == null) return "";
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[2 * i] = HEX[(bytes[i] >> 4) & 0x0f];
            out[2 * i + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(out);
    }
}
