/*
 * Forwards each NoticeListener callback to the listeners held by the inherited BaseObserver. It
 * does this through traverseListener, with a lambda that passes the same argument on. Because it
 * is itself a NoticeListener, NoticeManager can call this one object while any number of listeners
 * receive the notice.
 */
package com.bytedance.live.sdk.player.logic.noticeManager;

import com.bytedance.live.common.interfaces.BaseObserver;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.CustomNotice;
import com.bytedance.live.sdk.player.model.vo.GiftCommentSendMsg;
import com.bytedance.live.sdk.player.model.vo.GiftPollingResponse;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;

public class NoticeObserver extends BaseObserver<NoticeListener> implements NoticeListener {


    @Override
    public void onAwardNotice(Award award) {
        // The lambda passes the captured reference, so all listeners get the same instance, and a
        // change made by one is visible to those called after it.
        traverseListener(listener -> listener.onAwardNotice(award));
    }

    @Override
    public void onUserJoinNotice(LiveUser liveUser) {
        traverseListener(listener -> listener.onUserJoinNotice(liveUser));
    }

    @Override
    public void onCustomNotice(CustomNotice customNotice) {
        traverseListener(listener -> listener.onCustomNotice(customNotice));
    }

    @Override
    public void onGiftNotice(GiftPollingResponse giftPollingResponse) {
        traverseListener(listener -> listener.onGiftNotice(giftPollingResponse));
    }

    @Override
    public void onGiftCommentNotice(GiftCommentSendMsg giftCommentSendMsg) {
        traverseListener(listener -> listener.onGiftCommentNotice(giftCommentSendMsg));
    }


}
