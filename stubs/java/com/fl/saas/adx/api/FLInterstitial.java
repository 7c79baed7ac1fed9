// Stand-in for the FL ad network SDK (com.fl.saas.adx, not served). An interstitial ad: shown over the Activity's content, with a close button.
package com.fl.saas.adx.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fl.saas.adx.base.bidding.BiddingFailedReason;
import com.fl.saas.adx.base.exception.FLError;
import com.fl.saas.adx.base.interfaces.AdViewInterstitialListener;

import org.json.JSONObject;

public class FLInterstitial {
    private Context context;
    private String key;
    private String linkId;
    private AdViewInterstitialListener listener;
    private JSONObject ad;

    public void requestInterstitial() {
        FLAdLoader.load("interstitial", key, linkId, new FLAdLoader.Callback() {
            @Override
            public void onAd(JSONObject loaded) {
                ad = loaded;
                listener.onAdReady();
            }

            @Override
            public void onError(FLError error) {
                listener.onAdFailed(error);
            }
        });
    }

    public void show(Activity activity) {
        if (ad == null || activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        LinearLayout layer = new LinearLayout(activity);
        layer.setOrientation(LinearLayout.VERTICAL);
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            content.removeView(layer);
            listener.onAdClosed();
        });
        layer.addView(close);
        layer.addView(FLAdLoader.view(activity, ad, listener::onAdDisplay, () -> listener.onAdClick(ad.optString("click_url"))));
        content.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public int getECPM() {
        return ad != null ? ad.optInt("ecpm") : 0;
    }

    public void biddingResultUpload(boolean win, int price, int secondPrice, BiddingFailedReason reason) {
        FLAdLoader.bidResult(ad, win, price);
    }

    public void destroy() {
        ad = null;
    }

    public static class Builder {
        private final FLInterstitial interstitial = new FLInterstitial();

        public Builder(Context context) {
            interstitial.context = context;
        }

        public Builder setKey(String key) { interstitial.key = key; return this; }
        public Builder setLinkId(String linkId) { interstitial.linkId = linkId; return this; }
        public Builder setInterstitialListener(AdViewInterstitialListener listener) { interstitial.listener = listener; return this; }

        public FLInterstitial build() {
            return interstitial;
        }
    }
}
