/*
 * Shares one accelerometer and gyroscope listener among all shake targets in the process, and
 * forwards each sensor event to the targets whose view is attached, shake-enabled and mostly
 * visible. Targets are held through weak references, so collected ones drop out when pruneTargets
 * runs. register adds a target and registers sensors only if none are registered yet. unregister
 * removes the target and, once the list is empty, unregisters the listener and clears
 * sensorManager so the next register starts over.
 */
package com.zenvero.advista.mob.ad;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.util.ViewVisibilityChecker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 统一管理所有活跃广告视图的摇一摇检测器。
 *
 * <p>进程内共享一个 SensorManager 及一组传感器监听，
 * 目标全部移除后取消注册传感器。
 *
 * @see GlobalShakeTarget
 */
public class GlobalShakeManager implements SensorEventListener {

    public static GlobalShakeManager instance;

    /**
     * Only the application context is kept, so the manager holds no reference to the Context
     * passed in.
     */
    public final Context appContext;
    public final ArrayList<WeakReference<GlobalShakeTarget>> targets = new ArrayList<>();
    /**
     * registerSensors returns early while this is non-null, so it marks that the listener is
     * already registered.
     */
    public SensorManager sensorManager;

    /** 获取单例实例（需在进程范围内保持唯一）。 */
    public static synchronized GlobalShakeManager getInstance(Context context) {
        try {
            if (instance == null) {
                instance = new GlobalShakeManager(context);
            }
            return instance;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
        return null;
    }

    public GlobalShakeManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /** 注册一个摇一摇监听目标。 */
    public final void register(GlobalShakeTarget target) {
        try {
            pruneTargets();
            boolean registered = false;
            for (WeakReference<GlobalShakeTarget> ref : targets) {
                GlobalShakeTarget existing = ref.get();
                if (existing != null && existing == target) {
                    registered = true;
                    break;
                }
            }
            if (!registered) {
                targets.add(new WeakReference<>(target));
            }
            registerSensors();
        } catch (Throwable t) {
            LogUtils.reportException("GlobalShakeManager", t);
        }
    }

    /** 取消注册一个摇一摇监听目标。 */
    public final void unregister(GlobalShakeTarget target) {
        try {
            Iterator<WeakReference<GlobalShakeTarget>> it = targets.iterator();
            while (it.hasNext()) {
                GlobalShakeTarget existing = it.next().get();
                if (existing == null || existing == target) {
                    it.remove();
                }
            }
            if (targets.isEmpty()) {
                try {
                    if (sensorManager != null) {
                        sensorManager.unregisterListener(this);
                        sensorManager = null;
                    }
                } catch (Throwable t) {
                    // sensorManager is cleared even on failure, so a later register can try to
                    // register again.
                    sensorManager = null;
                    LogUtils.reportException("GlobalShakeManager", t);
                }
            }
        } catch (Throwable t) {
            LogUtils.reportException("GlobalShakeManager", t);
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event == null) return;
        try {
            pruneTargets();
            if (targets.isEmpty()) {
                unregister(null);
                return;
            }
            // Iterating over a copy lets a target's callback register or unregister without a
            // ConcurrentModificationException on targets.
            ArrayList<WeakReference<GlobalShakeTarget>> snapshot =
                    new ArrayList<>(targets);
            for (WeakReference<GlobalShakeTarget> ref : snapshot) {
                GlobalShakeTarget target = ref.get();
                if (target == null) continue;
                try {
                    View view = target.getShakeVisibilityView();
                    // Events reach a target only while its view is attached and mostly visible and
                    // shaking is enabled; accelerometer and gyroscope events both arrive here and
                    // can be told apart by event.sensor.
                    boolean attachedAndVisible = view != null && view.isAttachedToWindow()
                            && target.isShakeEnabled()
                            && view != null
                            && ViewVisibilityChecker.isMostlyVisible(view);
                    if (attachedAndVisible) {
                            target.onSensorChanged(event);
                    }
                } catch (Throwable t) {
                    LogUtils.reportException("GlobalShakeManager", t);
                }
            }
        } catch (Throwable t) {
            LogUtils.reportException("GlobalShakeManager", t);
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public final void registerSensors() {
        // Skips when there is no context, a manager is already registered, or there are no targets
        // to serve.
        if (appContext == null || sensorManager != null || targets.isEmpty()) {
            return;
        }
        sensorManager = (SensorManager) appContext.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) return;
        try {
            Sensor accel = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            Sensor gyro = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            if (accel != null) {
                // Both sensors use the SENSOR_DELAY_UI rate; a missing sensor is skipped, so a
                // device with only an accelerometer still gets events.
                sensorManager.registerListener(this, accel, SensorManager.SENSOR_DELAY_UI);
            }
            if (gyro != null) {
                sensorManager.registerListener(this, gyro, SensorManager.SENSOR_DELAY_UI);
            }
        } catch (IllegalStateException e) {
            // Clearing the manager lets a later register retry.
            sensorManager = null;
        }
    }

    public final void pruneTargets() {
        try {
            Iterator<WeakReference<GlobalShakeTarget>> it = targets.iterator();
            while (it.hasNext()) {
                if (it.next().get() == null) {
                    it.remove();
                }
            }
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }
}
