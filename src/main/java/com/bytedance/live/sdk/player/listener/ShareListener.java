package com.bytedance.live.sdk.player.listener;

import android.content.Context;

public interface ShareListener {
    /** True when the host app shared the url itself, so the SDK's share dialog stays closed. */
    boolean onShare(Context context, String shareUrl);
}
