package com.bytedance.live.sdk.player.activity.roomview;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.KeyEvent;

/**
 * The host activity's callbacks that a room view needs but a View does not get by itself.
 */
public interface ActivityExtraActionListener {

    void onWindowFocusChanged(Activity activity, boolean hasFocus);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    /** True when the key was consumed. */
    boolean onKeyDown(int keyType, KeyEvent keyEvent);
}
