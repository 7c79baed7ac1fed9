/*
 * Holds one award record line, an award item name and a nickname, stored as plain strings.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class TaskAwardRecordItem {
    private String AwardItemName;
    private String Nickname;

    public String getAwardItemName() {
        return AwardItemName;
    }

    public void setAwardItemName(String awardItemName) {
        AwardItemName = awardItemName;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }
}
