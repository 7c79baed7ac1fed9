/*
 * Fans each total-thumb-count update out to every registered listener, so ThumbManager notifies
 * them all with one call.
 */
package com.bytedance.live.sdk.player.logic.thumb;

import com.bytedance.live.common.interfaces.BaseObserver;

/**
 * 点赞的观察者这里都是观察点赞总次数的.
 */
public class ThumbObserver extends BaseObserver<IThumbListener> implements IThumbListener {

    @Override
    public void onGetThumbCount(int thumbCount) {
        traverseListener(listener -> listener.onGetThumbCount(thumbCount));
    }
}
