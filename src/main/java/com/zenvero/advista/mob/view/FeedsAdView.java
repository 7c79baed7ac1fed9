/*
 * Renders a feed-stream ad as a BaseAdView subclass. initView inflates one of four layouts chosen
 * from the comma-separated template type, looks up its child views and, for video ads, wires the
 * replay overlay. onReady fills in the rounded primary image, a blurred video backdrop, the
 * description and a coupon card, and onAdDisplayed scales the whole view to fit the host slot.
 * bindAdContent runs on attach but does its work only while the view is not yet open: it shows the
 * shake hint, schedules shake expiry and starts visibilityCheckTask, which every second registers
 * or unregisters shake depending on how much of the view is visible. Nearly every method catches
 * Throwable and reports it, so a failure leaves views partly bound rather than crashing the host.
 */
package com.zenvero.advista.mob.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.R;
import com.zenvero.advista.entity.AdsTemplate;
import com.zenvero.advista.entity.BidResponseEntity;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.mob.ad.AdDataModel;
import com.zenvero.advista.mob.ad.AdDataProxy;
import com.zenvero.advista.mob.ad.AdDataUtil;
import com.zenvero.advista.mob.ad.TemplateAd;
import com.zenvero.advista.mob.view.coupon.CouponCardStyleResolver;
import com.zenvero.advista.sdk.AdLoadParams;
import com.zenvero.advista.ut.Constant;
import com.zenvero.advista.util.AnimatorUtil;
import com.zenvero.advista.util.DensityUtil;
import com.zenvero.advista.util.ImageUtils;
import com.zenvero.advista.util.NoDoubleClickListener;
import com.zenvero.advista.util.RunnableGuard;
import com.zenvero.advista.util.SysInfoUtils;
import com.zenvero.advista.util.ViewVisibilityChecker;

import java.util.Random;

/**
 * Feeds-stream ad view that picks a left-, right-, top- or bottom-image layout
 * from the template type, with optional video and shake interaction.
 */
public class FeedsAdView extends BaseAdView {

    /**
     * Slot width in dp, compared against screenWidth in onAdDisplayed; a caller value of -1 is
     * replaced by the screen width.
     */
    public int width;
    /**
     * Slot height; a value of zero or less makes onAdDisplayed scale by width alone.
     */
    public final int height;

    /**
     * Static, so every instance shares it; initView refreshes it from the device and falls back to
     * 375 when the reported width is not positive.
     */
    public static int screenWidth = 375;
    /**
     * Set by the auto-invalid timer in bindAdContent; once true, restartShake does nothing and
     * visibilityCheckTask stops rescheduling itself. This class never clears it.
     */
    public boolean shakeExpired = false;
    /**
     * Guards registerShake so the base registration runs once until unregisterShake clears the
     * flag.
     */
    public boolean exposed = false;
    /**
     * Design height of the chosen layout (94 for side-image layouts, 306 for top or bottom image),
     * used as the divisor for height scaling in onAdDisplayed.
     */
    public int templateHeightDp;

    public ImageView backgroundImageView;
    public TextView titleView, appTitleView, subTitleView;
    public ImageView adImageView;
    public TextView moreView, videoMoreView;
    public ImageView closeView;
    public Group videoGroup;
    public TextView videoProgressText;
    public ProgressBar videoProgressBar;
    public ConstraintLayout reloadLayout;
    public ImageView adLogoView;
    public ConstraintLayout shakeLayout;
    public ImageView shakeIconView;
    public TextView interactionView;
    /**
     * The single template value picked by getLayoutId; stays null when the proxy or its template
     * type is empty, and also selects the logo drawable and the coupon card style.
     */
    public String feedsTemplateType;
    public ConstraintLayout reloadContentLayout, containerLayout;
    public View couponCardView;

    /**
     * Width and height come from the host slot; -1 for width means the full screen width.
     */
    public FeedsAdView(Context context, AdLoadParams adLoadParams, AdDataProxy data, AdDataModel targetModel, int width, int height, TemplateAd templateAd) {
        super(context, adLoadParams, data, targetModel, templateAd);
        this.width = width;
        this.height = height;
        if (width == -1) {
            this.width = SysInfoUtils.getScreenWidthDp(context);
        }
    }

