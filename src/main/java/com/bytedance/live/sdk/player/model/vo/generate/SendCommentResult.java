/*
 * Reports the outcome of sending a comment: a message id, the sender's nickname and a status code,
 * with named constants for four status values.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

/**
 * 弹幕检测结果描述
 */
public class SendCommentResult {
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_URI_CHECK_FAIL = 2;
    public static final int STATUS_CHECK_FAIL = 3;
    public static final int STATUS_CHECK_RESULT_UNSAFE = 4;

    private String H5MsgId;
    private String Nickname;
    /**
     * This defaults to 0, which matches none of the STATUS_ constants until a value is set.
     */
    private int Status;

    public String getH5MsgId() {
        return H5MsgId;
    }

    public void setH5MsgId(String H5MsgId) {
        this.H5MsgId = H5MsgId;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String Nickname) {
        this.Nickname = Nickname;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

}
