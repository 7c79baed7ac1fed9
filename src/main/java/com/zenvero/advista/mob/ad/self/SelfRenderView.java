package com.zenvero.advista.mob.ad.self;

import android.content.Context;
import android.hardware.SensorEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.R;
import com.zenvero.advista.entity.AdsTemplate;
import com.zenvero.advista.log.ALog;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.mob.ad.AdDataProxy;
import com.zenvero.advista.mob.ad.GlobalShakeManager;
import com.zenvero.advista.mob.ad.GlobalShakeTarget;
import com.zenvero.advista.mob.view.ShakeDetectParams;
import com.zenvero.advista.mob.view.TouchGestureState;
import com.zenvero.advista.sdk.AdLoadParams;

import java.util.ArrayList;

/**
 * Binds an ad to a host view. It wires click and touch listeners according to the click region.
 * For shake ads it also shows a shake overlay and listens for shakes through GlobalShakeManager.
 * After release() every callback and posted task returns early.
 */
public class SelfRenderView implements GlobalShakeTarget {

    public final AdLoadParams loadParams;
    public SelfRenderAd ad;
    public ArrayList clickViews;
    public View container;
    public boolean shakeEnabled = true;
    public AdDataProxy adData;
    public final TouchGestureState touchState = new TouchGestureState();
    public View shakeView;
    public int pivotX;
    public int pivotY;
    public boolean released = false;
    public boolean touchInterceptEnabled;
    public Runnable layoutTask;
    public Runnable scaleTask;
    public Runnable timeoutTask;
    public double accelThreshold;
    public double shakeIntervalMs;
    public int angleThreshold;
    public long lastShakeTime;
    public float lastSensorTimestamp;
    public float rotationX = 0.0f;
    public float rotationY = 0.0f;
    public float rotationZ = 0.0f;
    public final float[] baseAngles = new float[3];

