/*
 * Adapts an FLInterstitial to the interstitial adapter base. handle builds the ad and requests it,
 * and its listener maps the ready, display, close, click and failure callbacks to the base class's
 * events. Loading and showing are separate steps: handle must have built the ad before
 * showInterstitial can display it. The mInterstitialAd field is shared by all of these methods,
 * and destroy frees it only when the adapter is not cached.
 */
package com.fl.saas.fl;

import android.app.Activity;

import com.fl.saas.adx.api.FLInterstitial;
import com.fl.saas.adx.base.bidding.BiddingFailedReason;
import com.fl.saas.adx.base.exception.FLError;
import com.fl.saas.adx.base.interfaces.AdViewInterstitialListener;
import com.fl.saas.base.adapter.AdViewInterstitialAdapter;
import com.fl.saas.base.annotation.Advertiser;
import com.fl.saas.base.bidding.BiddingResult;
import com.fl.saas.common.util.CommConstant;
import com.fl.saas.common.util.feature.Optional;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.config.utils.LogcatUtil;
import com.fl.saas.fl.config.FlAdManagerHolder;

@Advertiser(keyClass = FLInterstitial.class, value = 22)
public class FlInterstitialAdapter extends AdViewInterstitialAdapter implements BiddingResult {

    private final static String TAG = CommConstant.getClassTag("FL", FlInterstitialAdapter.class);

    /**
     * Null before handle runs and after a non-cached destroy, which is why each use checks it
     * first.
     */
    private FLInterstitial mInterstitialAd;

    @Override
    public void destroy() {
        super.destroy();
        // Nothing is released when no ad was built or when the adapter is cached, so a cached ad
        // is not destroyed here.
        if(null == mInterstitialAd || isCache()){
            return;
        }
        mInterstitialAd.destroy();
        mInterstitialAd = null;
    }

    @Override
    public void biddingResult(boolean isWinner, int price, int secondPrice, int advId) {
        // The result is forwarded only to an ad that exists, always with BID_BELOW_FLOOR as the
        // reason; advId is ignored.
        Optional.ofNullable(mInterstitialAd)
                .ifPresent(ad -> ad.biddingResultUpload(isWinner, price, secondPrice, BiddingFailedReason.BID_BELOW_FLOOR));
    }

    @Override
    public void handle(final Activity activity) {
        LogcatUtil.d(TAG, "handle");
        // The manager holder is initialised with the app id before the builder is created.
        FlAdManagerHolder.init(getContext(), getAppId());
        FLInterstitial.Builder builder = new FLInterstitial.Builder(activity)
                .setKey(getPosId()) //必选 | 广告位ID
                .setLinkId(getAdSource().req_id)
                .setInterstitialListener(new AdViewInterstitialListener() {
                    //添加回调，用以监听广告的请求、展示、点击、关闭等
                    @Override
                    public void onAdReady() {
                        //广告已准备好的回调
                        LogcatUtil.d(TAG, "onAdReady");
                        // Ready is ignored when destroy has already nulled the field.
                        if (mInterstitialAd != null) {
                            // Client-side bid sources record the ad's ECPM before the load event,
                            // so the price is known when the load is reported.
                            if (getAdSource().isC2SBidAd) {
                                setECPM(mInterstitialAd.getECPM());
                            }
                            onLoadedEvent();
                        }
                    }

                    @Override
                    public void onAdDisplay() {
                        LogcatUtil.d(TAG, "onAdDisplay");

                        onShowEvent();
                    }

                    @Override
                    public void onAdClosed() {
                        LogcatUtil.d(TAG, "onAdClosed");

                        onClosedEvent();
                    }

                    @Override
                    public void onAdClick(String url) {
                        LogcatUtil.d(TAG, "onAdClicked");

                        onClickedEvent();
                        // The click is reported first, then checkReRequest runs with the activity
                        // that handle received.
                        checkReRequest(activity);
                    }

                    @Override
                    public void onAdFailed(FLError error) {
                        disposeError(new YdError(error.getCode(), error.getMsg()));
                    }
                }); //可选 | 监听广告的请求、加载状态、展示、广告点击、广告关闭等
        // The field is assigned before requestInterstitial, so the ready callback can find the ad
        // and read its ECPM.
        mInterstitialAd = builder.build();
        mInterstitialAd.requestInterstitial();
    }

    @Override
    protected void showInterstitial(final Activity activity) {
        LogcatUtil.d(TAG, "showInterstitialAd activity");
        // Calling show before handle has built the ad, or after a non-cached destroy, does
        // nothing.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
        }
    }

}
