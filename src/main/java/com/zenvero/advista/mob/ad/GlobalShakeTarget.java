package com.zenvero.advista.mob.ad;

import android.hardware.SensorEvent;
import android.view.View;

/** An ad view that GlobalShakeManager hands shake sensor events to while it is on screen. */
public interface GlobalShakeTarget {
    View getShakeVisibilityView();

    boolean isShakeEnabled();

    boolean isShakeAdType();

    void onSensorChanged(SensorEvent event);
}
