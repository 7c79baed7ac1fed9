/*
 * Holds a gift comment as sent: the message text, its type and time, plus an optional structured
 * GiftCommentSendMsg.
 */
package com.bytedance.live.sdk.player.model.vo;

public class GiftCommentResponse {


    private GiftCommentSendMsg giftCommentSendMsg;

    private String SendMsg;
    private int SendType;
    private long SendTime;

    public String getSendMsg() {
        return SendMsg;
    }

    public void setSendMsg(String SendMsg) {
        this.SendMsg = SendMsg;
    }

    public int getSendType() {
        return SendType;
    }

    public void setSendType(int SendType) {
        this.SendType = SendType;
    }

    public long getSendTime() {
        return SendTime;
    }

    public void setSendTime(long SendTime) {
        this.SendTime = SendTime;
    }

    /**
     * This accessor pair reads and writes giftCommentSendMsg, which nothing in this class fills
     * from SendMsg, so it stays null until set.
     */
    public GiftCommentSendMsg getGifftCommentSendMsg() {
        return giftCommentSendMsg;
    }

    public void setGifftCommentSendMsg(GiftCommentSendMsg gifftCommentSendMsg) {
        this.giftCommentSendMsg = gifftCommentSendMsg;
    }

}
