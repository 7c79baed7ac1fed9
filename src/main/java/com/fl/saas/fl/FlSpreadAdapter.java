/*
 * Adapts an FLSpread splash ad to the spread adapter base. handle builds and requests the ad with
 * two listeners. The load listener receives the SpreadAd, applies any custom countdown and bid
 * price, then gives the base class a show callback that renders the ad into a container it
 * supplies later. The other listener maps failure, display, close and click to base events.
 * customCountdown, set through setSpreadCountdown, and flSpread are shared across these steps, and
 * destroy releases the ad only when not cached.
 */
package com.fl.saas.fl;

import android.app.Activity;

import com.fl.saas.adx.api.FLSpread;
import com.fl.saas.adx.base.bidding.BiddingFailedReason;
import com.fl.saas.adx.base.exception.FLError;
import com.fl.saas.adx.base.interfaces.AdViewSpreadListener;
import com.fl.saas.adx.base.interfaces.SpreadLoadListener;
import com.fl.saas.base.adapter.AdViewSpreadAdapter;
import com.fl.saas.base.annotation.Advertiser;
import com.fl.saas.base.bidding.BiddingResult;
import com.fl.saas.common.util.CommConstant;
import com.fl.saas.common.util.feature.Optional;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.config.utils.LogcatUtil;
import com.fl.saas.fl.config.FlAdManagerHolder;

@Advertiser(keyClass = FLSpread.class, value = 22)
public class FlSpreadAdapter extends AdViewSpreadAdapter implements BiddingResult {

    private final static String TAG = CommConstant.getClassTag("FL", FlSpreadAdapter.class);

    private FLSpread flSpread;
    /**
     * -1 means no override. Only values above 0 reach setSkipCountDown, so 0 or a negative value
     * leaves it uncalled.
     */
    private int customCountdown = -1;

    @Override
    public void setSpreadCountdown(int countdown) {
        // Any value is stored as given; the positive check happens later, both when the ad loads
        // and when it is shown.
        customCountdown = countdown;
    }

    @Override
    public void handle(final Activity activity) {
        LogcatUtil.d(TAG, "handle");
        // The manager holder is initialised with the app id before the builder is created.
        FlAdManagerHolder.init(getContext(), getAppId());
        FLSpread.Builder builder = new FLSpread.Builder(activity)
                .setKey(getPosId()) //必选 | 广告位ID
                .setLinkId(getAdSource().req_id)
                .setSpreadLoadListener(new SpreadLoadListener() {
                    @Override
                    public void onADLoaded(SpreadAd spreadAd) {
                        LogcatUtil.d(TAG, "onSplashAdLoad");
                        // A null SpreadAd is dropped silently: no load event and no error are
                        // reported.
                        if (null != spreadAd) {
                            //自定义的闪屏广告倒计时
                            if (customCountdown > 0) {
                                spreadAd.setSkipCountDown(customCountdown);
                            }

                            // For client-side bid sources the ad's ECPM is recorded before the
                            // loaded event, so the price accompanies the load.
                            if (getAdSource().isC2SBidAd) {
                                setECPM(spreadAd.getEcpm());
                            }
                            // Showing is deferred: the first argument is null, and the base class
                            // later calls the lambda with the container the ad is shown in.
                            onSpreadLoadedEvent(null, adContainer -> {
                                if (null != spreadAd) {
                                    //自定义的闪屏广告倒计时
                                    if (customCountdown > 0) {
                                        spreadAd.setSkipCountDown(customCountdown);
                                    }
                                    spreadAd.show(adContainer);
                                }
                            });
                        }
                    }
                })
                .setSpreadListener(new AdViewSpreadListener() {
                    @Override
                    public void onAdFailed(FLError flError) {
                        // Failures go through YdError.create with the SDK's code and message, then
                        // to disposeError.
                        disposeError(YdError.create(flError.getCode(), flError.getMsg()));
                    }

                    @Override
                    public void onAdDisplay() {
                        LogcatUtil.d(TAG, "onAdDisplay");
                        onShowEvent();
                    }

                    @Override
                    public void onAdClose() {
                        LogcatUtil.d(TAG, "onAdClose");
                        onClosedEvent();
                    }

                    @Override
                    public void onAdClick(String s) {
                        LogcatUtil.d(TAG, "onAdClicked");
                        onClickedEvent();
                    }
                });

        // The field is assigned before requestSpread, so biddingResult and destroy can reach the
        // ad once it is requested.
        flSpread = builder.build();
        flSpread.requestSpread();
    }

    @Override
    public void biddingResult(boolean isWinner, int price, int secondPrice, int advId) {
        // Forwards the outcome only if a spread was built; the reason is always BID_BELOW_FLOOR,
        // and advId is not used.
        Optional.ofNullable(flSpread)
                .ifPresent(flSpread -> flSpread.biddingResultUpload(isWinner, price, secondPrice, BiddingFailedReason.BID_BELOW_FLOOR));
    }


    @Override
    public void destroy() {
        super.destroy();
        // A cached adapter keeps its spread. Otherwise the spread is destroyed and the field is
        // nulled, so later bidding calls do nothing.
        if (flSpread != null && !isCache()) {
            flSpread.destroy();
            flSpread = null;
        }
    }
}
