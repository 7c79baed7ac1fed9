/* Stand-in for the TTSDK base (com.prirovio.common), a vendor library that is not served: only the members the live SDK calls. */
package com.prirovio.common.applog;

import com.prirovio.common.Parameter;

import org.json.JSONObject;

public interface IAppLogEngine {
    void onUpload(String event, JSONObject params);

    void addDataObserver(IApplogObserver observer);

    String getDeviceID();

    String getUUID();

    Parameter getConfig();

    void onPause();

    void onResume();
}
