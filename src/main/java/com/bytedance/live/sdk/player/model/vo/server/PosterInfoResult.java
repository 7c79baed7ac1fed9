/*
 * Holds poster information for a live event: identifiers, share and invite switches, cover, title,
 * sponsor, start time, addresses, description, view link and invite-list settings. Every member is
 * a plain setter and getter pair with no validation, so flag fields accept any int and strings may
 * be null.
 */
package com.bytedance.live.sdk.player.model.vo.server;

public class PosterInfoResult {

    /**
     * Id and ActivityId are separate fields; only ActivityId is labelled as the live room id.
     */
    private long Id;
    /**
     * This flag and CanInvite use 1 for yes and 2 for no rather than 0 and 1, so the default 0
     * matches neither state.
     */
    private int CanShare;//是否支持分享：1-可分享，2-不可分享
    private int CanInvite;//是否支持邀请：1-可邀请报名，2-不可邀请报名
    private String CoverImage;
    private String Title;//直播标题
    private String Sponsor;//发布人
    private long LiveStartTime;//直播开始时间
    private String ActivityAddress;//直播地址
    private String ActivityDesc;//直播介绍（图文）
    private int LiveType;
    /**
     * Stored as a String while LiveStartTime is a long, so the two times need different handling
     * when compared.
     */
    private String ModifyTime;//修改时间
    private long ActivityId;//直播间ID
    private String ViewUrl;
    private int InviteListEnable;//是否展示邀请列表
    private String InviteContent;//邀请内容
    private int InviteShowPeople;//展示用户按邀请数的排名
    /**
     * Shares its label with ActivityAddress; the two are stored independently, and neither falls
     * back to the other.
     */
    private String CustomAddress;//直播地址

    public void setId(long id) {
        Id = id;
    }

    public long getId() {
        return Id;
    }

    public void setCanShare(int canShare) {
        CanShare = canShare;
    }

    public int getCanShare() {
        return CanShare;
    }

    public void setCanInvite(int canInvite) {
        CanInvite = canInvite;
    }

    public int getCanInvite() {
        return CanInvite;
    }

    public void setCoverImage(String coverImage) {
        CoverImage = coverImage;
    }

    public String getCoverImage() {
        return CoverImage;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getTitle() {
        return Title;
    }

    public void setSponsor(String sponsor) {
        Sponsor = sponsor;
    }

    public String getSponsor() {
        return Sponsor;
    }

    public void setLiveStartTime(long liveStartTime) {
        LiveStartTime = liveStartTime;
    }

    public long getLiveStartTime() {
        return LiveStartTime;
    }

    public void setActivityAddress(String activityAddress) {
        ActivityAddress = activityAddress;
    }

    public String getActivityAddress() {
        return ActivityAddress;
    }

    public void setActivityDesc(String activityDesc) {
        ActivityDesc = activityDesc;
    }

    public String getActivityDesc() {
        return ActivityDesc;
    }

    public void setLiveType(int liveType) {
        LiveType = liveType;
    }

    public int getLiveType() {
        return LiveType;
    }

    public void setModifyTime(String modifyTime) {
        ModifyTime = modifyTime;
    }

    public String getModifyTime() {
        return ModifyTime;
    }

    public void setActivityId(long activityId) {
        ActivityId = activityId;
    }

    public long getActivityId() {
        return ActivityId;
    }

    public void setViewUrl(String viewUrl) {
        ViewUrl = viewUrl;
    }

    public String getViewUrl() {
        return ViewUrl;
    }

    public void setInviteListEnable(int inviteListEnable) {
        InviteListEnable = inviteListEnable;
    }

    public int getInviteListEnable() {
        return InviteListEnable;
    }

    public void setInviteContent(String inviteContent) {
        InviteContent = inviteContent;
    }

    public String getInviteContent() {
        return InviteContent;
    }

    public void setInviteShowPeople(int inviteShowPeople) {
        InviteShowPeople = inviteShowPeople;
    }

    public int getInviteShowPeople() {
        return InviteShowPeople;
    }

    public void setCustomAddress(String customAddress) {
        CustomAddress = customAddress;
    }

    public String getCustomAddress() {
        return CustomAddress;
    }
}
