package com.fl.saas.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fl.saas.config.utils.DeviceUtil;

/**
 * "Slide up": a hint over the ad that reports a finger slid far enough up across it, for
 * showSeconds (0: as long as it is shown).
 */
public class FingerSlidingView extends FrameLayout {
    private int scaleType;
    private int showSeconds;
    private SlidingListener listener;
    private float downY;

    public FingerSlidingView(Context context) {
        super(context);
    }

    public void setScale_type(int scaleType) {
        this.scaleType = scaleType;
    }

    public void setSlidingListener(int showSeconds, SlidingListener listener) {
        this.showSeconds = showSeconds;
        this.listener = listener;
    }

    public void createView() {
        addHint("向上滑动 了解更多");
    }

    void addHint(String text) {
        TextView hint = new TextView(getContext());
        hint.setText(text);
        hint.setTextColor(Color.WHITE);
        hint.setTextSize(scaleType == 1 ? 12 : 16);
        addView(hint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        if (showSeconds > 0) {
            postDelayed(() -> setVisibility(GONE), showSeconds * 1000L);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && downY - event.getY() >= DeviceUtil.dip2px(50) && listener != null) {
            listener.onSliding();
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface SlidingListener {
        void onSliding();
    }
}
