/*
 * Wires a self-rendered ad's container and click views to the ad's click, touch and shake
 * callbacks, and manages an optional shake overlay. The constructor does all the wiring. For shake
 * creatives it sets thresholds, registers with GlobalShakeManager, inflates the overlay and posts
 * three tasks: one adds the overlay, one scales it, and one removes it after three seconds. Sensor
 * events and touch listeners share the threshold, timing and touchState fields and report to
 * SelfRenderAd. release() sets the released flag that every posted task and listener checks,
 * cancels the tasks and drops all view and ad references.
 */
package com.zenvero.advista.mob.ad.self;

import android.content.Context;
import android.hardware.SensorEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.R;
import com.zenvero.advista.entity.AdsTemplate;
import com.zenvero.advista.log.ALog;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.mob.ad.AdDataProxy;
import com.zenvero.advista.mob.ad.GlobalShakeManager;
import com.zenvero.advista.mob.ad.GlobalShakeTarget;
import com.zenvero.advista.mob.view.ClickOptimizeProxy;
import com.zenvero.advista.mob.view.ShakeDetectParams;
import com.zenvero.advista.mob.view.TouchGestureState;
import com.zenvero.advista.sdk.AdLoadParams;
import com.zenvero.advista.ut.Constant;
import com.zenvero.advista.util.AnimatorUtil;
import com.zenvero.advista.util.DensityUtil;
import com.zenvero.advista.util.NoDoubleClickListener;

import java.util.ArrayList;

/**
 * Implements GlobalShakeTarget so the shared shake manager can ask whether this target wants
 * sensor events and deliver them to onSensorChanged.
 */
public class SelfRenderView implements GlobalShakeTarget {

    public final AdLoadParams loadParams;
    public SelfRenderAd ad;
    /**
     * Raw list whose elements are cast to View when wiring listeners; null entries are skipped.
     */
    public ArrayList clickViews;
    public View container;
    /**
     * Starts true and gates both isShakeEnabled and onSensorChanged.
     */
    public boolean shakeEnabled = true;
    public AdDataProxy adData;
    /**
     * Shared by onTouchEvent and FirstClickViewTouchListener, so a down recorded by one is what
     * the up check in the other sees.
     */
    public final TouchGestureState touchState = new TouchGestureState();
    /**
     * Inflated shake overlay; null for non-shake ads, after TimeoutTask removes it, or after
     * release, and sensor events are ignored while it is null.
     */
    public View shakeView;
    /**
     * pivotX and pivotY are read by ScaleTask as a target width and height in dp, where zero or
     * less means not given.
     */
    public int pivotX;
    public int pivotY;
    public boolean released = false;
    public boolean touchInterceptEnabled;
    /**
     * The three posted tasks are kept so release can remove them from the queues they were posted
     * to.
     */
    public Runnable layoutTask;
    public Runnable scaleTask;
    public Runnable timeoutTask;
    /**
     * Defaults from resetShakeState are 30, 1000 ms and 60 degrees, replaced by slot values in
     * applyShakeParams.
     */
    public double accelThreshold;
    public double shakeIntervalMs;
    public int angleThreshold;
    /**
     * Zero means no over-threshold event has been seen since the last reset, so the next one only
     * arms the interval timer.
     */
    public long lastShakeTime;
    /**
     * Timestamp of the previous processed sensor event; zero means no previous gyroscope sample to
     * integrate from.
     */
    public float lastSensorTimestamp;
    /**
     * Accumulated gyroscope rotation in radians, one field per axis.
     */
    public float rotationX = 0.0f;
    public float rotationY = 0.0f;
    public float rotationZ = 0.0f;
    /**
     * Rotation in degrees from the previous gyroscope sample; all three zero means no baseline
     * yet.
     */
    public final float[] baseAngles = new float[3];

