/*
 * Holds the common fields of one comment: a numeric message id, a creation time and a separate
 * string id, with plain accessors and no validation.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class CommentCommon {

    private long MsgId;

    private long CreateTime;

    private String H5MsgId;

    public void setMsgId(long MsgId) {
        this.MsgId = MsgId;
    }

    public long getMsgId() {
        return MsgId;
    }

    public void setCreateTime(long CreateTime) {
        this.CreateTime = CreateTime;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setH5MsgId(String H5MsgId) {
        this.H5MsgId = H5MsgId;
    }

    public String getH5MsgId() {
        return H5MsgId;
    }
}
