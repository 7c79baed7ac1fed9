/*
 * Holds chat-session settings for a live activity: activity id, reminder-sound interval, input-box
 * hint, presenter and host names, review and send flags, message style and a message length value.
 * Every field is plain storage with no validation.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class InteractiveSession {
    /***直播活动id*/
    private long ActivityId;
    /***设置提醒声音开关，0为关，大于0为开n秒后提醒*/
    private int VoiceInterval;
    /***输入框提示*/
    private String InputBoxPrompt;
    /***直播间演讲者名称*/
    private String PresenterName;
    /***是否开启查看会话*/
    private int IsReviewSessionEnable;
    /***是否开启发送会话 **/
    private int IsSendSessionEnable;
    /***消息样式  1：气泡模式*/
    private int ShowType;
    /*** 直播间主播*/
    private String Name;
    /*** 直播间消息传输字数 */
    private int SendNumber;
    public void setActivityId(long ActivityId) {
        this.ActivityId = ActivityId;
    }
    public long getActivityId() {
        return this.ActivityId;
    }
    /**
     * A value of 0 turns the reminder sound off, while 30 asks for a reminder after 30 seconds.
     * Negative values are not rejected here.
     */
    public void setVoiceInterval(int VoiceInterval) {
        this.VoiceInterval = VoiceInterval;
    }
    public int getVoiceInterval() {
        return this.VoiceInterval;
    }
    public void setInputBoxPrompt(String InputBoxPrompt) {
        this.InputBoxPrompt = InputBoxPrompt;
    }
    public String getInputBoxPrompt() {
        return this.InputBoxPrompt;
    }
    public void setPresenterName(String PresenterName) {
        this.PresenterName = PresenterName;
    }
    public String getPresenterName() {
        return this.PresenterName;
    }
    /**
     * The enable flags are ints rather than booleans, and an unset one reads 0.
     */
    public void setIsReviewSessionEnable(int IsReviewSessionEnable) {
        this.IsReviewSessionEnable = IsReviewSessionEnable;
    }
    public int getIsReviewSessionEnable() {
        return this.IsReviewSessionEnable;
    }
    public void setIsSendSessionEnable(int IsSendSessionEnable) {
        this.IsSendSessionEnable = IsSendSessionEnable;
    }
    public int getIsSendSessionEnable() {
        return this.IsSendSessionEnable;
    }
    /**
     * Only 1, bubble mode, is documented; an unset field reads 0.
     */
    public void setShowType(int ShowType) {
        this.ShowType = ShowType;
    }
    public int getShowType() {
        return this.ShowType;
    }
    public void setName(String Name) {
        this.Name = Name;
    }
    public String getName() {
        return this.Name;
    }
    /**
     * The count is stored as given; nothing here enforces it against any message text.
     */
    public void setSendNumber(int SendNumber) {
        this.SendNumber = SendNumber;
    }
    public int getSendNumber() {
        return this.SendNumber;
    }
}
