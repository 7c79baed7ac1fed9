/* Stand-in for the TTSDK base (com.prirovio.common), a vendor library that is not served: only the members the live SDK calls. */
package com.prirovio.common.applog;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.prirovio.common.Parameter;
import com.prirovio.common.env.Env;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Analytics: events go to logcat only (no analytics server here). The device id is made once per
 * install and kept in SharedPreferences.
 */
public class AppLogWrapper {

    private static final String TAG = "AppLogWrapper";
    private static String sDid;
    private static String sUserUniqueID;

    public static synchronized String getDid() {
        if (sDid == null) {
            Context context = Env.getApplicationContext();
            if (context == null) return "";
            SharedPreferences sp = context.getSharedPreferences("ttsdk_applog", Context.MODE_PRIVATE);
            sDid = sp.getString("did", null);
            if (sDid == null) {
                sDid = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));
                sp.edit().putString("did", sDid).apply();
            }
        }
        return sDid;
    }

    public static String getUserUniqueID() {
        return sUserUniqueID;
    }

    public static void setUserUniqueID(String id) {
        sUserUniqueID = id;
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.d(TAG, event + " " + params);
    }

    public static IAppLogEngine engine() {
        return new IAppLogEngine() {
            @Override
            public void onUpload(String event, JSONObject params) {
                onEventV3(event, params);
            }

            @Override
            public void addDataObserver(IApplogObserver observer) {
            }

            @Override
            public String getDeviceID() {
                return getDid();
            }

            @Override
            public String getUUID() {
                return getUserUniqueID();
            }

            @Override
            public Parameter getConfig() {
                return null;
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onResume() {
            }
        };
    }
}