    public SelfRenderView(View container, ArrayList clickViews, AdDataProxy adData, int pivotX, int pivotY, AdLoadParams loadParams, SelfRenderAd ad) {
        this.container = container;
        this.clickViews = clickViews;
        this.adData = adData;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.loadParams = loadParams;
        this.ad = ad;
        try {
            // Shake setup needs both the shake creative type and isShakeButton in loadParams.
            // Otherwise only click and touch handling is wired.
            if (this.isShakeAdType()) {
                this.resetShakeState();
                try {
                    // If reading the slot parameters throws, the thresholds keep their current
                    // field values and setup carries on.
                    ShakeDetectParams shakeP = ShakeDetectParams.fromSlot(this.adData);
                    this.applyShakeParams(shakeP);
                } catch (Throwable ex) {
                    LogUtils.reportException("SelfRenderView", ex);
                }
                // Registering before the overlay exists is harmless, because onSensorChanged
                // ignores events while shakeView is null. shakeView also stays null when the
                // container is not a ViewGroup.
                this.registerSensor();
                if (this.container instanceof ViewGroup) {
                    // attachToRoot is false: the overlay only gets the container's layout params
                    // here. The layout task attaches it later, and only if the container is wide
                    // enough.
                    this.shakeView = LayoutInflater.from(this.container.getContext()).inflate(R.layout.advista_feeds_shake_vertical_layout, (ViewGroup) this.container, false);
                    this.layoutTask = new SelfRenderView$1(this);
                    // Posted so the container has been laid out and getWidth() returns a measured
                    // value when the size check runs.
                    this.container.post(this.layoutTask);
                    if (this.shakeView != null) {
                        this.scaleTask = new SelfRenderView$2(this);
                        this.shakeView.post(this.scaleTask);
                    }

                    this.timeoutTask = new SelfRenderView$3(this);
                    // After 3000 ms the overlay is removed and shake listening stops, whether or
                    // not a shake happened.
                    this.container.postDelayed(this.timeoutTask, 3000L);
                }
            }

            if (this.clickViews != null) {
                // Click region 1 routes clicks through the container's touch listener instead of the click views
                boolean clickWholeView = false;

                try {
                    clickWholeView = this.adData != null && this.adData.getClickRegion() == 1;
                } catch (Throwable ex) {
                    AdvistaCrashHandler.reportInstrumentedCatch(ex);
                }

                if (!clickWholeView) {
                    // Unchecked cast: clickViews must hold only View or null entries. Otherwise
                    // this throws into the outer catch and the container listener is never set.
                    for (View view : (ArrayList<View>) this.clickViews) {
                        if (view != null) {
                            view.setOnClickListener(new SelfRenderView$4(this));
                        }
                    }

                    try {
                        if (this.clickViews != null && !this.clickViews.isEmpty()) {
                            View firstClickView = (View) this.clickViews.get(0);
                            if (firstClickView != null) {
                                // Only the first click view gets the touch listener, so touch
                                // coordinates are reported only for touches on it.
                                firstClickView.setOnTouchListener(new SelfRenderView$7(this));
                            }
                        }
                    } catch (Throwable ex) {
                        LogUtils.reportException("SelfRenderView", ex);
                    }
                }
            }

            if (this.container != null) {
                // The region is read again under its own guard. A failure counts as "not region
                // 1".
                boolean clickWholeView = false;

                try {
                    clickWholeView = this.adData != null && this.adData.getClickRegion() == 1;
                } catch (Throwable ex) {
                    AdvistaCrashHandler.reportInstrumentedCatch(ex);
                }

                if (clickWholeView) {
                    if (this.container instanceof ViewGroup) {
                        this.touchInterceptEnabled = true;
                        // This listener consumes every gesture while the view is active (see
                        // onTouchEvent).
                        this.container.setOnTouchListener(new SelfRenderView$5(this));
                    }

                } else {
                    // This listener only observes and returns false, so child views and their
                    // click listeners still get the events.
                    this.container.setOnTouchListener(new SelfRenderView$6(this));
                }
            }
        } catch (Throwable ex) {
            LogUtils.reportException("SelfRenderView", ex);
        }

    }

