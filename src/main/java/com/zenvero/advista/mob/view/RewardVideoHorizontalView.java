/*
 * Drives the landscape reward video ad and its coupon card. During playback the coupon sits in
 * this view above the bottom area or the shake layout. On the end card, the ad image (or, failing
 * that, the video surface) takes the left part of the screen. The end layout sits to its right,
 * the base end card runs, and the coupon is moved into the advista_container below the end CTA.
 * Several hooks move the coupon between these two parents: bindAdContent, onReady, showEndCard and
 * refreshLayout, and each move first checks couponBound and couponCardView.
 */
package com.zenvero.advista.mob.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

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

public class RewardVideoHorizontalView extends BaseRewardVideoAdView {

    public RewardVideoHorizontalView(Activity activity, AdLoadParams adLoadParams,
                                     AdDataProxy adData, AdDataModel adDataModel, TemplateAd templateAd) {
        super(activity, adLoadParams, adData, adDataModel, templateAd);
    }

    /**
     * Supplies the landscape layout resource; the catch returns 0 as the fallback id.
     */
    @Override
    public int getLayoutId() {
        try {
            return R.layout.advista_reward_video_horizontal_layout;
        } catch (Throwable ignored) {
            AdvistaCrashHandler.reportInstrumentedCatch(ignored);
            return 0;
        }
    }

    @Override
    public final void bindAdContent() {
        // The base binding must run first so the coupon card and layout anchors exist before the
        // coupon is placed above the bottom area and the guide is shown.
        try {
            super.bindAdContent();
            layoutCouponIfReady();
            showCouponGuide();
        } catch (Throwable ignored) {
            AdvistaCrashHandler.reportInstrumentedCatch(ignored);
        }
    }

    @Override
    public final void showEndCard() {
        try {
            // endLayout 尚未初始化时刷新布局后返回
            if (endLayout == null) {
                refreshLayout();
                return;
            }
            // Both screen dimensions drive the split: the media gets at most half the screen width
            // and both the media and the end layout are set to the full screen height.
            int screenW = getResources().getDisplayMetrics().widthPixels;
            int screenH = getResources().getDisplayMetrics().heightPixels;

            ConstraintLayout.LayoutParams endParams = (ConstraintLayout.LayoutParams) endLayout.getLayoutParams();
            if (endParams == null) {
                refreshLayout();
                return;
            }
            // The end layout reaches the parent's right edge; its left edge is chained below to
            // whichever media view is shown, so it fills the rest of the width.
            endParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            endParams.height = screenH;
            // Records that the image path was taken, so the image can be made visible again after
            // refreshLayout runs the base end card.
            boolean isImageMode = false;
            Bitmap bitmap = adDataCache != null ? adDataCache.getExtraBitmap() : null;
            // The extra bitmap is preferred. Only an image-only ad (has an image, no video) falls
            // back to the primary bitmap, so a video ad without an extra bitmap goes to the video
            // branch.
            if ((null == bitmap || bitmap.isRecycled()) && adDataCache != null) {
                // 仅当 extraContent 是图片类型时才走 Bitmap 路径
                if (adDataProxy != null && adDataProxy.hasImage() && !adDataProxy.hasVideo()) {
                    bitmap = adDataCache.getPrimaryBitmap();
                }
            }
            // 仅当 bitmap 非 null 且有效时才使用图片模式
            if (null != bitmap && !bitmap.isRecycled() && null != adImage) {
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                // A zero-sized bitmap would make the aspect ratio zero or infinite, so only the
                // base end card is shown.
                if (bitmapWidth <= 0 || bitmapHeight <= 0) {
                    refreshLayout();
                    return;
                }
                adImage.setImageBitmap(bitmap);
                isImageMode = true;
                // Width over height, e.g. a 1200x628 image gives about 1.91.
                float aspectRatio = (float) bitmapWidth / bitmapHeight;

                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) adImage.getLayoutParams();
                if (params == null) { refreshLayout(); return; }
                // calculatedWidth is really the height the media would need at half the screen
                // width. On a 2400x1080 screen with ratio 1.91 it is 1200/1.91 ≈ 628, which fits
                // in 1080, so the width stays 1200; if it exceeded the screen height the width
                // would shrink to screenH * aspectRatio.
                int maxImageWidth = screenW / 2;
                int calculatedWidth = (int) (maxImageWidth / aspectRatio);
                if (calculatedWidth > screenH) {
                    params.width = (int) (screenH * aspectRatio);
                } else {
                    params.width = maxImageWidth;
                }
                params.height = screenH;
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                // The end constraint is cleared so the image holds only the left side instead of
                // stretching across to the right edge.
                params.endToEnd = ConstraintLayout.LayoutParams.UNSET;
                adImage.setLayoutParams(params);
                adImage.setVisibility(View.VISIBLE);
                // 隐藏 textureView
                if (textureView != null) {
                    textureView.setVisibility(View.GONE);
                }

                // The end layout starts where the image ends.
                endParams.startToEnd = adImage.getId();
            } else if (mediaPlayer != null && textureView != null) {
                // The video path runs only when no usable bitmap was found and both the player and
                // the surface exist; if neither branch runs, the end layout keeps its earlier
                // start constraint.
                int videoWidth = mediaPlayer.getVideoWidth();
                int videoHeight = mediaPlayer.getVideoHeight();
                if (videoWidth <= 0 || videoHeight <= 0) {
                    refreshLayout();
                    return;
                }
                float aspectRatio = (float) videoWidth / videoHeight;

                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) textureView.getLayoutParams();
                if (params == null) { refreshLayout(); return; }
                // Same sizing rule as the image. A 720x1280 portrait video (ratio 0.5625) on a
                // 2400x1080 screen needs 1200/0.5625 ≈ 2133 px of height, which is over 1080, so
                // the width becomes 1080 * 0.5625 ≈ 607.
                int calculatedWidth = (int) ((screenW / 2) / aspectRatio);
                if (calculatedWidth > screenH) {
                    params.width = (int) (screenH * aspectRatio);
                } else {
                    params.width = screenW / 2;
                }
                params.height = screenH;
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                params.endToEnd = ConstraintLayout.LayoutParams.UNSET;
                textureView.setLayoutParams(params);
                textureView.setVisibility(View.VISIBLE);
                if (adImage != null) {
                    adImage.setVisibility(View.GONE);
                }

                endParams.startToEnd = textureView.getId();
            }
            endLayout.setLayoutParams(endParams);
            // refreshLayout calls the base class showEndCard, not this override, so the two
            // methods do not loop. It also re-attaches the coupon below the end CTA.
            refreshLayout();
            // Re-shows the image after the base end card has run, so image mode ends with the
            // image visible.
            if (isImageMode && adImage != null) {
                adImage.setVisibility(View.VISIBLE);
            }

