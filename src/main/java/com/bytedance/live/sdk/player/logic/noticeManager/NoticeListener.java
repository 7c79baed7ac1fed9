/*
 * Defines the callbacks for room notices. NoticeObserver implements it to fan each call out to its
 * registered listeners, and NoticeManager drives that observer from parsed socket messages.
 * NoticeManager's dispatch has no path to onGiftNotice.
 */
package com.bytedance.live.sdk.player.logic.noticeManager;

import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.CustomNotice;
import com.bytedance.live.sdk.player.model.vo.GiftCommentSendMsg;
import com.bytedance.live.sdk.player.model.vo.GiftPollingResponse;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;

public interface NoticeListener {

    void onAwardNotice(Award award);

    void onUserJoinNotice(LiveUser liveUser);

    void onCustomNotice(CustomNotice customNotice);

    void onGiftNotice(GiftPollingResponse giftPollingResponse);

    void onGiftCommentNotice(GiftCommentSendMsg giftCommentSendMsg);
}
