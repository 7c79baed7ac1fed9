/* Stand-in for the analytics SDK (com.bytedance.applog), which is not served: events go to logcat only. Only the members the live SDK calls. */
package com.bytedance.applog;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;

public interface IAppLogInstance {
    void init(Context context, InitConfig config);

    void setUserUniqueID(String id);

    void onEventV3(String event, JSONObject params);

    void setHeaderInfo(HashMap<String, Object> header);
}
