package com.bytedance.live.sdk.player.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bytedance.live.common.utils.AppContextUtil;

/** The device's network, read through the SDK's application context. */
public class NetUtil {

    public enum NetType {
        NETWORK_NONE, NETWORK_WIFI, NETWORK_MOBILE
    }

    public static NetType getNetWorkState() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) return NetType.NETWORK_NONE;
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NetType.NETWORK_WIFI;
        }
        return NetType.NETWORK_MOBILE;
    }

    public static boolean isConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isAvailable();
    }

    private static NetworkInfo activeNetwork() {
        Context context = AppContextUtil.getAppContext();
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
