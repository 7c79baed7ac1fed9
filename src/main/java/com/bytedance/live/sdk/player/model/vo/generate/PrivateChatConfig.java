/*
 * Holds the settings for private chat: a name, a nickname, a tip text, a comment interval and a
 * menu id. Instances compare by value across all five fields, so two configs built from the same
 * data are equal and hash alike.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import java.util.Objects;

public class PrivateChatConfig {

    /**
     * The three string fields start as empty strings and the interval starts at 3, so a fresh
     * instance returns these values until a setter replaces them.
     */
    private String Name = "";
    private String Nickname = "";
    private String TextTip = "";
    private int CommentInterval = 3;
    private long MenuId;


    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String Nickname) {
        this.Nickname = Nickname;
    }

    public String getTextTip() {
        return TextTip;
    }

    public void setTextTip(String TextTip) {
        this.TextTip = TextTip;
    }

    public int getCommentInterval() {
        return CommentInterval;
    }

    public void setCommentInterval(int CommentInterval) {
        this.CommentInterval = CommentInterval;
    }

    public long getMenuId() {
        return MenuId;
    }

    public void setMenuId(long menuId) {
        MenuId = menuId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PrivateChatConfig that = (PrivateChatConfig) o;
        return CommentInterval == that.CommentInterval &&
                MenuId == that.MenuId &&
                Objects.equals(Name, that.Name) &&
                Objects.equals(Nickname, that.Nickname) &&
                Objects.equals(TextTip, that.TextTip);
    }

    @Override
    public int hashCode() {
        return Objects.hash(Name, Nickname, TextTip, CommentInterval, MenuId);
    }
}