    /**
     * Order matters: defaults are set before slot parameters override them, and the sensor is
     * registered before the overlay exists, so events are dropped until shakeView is assigned just
     * after.
     */
    public SelfRenderView(View container, ArrayList clickViews, AdDataProxy adData, int pivotX, int pivotY, AdLoadParams loadParams, SelfRenderAd ad) {
        this.container = container;
        this.clickViews = clickViews;
        this.adData = adData;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.loadParams = loadParams;
        this.ad = ad;
        try {
            if (this.isShakeAdType()) {
                this.resetShakeState();
                try {
                    // If reading the slot parameters throws, the defaults from resetShakeState
                    // stay in effect.
                    ShakeDetectParams shakeP = ShakeDetectParams.fromSlot(this.adData);
                    this.applyShakeParams(shakeP);
                } catch (Throwable ex) {
                    LogUtils.reportException("SelfRenderView", ex);
                }
                this.registerSensor();
                if (this.container instanceof ViewGroup) {
                    // Inflated without attaching, because LayoutTask decides after layout whether
                    // the container is wide enough to add it.
                    this.shakeView = LayoutInflater.from(this.container.getContext()).inflate(R.layout.advista_feeds_shake_vertical_layout, (ViewGroup) this.container, false);
                    this.layoutTask = new LayoutTask(this);
                    // Posted so it runs after the container has been laid out and getWidth returns
                    // a measured value.
                    this.container.post(this.layoutTask);
                    if (this.shakeView != null) {
                        this.scaleTask = new ScaleTask(this);
                        // Posted on the overlay itself, and release removes it from that same
                        // view.
                        this.shakeView.post(this.scaleTask);
                    }

                    this.timeoutTask = new TimeoutTask(this);
                    // Removes the overlay three seconds later whether or not a shake happened.
                    this.container.postDelayed(this.timeoutTask, 3000L);
                }
            }

            if (this.clickViews != null) {
                // Click region 1 routes clicks through the container's touch listener instead of the click views
                boolean clickWholeView = false;

                try {
                    // A failure while reading the click region is treated as not whole-view, so
                    // the click views get listeners.
                    clickWholeView = this.adData != null && this.adData.getClickRegion() == 1;
                } catch (Throwable ex) {
                    AdvistaCrashHandler.reportInstrumentedCatch(ex);
                }

                if (!clickWholeView) {
                    // Each non-null click view gets its own AdClickListener instance.
                    for (View view : (ArrayList<View>) this.clickViews) {
                        if (view != null) {
                            view.setOnClickListener(new AdClickListener(this));
                        }
                    }

                    try {
                        if (this.clickViews != null && !this.clickViews.isEmpty()) {
                            View firstClickView = (View) this.clickViews.get(0);
                            if (firstClickView != null) {
                                // Only the first click view reports touch coordinates and updates
                                // touchState; the other views just click.
                                firstClickView.setOnTouchListener(new FirstClickViewTouchListener(this));
                            }
                        }
                    } catch (Throwable ex) {
                        LogUtils.reportException("SelfRenderView", ex);
                    }
                }
            }

            if (this.container != null) {
                // Recomputed here so the container branch works even when clickViews is null.
                boolean clickWholeView = false;

                try {
                    clickWholeView = this.adData != null && this.adData.getClickRegion() == 1;
                } catch (Throwable ex) {
                    AdvistaCrashHandler.reportInstrumentedCatch(ex);
                }

                if (clickWholeView) {
                    if (this.container instanceof ViewGroup) {
                        // In whole-view mode the container consumes touches through onTouchEvent;
                        // a non-ViewGroup container gets no listener at all.
                        this.touchInterceptEnabled = true;
                        this.container.setOnTouchListener(new WholeViewTouchListener(this));
                    }

                } else {
                    // Otherwise the container only reports down and up positions and lets normal
                    // click handling continue.
                    this.container.setOnTouchListener(new PassiveTouchListener(this));
                }
            }
        } catch (Throwable ex) {
            LogUtils.reportException("SelfRenderView", ex);
        }

    }