            if (adsLogoImage != null) {
                // The ad logo sits just left of the end layout, 12dp from it and 12dp above the
                // parent's bottom; it is skipped when the logo has no layout params.
                ConstraintLayout.LayoutParams logoLayoutParams = (ConstraintLayout.LayoutParams) adsLogoImage.getLayoutParams();
                if (logoLayoutParams == null) return;
                logoLayoutParams.endToStart = endLayout.getId();
                logoLayoutParams.rightMargin = DensityUtil.dpToPx(getContext(), 12);
                logoLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                logoLayoutParams.bottomMargin = DensityUtil.dpToPx(getContext(), 12);
                adsLogoImage.setLayoutParams(logoLayoutParams);
            }
        } catch (Throwable ignored) {
            LogUtils.reportException("RewardVideoHorizontalView", ignored);
        }
    }

    @Override
    public final void onReady() {
        try {
            // The coupon is laid out again once the base view is ready, as its anchors may only be
            // in place now.
            super.onReady();
            layoutCouponIfReady();
        } catch (Throwable ignored) {
            AdvistaCrashHandler.reportInstrumentedCatch(ignored);
        }
    }

    @Override
    public CouponCardStyle getRewardCouponStyle() {
        try {
            // Landscape coupon card style for this horizontal layout.
            return CouponCardStyle.LANDSCAPE;
        } catch (Throwable ignored) {
            AdvistaCrashHandler.reportInstrumentedCatch(ignored);
            return null;
        }
    }

    /**
     * Lays out the coupon above the bottom area once it is bound.
     */
    public final void layoutCouponIfReady() {
        try {
            // Nothing is laid out until a coupon has been bound and its view exists.
            if (!couponBound || couponCardView == null) {
                return;
            }
            // The layout step runs through attemptSafely with this class name as its tag.
            attemptSafely(this::layoutCouponView, "RewardVideoHorizontalView");
        } catch (Throwable ignored) {
            AdvistaCrashHandler.reportInstrumentedCatch(ignored);
        }
    }

    /**
     * Attaches the coupon below the end CTA once it is bound and the CTA exists.
     * Called from refreshLayout().
     */
    public final void attachCouponIfReady() {
        try {
            // The end CTA text must exist too, because attachCouponView uses its id as the
            // coupon's top anchor.
            if (!couponBound || couponCardView == null || endMoreInfoText == null) {
                return;
            }
            attemptSafely(this::attachCouponView, "RewardVideoHorizontalView");
        } catch (Throwable ignored) {
            AdvistaCrashHandler.reportInstrumentedCatch(ignored);
        }
    }

    /**
     * 调用父类的结束页逻辑，然后附加优惠券。
     */
    public final void refreshLayout() {
        try {
            // Runs the base end card, then moves the coupon below the end CTA and shows the coupon
            // guide, in that order.
            super.showEndCard();
            attachCouponIfReady();
            showCouponGuide();
        } catch (Throwable ignored) {
            AdvistaCrashHandler.reportInstrumentedCatch(ignored);
        }
    }


    /**
     * Reparent the coupon into the container and position it below the end CTA button.
     */
    public final void attachCouponView() {
        try {
            // 1. Reparent into advista_container.
            ViewGroup container = findViewById(R.id.advista_container);
            if (container != null) {
                CouponViewHelper.reparentTo(couponCardView, container);

                // 2. Top follows end CTA.
                int minGap = DensityUtil.dpToPx(getContext(), 12);
                // The coupon has a fixed 280x70dp size, centered across the container, 12dp below
                // the end CTA.
                int couponWidth = DensityUtil.dpToPx(getContext(), 280);
                int couponHeight = DensityUtil.dpToPx(getContext(), 70);
                ConstraintLayout.LayoutParams couponLp = new ConstraintLayout.LayoutParams(
                        couponWidth, couponHeight);
                couponLp.topToBottom = endMoreInfoText.getId();
                // Center horizontally in the container.
                couponLp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                couponLp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                couponLp.topMargin = minGap;
                // The coupon is made visible and raised only when the new params were applied.
                if (CouponViewHelper.applyConstraintParams(couponCardView, couponLp)) {
                    couponCardView.setVisibility(View.VISIBLE);
                    CouponViewHelper.bringToFrontSafely(couponCardView);
                }
            }
        } catch (Throwable ignored) {
            AdvistaCrashHandler.reportInstrumentedCatch(ignored);
        }
    }

    /**
     * 将优惠券卡片移回本视图，并布局到底部区域上方
     */
    public final void layoutCouponView() {
        try {
            // The coupon is first moved back into this view, so the constraints set next refer to
            // siblings in the same parent.
            reparentToOuterContainerForLayout();
            applyCouponConstraints();
        } catch (Throwable ignored) {
            AdvistaCrashHandler.reportInstrumentedCatch(ignored);
        }
    }

    /**
     * Moves the coupon into this view only when its parent is the advista_container. In any other
     * parent it stays where it is.
     */
    private void reparentToOuterContainerForLayout() {
        try {
            if (couponCardView == null) {
                return;
            }
            // 优先尝试从 advista_container 中移除（预先附加在那里的情况）
            ViewGroup container = findViewById(R.id.advista_container);
            if (container != null && couponCardView.getParent() == container) {
                CouponViewHelper.reparentTo(couponCardView, this);
            }
        } catch (Throwable ignored) {
            AdvistaCrashHandler.reportInstrumentedCatch(ignored);
        }
    }

    /**
     * 对视图应用布局约束。
     */
    private void applyCouponConstraints() {
        try {
            // Without constraint params there is nothing to adjust, so the coupon is left as is.
            ConstraintLayout.LayoutParams couponLp = CouponViewHelper.getConstraintParams(couponCardView);
            if (couponLp == null) {
                return;
            }
            int minGap = DensityUtil.dpToPx(getContext(), 12);
            int fixedWidth = DensityUtil.dpToPx(getContext(), 280);
            int fixedHeight = DensityUtil.dpToPx(getContext(), 70);
            couponLp.width = fixedWidth;
            couponLp.height = fixedHeight;

            // 清除旧约束
            couponLp.topToTop = ConstraintLayout.LayoutParams.UNSET;
            couponLp.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            couponLp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            couponLp.endToEnd = ConstraintLayout.LayoutParams.UNSET;

            // 边距：仅保留底部间距
            couponLp.leftMargin = 0;
            couponLp.rightMargin = 0;
            couponLp.topMargin = 0;
            couponLp.bottomMargin = minGap;

            // With shake enabled the coupon sits above the shake layout, left-aligned with the
            // bottom layout. Otherwise it sits directly above the bottom layout. With no bottom
            // layout, neither anchor is set here and the earlier values remain.
            if (isShakeEnabled() && shakeLayout != null && bottomLayout != null) {
                // 摇一摇激活：coupon 在 shakeLayout 上方
                couponLp.bottomToTop = shakeLayout.getId();
                couponLp.startToStart = bottomLayout.getId();
            } else if (bottomLayout != null) {
                // 非摇一摇：coupon 在 bottomLayout 上方，bottomMargin 提供间距
                couponLp.bottomToTop = bottomLayout.getId();
                couponLp.startToStart = bottomLayout.getId();
            }

            CouponViewHelper.applyConstraintParams(couponCardView, couponLp);

            // 仅在约束变更后调用 bringToFront（一次）
            CouponViewHelper.bringToFrontSafely(couponCardView);
        } catch (Throwable ignored) {
            AdvistaCrashHandler.reportInstrumentedCatch(ignored);
        }
    }
}
