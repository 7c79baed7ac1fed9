/*
 * Produces the lowercase hex MD5 digest of a string's bytes in the platform default charset, 32
 * characters for the 16-byte digest. md5Safe adds a guard that turns any unexpected error into
 * null.
 */
package com.zenvero.advista.util;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.log.ALog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Format {
    public static String md5Safe(String str) {
        try {
            return md5Hex(str);
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }

    public static String md5Hex(String str) {
        // Null input and an unavailable MD5 algorithm both give null.
        if (str == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("md5").digest(str.getBytes());
            try {
                if (digest == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    // Masking with 255 reads the byte as unsigned, so -1 becomes "ff". One-digit
                    // results such as "a" for 0x0a get a leading zero and become "0a".
                    String hexString = Integer.toHexString(b & 255);
                    if (hexString.length() == 1) {
                        sb.append('0');
                    }
                    sb.append(hexString);
                }
                return sb.toString();
            } catch (Throwable th) {
                AdvistaCrashHandler.reportInstrumentedCatch(th);
                return null;
            }
        } catch (NoSuchAlgorithmException e) {
            ALog.log(e.toString());
            return null;
        }
    }
}
