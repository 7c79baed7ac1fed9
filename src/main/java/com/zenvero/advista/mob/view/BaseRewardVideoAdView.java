package com.zenvero.advista.mob.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.R;
import com.zenvero.advista.mob.ad.AdDataModel;
import com.zenvero.advista.mob.ad.AdDataProxy;
import com.zenvero.advista.mob.ad.TemplateAd;
import com.zenvero.advista.mob.view.coupon.CouponCardBinder;
import com.zenvero.advista.mob.view.coupon.CouponCardStyle;
import com.zenvero.advista.sdk.AdLoadParams;

/**
 * The base of the full-screen reward video views: the video (or image) with its bottom bar, the
 * shake hint, the coupon card, and the end card shown when playback ends.
 */
public abstract class BaseRewardVideoAdView extends BaseAdView {
    public ImageView adImage;
    public ImageView adsLogoImage;
    public View bottomLayout;
    public View shakeLayout;
    public View endLayout;
    public TextView endMoreInfoText;
    public View couponCardView;
    public boolean couponBound;

    public BaseRewardVideoAdView(Activity activity, AdLoadParams adLoadParams, AdDataProxy adDataProxy,
                                 AdDataModel adDataModel, TemplateAd templateAd) {
        super(activity, adLoadParams, adDataProxy, adDataModel, templateAd);
    }

    public abstract int getLayoutId();

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        adImage = findViewById(R.id.advista_iv_ad);
        adsLogoImage = findViewById(R.id.advista_iv_ads_logo);
        bottomLayout = findViewById(R.id.advista_ct_bottom);
        shakeLayout = findViewById(R.id.advista_ct_shake);
        endLayout = findViewById(R.id.advista_end_layout);
        endMoreInfoText = findViewById(R.id.advista_end_tv_more_info);
        couponCardView = findViewById(R.id.advista_coupon_card);
        textureView = findViewById(R.id.advista_video_view);
        initTextureView();
        setInterActionListener(bottomLayout);
    }

    @Override
    public void bindAdContent() {
        if (shakeLayout != null) {
            shakeLayout.setVisibility(isShakeEnabled() ? View.VISIBLE : View.GONE);
        }
        if (isShakeEnabled()) {
            prepareShake();
            registerShake();
        }
    }

    @Override
    public void onReady() {
        super.onReady();
        if (couponCardView != null && getRewardCouponStyle() != null) {
            couponBound = adDataProxy != null && adDataProxy.hasCouponInfo()
                    && CouponCardBinder.bind(couponCardView, adDataProxy, getRewardCouponStyle());
            couponCardView.setVisibility(couponBound ? View.VISIBLE : View.GONE);
        }
        bindAdContent();
    }

    @Override
    public void onPlaybackComplete(android.media.MediaPlayer mp) {
        super.onPlaybackComplete(mp);
        showEndCard();
    }

    /** Shows the end card over the finished video. */
    public void showEndCard() {
        if (endLayout != null) {
            endLayout.setVisibility(View.VISIBLE);
            setInterActionListener(endLayout);
        }
    }

    public CouponCardStyle getRewardCouponStyle() {
        return null;
    }

    /** Places the shake hint; the subclasses anchor it to the coupon. */
    public void prepareShake() {
    }

    public boolean isCouponEnabled() {
        return couponBound;
    }

    @Override
    public void showCouponGuide() {
        if (couponBound && couponCardView != null) {
            com.zenvero.advista.util.AnimatorUtil.startCouponHint(couponCardView);
        }
    }

    /** Runs a layout step; one that fails is reported and leaves the view as it was. */
    public void attemptSafely(Runnable step, String tag) {
        try {
            step.run();
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }
}
