/*
 * Holds the metadata shared by gift messages: a numeric message id, a creation time and a separate
 * string id.
 */
package com.bytedance.live.sdk.player.model.vo;

public class GiftCommonInfo {
    /**
     * 礼物的消息类型Id
     */
    private long MsgId;
    /**
     * Kept as a raw long; no unit conversion happens here.
     */
    private long CreateTime;
    private String H5MsgId;

    public long getMsgId() {
        return MsgId;
    }

    public void setMsgId(long msgId) {
        MsgId = msgId;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public String getH5MsgId() {
        return H5MsgId;
    }

    public void setH5MsgId(String h5MsgId) {
        H5MsgId = h5MsgId;
    }
}
