/*
 * Drives the portrait reward video ad. When a coupon is bound, the shake layout is placed 12dp
 * above the coupon card and aligned to its left edge. The end card first runs the base end card,
 * then replaces the end layout's background with a stack-blurred version of one of the ad's
 * bitmaps. If the context, ad data, end layout, bitmap or blur result is missing, the base end
 * card is kept as it is.
 */
package com.zenvero.advista.mob.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.R;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.mob.ad.AdDataModel;
import com.zenvero.advista.mob.ad.AdDataProxy;
import com.zenvero.advista.mob.ad.TemplateAd;
import com.zenvero.advista.mob.view.coupon.CouponCardStyle;
import com.zenvero.advista.mob.view.coupon.CouponViewHelper;
import com.zenvero.advista.sdk.AdLoadParams;
import com.zenvero.advista.util.DensityUtil;
import com.zenvero.advista.util.ImageUtils;

public class RewardVideoVerticalAdView extends BaseRewardVideoAdView {

    public RewardVideoVerticalAdView(Activity activity, AdLoadParams adLoadParams,
                                     AdDataProxy adDataProxy, AdDataModel adDataModel, TemplateAd templateAd) {
        super(activity, adLoadParams, adDataProxy, adDataModel, templateAd);
    }

    @Override
    public int getLayoutId() {
        try {
            return R.layout.advista_reward_video_vertical_layout;
        } catch (Throwable ignored) {
            AdvistaCrashHandler.reportInstrumentedCatch(ignored);
            return 0;
        }
    }

    @Override
    public final void prepareShake() {
        try {
            // The shake layout is moved only when a bound coupon view and the shake layout both
            // exist; otherwise its constraints are left unchanged.
            if (!couponBound || couponCardView == null || shakeLayout == null) {
                return;
            }
            attemptSafely(() -> {
                try {
                    ConstraintLayout.LayoutParams shakeLp = CouponViewHelper.getConstraintParams(shakeLayout);
                    if (shakeLp == null) {
                        return;
                    }
                    // The shake layout is anchored above the coupon; its bottom-to-parent anchor
                    // is cleared so it is not also pinned to the parent's bottom.
                    shakeLp.bottomToTop = couponCardView.getId();
                    shakeLp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                    shakeLp.startToStart = couponCardView.getId();
                    shakeLp.bottomMargin = DensityUtil.dpToPx(getContext(), 12);
                    CouponViewHelper.applyConstraintParams(shakeLayout, shakeLp);
                } catch (Throwable error) {
                    AdvistaCrashHandler.reportInstrumentedCatch(error);
                }
            }, "RewardVideoVerticalAdView");
        } catch (Throwable ignored) {
            AdvistaCrashHandler.reportInstrumentedCatch(ignored);
        }
    }

    @Override
    public CouponCardStyle getRewardCouponStyle() {
        try {
            // Horizontal bottom coupon style for the portrait layout.
            return CouponCardStyle.HORIZONTAL_BOTTOM;
        } catch (Throwable ignored) {
            AdvistaCrashHandler.reportInstrumentedCatch(ignored);
            return null;
        }
    }

    @Override
    public final boolean isCouponEnabled() {
        try {
            // Coupon support here depends only on whether a coupon has been bound.
            return couponBound;
        } catch (Throwable ignored) {
            AdvistaCrashHandler.reportInstrumentedCatch(ignored);
            return false;
        }
    }

    @Override
    public final void showEndCard() {
        try {
            // The base end card must be built first; everything after it only changes the end
            // layout's background.
            super.showEndCard();
            Context context = getContext();
            if (context == null || adDataProxy == null || endLayout == null || adDataCache == null) {
                return;
            }
            Bitmap srcBitmap;
            // The extra bitmap is used when the ad has a video, otherwise the primary one. If
            // either is missing or recycled, the base end card is kept unchanged.
            if (adDataProxy.hasVideo()) {
                srcBitmap = adDataCache.getExtraBitmap();
            } else {
                srcBitmap = adDataCache.getPrimaryBitmap();
            }
            if (null == srcBitmap || srcBitmap.isRecycled()) {
                return;
            }
            // The blur works on whichever source bitmap was chosen above; a null or recycled
            // result also leaves the background unchanged.
            Bitmap bitmap = ImageUtils.stackBlur(srcBitmap);
            if (null == bitmap || bitmap.isRecycled()) {
                return;
            }
            android.graphics.drawable.Drawable drawable = new android.graphics.drawable.BitmapDrawable(context.getResources(), bitmap);
            endLayout.setBackground(drawable);
        } catch (Throwable ignored) {
            LogUtils.reportException("RewardVideoVerticalAdView", ignored);
        }
    }
}
