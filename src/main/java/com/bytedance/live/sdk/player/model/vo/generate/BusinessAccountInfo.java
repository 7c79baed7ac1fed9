/*
 * Carries a host business account's display data: name, head image, the link opened from that
 * image, a numeric account id, a follower count and a follow switch. Each field is set and read
 * only through its plain setter and getter, with no checks on the values.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class BusinessAccountInfo {

    private String AccountName;
    private String AccountHeadImage;
    private String AccountHeadRedirectUrl;
    private long HostAccountId;
    /**
     * An int, so a follower count above Integer.MAX_VALUE cannot be held here, while the account
     * id beside it is a long.
     */
    private int FollowNumber;
    /**
     * Stored as an int switch whose values this class never interprets.
     */
    private int IsFollowEnable;


    public void setAccountName(String accountName) {
        AccountName = accountName;
    }
    public String getAccountName() {
        return AccountName;
    }

    public void setAccountHeadImage(String accountHeadImage) {
        AccountHeadImage = accountHeadImage;
    }
    public String getAccountHeadImage() {
        return AccountHeadImage;
    }

    public void setAccountHeadRedirectUrl(String accountHeadRedirectUrl) {
        AccountHeadRedirectUrl = accountHeadRedirectUrl;
    }
    public String getAccountHeadRedirectUrl() {
        return AccountHeadRedirectUrl;
    }

    public void setHostAccountId(long hostAccountId) {
        HostAccountId = hostAccountId;
    }
    public long getHostAccountId() {
        return HostAccountId;
    }

    public void setFollowNumber(int followNumber) {
        FollowNumber = followNumber;
    }
    public int getFollowNumber() {
        return FollowNumber;
    }

    public void setIsFollowEnable(int isFollowEnable) {
        IsFollowEnable = isFollowEnable;
    }
    public int getIsFollowEnable() {
        return IsFollowEnable;
    }
}
