/*
 * Returns the outcome of sending a private chat message: a status code, two id fields and a
 * nickname, each set and read on its own.
 */
package com.bytedance.live.sdk.player.model.vo.server;

public class SendPrivateChatMsgResult {

    private int Status;//0：成功 其他：失败
    /**
     * Id and MsgId are stored separately even though both are labelled message id; setting one
     * does not update the other.
     */
    private long Id;//消息id
    private long MsgId;//消息id
    private String Nickname;//用户昵称

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public long getMsgId() {
        return MsgId;
    }

    public void setMsgId(long msgId) {
        MsgId = msgId;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }
}
