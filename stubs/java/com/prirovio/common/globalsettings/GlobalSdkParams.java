/* Stand-in for the TTSDK base (com.prirovio.common), a vendor library that is not served: only the members the live SDK calls. */
package com.prirovio.common.globalsettings;

import org.json.JSONObject;

/** Remote SDK settings: none are fetched here, so getSettings() is null and callers keep their defaults. */
public class GlobalSdkParams {

    private static final GlobalSdkParams INSTANCE = new GlobalSdkParams();

    public static GlobalSdkParams getInstance() {
        return INSTANCE;
    }

    public JSONObject getSettings() {
        return null;
    }
}
