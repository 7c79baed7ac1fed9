/*
 * Base for data-binding view objects that stamps each instance with SystemClock.elapsedRealtime at
 * construction, a boot-relative clock unaffected by wall-clock changes.
 */
package com.bytedance.live.sdk.player.model.vo;

import android.os.SystemClock;

import androidx.databinding.BaseObservable;

public class BaseVO extends BaseObservable {
    private long localCreatedTimeStamp;

    public BaseVO() {
        localCreatedTimeStamp = SystemClock.elapsedRealtime();
    }

    public long getLocalCreatedTimeStamp() {
        return localCreatedTimeStamp;
    }

    public void setLocalCreatedTimeStamp(long localCreatedTimeStamp) {
        this.localCreatedTimeStamp = localCreatedTimeStamp;
    }
}
