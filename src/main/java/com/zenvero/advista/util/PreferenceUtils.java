/*
 * Stores preference strings encrypted. putPreference writes "SECRET-" followed by AESGCM
 * ciphertext under a key derived from a fixed seed, and getPreference strips that prefix and
 * decrypts. Both need the static sharedPreferences to be assigned first; until then, reads return
 * the default and writes are dropped. Reading an unprefixed older value re-saves it encrypted and
 * returns the plain text. Exceptions caught in either method are logged through LogUtils instead
 * of propagating.
 */
package com.zenvero.advista.util;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.zenvero.advista.log.LogUtils;

public abstract class PreferenceUtils {
    private static final String TAG = "PreferenceUtils";
    @Nullable
    public static SharedPreferences sharedPreferences;

    /**
     * Returns the decrypted text when defaultObject is a String. A missing key, an unset store, a
     * decryption or parse error, or a null defaultObject all return defaultObject; a plain stored
     * value is still re-encrypted in that last case.
     */
    @Nullable
    public static Object getPreference(String key, String defaultObject) {
        if (sharedPreferences != null) {
            try {
                String value = sharedPreferences.getString(key, null);
                if (value != null) {
                    // Same seed as putPreference, so both derive the same key.
                    String secretKey = SecretKeyGenerator.generateKey("jiasdk_local_data");
                    if (value.startsWith("SECRET-")) {
                        // 7 is the length of the "SECRET-" prefix, which leaves only the
                        // ciphertext.
                        String decryptValue = value.substring(7);
                        String data = AESGCM.decryptString(secretKey, decryptValue);
                        if (defaultObject instanceof String) {
                            return data;
                        }
                        if ((Object) defaultObject instanceof Integer) {
                            return Integer.parseInt(data);
                        }
                        if ((Object) defaultObject instanceof Boolean) {
                            return Boolean.parseBoolean(data);
                        }
                        if ((Object) defaultObject instanceof Float) {
                            return Float.parseFloat(data);
                        }
                        if ((Object) defaultObject instanceof Long) {
                            return Long.parseLong(data);
                        }
                    } else {
                        // 旧的明文数据改为加密存储
                        putPreference(key, value);
                        if (defaultObject instanceof String) {
                            return value;
                        }
                        if ((Object) defaultObject instanceof Integer) {
                            return Integer.parseInt(value);
                        }
                        if ((Object) defaultObject instanceof Boolean) {
                            return Boolean.parseBoolean(value);
                        }
                        if ((Object) defaultObject instanceof Float) {
                            return Float.parseFloat(value);
                        }
                        if ((Object) defaultObject instanceof Long) {
                            return Long.parseLong(value);
                        }
                    }

                }
            } catch (Exception e) {
                LogUtils.reportException(TAG, e);
            }
        }
        return defaultObject;
    }

    /**
     * Encrypts the string form of object and stores it with the "SECRET-" prefix through apply(),
     * which commits asynchronously. If encryption throws or object is null, the error is logged,
     * nothing is put, and apply() still runs on the empty edit.
     */
    public static void putPreference(String key, String object) {
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        try {
            String secretKey = SecretKeyGenerator.generateKey("jiasdk_local_data");
            String value = null;
            if (object instanceof String) {
                value = "SECRET-" + AESGCM.encryptString(secretKey, object);
            }
            if ((Object) object instanceof Integer) {
                value = "SECRET-" + AESGCM.encryptString(secretKey, object.toString());
            }
            if ((Object) object instanceof Boolean) {
                value = "SECRET-" + AESGCM.encryptString(secretKey, object.toString());
            }
            if ((Object) object instanceof Float) {
                value = "SECRET-" + AESGCM.encryptString(secretKey, object.toString());
            }
            if ((Object) object instanceof Long) {
                value = "SECRET-" + AESGCM.encryptString(secretKey, object.toString());
            }
            if (value == null) {
                value = "SECRET-" + AESGCM.encryptString(secretKey, object.toString());
            }
            sharedPreferencesEditor.putString(key, value);
        } catch (Exception e) {
            LogUtils.reportException(TAG, e);
        }
        sharedPreferencesEditor.apply();
    }
}
