package com.fl.saas.common.listener;

import org.json.JSONObject;

/** The answer of a server bidding request. */
public interface SdkBidListener {
    void onSuccess(JSONObject response);

    void onFailed(String msg);
}
