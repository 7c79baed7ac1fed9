package com.bytedance.live.sdk.player;

import android.app.Activity;
import android.content.Context;

import com.bytedance.live.common.utils.IntentUtils;

/** Entry-level room helpers and the room's viewer authorisation modes. */
public class TVULiveRoom {

    /** Leaves the full live room shown by this context's activity. */
    public static void leaveLiveRoom(Context context) {
        Activity activity = IntentUtils.castActivity(context);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /** How viewers enter: PUBLIC (anyone, with a nickname) or CUSTOM (the host app's own users). value is what the server takes. */
    public enum TVURoomAuthMode {
        PUBLIC(1),
        CUSTOM(2);

        public final int value;

        TVURoomAuthMode(int value) {
            this.value = value;
        }
    }
}
