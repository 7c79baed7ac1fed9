package com.bytedance.live.sdk.player.listener;

public interface FloatViewActionListener {
    /** True when the host app handles the click itself. */
    boolean onClickFloatView(long activityId);

    boolean onClickFloatViewExitBtn(long activityId);
}
