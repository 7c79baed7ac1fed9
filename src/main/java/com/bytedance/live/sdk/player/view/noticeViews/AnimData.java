/*
 * Holds the settings for one slide-in notice animation: which kind of message it shows, the
 * horizontal offsets it moves between, and how long the in, stay and out phases last in
 * milliseconds. Each constructor fills these for one message type, and the container, the view and
 * AnimWork read them later.
 */
package com.bytedance.live.sdk.player.view.noticeViews;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.CustomNotice;
import com.bytedance.live.sdk.player.model.vo.GiftCommentSendMsg;
import com.bytedance.live.sdk.player.model.vo.GiftRewardMessage;

import java.util.Properties;

public class AnimData {
    public static int TYPE_AWARD_NOTICE = 1;
    public static int TYPE_CUSTOM_NOTICE = 2;
    public static int TYPE_GIFT_NOTICE = 3;
    public static int TYPE_GIFT_COMMENT = 4;
    public static int TYPE_USER_JOIN_COMMENT = 5;
    public int type;
    public int animDistanceFrom;
    public int animDistanceEnd;
    /**
     * In and out phases default to 200 ms; the container raises the in phase of custom notices to
     * 300 ms.
     */
    public int inAnimTime = 200;
    public int stayAnimTime;
    public int outAnimTime = 200;
    public Award award;
    public CustomNotice customNotice;
    public GiftRewardMessage giftRewardMessage;
    public GiftCommentSendMsg giftCommentSendMsg;
    public Properties properties;

    public AnimData(int type) {
        this.type = type;
        this.stayAnimTime = stayAnimTime;
    }

    public AnimData(Award award) {
        this.award = award;
        type = TYPE_AWARD_NOTICE;
        // Award and custom notices start 200 dp to the right and settle at 0; AnimWork's exit
        // slides them to -200 dp, the negated start.
        animDistanceFrom = SizeUtils.dp2px(200);
        animDistanceEnd = 0;
        stayAnimTime = 3000;
    }

    public AnimData(CustomNotice customNotice) {
        this.customNotice = customNotice;
        type = TYPE_CUSTOM_NOTICE;
        animDistanceFrom = SizeUtils.dp2px(200);
        animDistanceEnd = 0;
        stayAnimTime = 2000;
    }

    /**
     * Only the message and type are set here, so both offsets and the stay time remain 0.
     */
    public AnimData(GiftCommentSendMsg giftCommentSendMsg) {
        this.giftCommentSendMsg = giftCommentSendMsg;
        type = TYPE_GIFT_COMMENT;
    }

    public AnimData(GiftRewardMessage giftRewardMessage) {
        this.giftRewardMessage = giftRewardMessage;
        type = TYPE_GIFT_NOTICE;
        // Gift trays start 155 dp to the left and settle at 0; AnimWork fades them out instead of
        // sliding them.
        animDistanceFrom = -SizeUtils.dp2px(155);
        animDistanceEnd = SizeUtils.dp2px(0);
        stayAnimTime = 2000;
    }
}