    /**
     * Static accessors used by the posted tasks and listeners. A null argument returns false or
     * null through the catch instead of throwing.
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

    public final boolean isTouchActive() {
        try {
            return this.touchState.isCancelled();
        } catch (Throwable ex) {
            AdvistaCrashHandler.reportInstrumentedCatch(ex);
            return false;
        }
    }

    /**
     * The first call only arms the timer and returns false, so a shake needs two threshold
     * crossings more than shakeIntervalMs apart. With 1000 ms, crossings at 0, 500 and 1200 ms
     * return false, false, true. Rejected calls leave lastShakeTime unchanged.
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
     * Zeroed baseAngles mean "no gyroscope reference yet", and lastShakeTime 0 re-arms
     * shouldTriggerShake.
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
     * Defaults: acceleration 30, 1000 ms between shakes, 60 degrees. Also clears all gyroscope
     * integration state.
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
     * Reaches the manager through the container's Context, so once container is null this does
     * nothing.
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

    @Override
    public final boolean isShakeEnabled() {
        try {
            // Also turns false once the timeout task clears shakeView.
            return this.shakeEnabled && !this.released && this.shakeView != null;
        } catch (Throwable ex) {
            AdvistaCrashHandler.reportInstrumentedCatch(ex);
            return false;
        }
    }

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
     * released is set first so posted tasks, listeners and sensor callbacks that run later see it
     * and return early.
     */
    public final void release() {
        try {
            this.released = true;
            // Must come before container is cleared, because unregisterSensor needs the
            // container's Context.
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

                if (this.scaleTask != null && this.shakeView != null) {
                    this.shakeView.removeCallbacks(this.scaleTask);
                    this.scaleTask = null;
                }
            }

            // The overlay is detached only if it was attached. shakeView is cleared only in that
            // case.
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

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (!this.released && this.shakeEnabled && this.shakeView != null && event.sensor != null) {
            try {
                int sensorType = event.sensor.getType();
                double threshold = this.accelThreshold;
                int angleThresh = this.angleThreshold;
                // Type 1 is Sensor.TYPE_ACCELEROMETER in m/s² with gravity included. At rest one
                // axis reads about 9.8, so the default 30 needs roughly three times that on a
                // single axis.
                if (sensorType == 1) {
                    if (event.values == null || event.values.length < 3) {
                        return;
                    }

                    float ax = event.values[0];
                    float ay = event.values[1];
                    float az = event.values[2];
                    if (Math.abs(ax) > threshold || Math.abs(ay) > threshold || Math.abs(az) > threshold) {
                        // Unregistering after a trigger makes one shake give one onSensorChange
                        // until registerSensor runs again.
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
                        // Nanoseconds to seconds. For example, events 20 000 000 ns apart give dT
                        // 0.02 s, and 3 rad/s then adds 0.06 rad (about 3.4 degrees).
                        float dT = (event.timestamp - this.lastSensorTimestamp) * 1.0E-9F;
                        this.rotationX += event.values[0] * dT;
                        this.rotationY += event.values[1] * dT;
                        this.rotationZ += event.values[2] * dT;
                        float cx = (float) Math.toDegrees((double) this.rotationX);
                        float cy = (float) Math.toDegrees((double) this.rotationY);
                        float cz = (float) Math.toDegrees((double) this.rotationZ);
                        // All-zero baseAngles mean no earlier sample since the reset, so the first
                        // integrated sample only sets the reference.
                        if (0.0f != this.baseAngles[0] || 0.0f != this.baseAngles[1] || 0.0f != this.baseAngles[2]) {
                            // Successive accumulated angles are compared. With threshold 60, one
                            // axis must turn more than 60 degrees between two consecutive
                            // gyroscope events.
                            if (Math.abs(cx - this.baseAngles[0]) > (float) angleThresh || Math.abs(cy - this.baseAngles[1]) > (float) angleThresh || Math.abs(cz - this.baseAngles[2]) > (float) angleThresh) {
                                if (this.shouldTriggerShake()) {
                                    this.unregisterSensor();
                                    if (this.ad != null) {
                                        this.ad.onSensorChange();
                                    }
                                }
                            }
                        }

                        this.baseAngles[0] = cx;
                        this.baseAngles[1] = cy;
                        this.baseAngles[2] = cz;
                    }
                }

                // Updated for every sensor type. It also runs when the integration step was
                // skipped, so the first gyroscope event only seeds the timestamp.
                this.lastSensorTimestamp = event.timestamp;
            } catch (Throwable ex) {
                LogUtils.reportException("SelfRenderView", ex);
            }

        }
    }

    /**
     * Returns true while active so the container keeps receiving the gesture. If ACTION_DOWN were
     * not consumed, ACTION_UP would never arrive here.
     */
    public final boolean onTouchEvent(MotionEvent event) {
        if (!this.released && this.ad != null) {
            try {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        this.touchState.onTouchDown(event.getX(), event.getY());
                        this.ad.onTouchDown((int) this.touchState.downX, (int) this.touchState.downY);
                        if (this.ad.shouldTriggerTouchMisClick()) {
                            this.ad.onAdViewTouchDown();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // A cancelled gesture reports neither the up event nor a click.
                        if (!this.touchState.isCancelled()) {
                            float upX = event.getX();
                            float upY = event.getY();
                            boolean isClick = this.touchState.isWithinTapSlop(this.container != null ? this.container.getContext() : null, upX, upY);
                            this.ad.onTouchUp((int) upX, (int) upY);
                            if (isClick && !this.touchState.isCancelled()) {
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
     * Null params leave the current thresholds unchanged.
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
}
