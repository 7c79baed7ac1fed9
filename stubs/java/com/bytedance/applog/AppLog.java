/* Stand-in for the analytics SDK (com.bytedance.applog), which is not served: events go to logcat only. Only the members the live SDK calls. */
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;

public class AppLog {

    public static IAppLogInstance newInstance() {
        return new IAppLogInstance() {
            private InitConfig config;
            private String userUniqueId;
            private HashMap<String, Object> header = new HashMap<>();

            @Override
            public void init(Context context, InitConfig initConfig) {
                config = initConfig;
            }

            @Override
            public void setUserUniqueID(String id) {
                userUniqueId = id;
            }

            @Override
            public void onEventV3(String event, JSONObject params) {
                Log.d("AppLog", (config == null ? "" : config.getAid()) + " " + userUniqueId + " " + event + " " + params + " " + header);
            }

            @Override
            public void setHeaderInfo(HashMap<String, Object> headerInfo) {
                header = headerInfo == null ? new HashMap<>() : new HashMap<>(headerInfo);
            }
        };
    }
}
