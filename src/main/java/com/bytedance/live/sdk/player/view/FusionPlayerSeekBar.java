package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The players' progress bar; the layouts give it the layered progress and thumb drawables that
 * LivePlayerBindingAdapter.playerThemeColor recolours.
 */
public class FusionPlayerSeekBar extends AppCompatSeekBar {

    public FusionPlayerSeekBar(Context context) {
        super(context);
    }

    public FusionPlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FusionPlayerSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
