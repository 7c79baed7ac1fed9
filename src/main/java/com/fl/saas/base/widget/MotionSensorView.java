package com.fl.saas.base.widget;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The base of ShakeView and InclineView: follows the accelerometer while attached and reports once
 * the move happened count times. With callback off it only shows.
 */
abstract class MotionSensorView extends FrameLayout implements SensorEventListener {
    boolean callback = true;
    int count = 1;
    private int seen;
    private boolean done;
    private boolean inMove;

    MotionSensorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(boolean callback) {
        this.callback = callback;
    }

    /** Whether this reading is the move. */
    abstract boolean isMove(float x, float y, float z);

    abstract void report(int height, int x, int y);

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SensorManager manager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = manager != null ? manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) : null;
        if (sensor != null) {
            manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SensorManager manager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        if (manager != null) {
            manager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (done || !callback) {
            return;
        }
        boolean wasMove = inMove;
        inMove = isMove(event.values[0], event.values[1], event.values[2]);
        if (!inMove || wasMove) {
            return;
        }
        if (++seen >= Math.max(1, count)) {
            done = true;
            report(getHeight(), (int) getX(), (int) getY());
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
