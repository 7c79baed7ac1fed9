/*
 * Each setTextWithScale call sets the text and plays a short pulse that scales the view from 1 up
 * to 1.5 and back to 1 over 200 ms. If a pulse is already running, only the text changes.
 */
package com.bytedance.live.sdk.player.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.live.sdk.player.logic.thumb.ThumbComboTextView;

public class ScaleAnimateTextView extends ThumbComboTextView {
    public ScaleAnimateTextView(@NonNull Context context) {
        super(context);
        init();
    }

    public ScaleAnimateTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScaleAnimateTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Field initializers run after the superclass constructor returns but before init(), so the
     * animator already exists when init configures it. With three values, 1.5 is reached at the
     * midpoint of the animation fraction.
     */
    private final ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 1.5f, 1.0f);

    /**
     * 动画时长
     */
    private static final int SCALE_DURATION = 200;

    private void init() {
        valueAnimator.setDuration(SCALE_DURATION);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                // The same value goes to both axes, so the view grows uniformly around its pivot.
                float ratio = (float) animation.getAnimatedValue();
                setScaleX(ratio);
                setScaleY(ratio);
            }
        });
    }

    public void setTextWithScale(String text) {
        this.setText(text);
        // A pulse in progress is not restarted. Rapid text updates therefore do not jerk the scale
        // back to 1 midway through.
        if (valueAnimator.isRunning()) {
            return;
        }
        valueAnimator.start();
    }
}
