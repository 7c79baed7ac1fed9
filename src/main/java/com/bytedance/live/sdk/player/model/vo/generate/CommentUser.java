/*
 * Holds a comment author's nickname, email, external id and avatar address as strings, with an
 * empty constructor and one that sets all four. Nothing is validated.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class CommentUser {

    private String Nickname;

    private String Email;

    private String ExternalId;

    private String AvatarUrl;

    public CommentUser() {
    }

    /**
     * The arguments are nickname, email, external id, then avatar URL; all four are strings, so
     * swapped arguments still compile.
     */
    public CommentUser(String nickname, String email, String externalId, String avatarUrl) {
        Nickname = nickname;
        Email = email;
        ExternalId = externalId;
        AvatarUrl = avatarUrl;
    }

    public void setNickname(String Nickname) {
        this.Nickname = Nickname;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getEmail() {
        return Email;
    }

    public void setExternalId(String ExternalId) {
        this.ExternalId = ExternalId;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public void setAvatarUrl(String AvatarUrl) {
        this.AvatarUrl = AvatarUrl;
    }

    public String getAvatarUrl() {
        return AvatarUrl;
    }
}