    /**
     * isReleased, getContainerView and getShakeView are read by the nested tasks; a null argument
     * throws inside the try and yields false or null.
     */
    public static boolean isReleased(SelfRenderView o) {
        try {
            return o.released;
        } catch (Throwable ex) {
            AdvistaCrashHandler.reportInstrumentedCatch(ex);
            return false;
        }
    }

    public static View getContainerView(SelfRenderView o) {
        try {
            return o.container;
        } catch (Throwable ex) {
            AdvistaCrashHandler.reportInstrumentedCatch(ex);
            return null;
        }
    }

    public static View getShakeView(SelfRenderView o) {
        try {
            return o.shakeView;
        } catch (Throwable ex) {
            AdvistaCrashHandler.reportInstrumentedCatch(ex);
            return null;
        }
    }

    /**
     * Returns touchState.isCancelled(), or false if reading it throws.
     */
    public final boolean isTouchActive() {
        try {
            return this.touchState.isCancelled();
        } catch (Throwable ex) {
            AdvistaCrashHandler.reportInstrumentedCatch(ex);
            return false;
        }
    }

    /**
     * The first over-threshold event after a reset only records its time. A later one triggers
     * only if more than shakeIntervalMs has passed. With 1000 ms, events at 5000 and 5600 return
     * false, one at 6200 returns true and stores 6200.
     */
    public final boolean shouldTriggerShake() {
        try {
            long now = System.currentTimeMillis();
            if (this.lastShakeTime == 0L) {
                this.lastShakeTime = now;
                return false;
            }

            if (now - this.lastShakeTime > this.shakeIntervalMs) {
                this.lastShakeTime = now;
                return true;
            }

            return false;
        } catch (Throwable ex) {
            AdvistaCrashHandler.reportInstrumentedCatch(ex);
            return false;
        }
    }

    /**
     * Does nothing once released or for non-shake ads. It unregisters first so the manager holds
     * this target only once, and clears the angle baseline and shake timer so detection starts
     * fresh.
     */
    public final void registerSensor() {
        if (!this.released && this.isShakeAdType() && this.container != null) {
            try {
                this.unregisterSensor();
                this.baseAngles[0] = 0.0f;
                this.baseAngles[1] = 0.0f;
                this.baseAngles[2] = 0.0f;
                this.lastShakeTime = 0L;
                Context context = this.container.getContext();
                if (context != null) {
                    GlobalShakeManager manager = GlobalShakeManager.getInstance(context);
                    if (manager != null) {
                        manager.register(this);
                    }
                }
            } catch (Throwable ex) {
                LogUtils.reportException("SelfRenderView", ex);
                ALog.error("ADVISTA", "Error registering sensor", ex);
            }
        }

    }

    /**
     * Sets the default thresholds and clears all integration state, including timestamps and
     * accumulated rotation that registerSensor leaves alone.
     */
    public final void resetShakeState() {
        try {
            this.accelThreshold = 30.0;
            this.shakeIntervalMs = 1000.0;
            this.angleThreshold = 60;

            try {
                this.lastShakeTime = 0L;
                this.baseAngles[0] = 0.0f;
                this.baseAngles[1] = 0.0f;
                this.baseAngles[2] = 0.0f;
                this.lastSensorTimestamp = 0.0f;
                this.rotationX = 0.0f;
                this.rotationY = 0.0f;
                this.rotationZ = 0.0f;
            } catch (Throwable ex) {
                LogUtils.reportException("SelfRenderView", ex);
            }
        } catch (Throwable ex) {
            LogUtils.reportException("SelfRenderView", ex);
        }

    }

    /**
     * Reports the container as the view whose visibility belongs to this shake target.
     */
    @Override
    public final View getShakeVisibilityView() {
        try {
            return this.container;
        } catch (Throwable ex) {
            AdvistaCrashHandler.reportInstrumentedCatch(ex);
            return null;
        }
    }

