package com.zenvero.advista.util;

/**
 * Turns a seed into the AES key AESGCM takes: the seed's MD5 in hex, whose 32 characters make a
 * 256-bit key. The seed itself comes from the caller (a fixed name, or AESGCM's native key).
 */
public abstract class SecretKeyGenerator {
    public static String generateKey(String seed) {
        return Format.md5Hex(seed);
    }
}
