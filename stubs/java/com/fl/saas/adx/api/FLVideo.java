// Stand-in for the FL ad network SDK (com.fl.saas.adx, not served). A reward video. There is no video here to play: showing it
// counts as watching it to the end of its duration, which earns the reward.
package com.fl.saas.adx.api;

import android.content.Context;

import com.fl.saas.adx.base.bidding.BiddingFailedReason;
import com.fl.saas.adx.base.exception.FLError;
import com.fl.saas.adx.base.interfaces.AdViewVideoListener;

import org.json.JSONObject;

public class FLVideo {
    private String key;
    private String linkId;
    private AdViewVideoListener listener;
    private JSONObject ad;

    public void requestRewardVideo() {
        FLAdLoader.load("video", key, linkId, new FLAdLoader.Callback() {
            @Override
            public void onAd(JSONObject loaded) {
                ad = loaded;
                listener.onVideoPrepared();
            }

            @Override
            public void onError(FLError error) {
                listener.onAdFailed(error);
            }
        });
    }

    public void show() {
        if (ad == null) {
            return;
        }
        FLAdLoader.track(ad.optString("imp_url"));
        listener.onAdShow();
        FLAdLoader.MAIN.postDelayed(() -> {
            listener.onVideoCompleted();
            listener.onVideoReward(ad.optDouble("reward", 1));
            listener.onAdClose();
        }, ad.optLong("duration_ms", 15000));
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
        private final FLVideo video = new FLVideo();

        public Builder(Context context) {
        }

        public Builder setKey(String key) { video.key = key; return this; }
        public Builder setLinkId(String linkId) { video.linkId = linkId; return this; }
        public Builder setVideoListener(AdViewVideoListener listener) { video.listener = listener; return this; }

        public FLVideo build() {
            return video;
        }
    }
}
