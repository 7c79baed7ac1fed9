package com.zenvero.advista.mob.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvero.advista.R;
import com.zenvero.advista.entity.AdsTemplate;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.mob.ad.AdDataModel;
import com.zenvero.advista.mob.ad.AdDataProxy;
import com.zenvero.advista.mob.ad.GlobalShakeManager;
import com.zenvero.advista.mob.ad.GlobalShakeTarget;
import com.zenvero.advista.mob.ad.TemplateAd;
import com.zenvero.advista.mob.data.AdDataCache;
import com.zenvero.advista.mob.view.coupon.CouponCardBinder;
import com.zenvero.advista.mob.view.coupon.CouponCardStyle;
import com.zenvero.advista.sdk.AdLoadParams;
import com.zenvero.advista.util.AdLogoResUtil;
import com.zenvero.advista.util.AnimatorUtil;
import com.zenvero.advista.util.NoDoubleClickListener;
import com.zenvero.advista.util.RunnableGuard;

/**
 * The base of the template ad views: it inflates the subclass's layout (initView), loads the ad's
 * images and video (AdDataCache) and then shows them (onReady), plays the video, and turns a tap
 * or, on shake ads, a shake into a click on its ad.
 */
public abstract class BaseAdView extends ConstraintLayout implements AdDataCache.AdDataCacheListener, GlobalShakeTarget {
    public final AdLoadParams adLoadParams;
    public final AdDataProxy adDataProxy;
    public final AdDataModel adDataModel;
    public final TemplateAd templateAd;
    public final ViewListener viewListener;
    public AdDataCache adDataCache;
    /** The view's scale against the template's design size. */
    public float volume = 1f;
    public MediaPlayer mediaPlayer;
    public TextureView textureView;
    public ImageView volumeButton;
    public int currentPosition;
    public int videoDuration;
    public boolean clicked;
    public boolean destroyed;
    public boolean open;
    public boolean playEnabled = true;
    public TimeHandler timeHandler;
    private boolean couponBoundHere;
    private ShakeDetectParams shakeParams;
    private long lastShakeTime;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (destroyed || mediaPlayer == null) {
                return;
            }
            checkProgress();
            postDelayed(this, 500L);
        }
    };

    public BaseAdView(Context context, AdLoadParams adLoadParams, AdDataProxy adDataProxy, AdDataModel adDataModel,
                      TemplateAd templateAd) {
        super(context);
        this.adLoadParams = adLoadParams;
        this.adDataProxy = adDataProxy;
        this.adDataModel = adDataModel;
        this.templateAd = templateAd;
        this.viewListener = templateAd;
        initView();
        adDataCache = new AdDataCache(context, adDataProxy, this);
        adDataCache.muted = adLoadParams == null || adLoadParams.isMute;
        adDataCache.startLoading();
    }

    /** Inflates the layout and finds its views. */
    public abstract void initView();

    /** The ad's images and video are loaded. */
    @Override
    public void onReady() {
        if (destroyed) {
            return;
        }
        mediaPlayer = adDataCache.getMediaPlayer();
        if (mediaPlayer != null && playEnabled) {
            startPlayback();
        }
        onAdDisplayed();
    }

    /** Called once the content is in place; the feeds view scales itself here. */
    public void onAdDisplayed() {
    }

    /** Binds the content once the view is on screen. */
    public void bindAdContent() {
    }

    public void initTextureView() {
        if (textureView == null) {
            return;
        }
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(new Surface(surface));
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    public void startPlayback() {
        try {
            if (textureView != null && textureView.isAvailable()) {
                mediaPlayer.setSurface(new Surface(textureView.getSurfaceTexture()));
            }
            mediaPlayer.setOnCompletionListener(this::onPlaybackComplete);
            videoDuration = mediaPlayer.getDuration();
            mediaPlayer.start();
            post(progressTask);
        } catch (Throwable t) {
            LogUtils.reportException("BaseAdView", t);
        }
    }

    public void checkProgress() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                currentPosition = mediaPlayer.getCurrentPosition();
            }
        } catch (IllegalStateException ignored) {
        }
    }

    public void onPlaybackComplete(MediaPlayer mp) {
        currentPosition = videoDuration;
        removeCallbacks(progressTask);
    }

    public void pausePlayback() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (IllegalStateException ignored) {
        }
    }

    public void resumePlayback() {
        try {
            if (mediaPlayer != null && playEnabled && !mediaPlayer.isPlaying() && currentPosition < videoDuration) {
                mediaPlayer.start();
                post(progressTask);
            }
        } catch (IllegalStateException ignored) {
        }
    }

    public void pauseAd() {
        playEnabled = false;
        unregisterShake();
    }

    public void resumeAd() {
        playEnabled = true;
        restartShake();
    }

    /** Video progress is reported anew, as after a replay. */
    public void resetReportFlags() {
        currentPosition = 0;
    }

    public void release() {
        destroyed = true;
        removeCallbacks(progressTask);
        unregisterShake();
        if (adDataCache != null) {
            adDataCache.release();
        }
        mediaPlayer = null;
    }

    public View getOptimizeInteractionView() {
        return null;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getLogoTitle() {
        return adDataProxy != null ? adDataProxy.getLogoTitle() : null;
    }

    public boolean isVideoTemplate() {
        return adDataProxy != null && adDataProxy.hasVideo();
    }

    public void applyLogoIcon(ImageView view, int logoRes) {
        int res = AdLogoResUtil.resolveNoIconLogoRes(logoRes, adDataProxy != null ? adDataProxy.getHideIcon() : 0);
        if (res != 0) {
            view.setImageResource(res);
        }
    }

    /** A tap on the view is a click on the ad. */
    public void setInterActionListener(View view) {
        if (view != null) {
            view.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick() {
                    postClick(true, view);
                }
            });
        }
    }

    /** With clickable, a tap anywhere on the view is a click on the ad. */
    public void bindClickListeners(boolean clickable, View view) {
        if (clickable) {
            setInterActionListener(view);
        } else if (view != null) {
            view.setOnClickListener(null);
        }
    }

    /** A click on the ad; only one the user made (fromUser) is passed on. */
    public void postClick(boolean fromUser, View view) {
        if (!fromUser || destroyed) {
            return;
        }
        clicked = true;
        if (viewListener != null) {
            viewListener.onClicked();
        }
    }

    public void onCloseClick(View view) {
        if (templateAd != null) {
            templateAd.closeAd();
        }
    }

    /** Shows the coupon card when the ad has a coupon. */
    public void bindCouponCard(View couponCard, CouponCardStyle style) {
        if (couponCard == null) {
            return;
        }
        couponBoundHere = adDataProxy != null && adDataProxy.hasCouponInfo() && CouponCardBinder.bind(couponCard, adDataProxy, style);
        couponCard.setVisibility(couponBoundHere ? View.VISIBLE : View.GONE);
    }

    public void bindCouponCtaClick(View couponCard) {
        if (couponCard != null && couponBoundHere) {
            setInterActionListener(couponCard);
        }
    }

    public void showCouponGuide() {
        View card = findViewById(R.id.advista_coupon_card);
        if (couponBoundHere && card != null) {
            AnimatorUtil.startCouponHint(card);
        }
    }

    // ---- shake: a shake ad takes a shake of the phone as a click, while it is on screen

    public boolean isShakeAdType() {
        return adDataProxy != null && adDataProxy.getSettingCrType() == AdsTemplate.ShakeType.SHAKE.getValue();
    }

    @Override
    public boolean isShakeEnabled() {
        return isShakeAdType() && adLoadParams != null && adLoadParams.isShakeButton;
    }

    @Override
    public View getShakeVisibilityView() {
        return this;
    }

    public void registerShake() {
        if (!isShakeEnabled()) {
            return;
        }
        if (shakeParams == null) {
            shakeParams = ShakeDetectParams.fromSlot(adDataProxy);
        }
        GlobalShakeManager manager = GlobalShakeManager.getInstance(getContext());
        if (manager != null) {
            manager.register(this);
        }
    }

    public void unregisterShake() {
        GlobalShakeManager manager = GlobalShakeManager.getInstance(getContext());
        if (manager != null) {
            manager.unregister(this);
        }
    }

    public void restartShake() {
        unregisterShake();
        registerShake();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (destroyed || shakeParams == null || event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double acceleration = Math.sqrt(x * x + y * y + z * z);
        long now = System.currentTimeMillis();
        if (acceleration >= shakeParams.accelerationThreshold && now - lastShakeTime >= shakeParams.operationTimeMillis) {
            lastShakeTime = now;
            RunnableGuard.postViewSafely(this, "BaseAdView", () -> postClick(true, this));
        }
    }
}