    /**
     * Returns the layout to inflate and, as a side effect, sets templateHeightDp and
     * feedsTemplateType, so it must run before anything reads those fields; initView calls it
     * first, inside inflate.
     */
    private int getLayoutId() {
        try {
            if (this.adDataProxy == null || TextUtils.isEmpty(this.adDataProxy.getTemplateType())) {
                templateHeightDp = 94;
                return R.layout.advista_feeds_ad_left_image_layout;
            }
            // A value such as "a,b" is split, and one entry is picked at random on each call, so
            // each inflation may pick a different layout.
            String[] temps = this.adDataProxy.getTemplateType().split(",");
            if (temps.length > 1) {
                feedsTemplateType = temps[new Random().nextInt(temps.length)];
            } else {
                feedsTemplateType = this.adDataProxy.getTemplateType();
            }
            if (TextUtils.equals(feedsTemplateType, AdsTemplate.FeedsTemplate.LEFT_AND_RIGHT.getValue())) {
                templateHeightDp = 94;
                return R.layout.advista_feeds_ad_left_image_layout;
            } else if (TextUtils.equals(feedsTemplateType, AdsTemplate.FeedsTemplate.RIGHT_AND_LEFT.getValue())) {
                templateHeightDp = 94;
                return R.layout.advista_feeds_ad_right_image_layout;
            } else if (TextUtils.equals(feedsTemplateType, AdsTemplate.FeedsTemplate.BOTTOM_AND_TOP.getValue())) {
                templateHeightDp = 306;
                return R.layout.advista_feeds_ad_top_image_layout;
            } else if (TextUtils.equals(feedsTemplateType, AdsTemplate.FeedsTemplate.TOP_AND_BOTTOM.getValue())) {
                templateHeightDp = 306;
                return R.layout.advista_feeds_ad_bottom_image_layout;
            }
            // An unrecognised value falls back to the left-image layout, but feedsTemplateType
            // keeps the unrecognised string.
            templateHeightDp = 94;
            return R.layout.advista_feeds_ad_left_image_layout;
        } catch (Throwable throwable) {
            LogUtils.reportException("FeedsAdView", throwable);
        }
        // Reached only when the lookup above threw.
        templateHeightDp = 94;
        return R.layout.advista_feeds_ad_left_image_layout;
    }

    /**
     * Scales the view around its centre by volume and counter-scales the ad logo by 1/volume so
     * the logo keeps its size; for example, volume 0.5 gives the logo a scale of 2.0.
     */
    private void setPivotAndScale(View viewss) {
        if (viewss != null) {
            try {
                viewss.setPivotX((float) viewss.getWidth() / 2);
                viewss.setPivotY((float) viewss.getHeight() / 2);
                viewss.setScaleX(volume);
                viewss.setScaleY(volume);
                // Skipping zero avoids an infinite counter-scale on the logo.
                if (volume > 0) {
                    if (adLogoView != null) {
                        adLogoView.setScaleY(1 / volume);
                        adLogoView.setScaleX(1 / volume);
                    }
                }
            } catch (Throwable throwable) {
                LogUtils.reportException("FeedsAdView", throwable);
            }
        }
    }

    /**
     * Runs the base progress handling, then moves the progress bar and shows the remaining time as
     * a mm:ss countdown.
     */
    @Override
    public final void checkProgress() {
        try {
            super.checkProgress();
            if (videoProgressBar != null) {
                videoProgressBar.setProgress(currentPosition);
            }

            if (videoProgressText != null) {
                // Example: a duration of 95000 ms at position 20000 leaves 75000 ms, which is 75 s
                // and shows as "01:15"; a position past the end is clamped to "00:00".
                long timeLeft = videoDuration - currentPosition;
                if (timeLeft < 0L) {
                    timeLeft = 0L;
                }
                videoProgressText.setText(String.format("%02d:%02d", (int) (timeLeft / 1000) / 60, (int) (timeLeft / 1000) % 60));
            }
        } catch (Throwable throwable) {
            LogUtils.reportException("FeedsAdView", throwable);
        }
    }

