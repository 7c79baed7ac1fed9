/*
 * Callback receiving an updated thumb count, registered with ThumbManager by ThumbFrameLayout.
 */
package com.bytedance.live.sdk.player.logic.thumb;

/**
 * 点赞通知监听器.
 */

public interface IThumbListener {

    void onGetThumbCount(int count);
}
