/*
 * Represents one private chat message with its ids, sender and receiver, text, creation time and
 * two nickname fields. Plain accessors expose the fields, and resolveNickname picks which of the
 * two nicknames to show.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import com.bytedance.live.common.utils.StringUtils;

public class PrivateChatMsg {
    private long MsgId;
    private long Id;
    private long From;
    private long To;
    private String TextContent;
    private String Nickname;
    private long CreateTime;
    /**
     * This is a second nickname source, used only when Nickname is empty.
     */
    private String MsgNickname;

    public long getMsgId() {
        return MsgId;
    }

    public void setMsgId(long msgId) {
        MsgId = msgId;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public long getFrom() {
        return From;
    }

    public void setFrom(long from) {
        From = from;
    }

    public long getTo() {
        return To;
    }

    public void setTo(long to) {
        To = to;
    }

    public String getTextContent() {
        return TextContent;
    }

    public void setTextContent(String textContent) {
        TextContent = textContent;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public String getMsgNickname() {
        return MsgNickname;
    }

    public void setMsgNickname(String msgNickname) {
        MsgNickname = msgNickname;
    }


    /**
     * Checks Nickname first and then MsgNickname, returning the first one that StringUtils.isEmpty
     * does not report as empty. If both are empty, it returns an empty string rather than null.
     * For example, Nickname "" with MsgNickname "Kai" gives "Kai".
     */
    public String resolveNickname() {
        if (!StringUtils.isEmpty(Nickname)) {
            return Nickname;
        }
        if (!StringUtils.isEmpty(MsgNickname)) {
            return MsgNickname;
        }
        return "";
    }
}
