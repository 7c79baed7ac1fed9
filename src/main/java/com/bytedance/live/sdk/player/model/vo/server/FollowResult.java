/*
 * Holds the result of a follow action: an error code, the follow state, a troubleshooting message
 * and the current follower count. The ints and the string are set independently, and toString
 * renders all four.
 */
package com.bytedance.live.sdk.player.model.vo.server;

public class FollowResult {

    /**
     * 错误码 0：成功
     */
    private int Code;

    /**
     * 关注状态 1：未关注 2：已关注
     */
    private int Status;

    /**
     * 给用户提供的错误信息（方便排查）
     */
    private String Message;

    /**
     * 当前粉丝数
     */
    private int Number;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    /**
     * Example: Code 0, Status 2, Message ok and Number 15 give FollowResult{Code=0, Status=2,
     * Message='ok', Number=15}; a null message prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "FollowResult{" +
                "Code=" + Code +
                ", Status=" + Status +
                ", Message='" + Message + '\'' +
                ", Number=" + Number +
                '}';
    }
}