    /**
     * Called by release, by TimeoutTask, after a detected shake and at the start of
     * registerSensor.
     */
    public final void unregisterSensor() {
        try {
            if (this.container != null) {
                Context context = this.container.getContext();
                if (context != null) {
                    GlobalShakeManager manager = GlobalShakeManager.getInstance(context);
                    if (manager != null) {
                        manager.unregister(this);
                    }
                }
            }
        } catch (Throwable ex) {
            LogUtils.reportException("SelfRenderView", ex);
        }

    }

    /**
     * False once released or once the overlay has been dropped by TimeoutTask or release.
     */
    @Override
    public final boolean isShakeEnabled() {
        try {
            return this.shakeEnabled && !this.released && this.shakeView != null;
        } catch (Throwable ex) {
            AdvistaCrashHandler.reportInstrumentedCatch(ex);
            return false;
        }
    }

    /**
     * True only when the creative's setting type equals the SHAKE template value and the load
     * parameters ask for a shake button; a failure counts as false.
     */
    @Override
    public final boolean isShakeAdType() {
        boolean bShakeButton = false;

        try {
            if (this.adData != null && this.loadParams != null && this.adData.getSettingCrType() == AdsTemplate.ShakeType.SHAKE.getValue() && this.loadParams.isShakeButton) {
                bShakeButton = true;
            }
        } catch (Throwable ex) {
            LogUtils.reportException("SelfRenderView", ex);
        }

        return bShakeButton;
    }

    /**
     * Sets released first so any task or listener that still runs sees it. Pending tasks are
     * removed while container and shakeView are still set, and the references are nulled last.
     */
    public final void release() {
        try {
            this.released = true;
            this.unregisterSensor();
            if (this.container != null) {
                if (this.timeoutTask != null) {
                    this.container.removeCallbacks(this.timeoutTask);
                    this.timeoutTask = null;
                }

                if (this.layoutTask != null) {
                    this.container.removeCallbacks(this.layoutTask);
                    this.layoutTask = null;
                }

                // The scale task can only be removed while the overlay reference still exists.
                if (this.scaleTask != null && this.shakeView != null) {
                    this.shakeView.removeCallbacks(this.scaleTask);
                    this.scaleTask = null;
                }
            }

            // The overlay is detached only if something added it; an overlay that was never added
            // keeps its reference here.
            if (this.shakeView != null && this.shakeView.getParent() != null && this.container instanceof ViewGroup) {
                ((ViewGroup) this.container).removeView(this.shakeView);
                this.shakeView = null;
            }

            this.touchInterceptEnabled = false;
            this.container = null;
            this.clickViews = null;
            this.adData = null;
            this.ad = null;
        } catch (Throwable ex) {
            LogUtils.reportException("SelfRenderView", ex);
        }

    }

