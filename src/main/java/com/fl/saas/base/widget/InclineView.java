package com.fl.saas.base.widget;

import android.content.Context;
import android.util.AttributeSet;

/** "Tilt the phone": reports a tilt past 30 degrees from upright the given number of times. */
public class InclineView extends MotionSensorView {
    private static final double TILT_DEGREES = 30;
    private InclineListener listener;

    public InclineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInclineListener(int count, InclineListener listener) {
        this.count = count;
        this.listener = listener;
    }

    @Override
    boolean isMove(float x, float y, float z) {
        return Math.toDegrees(Math.atan2(Math.abs(x), Math.sqrt(y * y + z * z))) >= TILT_DEGREES;
    }

    @Override
    void report(int height, int x, int y) {
        if (listener != null) {
            listener.onIncline(height, x, y);
        }
    }

    public interface InclineListener {
        void onIncline(int height, int x, int y);
    }
}
