package com.zenvero.advista.mob.ad;

import android.content.Context;

import com.zenvero.advista.entity.BidRequestEntity;
import com.zenvero.advista.util.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the bodies of the init, bid and reward-verify requests. */
public abstract class AdRequest {
    /** The app and device fields every request carries. */
    public static JSONObject buildBaseParams(Context context, String appId) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("app_id", appId);
        json.put("sdk_ver", "1.9.8");
        json.put("device", DeviceUtils.getDeviceInfoJson(context));
        return json;
    }

    public static JSONObject buildBidRequest(Context context, String requestId, String spaceId,
                                             BidRequestEntity.SpaceScene scene, int width, int height) throws JSONException {
        JSONObject json = buildBaseParams(context, DeviceUtils.getAppId());
        json.put("request_id", requestId);
        json.put("spos_id", spaceId);
        json.put("space_scene", scene.ordinal());
        json.put("width", width);
        json.put("height", height);
        return json;
    }

    /** The reward-verify body: which request, which shown ad and the verification id. */
    public static String buildTrackingJson(String requestId, String currentId, String verifyId, AdDataProxy adData)
            throws JSONException {
        JSONObject json = new JSONObject();
        json.put("request_id", requestId);
        json.put("current_id", currentId);
        json.put("verify_id", verifyId);
        json.put("spos_id", adData != null ? adData.getSlotId() : null);
        return json.toString();
    }
}
