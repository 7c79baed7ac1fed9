/*
 * A mutable record of a nickname change holding a UserId, a NewName and a FromUserId. Each field
 * has a getter and a setter, and none of them checks its value.
 */
package com.bytedance.live.sdk.player.logic.link.vo;

public class UserNickNameUpdate {
    private String UserId;
    private String NewName;
    private String FromUserId;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getNewName() {
        return NewName;
    }

    public void setNewName(String newName) {
        NewName = newName;
    }

    public String getFromUserId() {
        return FromUserId;
    }

    public void setFromUserId(String fromUserId) {
        FromUserId = fromUserId;
    }
}
