package com.fl.saas.config.utils;

/**
 * Seals the SDK's request bodies and stored report rows with its AES key, and opens them. That key
 * is not in the tree and none is made up, so nothing can be sealed or opened here: both return
 * null, and the callers take their no-data paths (a config request fails and falls back to the
 * cached config; report rows keep no data).
 */
public final class AesUtils {
    public static String encrypt(String plain) {
        return null;
    }

    public static String decrypt(String sealed) {
        return null;
    }
}
