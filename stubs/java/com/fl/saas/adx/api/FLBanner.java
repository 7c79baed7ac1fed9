// Stand-in for the FL ad network SDK (com.fl.saas.adx, not served). A banner ad.
package com.fl.saas.adx.api;

import android.content.Context;

import com.fl.saas.adx.base.bidding.BiddingFailedReason;
import com.fl.saas.adx.base.exception.FLError;
import com.fl.saas.adx.base.interfaces.AdViewBannerListener;

import org.json.JSONObject;

public class FLBanner {
    private Context context;
    private String key;
    private String linkId;
    private AdViewBannerListener listener;
    private JSONObject ad;

    public void requestBanner() {
        FLAdLoader.load("banner", key, linkId, new FLAdLoader.Callback() {
            @Override
            public void onAd(JSONObject loaded) {
                if (context == null) {
                    return;
                }
                ad = loaded;
                listener.onReceived(FLAdLoader.view(context, loaded, listener::onAdExposure,
                        () -> listener.onAdClick(loaded.optString("click_url"))));
            }

            @Override
            public void onError(FLError error) {
                if (context != null) {
                    listener.onAdFailed(error);
                }
            }
        });
    }

    public int getECPM() {
        return ad != null ? ad.optInt("ecpm") : 0;
    }

    public void biddingResultUpload(boolean win, int price, int secondPrice, BiddingFailedReason reason) {
        FLAdLoader.bidResult(ad, win, price);
    }

    public void destroy() {
        context = null;
    }

    public static class Builder {
        private final FLBanner banner = new FLBanner();

        public Builder(Context context) {
            banner.context = context;
        }

        public Builder setKey(String key) { banner.key = key; return this; }
        public Builder setLinkId(String linkId) { banner.linkId = linkId; return this; }
        public Builder setExpressWidth(int width) { return this; }
        public Builder setExpressHeight(int height) { return this; }
        public Builder setBannerListener(AdViewBannerListener listener) { banner.listener = listener; return this; }

        public FLBanner build() {
            return banner;
        }
    }
}