    /**
     * Looks up the replay overlay and the video-only controls. Returns early when the layout has
     * no reload container, in which case neither the click handlers nor initTextureView are set
     * up.
     */
    public final void bindReloadViews() {
        try {
            reloadLayout = findViewById(R.id.advista_ct_reload);
            if (reloadLayout == null) {
                return;
            }
            ImageView logoView = findViewById(R.id.advista_iv_app_logo);
            appTitleView = findViewById(R.id.advista_tv_app);
            videoMoreView = findViewById(R.id.advista_tv_video_more);
            reloadContentLayout = reloadLayout.findViewById(R.id.advista_reload_layout);
            if (videoMoreView != null) {
                // The "more" link on the replay screen marks the ad clicked and notifies the
                // listener; NoDoubleClickListener filters out rapid repeat taps.
                videoMoreView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public final void onNoDoubleClick() {
                        try {
                            clicked = true;
                            if (viewListener != null) {
                                viewListener.onClicked();
                            }
                        } catch (Throwable e) {
                            AdvistaCrashHandler.reportInstrumentedCatch(e);
                        }
                    }
                });
            }
            if (appTitleView != null) {
                // The app title is hidden when getLogoTitle is empty rather than shown blank.
                if (TextUtils.isEmpty(getLogoTitle())) {
                    appTitleView.setVisibility(View.GONE);
                } else {
                    appTitleView.setVisibility(View.VISIBLE);
                    appTitleView.setText(getLogoTitle());
                }
            }
            if (videoGroup != null) {
                videoGroup.setVisibility(View.VISIBLE);
            }
            if (reloadContentLayout != null) {
                // Tapping the overlay restarts the video from the beginning. If the player is in
                // an illegal state, the method returns before reporting or swapping views, so the
                // overlay stays on screen.
                reloadContentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mediaPlayer != null) {
                            try {
                                mediaPlayer.seekTo(0);
                                mediaPlayer.start();
                            } catch (IllegalStateException e) {
                                return;
                            }
                            // Report flags are reset before the replay is reported and the video
                            // controls are shown again.
                            resetReportFlags();
                            LogUtils.reportCode(8, 4, 0, getContext());
                            if (videoGroup != null) {
                                videoGroup.setVisibility(View.VISIBLE);
                            }
                            if (reloadLayout != null) {
                                reloadLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
            initTextureView();
        } catch (Throwable throwable) {
            LogUtils.reportException("FeedsAdView", throwable);
        }
    }

    /**
     * Shows the replay overlay once the base class has handled the end of playback.
     */
    @Override
    public final void onPlaybackComplete(MediaPlayer mp) {
        try {
            super.onPlaybackComplete(mp);
            if (reloadLayout != null) {
                reloadLayout.setVisibility(View.VISIBLE);
            }
        } catch (Throwable throwable) {
            AdvistaCrashHandler.reportInstrumentedCatch(throwable);
        }
    }

    /**
     * Applies cached media once it is ready; each step checks for null and recycled bitmaps, so
     * any missing bitmap is simply skipped.
     */
    @Override
    public final void onReady() {
        try {
            super.onReady();
            if (this.adDataProxy != null && this.adDataProxy.hasImage()) {
                if (this.adDataCache != null && this.adDataCache.getPrimaryBitmap() != null && !this.adDataCache.getPrimaryBitmap().isRecycled()) {
                    if (adImageView != null) {
                        final Bitmap bitmap = this.adDataCache.getPrimaryBitmap();
                        final ImageView view = adImageView;
                        if (bitmap != null && !bitmap.isRecycled() && view != null) {
                            try {
                                Context context = view.getContext();
                                if (context != null) {
                                    // The primary bitmap is drawn with a 2 dp corner radius,
                                    // converted to pixels for this screen's density.
                                    Bitmap bitmap1 = ImageUtils.roundCorners(bitmap, DensityUtil.dpToPx(context, 2));
                                    if (bitmap1 != null && !bitmap1.isRecycled()) {
                                        view.setImageBitmap(bitmap1);
                                    }
                                }
                            } catch (Throwable e) {
                                LogUtils.reportException("AdImageUtil", e);
                            }
                        }
                    }
                }
            }
            // For video ads, the backdrop uses a blurred copy of the extra bitmap, falls back to
            // the unblurred bitmap if blurring fails, and falls back to a black background when
            // there is no usable bitmap.
            if (this.adDataProxy != null && this.adDataProxy.hasVideo()) {
                if (backgroundImageView != null) {
                    backgroundImageView.setVisibility(View.VISIBLE);
                    if (adDataCache != null && this.adDataCache.getExtraBitmap() != null && !this.adDataCache.getExtraBitmap().isRecycled()) {
                        final Bitmap bitmap = this.adDataCache.getExtraBitmap();
                        Bitmap blurBit = ImageUtils.stackBlur(bitmap);
                        if (blurBit == null || blurBit.isRecycled()) {
                            backgroundImageView.setImageBitmap(bitmap);
                        } else {
                            backgroundImageView.setImageBitmap(blurBit);
                        }
                    } else {
                        backgroundImageView.setBackgroundColor(Color.BLACK);
                    }
                }
            }
            // The description is written into the subtitle only when the ad carries logo info.
            if (this.adDataProxy != null && this.adDataProxy.hasLogoInfo()) {
                if (subTitleView != null) {
                    subTitleView.setText(this.adDataProxy.getDescription());
                }
            }
            // The coupon style follows the template picked in getLayoutId, so this relies on
            // initView having run first.
            bindCouponCard(couponCardView, CouponCardStyleResolver.resolveStyle(feedsTemplateType));
            bindCouponCtaClick(couponCardView);
        } catch (Throwable throwable) {
            LogUtils.reportException("FeedsAdView", throwable);
        }
    }

