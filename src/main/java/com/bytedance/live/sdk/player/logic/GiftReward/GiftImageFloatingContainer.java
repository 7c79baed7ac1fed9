package com.bytedance.live.sdk.player.logic.GiftReward;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The layer of the gift panel that a sent gift's image floats up in. */
public class GiftImageFloatingContainer extends FrameLayout {

    public GiftImageFloatingContainer(Context context) {
        super(context);
    }

    public GiftImageFloatingContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
