// Stand-in for the FL ad network SDK (com.fl.saas.adx, not served). A splash ad: shown in the host's container until its skip countdown runs out.
package com.fl.saas.adx.api;

import android.content.Context;
import android.view.ViewGroup;

import com.fl.saas.adx.base.bidding.BiddingFailedReason;
import com.fl.saas.adx.base.exception.FLError;
import com.fl.saas.adx.base.interfaces.AdViewSpreadListener;
import com.fl.saas.adx.base.interfaces.SpreadLoadListener;

import org.json.JSONObject;

public class FLSpread {
    private Context context;
    private String key;
    private String linkId;
    private SpreadLoadListener loadListener;
    private AdViewSpreadListener listener;
    private JSONObject ad;

    public void requestSpread() {
        FLAdLoader.load("spread", key, linkId, new FLAdLoader.Callback() {
            @Override
            public void onAd(JSONObject loaded) {
                ad = loaded;
                loadListener.onADLoaded(new SpreadLoadListener.SpreadAd() {
                    private int skipSeconds = 5;

                    @Override
                    public int getEcpm() {
                        return loaded.optInt("ecpm");
                    }

                    @Override
                    public void setSkipCountDown(int seconds) {
                        skipSeconds = seconds;
                    }

                    @Override
                    public void show(ViewGroup container) {
                        container.addView(FLAdLoader.view(container.getContext(), loaded, listener::onAdDisplay,
                                () -> listener.onAdClick(loaded.optString("click_url"))));
                        FLAdLoader.MAIN.postDelayed(listener::onAdClose, skipSeconds * 1000L);
                    }
                });
            }

            @Override
            public void onError(FLError error) {
                listener.onAdFailed(error);
            }
        });
    }

    public void biddingResultUpload(boolean win, int price, int secondPrice, BiddingFailedReason reason) {
        FLAdLoader.bidResult(ad, win, price);
    }

    public void destroy() {
        ad = null;
    }

    public static class Builder {
        private final FLSpread spread = new FLSpread();

        public Builder(Context context) {
            spread.context = context;
        }

        public Builder setKey(String key) { spread.key = key; return this; }
        public Builder setLinkId(String linkId) { spread.linkId = linkId; return this; }
        public Builder setSpreadLoadListener(SpreadLoadListener listener) { spread.loadListener = listener; return this; }
        public Builder setSpreadListener(AdViewSpreadListener listener) { spread.listener = listener; return this; }

        public FLSpread build() {
            return spread;
        }
    }
}