    /**
     * Removes the pending visibility poll before the base release, so no shake check runs on a
     * released view.
     */
    @Override
    public final void release() {
        try {
            removeCallbacks(visibilityCheckTask);
            super.release();
        } catch (Throwable throwable) {
            AdvistaCrashHandler.reportInstrumentedCatch(throwable);
        }
    }

    /**
     * Returns the template picked during inflation, or null before initView or when the ad has no
     * template type.
     */
    public String getFeedsTemplateType() {
        try {
            return feedsTemplateType;
        } catch (Throwable throwable) {
            AdvistaCrashHandler.reportInstrumentedCatch(throwable);
        }
        return null;
    }

    /**
     * Returns the interaction label inside the shake container, or null when the layout has no
     * shake container.
     */
    @Override
    public View getOptimizeInteractionView() {
        try {
            return interactionView;
        } catch (Throwable throwable) {
            AdvistaCrashHandler.reportInstrumentedCatch(throwable);
        }
        return null;
    }

    /**
     * Inflates the layout chosen by getLayoutId and caches its child views; any id missing from
     * that layout leaves the matching field null, and later code checks for this.
     */
    @Override
    public final void initView() {
        try {
            LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
            backgroundImageView = findViewById(R.id.advista_iv_background);
            titleView = findViewById(R.id.advista_tv_title);
            subTitleView = findViewById(R.id.advista_tv_sub_title);
            closeView = findViewById(R.id.advista_iv_close);
            adImageView = findViewById(R.id.advista_iv_ad);
            adLogoView = findViewById(R.id.advista_iv_ad_logo);
            ImageView logoView = findViewById(R.id.advista_iv_logo);
            if (adLogoView != null) {
                int id = R.drawable.advista_ads_logo_deep_small;
                // Top- and bottom-image layouts use the light logo; every other template,
                // including null, uses the small deep logo.
                if (TextUtils.equals(feedsTemplateType, AdsTemplate.FeedsTemplate.BOTTOM_AND_TOP.getValue()) || TextUtils.equals(feedsTemplateType, AdsTemplate.FeedsTemplate.TOP_AND_BOTTOM.getValue())) {
                    id = R.drawable.advista_ads_logo_light;
                }
                applyLogoIcon(adLogoView, id);
            }
            moreView = findViewById(R.id.advista_tv_more);
            // textureView and volumeButton are base-class fields assigned here from this layout.
            textureView = findViewById(R.id.advista_video_view);
            volumeButton = findViewById(R.id.advista_iv_volume);
            videoProgressText = findViewById(R.id.advista_tv_video_progress);
            videoProgressBar = findViewById(R.id.advista_video_progress);
            videoGroup = findViewById(R.id.advista_group_video);
            shakeLayout = findViewById(R.id.advista_ct_shake);
            if (shakeLayout != null) {
                shakeIconView = shakeLayout.findViewById(R.id.advista_iv_shake);
                interactionView = shakeLayout.findViewById(R.id.advista_tv_interaction);
            }
            containerLayout = findViewById(R.id.advista_container);
            couponCardView = findViewById(R.id.advista_coupon_card);
            // Updates the shared static width that onAdDisplayed divides by.
            screenWidth = SysInfoUtils.getScreenWidthDp(getContext());
            if (screenWidth <= 0) {
                screenWidth = 375;
            }
            // A non-empty Constant.linkTextA overrides the default "know more" string.
            String moreText = Constant.linkTextA;
            if (TextUtils.isEmpty(moreText)) {
                moreText = getContext().getString(R.string.advista_know_more);
            }
            if (moreView != null) {
                moreView.setText(moreText);
            }
            // Reload and video controls are bound only when the ad has a video.
            if (this.adDataProxy != null && this.adDataProxy.hasVideo()) {
                bindReloadViews();
            }
            if (titleView != null && this.adDataProxy != null) {
                titleView.setText(this.adDataProxy.getTitle());
            }
            if (closeView != null) {
                closeView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public final void onNoDoubleClick() {
                        try {
                            // The close handler receives interactionView, which may be null when
                            // the layout has no shake container.
                            onCloseClick(interactionView);
                        } catch (Throwable throwable) {
                            AdvistaCrashHandler.reportInstrumentedCatch(throwable);
                        }
                    }
                });
            }
        } catch (Throwable throwable) {
            LogUtils.reportException("FeedsAdView", throwable);
        }
    }

    /**
     * Hides the still image while keeping its layout space, and sets the bar's maximum to the
     * duration so checkProgress can pass currentPosition straight in.
     */
    @Override
    public final void startPlayback() {
        try {
            super.startPlayback();
            if (adImageView != null) {
                adImageView.setVisibility(View.INVISIBLE);
            }
            if (videoProgressBar != null) {
                videoProgressBar.setMax(videoDuration);
            }
        } catch (Throwable throwable) {
            AdvistaCrashHandler.reportInstrumentedCatch(throwable);
        }
    }


    /**
     * Pauses the video after the base pause logic.
     */
    @Override
    public final void pauseAd() {
        try {
            super.pauseAd();
            pausePlayback();
        } catch (Throwable throwable) {
            AdvistaCrashHandler.reportInstrumentedCatch(throwable);
        }
    }

    /**
     * Binds content on every attach; the open flag inside bindAdContent turns a second attach into
     * a no-op.
     */
    @Override
    public final void onAttachedToWindow() {
        try {
            super.onAttachedToWindow();
            bindAdContent();
        } catch (Throwable throwable) {
            AdvistaCrashHandler.reportInstrumentedCatch(throwable);
        }
    }

    /**
     * Computes the scale factor volume from slot size against design size. Example: width 300 on a
     * 375 dp screen with height 0 gives 0.8; with height 60 and templateHeightDp 94 it gives
     * min(0.8, 0.638) = 0.638. Nothing changes when screenWidth or width is not positive.
     */
    @Override
    public final void onAdDisplayed() {
        try {
            if (screenWidth > 0 && width > 0) {
                if (height <= 0) {
                    volume = (float) width / (float) screenWidth;
                } else {
                    if (templateHeightDp > 0) {
                        volume = Math.min((float) width / (float) screenWidth, (float) height / (float) templateHeightDp);
                    } else {
                        // Leaves volume unchanged and skips scaling when no design height is
                        // known.
                        return;
                    }
                }
                setPivotAndScale(this);
                // When the scale falls to or below Constant.sampleRate, the listener is told the
                // container is too small.
                if (volume <= Constant.sampleRate) {
                    if (viewListener != null) {
                        viewListener.onContainerSmall();
                    }
                }
            }
        } catch (Throwable throwable) {
            LogUtils.reportException("FeedsAdView", throwable);
        }
    }

    /**
     * The exposed flag makes repeated visibility ticks harmless: only the first call reaches the
     * base registration.
     */
    @Override
    public final void registerShake() {
        try {
            if (exposed) {
                return;
            }
            super.registerShake();
            exposed = true;
        } catch (Throwable throwable) {
            AdvistaCrashHandler.reportInstrumentedCatch(throwable);
        }
    }

    /**
     * After resuming, if the player is actually playing, shows the video controls and hides the
     * replay overlay. An IllegalStateException from isPlaying is ignored and leaves the views as
     * they were.
     */
    @Override
    public final void resumeAd() {
        try {
            super.resumeAd();
            resumePlayback();
            if (mediaPlayer != null) {
                try {
                    if (mediaPlayer.isPlaying()) {
                        if (videoGroup != null) {
                            videoGroup.setVisibility(View.VISIBLE);
                        }
                        if (reloadLayout != null) {
                            reloadLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (IllegalStateException e) {
                }
            }
        } catch (Throwable e) {
            LogUtils.reportException("FeedsAdView", e);
        }
    }

    /**
     * Once the shake has expired, it is never restarted.
     */
    @Override
    public final void restartShake() {
        try {
            if (!shakeExpired) {
                super.restartShake();
            }
        } catch (Throwable throwable) {
            AdvistaCrashHandler.reportInstrumentedCatch(throwable);
        }
    }

    /**
     * Sets up interaction the first time the view is bound. The open flag is checked at entry and
     * set at the end, so repeated attaches skip all of this.
     */
    @Override
    public final void bindAdContent() {
        try {
            if (!open) {
                try {
                    if (isShakeEnabled()) {
                        if (shakeLayout != null) {
                            shakeLayout.setVisibility(View.VISIBLE);
                        }
                        if (this.interactionView != null) {
                            this.interactionView.setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                public final void onNoDoubleClick() {
                                    try {
                                        clicked = true;
                                        if (viewListener != null) {
                                            viewListener.onClicked();
                                        }
                                    } catch (Throwable throwable) {
                                        AdvistaCrashHandler.reportInstrumentedCatch(throwable);
                                    }
                                }
                            });
                        }
                        if (shakeIconView != null) {
                            AnimatorUtil.startShakeAnimation(shakeIconView);
                        }
                        // The handler is created lazily and shared by both delayed tasks below.
                        if (timeHandler == null) {
                            timeHandler = new TimeHandler(this);
                        }
                        // Hide the shake hint after three seconds.
                        if (timeHandler != null) {
                            try {
                                timeHandler.postDelayed(RunnableGuard.safeRunnable("FeedsAdView", () -> {
                                    try {
                                        // The destroyed check keeps the delayed task from touching
                                        // a view that has already been torn down.
                                        if (destroyed) {
                                            return;
                                        }
                                        if (this.shakeLayout != null) {
                                            this.shakeLayout.setVisibility(View.GONE);
                                        }
                                    } catch (Throwable e) {
                                        AdvistaCrashHandler.reportInstrumentedCatch(e);
                                    }
                                }), 3000L);
                            } catch (Throwable e) {
                                AdvistaCrashHandler.reportInstrumentedCatch(e);
                            }
                        }
                        // Auto-expiry applies only when the slot data's shakeAutoInvalid equals 1;
                        // any failure reading it leaves expiry off.
                        boolean autoInvalid = false;
                        try {
                            if (this.adDataProxy != null) {
                                BidResponseEntity resData = this.adDataProxy.bidResponse;
                                if (resData != null) {
                                    try {
                                        BidResponseEntity.SlotDataBean dataBean = AdDataUtil.getSlotData(resData);
                                        if (dataBean != null && dataBean.shakeAutoInvalid == 1) {
                                            autoInvalid = true;
                                        }
                                    } catch (Throwable e) {
                                        LogUtils.reportException("AdDataUtil.getShakeAutoInvalid", e);
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            AdvistaCrashHandler.reportInstrumentedCatch(e);
                        }
                        if (autoInvalid) {
                            if (timeHandler != null) {
                                // The delay is shakeInvalidTime in seconds times 1000, so 2.5
                                // gives 2500 ms; a missing slot or a NaN value leaves it at 0, so
                                // the expiry task runs as soon as the handler gets to it.
                                long invalidTimeDelay = 0L;
                                try {
                                    if (this.adDataProxy != null) {
                                        BidResponseEntity resData = this.adDataProxy.bidResponse;
                                        if (resData != null) {
                                            BidResponseEntity.SlotDataBean dataBean = null;
                                            try {
                                                dataBean = AdDataUtil.getSlotData(resData);
                                            } catch (Throwable e) {
                                                LogUtils.reportException("AdDataUtil.getShakeInvalidTime", e);
                                            }
                                            if (dataBean != null) {
                                                double invalidTime = 0.0D;
                                                try {
                                                    invalidTime = dataBean.shakeInvalidTime;
                                                } catch (Throwable e) {
                                                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                                                }
                                                if (!Double.isNaN(invalidTime)) {
                                                    invalidTimeDelay = (long) (invalidTime * 1000);
                                                }

                                            }
                                        }
                                    }
                                } catch (Throwable e) {
                                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                                }

                                try {
                                    timeHandler.postDelayed(RunnableGuard.safeRunnable("FeedsAdView", () -> {
                                        try {
                                            if (destroyed) {
                                                return;
                                            }
                                            // Unregistering and then setting shakeExpired stops
                                            // visibilityCheckTask from registering again and makes
                                            // restartShake a no-op.
                                            unregisterShake();
                                            shakeExpired = true;
                                        } catch (Throwable e) {
                                            AdvistaCrashHandler.reportInstrumentedCatch(e);
                                        }
                                    }), invalidTimeDelay);
                                } catch (Throwable e) {
                                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                                }
                            }
                        }
                    } else {
                        if (shakeLayout != null) {
                            shakeLayout.setVisibility(View.GONE);
                        }
                    }
                    // Video templates take clicks on the whole container; other templates take
                    // them only on the "more" link.
                    if (isVideoTemplate()) {
                        bindClickListeners(true, containerLayout);
                    } else {
                        setInterActionListener(moreView);
                    }
                    if (isShakeEnabled()) {
                        // Starts the one-second visibility polling, and only when shake is
                        // enabled.
                        RunnableGuard.postViewDelayedSafely(FeedsAdView.this, "FeedsAdView", visibilityCheckTask, 1000L);
                    }
                    if (!clicked) {
                        postClick(false, interactionView);
                    }
                    // Marks the view as bound so later calls return at the open check.
                    setOpen(true);
                    showCouponGuide();
                } catch (Throwable e) {
                    LogUtils.reportException("FeedsAdView", e);
                }
            }
        } catch (Throwable throwable) {
            AdvistaCrashHandler.reportInstrumentedCatch(throwable);
        }
    }

    /**
     * Clears exposed before the base unregistration, so the next registerShake reaches the base
     * class again.
     */
    @Override
    public final void unregisterShake() {
        try {
            exposed = false;
            super.unregisterShake();
        } catch (Throwable throwable) {
            AdvistaCrashHandler.reportInstrumentedCatch(throwable);
        }
    }

    /**
     * Polls once a second: it registers shake while ViewVisibilityChecker reports the view mostly
     * visible and unregisters it otherwise. It reschedules itself only while the view is not
     * destroyed, playEnabled is set, shake is enabled and not expired; once any of these fails,
     * polling stops, and in this class only bindAdContent starts it.
     */
    public final Runnable visibilityCheckTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (!destroyed && playEnabled) {
                    try {
                        if (isShakeEnabled() && !shakeExpired) {
                            if (ViewVisibilityChecker.isMostlyVisible(FeedsAdView.this)) {
                                registerShake();
                            } else {
                                unregisterShake();
                            }
                        }
                    } catch (Throwable e) {
                        AdvistaCrashHandler.reportInstrumentedCatch(e);
                    }

                    if (isShakeEnabled()) {
                        boolean shakeExp = false;
                        try {
                            shakeExp = shakeExpired;
                        } catch (Throwable e) {
                            AdvistaCrashHandler.reportInstrumentedCatch(e);
                        }
                        if (!shakeExp && !destroyed) {
                            Runnable runnable = null;
                            try {
                                runnable = visibilityCheckTask;
                            } catch (Throwable e) {
                                AdvistaCrashHandler.reportInstrumentedCatch(e);
                            }
                            // Re-posts the same task on this view, which keeps the one-second loop
                            // running.
                            RunnableGuard.postViewDelayedSafely(FeedsAdView.this, "FeedsAdView", runnable, 1000L);
                        }
                    }
                }
            } catch (Throwable e) {
                LogUtils.reportException("FeedsAdView", e);
            }
        }
    };
}
