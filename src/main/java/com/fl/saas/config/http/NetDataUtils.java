package com.fl.saas.config.http;

import android.text.TextUtils;

import com.fl.saas.config.utils.AesUtils;

import org.json.JSONObject;

/** Reads a server reply: plain JSON, or a body sealed with AesUtils; null when it is neither. */
public final class NetDataUtils {
    public static JSONObject parseResponseNew(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            return new JSONObject(data);
        } catch (Exception notJson) {
            String opened = AesUtils.decrypt(data);
            try {
                return opened == null ? null : new JSONObject(opened);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
