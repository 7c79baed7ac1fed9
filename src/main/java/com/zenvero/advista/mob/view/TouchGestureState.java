package com.zenvero.advista.mob.view;

import android.content.Context;
import android.view.ViewConfiguration;

/** One touch gesture on an ad: where it went down and whether it was already taken as a click. */
public final class TouchGestureState {
    public float downX;
    public float downY;
    public boolean clickHandled;

    public void onTouchDown(float x, float y) {
        downX = x;
        downY = y;
        clickHandled = false;
    }

    /** True once the gesture was taken as a click, so no view handles it again. */
    public boolean isCancelled() {
        return clickHandled;
    }

    /** True when the finger came up within the touch slop of where it went down. */
    public boolean isWithinTapSlop(Context context, float upX, float upY) {
        int slop = context != null ? ViewConfiguration.get(context).getScaledTouchSlop() : 8;
        return Math.abs(upX - downX) <= slop && Math.abs(upY - downY) <= slop;
    }
}