    /**
     * Ignores events once released, once disabled, or after the overlay is gone. A detected shake
     * unregisters this target before calling the ad, so each registration yields at most one
     * onSensorChange.
     */
    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (!this.released && this.shakeEnabled && this.shakeView != null && event.sensor != null) {
            try {
                int sensorType = event.sensor.getType();
                double threshold = this.accelThreshold;
                int angleThresh = this.angleThreshold;
                // Type 1 is the accelerometer (m/s²). Any single axis beyond the threshold counts:
                // with 30, a reading of (2, 31, 9) exceeds it on y.
                if (sensorType == 1) {
                    if (event.values == null || event.values.length < 3) {
                        return;
                    }

                    float ax = event.values[0];
                    float ay = event.values[1];
                    float az = event.values[2];
                    if (Math.abs(ax) > threshold || Math.abs(ay) > threshold || Math.abs(az) > threshold) {
                        if (this.shouldTriggerShake()) {
                            this.unregisterSensor();
                            if (this.ad != null) {
                                this.ad.onSensorChange();
                            }
                        }
                    }
                } else if (sensorType == 4) {
                    if (event.values == null || event.values.length < 3) {
                        return;
                    }

                    // Integrate the gyroscope's angular speed over the time since the last event
                    if (0.0f != this.lastSensorTimestamp) {
                        // Event timestamps are nanoseconds, so dT is in seconds. Two samples
                        // 20,000,000 ns apart with x speed 5 rad/s add 0.1 rad, about 5.73
                        // degrees, to rotationX.
                        float dT = (event.timestamp - this.lastSensorTimestamp) * 1.0E-9F;
                        this.rotationX += event.values[0] * dT;
                        this.rotationY += event.values[1] * dT;
                        this.rotationZ += event.values[2] * dT;
                        float cx = (float) Math.toDegrees((double) this.rotationX);
                        float cy = (float) Math.toDegrees((double) this.rotationY);
                        float cz = (float) Math.toDegrees((double) this.rotationZ);
                        // Skipped while the baseline is all zero, so the first integrated sample
                        // only sets the baseline.
                        if (0.0f != this.baseAngles[0] || 0.0f != this.baseAngles[1] || 0.0f != this.baseAngles[2]) {
                            // Compares against the previous sample's angles, so the threshold
                            // applies to rotation between two consecutive samples. With 60, going
                            // from cx 10 to 75 triggers.
                            if (Math.abs(cx - this.baseAngles[0]) > (float) angleThresh || Math.abs(cy - this.baseAngles[1]) > (float) angleThresh || Math.abs(cz - this.baseAngles[2]) > (float) angleThresh) {
                                if (this.shouldTriggerShake()) {
                                    this.unregisterSensor();
                                    if (this.ad != null) {
                                        this.ad.onSensorChange();
                                    }
                                }
                            }
                        }

                        // The baseline moves on every integrated sample, triggered or not.
                        this.baseAngles[0] = cx;
                        this.baseAngles[1] = cy;
                        this.baseAngles[2] = cz;
                    }
                }

                // Set after any event that gets this far, accelerometer ones included; the early
                // returns for short value arrays skip it.
                this.lastSensorTimestamp = event.timestamp;
            } catch (Throwable ex) {
                LogUtils.reportException("SelfRenderView", ex);
            }

        }
    }

    /**
     * Handler behind WholeViewTouchListener. It returns true while active, which keeps the rest of
     * the gesture coming to the container; once released or without an ad it returns false.
     */
    public final boolean onTouchEvent(MotionEvent event) {
        if (!this.released && this.ad != null) {
            try {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The ad receives the down position as stored in touchState, which may
                        // differ from the raw event values.
                        this.touchState.onTouchDown(event.getX(), event.getY());
                        this.ad.onTouchDown((int) this.touchState.downX, (int) this.touchState.downY);
                        // Lets the ad treat the press itself as an interaction when it asks for
                        // that.
                        if (this.ad.shouldTriggerTouchMisClick()) {
                            this.ad.onAdViewTouchDown();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // A cancelled gesture reports neither the up position nor a click.
                        if (!this.touchState.isCancelled()) {
                            float upX = event.getX();
                            float upY = event.getY();
                            // The tap is judged before onTouchUp runs, and cancellation is checked
                            // again afterwards before the click is reported.
                            boolean isClick = this.touchState.isWithinTapSlop(this.container != null ? this.container.getContext() : null, upX, upY);
                            this.ad.onTouchUp((int) upX, (int) upY);
                            if (isClick && !this.touchState.isCancelled()) {
                                // Marks the gesture as already turned into a click.
                                this.touchState.clickHandled = true;
                                this.ad.onUserClickFromTouch();
                            }
                        }
                }
            } catch (Throwable ex) {
                LogUtils.reportException("SelfRenderView", ex);
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * A null argument keeps the current thresholds.
     */
    public final void applyShakeParams(ShakeDetectParams params) {
        if (params != null) {
            try {
                this.accelThreshold = params.accelerationThreshold;
                this.shakeIntervalMs = params.operationTimeMillis;
                this.angleThreshold = params.rotationAngleThreshold;
            } catch (Throwable ex) {
                LogUtils.reportException("SelfRenderView", ex);
            }

        }
    }

    /**
     * Runs after the container's layout pass. It either reports the container as too small or
     * animates and attaches the overlay over the whole container.
     */
    static class LayoutTask implements Runnable {
        public final SelfRenderView renderView;

        public LayoutTask(SelfRenderView view) {
            this.renderView = view;
        }

        @Override
        public final void run() {
            try {
                if (!SelfRenderView.isReleased(this.renderView) && SelfRenderView.getContainerView(this.renderView) != null && SelfRenderView.getShakeView(this.renderView) != null) {
                    double target = (double) SelfRenderView.getContainerView(this.renderView).getWidth();
                    int standard;
                    Context context = SelfRenderView.getContainerView(this.renderView).getContext();

                    try {
                        // If the display width cannot be read it becomes 0, and no width is below
                        // 0, so the overlay path is taken.
                        standard = context.getResources().getDisplayMetrics().widthPixels;
                    } catch (Throwable e) {
                        AdvistaCrashHandler.reportInstrumentedCatch(e);
                        standard = 0;
                    }

                    // Both widths are in pixels; a container narrower than the display width times
                    // Constant.fallbackRate gets no overlay, and the ad is told instead.
                    if (target < standard * Constant.fallbackRate) {
                        if (this.renderView.ad != null) {
                            this.renderView.ad.onContainerSmall();
                        }
                    } else {
                        if (!(SelfRenderView.getContainerView(this.renderView) instanceof ViewGroup)) {
                            return;
                        }

                        // The icon animation starts before the overlay is added to the container.
                        ImageView ivShake = SelfRenderView.getShakeView(this.renderView).findViewById(R.id.advista_iv_shake);
                        if (ivShake != null) {
                            AnimatorUtil.startShakeAnimation(ivShake);
                        }
                        // -1 is MATCH_PARENT in both directions, so the overlay covers the
                        // container.
                        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(-1, -1);
                        ((ViewGroup) SelfRenderView.getContainerView(this.renderView)).addView(SelfRenderView.getShakeView(this.renderView), layoutParams);
                    }
                }
            } catch (Throwable ex) {
                LogUtils.reportException("SelfRenderView", ex);
            }

        }
    }

    /**
     * Scales the overlay, laid out for a 120 by 65 dp logo, so that the logo fits the requested
     * size while keeping its aspect ratio.
     */
    static class ScaleTask implements Runnable {
        public final SelfRenderView renderView;

        public ScaleTask(SelfRenderView view) {
            renderView = view;
        }

        @Override
        public final void run() {
            try {
                if (!SelfRenderView.isReleased(this.renderView) && SelfRenderView.getShakeView(this.renderView) != null && SelfRenderView.getContainerView(this.renderView) != null) {
                    int logoWidth = DensityUtil.dpToPx(SelfRenderView.getContainerView(this.renderView).getContext(), 120.0F);
                    int logoHeight = DensityUtil.dpToPx(SelfRenderView.getContainerView(this.renderView).getContext(), 65.0F);
                    // With only one dimension given, that one alone sets the scale; with both
                    // given, the smaller ratio wins. For 180 by 65 dp the ratios are 1.5 and 1.0,
                    // so the scale is 1.0.
                    if (this.renderView.pivotX <= 0) {
                        if (this.renderView.pivotY <= 0) {
                            // No size given: fall back to half of the container's measured size in pixels
                            this.renderView.pivotX = SelfRenderView.getContainerView(this.renderView).getWidth() / 2;
                            this.renderView.pivotY = SelfRenderView.getContainerView(this.renderView).getHeight() / 2;
                            float preH = (float) this.renderView.pivotY / (float) logoHeight;
                            float scale = Math.min((float) this.renderView.pivotX / (float) logoWidth, preH);
                            // A container not yet measured gives width and height 0, so the scale
                            // is 0 and the overlay keeps its inflated size.
                            if (scale > 0.0F) {
                                SelfRenderView.getShakeView(this.renderView).setScaleX(scale);
                                SelfRenderView.getShakeView(this.renderView).setScaleY(scale);
                            }
                        } else {
                            Context context = SelfRenderView.getContainerView(this.renderView).getContext();
                            float preH = (float) DensityUtil.dpToPx(context, this.renderView.pivotY) / (float) logoHeight;
                            if (preH > 0.0F) {
                                SelfRenderView.getShakeView(this.renderView).setScaleX(preH);
                                SelfRenderView.getShakeView(this.renderView).setScaleY(preH);
                            }
                        }
                    } else if (this.renderView.pivotY <= 0) {
                        Context context = SelfRenderView.getContainerView(this.renderView).getContext();
                        // dp cancels out: a width of 240 dp gives 240 / 120 = 2 at any density.
                        float preW = (float) DensityUtil.dpToPx(context, this.renderView.pivotX) / (float) logoWidth;
                        if (preW > 0.0F) {
                            SelfRenderView.getShakeView(this.renderView).setScaleX(preW);
                            SelfRenderView.getShakeView(this.renderView).setScaleY(preW);
                        }
                    } else {
                        Context context = SelfRenderView.getContainerView(this.renderView).getContext();
                        float preW = (float) DensityUtil.dpToPx(context, this.renderView.pivotX) / (float) logoWidth;
                        Context heightContext = SelfRenderView.getContainerView(this.renderView).getContext();
                        float preH = (float) DensityUtil.dpToPx(heightContext, this.renderView.pivotY) / (float) logoHeight;
                        float scale = Math.min(preW, preH);
                        if (scale > 0.0F) {
                            SelfRenderView.getShakeView(this.renderView).setScaleX(scale);
                            SelfRenderView.getShakeView(this.renderView).setScaleY(scale);
                        }
                    }
                }
            } catch (Throwable ex) {
                LogUtils.reportException("SelfRenderView", ex);
            }
        }
    }

    /**
     * Acts only when the overlay is still attached. Clearing shakeView makes isShakeEnabled false
     * and stops onSensorChanged before the target is unregistered.
     */
    static class TimeoutTask implements Runnable {
        public final SelfRenderView renderView;

        public TimeoutTask(SelfRenderView view) {
            renderView = view;
        }

        @Override
        public final void run() {
            try {
                if (!SelfRenderView.isReleased(this.renderView) && SelfRenderView.getContainerView(this.renderView) != null && SelfRenderView.getShakeView(this.renderView) != null && SelfRenderView.getShakeView(this.renderView).getParent() != null && SelfRenderView.getContainerView(this.renderView) instanceof ViewGroup) {
                    ((ViewGroup) SelfRenderView.getContainerView(this.renderView)).removeView(SelfRenderView.getShakeView(this.renderView));
                    this.renderView.shakeView = null;
                    this.renderView.unregisterSensor();
                }
            } catch (Throwable ex) {
                LogUtils.reportException("SelfRenderView", ex);
            }

        }
    }

    /**
     * Forwards a filtered click to the ad unless released or the ad is gone.
     */
    static class AdClickListener extends NoDoubleClickListener {
        public final SelfRenderView renderView;

        public AdClickListener(SelfRenderView view) {
            super();
            renderView = view;
        }

        @Override
        public final void onNoDoubleClick() {
            try {
                if (!SelfRenderView.isReleased(this.renderView) && this.renderView.ad != null) {
                    this.renderView.ad.onClicked();
                }
            } catch (Throwable ex) {
                LogUtils.reportException("SelfRenderView", ex);
            }

        }
    }

    /**
     * Delegates to onTouchEvent, whose return value decides whether the container consumes the
     * gesture.
     */
    static class WholeViewTouchListener implements View.OnTouchListener {
        public final SelfRenderView renderView;

        public WholeViewTouchListener(SelfRenderView view) {
            renderView = view;
        }

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            try {
                return this.renderView.onTouchEvent(event);
            } catch (Throwable ex) {
                AdvistaCrashHandler.reportInstrumentedCatch(ex);
                return false;
            }
        }
    }

    /**
     * Reports down and up positions and returns false so the container's normal touch and click
     * handling still runs.
     */
    static class PassiveTouchListener implements View.OnTouchListener {
        public final SelfRenderView renderView;

        public PassiveTouchListener(SelfRenderView view) {
            renderView = view;
        }

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            try {
                if (!SelfRenderView.isReleased(this.renderView) && this.renderView.ad != null) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            this.renderView.ad.onTouchDown((int) event.getX(), (int) event.getY());
                            break;
                        case MotionEvent.ACTION_UP:
                            this.renderView.ad.onTouchUp((int) event.getX(), (int) event.getY());
                    }
                }

                return false;
            } catch (Throwable ex) {
                AdvistaCrashHandler.reportInstrumentedCatch(ex);
                return false;
            }
        }
    }

    /**
     * Tracks taps on the first click view for the ad while leaving the click itself to
     * AdClickListener.
     */
    static class FirstClickViewTouchListener implements View.OnTouchListener {
        public final SelfRenderView renderView;

        public FirstClickViewTouchListener(SelfRenderView view) {
            renderView = view;
        }

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            if (!SelfRenderView.isReleased(this.renderView) && this.renderView.ad != null) {
                try {
                    float x = event.getX();
                    float y = event.getY();
                    // Report coordinates relative to the container rather than to the touched view
                    if (SelfRenderView.getContainerView(this.renderView) != null) {
                        int[] location = new int[2];
                        SelfRenderView.getContainerView(this.renderView).getLocationInWindow(location);
                        // Screen coordinates minus the container's window position give a point
                        // relative to the container. touchState below still receives the
                        // view-local event coordinates.
                        x = event.getRawX() - (float) location[0];
                        y = event.getRawY() - (float) location[1];
                    }

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            SelfRenderView outer = this.renderView;
                            TouchGestureState state = null;

                            try {
                                state = outer.touchState;
                            } catch (Throwable e) {
                                AdvistaCrashHandler.reportInstrumentedCatch(e);
                            }

                            state.onTouchDown(event.getX(), event.getY());
                            this.renderView.ad.onTouchDown((int) x, (int) y);
                            if (this.renderView.ad.shouldTriggerTouchMisClick()) {
                                outer = this.renderView;
                                AdDataProxy proxy = null;

                                try {
                                    proxy = outer.adData;
                                } catch (Throwable e) {
                                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                                }

                                // Unlike onTouchEvent, this path also needs ClickOptimizeProxy to
                                // approve the ad data before the press is reported.
                                if (ClickOptimizeProxy.isOptimizeEligible(proxy)) {
                                    this.renderView.ad.onAdViewTouchDown();
                                }
                            }

                            // Returning false on down lets the view's own touch handling continue,
                            // so the click listener can fire on up.
                            return false;
                        case MotionEvent.ACTION_UP:
                            this.renderView.ad.onTouchUp((int) x, (int) y);
                            outer = this.renderView;
                            state = null;

                            try {
                                state = outer.touchState;
                            } catch (Throwable e) {
                                AdvistaCrashHandler.reportInstrumentedCatch(e);
                            }

                            // When the gesture is cancelled, returning true consumes the up so the
                            // view's click handling does not run for it; otherwise control falls
                            // through to return false.
                            if (state.isCancelled()) {
                                return true;
                            }
                        default:
                    }
                } catch (Throwable ex) {
                    LogUtils.reportException("SelfRenderView", ex);
                }

                return false;
            } else {
                return false;
            }
        }
    }
}
