/*
 * Wraps an FLBanner so the shared banner adapter base can drive it. handle builds one banner and
 * requests it, and the listener turns the banner's callbacks into the base class's loaded, show,
 * click, close and error events. The banner field is shared by handle, the callbacks,
 * biddingResult and destroy. handle replaces any earlier banner, and destroy frees it only when
 * the adapter is not cached.
 */
package com.fl.saas.fl;

import android.app.Activity;
import android.view.View;

import com.fl.saas.adx.api.FLBanner;
import com.fl.saas.adx.base.bidding.BiddingFailedReason;
import com.fl.saas.adx.base.exception.FLError;
import com.fl.saas.adx.base.interfaces.AdViewBannerListener;
import com.fl.saas.base.adapter.AdViewBannerAdapter;
import com.fl.saas.base.annotation.Advertiser;
import com.fl.saas.base.bidding.BiddingResult;
import com.fl.saas.common.util.CommConstant;
import com.fl.saas.common.util.feature.Optional;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.config.utils.LogcatUtil;
import com.fl.saas.fl.config.FlAdManagerHolder;

@Advertiser(keyClass = FLBanner.class, value = 22)
public class FlBannerAdapter extends AdViewBannerAdapter implements BiddingResult {

    private final static String TAG = CommConstant.getClassTag("FL", FlBannerAdapter.class);

    /**
     * Set in handle, read by the callbacks and biddingResult, and cleared by destroy when the
     * adapter is not cached.
     */
    private FLBanner banner;

    @Override
    public void handle(Activity activity) {
        LogcatUtil.d(TAG, "handle");
        // The manager holder is initialised with this app's id before the builder is used.
        FlAdManagerHolder.init(getContext(), getAppId());
        // A second handle call would otherwise leave the previous banner alive, so that banner is
        // destroyed before it is replaced.
        if (banner != null) {
            banner.destroy();
        }
        // The size comes from the adapter's width and height, and the source's req_id is passed as
        // the link id.
        banner = new FLBanner.Builder(activity)
                .setKey(getPosId())
                .setExpressWidth(getWidth())
                .setExpressHeight(getHeight())
                .setLinkId(getAdSource().req_id)
                .setBannerListener(new AdViewBannerListener() {
                    @Override
                    public void onReceived(View view) {
                        LogcatUtil.d(TAG, "onADReceive");
                        // If destroy has already cleared the field, the load is not reported at
                        // all.
                        if (banner != null) {
                            // Only client-side bid sources copy the banner's ECPM. The price is
                            // set before onLoadedEvent, so it is in place when the load is
                            // reported.
                            if (getAdSource().isC2SBidAd) {
                                setECPM(banner.getECPM());
                            }
                            onLoadedEvent(view);
                        }
                    }

                    @Override
                    public void onAdExposure() {
                        LogcatUtil.d(TAG, "onAdExposure");
                        onShowEvent();
                    }

                    @Override
                    public void onAdClick(String url) {
                        LogcatUtil.d(TAG, "onAdClick");
                        onClickedEvent();
                    }

                    @Override
                    public void onClosed() {
                        LogcatUtil.d(TAG, "onClosed");
                        onClosedEvent();
                    }

                    @Override
                    public void onAdFailed(FLError flError) {
                        // Failures are rewrapped as a YdError with the same code and message and
                        // handed to disposeError.
                        disposeError(new YdError(flError.getCode(), flError.getMsg()));
                    }
                })
                .build();

        banner.requestBanner();
    }

    @Override
    public void biddingResult(boolean isWinner, int price, int secondPrice, int advId) {
        // The outcome reaches the banner only if one has been built. The failure reason sent is
        // always BID_BELOW_FLOOR, and advId is not passed on.
        Optional.ofNullable(banner)
                .ifPresent(bannerAd -> bannerAd.biddingResultUpload(isWinner, price, secondPrice, BiddingFailedReason.BID_BELOW_FLOOR));
    }

    @Override
    public void destroy() {
        super.destroy();
        // A cached adapter keeps its banner. Otherwise the banner is destroyed and the field is
        // nulled, so later callbacks and bidding calls skip it.
        if (banner != null && !isCache()) {
            banner.destroy();
            banner = null;
        }
    }
}
