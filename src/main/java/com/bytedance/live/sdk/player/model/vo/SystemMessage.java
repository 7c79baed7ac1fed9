/*
 * Holds one system chat message: its text, a send time and a send type code. The SEND_TYPE
 * constants list the codes 1, 2, 3 and 6, and setSendType accepts any int without checking it.
 */
package com.bytedance.live.sdk.player.model.vo;

public class SystemMessage extends BaseVO {

    // 进入房间
    public static final int SEND_TYPE_JOIN_ROOM = 1;
    // 礼物
    public static final int SEND_TYPE_GIFT = 2;
    // 获得新奖励
    public static final int SEND_TYPE_NEW_AWARD = 3;
    // 自定义公告
    public static final int SEND_TYPE_CUSTOM_NOTICE = 6;

    private String SendMsg;
    private long SendTime;
    private int SendType;

    public String getSendMsg() {
        return SendMsg;
    }

    public void setSendMsg(String sendMsg) {
        SendMsg = sendMsg;
    }

    public long getSendTime() {
        return SendTime;
    }

    public void setSendTime(long sendTime) {
        SendTime = sendTime;
    }

    public int getSendType() {
        return SendType;
    }

    public void setSendType(int sendType) {
        SendType = sendType;
    }
}
