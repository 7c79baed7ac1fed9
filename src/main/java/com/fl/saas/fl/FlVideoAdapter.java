/*
 * Adapts an FLVideo rewarded video to the video adapter base. handle builds the ad with a listener
 * and requests it, and the listener maps show, close, prepared, completed, reward, click and
 * failure callbacks to the base class's events. The rewardVideoAD field links handle with
 * showRewardVideo, the callbacks, biddingResult and destroy. The ad counts as loaded once its
 * video is prepared; showRewardVideo plays it only when an activity is valid and the ad exists,
 * and destroy releases it only when the adapter is not cached.
 */
package com.fl.saas.fl;

import android.app.Activity;

import com.fl.saas.adx.api.FLVideo;
import com.fl.saas.adx.base.bidding.BiddingFailedReason;
import com.fl.saas.adx.base.exception.FLError;
import com.fl.saas.adx.base.interfaces.AdViewVideoListener;
import com.fl.saas.base.adapter.AdViewVideoAdapter;
import com.fl.saas.base.annotation.Advertiser;
import com.fl.saas.base.bidding.BiddingResult;
import com.fl.saas.common.util.CommConstant;
import com.fl.saas.common.util.feature.Optional;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.config.utils.LogcatUtil;
import com.fl.saas.fl.config.FlAdManagerHolder;

@Advertiser(keyClass = FLVideo.class, value = 22)
public class FlVideoAdapter extends AdViewVideoAdapter implements BiddingResult {

    private final static String TAG = CommConstant.getClassTag("FL", FlVideoAdapter.class);

    /**
     * Built by handle and nulled by a non-cached destroy; every method that uses it checks for
     * null first.
     */
    private FLVideo rewardVideoAD;

    @Override
    public void handle(final Activity activity) {
        LogcatUtil.d(TAG, "handle");
        // The manager holder is initialised with the app id before the builder is created.
        FlAdManagerHolder.init(getContext(), getAppId());

        FLVideo.Builder builder = new FLVideo.Builder(activity)
                .setKey(getPosId()) //必选 | 广告位ID
                .setLinkId(getAdSource().req_id)
                .setVideoListener(new AdViewVideoListener() {

                    @Override
                    public void onAdShow() {
                        LogcatUtil.d(TAG, "onAdShow");
                        onShowEvent();
                    }

                    @Override
                    public void onAdClose() {
                        LogcatUtil.d(TAG, "onAdClose");
                        onClosedEvent();
                    }

                    @Override
                    public void onVideoPrepared() {
                        LogcatUtil.d(TAG, "onVideoPrepared");
                        // The prepared callback, not a separate load callback, is what reports the
                        // load. It is skipped when destroy has already cleared the field.
                        if (rewardVideoAD != null) {
                            // Client-side bid sources copy the ad's ECPM before onLoadedEvent, so
                            // the price is set when the load is reported.
                            if (getAdSource().isC2SBidAd) {
                                setECPM(rewardVideoAD.getECPM());
                            }
                            onLoadedEvent();
                        }
                    }

                    @Override
                    public void onVideoCompleted() {
                        LogcatUtil.d(TAG, "onVideoCompleted");
                        onVideoCompletedEvent();
                    }

                    @Override
                    public void onVideoReward(double v) {
                        LogcatUtil.d(TAG, "onVideoReward");
                        onRewardEvent();
                    }

                    @Override
                    public void onAdClick(String url) {
                        LogcatUtil.d(TAG, "onAdClick");
                        onClickedEvent();
                    }

                    // A skip is only logged; no base event is raised for it.
                    @Override
                    public void onSkipVideo() {
                        LogcatUtil.d(TAG, "onSkipVideo");
                    }

                    @Override
                    public void onAdFailed(FLError error) {
                        disposeError(new YdError(error.getCode(), error.getMsg()));
                    }
                }); //可选 | 监听广告的请求、加载状态、展示、广告点击、广告关闭等
        // The field is assigned before requestRewardVideo, so the prepared callback finds the ad
        // when it reads the ECPM.
        rewardVideoAD = builder.build();
        rewardVideoAD.requestRewardVideo();
        LogcatUtil.d(TAG, "load");
    }

    @Override
    protected void showRewardVideo() {
        LogcatUtil.d(TAG, "showRewardVideo");
        // When getActivityValid is empty, nothing happens and no error is reported. The activity
        // found is not passed to show.
        getActivityValid().ifPresent(activity -> {
            if (null != rewardVideoAD) {
                rewardVideoAD.show();
            } else {
                // Without a built ad, showing reports failure through onAdFailed with code 20407
                // instead of playing anything.
                onAdFailed(new YdError(20407, "成功加载广告后再进行广告展示！"));
            }
        });
    }

    @Override
    public void biddingResult(boolean isWinner, int price, int secondPrice, int advId) {
        // Only an existing ad receives the result; the reason is always BID_BELOW_FLOOR, and advId
        // is ignored.
        Optional.ofNullable(rewardVideoAD)
                .ifPresent(video -> video.biddingResultUpload(isWinner, price, secondPrice, BiddingFailedReason.BID_BELOW_FLOOR));
    }

    @Override
    public void destroy() {
        super.destroy();
        // A cached adapter keeps its video. Otherwise the video is destroyed and the field is
        // nulled, so a later showRewardVideo reports the failure instead of playing.
        if (rewardVideoAD != null && !isCache()) {
            rewardVideoAD.destroy();
            rewardVideoAD = null;
        }
    }

}
