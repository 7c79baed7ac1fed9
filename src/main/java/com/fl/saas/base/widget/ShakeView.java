package com.fl.saas.base.widget;

import android.content.Context;
import android.util.AttributeSet;

/** "Shake the phone": reports a shake (a strong acceleration) the given number of times. */
public class ShakeView extends MotionSensorView {
    private static final float SHAKE_ACCELERATION = 20f;
    private ShakeListener listener;

    public ShakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShakeListener(int shakeCount, ShakeListener listener) {
        this.count = shakeCount;
        this.listener = listener;
    }

    @Override
    boolean isMove(float x, float y, float z) {
        return Math.sqrt(x * x + y * y + z * z) >= SHAKE_ACCELERATION;
    }

    @Override
    void report(int height, int x, int y) {
        if (listener != null) {
            listener.onShake(height, x, y);
        }
    }

    public interface ShakeListener {
        void onShake(int height, int x, int y);
    }
}
