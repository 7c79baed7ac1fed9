package com.fl.saas.base.widget;

import android.content.Context;

/** "Slide up or twist": the sliding hint, naming the twist's direction as well. */
public class FingerSlidingAndTwistingView extends FingerSlidingView {
    public FingerSlidingAndTwistingView(Context context) {
        super(context);
    }

    public void createView(boolean clockwiseTwist) {
        addHint(clockwiseTwist ? "向上滑动或顺时针扭转手机" : "向上滑动或逆时针扭转手机");
    }
}
