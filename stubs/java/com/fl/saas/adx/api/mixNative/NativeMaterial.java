// Stand-in for the FL ad network SDK (com.fl.saas.adx, not served). A native ad's material, as the ad server sent it.
package com.fl.saas.adx.api.mixNative;

import android.graphics.Bitmap;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class NativeMaterial {
    private final JSONObject ad;

    NativeMaterial(JSONObject ad) {
        this.ad = ad;
    }

    public int getAdType() { return ad.optInt("type", 1); }
    public boolean isNativeAppAd() { return ad.has("app"); }
    public String getTitle() { return ad.optString("title"); }
    public String getDescription() { return ad.optString("desc"); }
    public String getIconUrl() { return ad.optString("icon"); }
    public String getVideoUrl() { return ad.optString("video", null); }
    public double getVideoDuration() { return ad.optDouble("duration_ms", 0) / 1000; }
    public String getAdLogoUrl() { return ad.optString("logo"); }
    public String getCallToAction() { return ad.optString("cta"); }
    /** The stand-in has no media view or logo bitmap of its own. */
    public View getAdMediaView() { return null; }
    public Bitmap getAdLogo() { return null; }

    public List<String> getImageUrlList() {
        List<String> list = new ArrayList<>();
        JSONArray images = ad.optJSONArray("images");
        for (int i = 0; images != null && i < images.length(); i++) {
            list.add(images.optString(i));
        }
        return list;
    }

    public NativeAdAppInfo getAdAppInfo() {
        JSONObject app = ad.optJSONObject("app");
        return app != null ? new NativeAdAppInfo(app) : null;
    }
}
