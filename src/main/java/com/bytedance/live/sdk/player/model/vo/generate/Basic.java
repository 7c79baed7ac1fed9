/*
 * Holds one live room's basic settings for the player as a plain data object: room name and id, a
 * status code, image and color choices, many feature switches, permission values, replay entries,
 * and nested risk-warning and attention-detection settings. Each field has exactly one getter and
 * one setter. These read or assign the field directly, with no validation and no link between
 * fields, so whatever fills the object decides every value. Some strings and colors start with
 * non-null defaults, and the rest start at null, zero or false. Only the attention-detection
 * getter adds logic: it replaces an empty list with a new one.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.sdk.player.consts.LiveTheme;

import java.util.ArrayList;
import java.util.List;

public class Basic {

    /**
     * The four status codes run from 1 to 4. Status itself starts at 0, so a new instance matches
     * none of them until setStatus is called. Any value outside 1 to 4 likewise matches no
     * constant here.
     */
    public static final int STATUS_LIVE = 1; // 直播中
    public static final int STATUS_FORESHOW = 2;  // "即将直播"
    public static final int STATUS_PLAYBACK = 3;  // "回放中"
    public static final int STATUS_END = 4 ; // "直播结束"

    /**
     * Starts as an empty string, as do the other string fields initialized with "" below. Their
     * getters return "" rather than null unless a setter has been given null.
     */
    private String Name = "";
    /**
     * Vid and the other fields without an initializer start at Java defaults: null for strings,
     * lists and objects, 0 for ints and longs, and false for booleans.
     */
    private String Vid;
    private long LiveTime;
    private String CoverImageUrl = "";
    private String VerticalCoverImageUrl = "";
    private String MobileBackImage = "";
    /**
     * Meant to hold one of the STATUS_ codes above, but setStatus accepts any int without checking
     * the range.
     */
    private int Status;
    private String PreviewVideoUrl = "";
    /**
     * Unlike the image URLs around it, this has no default, so getPcBackImageUrl returns null
     * until it is set.
     */
    private String PcBackImageUrl;
    private String HeaderImageUrl = "";
    private String WatermarkImageUrl = "";
    /**
     * Switches like this one are stored as int, not boolean, and passed through unchanged. The
     * class never interprets their values, so the meaning of each number lies with the code that
     * reads them.
     */
    private int IsPeopleCountEnable;
    private int IsPcBackImageEnable;
    private int IsThumbUpEnable;
    private String ThumbUpUrl;
    private String ByteAppRoomId;
    private String ShareIconUrl;
    private int IsCommentTranslateEnable;
    private String Announcement;
    private String BackgroundColor;
    private String InteractionColor;
    private int IsMobileBackImageEnable;
    /**
     * The default text color is white, written as a six-digit hex string. setFontColor replaces it
     * with whatever string is passed, including null.
     */
    private String FontColor = "#FFFFFF";
    /**
     * Defaults to the LiveTheme.CLASSIC constant, so a theme value is present even if none is ever
     * set.
     */
    private String ColorThemeIndex = LiveTheme.CLASSIC;
    private int IsAnnouncementEnable;
    private int IsPCHeaderImageEnable;
    private String PCHeaderImageUrl;
    /**
     * Countdown and its switch IsCountdownEnable are set independently, and nothing here ties one
     * to the other.
     */
    private int Countdown;
    private int IsCountdownEnable;
    private int IsPageLimitEnable;
    private String PageLimitType;
    private int IsLanguageEnable;
    /**
     * Lists like this are held by reference. The setter keeps the caller's list and the getter
     * hands back that same list, so changes made through either side show up in this object.
     */
    private List<Integer> LanguageType;
    private String ReplayUrl;
    private int IsFeedbackEnable;
    private String FeedbackMessage;
    /**
     * Null until setReplays runs. Unlike AttentionDetectionConfigArray, its getter has no
     * empty-list fallback.
     */
    private List<Replay> Replays;  //回放时选择
    private int IsHeaderImageEnable;
    private int IsPreviewPromptEnable;
    private String PreviewPrompt;
    private int IsPlayerTopEnable;
    /**
     * Nothing in this class reads a clock. The value is only what setCurrentTime last received, in
     * whatever unit the caller used.
     */
    private long CurrentTime;   // 服务器时间
    private long LivingStartTime;
    /**
     * Unlike most switches, this one and IsFrontierPollingEnable are boolean. Their getters still
     * use the getIs prefix, like the int switches.
     */
    private boolean IsGenerateReplay;
    private boolean IsFrontierPollingEnable;
    private List<Integer> ChatPermission;
    private int WatchPermission;
    private int AccountPermission;
    private int IsReservationEnable;
    /**
     * A plain int with no range check; the setter stores any value it is given.
     */
    private int WatermarkPosition;
    private int CanShare;
    private int IsReplayBulletChat;  //【回放】聊天弹幕开关
    private String PresenterChatColor;
    private int IsLiveBulletChat;  //【直播】聊天弹幕开关
    private int IsBackgroundBlur;  //【通用】详情背景是否模糊
    private int IsGiftRewardEnable; // 礼物打赏是否开启
    private int IsRankListEnable;  // 榜单功能是否开启
    private String RankListName;  // 榜单名
    private int RankListCount;  // 榜单上的名额, 例如 top3, 取3
    private String PropUnit;  // 道具单位
    private int SmsLanguage;  // sms语言  0 中文, 1 英文
    private int IsColorSync; // 色板颜色是否同步开启
    private String PcBackImageColor; // Web 背景颜色
    /**
     * The default mobile chat background is black, in six-digit hex form. MobileBackgroundColor
     * below has no default and starts as null.
     */
    private String MobileChatBackgroundColor = "#000000"; // 手机聊天背景颜色
    private String MobileBackgroundColor;
    /**
     * Only stored and returned; no comparison or increment of this number happens in this class.
     */
    private int ConfigVersion; // 版本控制用
    private int CanInvite; // 是否可以邀请嘉宾
    /**
     * The field shares its name with its type. In type positions the name still means the class.
     * In an expression, though, a bare RiskWarningSetting resolves to this field, so a static
     * member of that class would need its fully qualified name inside this file.
     */
    private RiskWarningSetting RiskWarningSetting; // 风险预警设置
    private int InviteShowPeople; // 被邀请人是否可以展示到前台
    private int InviteListEnable; // 是否需要嘉宾名单认证
    private String InviteContent; // 邀请逻辑说明
    private int IsPlayPageWatermarkEnable; // 播放页是否开启页面内嵌水印
    private int IsTipOffCommentEnable; //是否开启评论举报
    private String ShowReplayName; //回放名字
    private String ShowLineName; //线路名字
    /**
     * Null until set; getAttentionDetectionConfigArray keeps that null from reaching callers.
     */
    private List<AttentionDetectionConfig> AttentionDetectionConfigArray; //用户注意力检测配置列表


    /**
     * Passing null replaces the empty-string default, after which getName returns null.
     */
    public void setName(String name) {
        Name = name;
    }
    public String getName() {
        return Name;
    }

    public void setLiveTime(long liveTime) {
        LiveTime = liveTime;
    }
    public long getLiveTime() {
        return LiveTime;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        CoverImageUrl = coverImageUrl;
    }
    public String getCoverImageUrl() {
        return CoverImageUrl;
    }

    public String getVerticalCoverImageUrl() {
        return VerticalCoverImageUrl;
    }

    public void setVerticalCoverImageUrl(String verticalCoverImageUrl) {
        VerticalCoverImageUrl = verticalCoverImageUrl;
    }

    public void setPcBackImageUrl(String pcBackImageUrl) {
        PcBackImageUrl = pcBackImageUrl;
    }
    public String getPcBackImageUrl() {
        return PcBackImageUrl;
    }

    public void setMobileBackImage(String mobileBackImage) {
        MobileBackImage = mobileBackImage;
    }

    public String getMobileBackImage() {
        return MobileBackImage;
    }

    public void setStatus(int status) {
        Status = status;
    }
    public int getStatus() {
        return Status;
    }

    public void setIsPcBackImageEnable(int isPcBackImageEnable) {
        IsPcBackImageEnable = isPcBackImageEnable;
    }
    public int getIsPcBackImageEnable() {
        return IsPcBackImageEnable;
    }

    public void setIsPeopleCountEnable(int isPeopleCountEnable) {
        IsPeopleCountEnable = isPeopleCountEnable;
    }
    public int getIsPeopleCountEnable() {
        return IsPeopleCountEnable;
    }

    public void setPreviewVideoUrl(String previewVideoUrl) {
        PreviewVideoUrl = previewVideoUrl;
    }
    public String getPreviewVideoUrl() {
        return PreviewVideoUrl;
    }

    public void setVid(String vid) {
        Vid = vid;
    }
    public String getVid() {
        return Vid;
    }

    public void setHeaderImageUrl(String headerImageUrl) {
        HeaderImageUrl = headerImageUrl;
    }
    public String getHeaderImageUrl() {
        return HeaderImageUrl;
    }

    public void setWatermarkImageUrl(String watermarkImageUrl) {
        WatermarkImageUrl = watermarkImageUrl;
    }
    public String getWatermarkImageUrl() {
        return WatermarkImageUrl;
    }

    public void setIsThumbUpEnable(int isThumbUpEnable) {
        IsThumbUpEnable = isThumbUpEnable;
    }
    public int getIsThumbUpEnable() {
        return IsThumbUpEnable;
    }

    public void setThumbUpUrl(String thumbUpUrl) {
        ThumbUpUrl = thumbUpUrl;
    }
    public String getThumbUpUrl() {
        return ThumbUpUrl;
    }

    public void setByteAppRoomId(String byteAppRoomId) {
        ByteAppRoomId = byteAppRoomId;
    }
    public String getByteAppRoomId() {
        return ByteAppRoomId;
    }

    public void setShareIconUrl(String shareIconUrl) {
        ShareIconUrl = shareIconUrl;
    }
    public String getShareIconUrl() {
        return ShareIconUrl;
    }

    public void setIsCommentTranslateEnable(int isCommentTranslateEnable) {
        IsCommentTranslateEnable = isCommentTranslateEnable;
    }
    public int getIsCommentTranslateEnable() {
        return IsCommentTranslateEnable;
    }

    public void setAnnouncement(String announcement) {
        Announcement = announcement;
    }
    public String getAnnouncement() {
        return Announcement;
    }

    public void setIsAnnouncementEnable(int isAnnouncementEnable) {
        IsAnnouncementEnable = isAnnouncementEnable;
    }
    public int getIsAnnouncementEnable() {
        return IsAnnouncementEnable;
    }

    public void setBackgroundColor(String backgroundColor) {
        BackgroundColor = backgroundColor;
    }
    public String getBackgroundColor() {
        return BackgroundColor;
    }

    public void setInteractionColor(String interactionColor) {
        InteractionColor = interactionColor;
    }
    public String getInteractionColor() {
        return InteractionColor;
    }

    public void setIsMobileBackImageEnable(int isMobileBackImageEnable) {
        IsMobileBackImageEnable = isMobileBackImageEnable;
    }
    public int getIsMobileBackImageEnable() {
        return IsMobileBackImageEnable;
    }

    public void setFontColor(String fontColor) {
        FontColor = fontColor;
    }
    public String getFontColor() {
        return FontColor;
    }

    public void setColorThemeIndex(String colorThemeIndex) {
        ColorThemeIndex = colorThemeIndex;
    }
    public String getColorThemeIndex() {
        return ColorThemeIndex;
    }

    public void setIsPCHeaderImageEnable(int isPCHeaderImageEnable) {
        IsPCHeaderImageEnable = isPCHeaderImageEnable;
    }
    public int getIsPCHeaderImageEnable() {
        return IsPCHeaderImageEnable;
    }

    /**
     * The parameter has the field's exact name, so this. is needed. Without it the parameter would
     * be assigned to itself and the field would stay unchanged.
     */
    public void setPCHeaderImageUrl(String PCHeaderImageUrl) {
        this.PCHeaderImageUrl = PCHeaderImageUrl;
    }
    public String getPCHeaderImageUrl() {
        return PCHeaderImageUrl;
    }

    public void setCountdown(int countdown) {
        Countdown = countdown;
    }
    public int getCountdown() {
        return Countdown;
    }

    public void setIsCountdownEnable(int isCountdownEnable) {
        IsCountdownEnable = isCountdownEnable;
    }
    public int getIsCountdownEnable() {
        return IsCountdownEnable;
    }

    public void setIsPageLimitEnable(int isPageLimitEnable) {
        IsPageLimitEnable = isPageLimitEnable;
    }
    public int getIsPageLimitEnable() {
        return IsPageLimitEnable;
    }

    public void setPageLimitType(String pageLimitType) {
        PageLimitType = pageLimitType;
    }
    public String getPageLimitType() {
        return PageLimitType;
    }

    public void setIsLanguageEnable(int isLanguageEnable) {
        IsLanguageEnable = isLanguageEnable;
    }
    public int getIsLanguageEnable() {
        return IsLanguageEnable;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list change this object's
     * value.
     */
    public void setLanguageType(List<Integer> languageType) {
        LanguageType = languageType;
    }
    public List<Integer> getLanguageType() {
        return LanguageType;
    }

    public void setReplayUrl(String replayUrl) {
        ReplayUrl = replayUrl;
    }
    public String getReplayUrl() {
        return ReplayUrl;
    }

    public void setIsFeedbackEnable(int isFeedbackEnable) {
        IsFeedbackEnable = isFeedbackEnable;
    }
    public int getIsFeedbackEnable() {
        return IsFeedbackEnable;
    }

    public void setFeedbackMessage(String feedbackMessage) {
        FeedbackMessage = feedbackMessage;
    }
    public String getFeedbackMessage() {
        return FeedbackMessage;
    }

    /**
     * May return null when no list was ever set, so callers iterating it must check first.
     */
    public List<Replay> getReplays() {
        return Replays;
    }

    public void setReplays(List<Replay> replays) {
        Replays = replays;
    }

    public void setIsHeaderImageEnable(int isHeaderImageEnable) {
        IsHeaderImageEnable = isHeaderImageEnable;
    }
    public int getIsHeaderImageEnable() {
        return IsHeaderImageEnable;
    }

    public void setIsPlayerTopEnable(int isPlayerTopEnable) {
        IsPlayerTopEnable = isPlayerTopEnable;
    }
    public int getIsPlayerTopEnable() {
        return IsPlayerTopEnable;
    }

    public void setCurrentTime(long currentTime) {
        CurrentTime = currentTime;
    }
    public long getCurrentTime() {
        return CurrentTime;
    }

    public void setLivingStartTime(long livingStartTime) {
        LivingStartTime = livingStartTime;
    }
    public long getLivingStartTime() {
        return LivingStartTime;
    }

    public void setIsGenerateReplay(boolean isGenerateReplay) {
        IsGenerateReplay = isGenerateReplay;
    }
    public boolean getIsGenerateReplay() {
        return IsGenerateReplay;
    }

    public void setIsPreviewPromptEnable(int isPreviewPromptEnable) {
        IsPreviewPromptEnable = isPreviewPromptEnable;
    }
    public int getIsPreviewPromptEnable() {
        return IsPreviewPromptEnable;
    }

    public void setPreviewPrompt(String previewPrompt) {
        PreviewPrompt = previewPrompt;
    }
    public String getPreviewPrompt() {
        return PreviewPrompt;
    }

    public void setIsFrontierPollingEnable(boolean isFrontierPollingEnable) {
        IsFrontierPollingEnable = isFrontierPollingEnable;
    }
    public boolean getIsFrontierPollingEnable() {
        return IsFrontierPollingEnable;
    }

    public void setChatPermission(List<Integer> chatPermission) {
        ChatPermission = chatPermission;
    }
    /**
     * Returns the stored reference as-is: null if never set, otherwise the very list passed to
     * setChatPermission.
     */
    public List<Integer> getChatPermission() {
        return ChatPermission;
    }

    public void setWatchPermission(int watchPermission) {
        WatchPermission = watchPermission;
    }
    public int getWatchPermission() {
        return WatchPermission;
    }

    public void setAccountPermission(int accountPermission) {
        AccountPermission = accountPermission;
    }
    public int getAccountPermission() {
        return AccountPermission;
    }

    public void setIsReservationEnable(int isReservationEnable) {
        IsReservationEnable = isReservationEnable;
    }
    public int getIsReservationEnable() {
        return IsReservationEnable;
    }

    public void setWatermarkPosition(int watermarkPosition) {
        WatermarkPosition = watermarkPosition;
    }
    public int getWatermarkPosition() {
        return WatermarkPosition;
    }

    public void setCanShare(int canShare) {
        CanShare = canShare;
    }
    public int getCanShare() {
        return CanShare;
    }


    public void setIsReplayBulletChat(int isReplayBulletChat) {
        IsReplayBulletChat = isReplayBulletChat;
    }
    public int getIsReplayBulletChat() {
        return IsReplayBulletChat;
    }

    public void setPresenterChatColor(String presenterChatColor) {
        PresenterChatColor = presenterChatColor;
    }
    public String getPresenterChatColor() {
        return PresenterChatColor;
    }

    public void setIsLiveBulletChat(int isLiveBulletChat) {
        IsLiveBulletChat = isLiveBulletChat;
    }
    public int getIsLiveBulletChat() {
        return IsLiveBulletChat;
    }

    public void setIsBackgroundBlur(int isBackgroundBlur) {
        IsBackgroundBlur = isBackgroundBlur;
    }
    public int getIsBackgroundBlur() {
        return IsBackgroundBlur;
    }

    public void setIsGiftRewardEnable(int isGiftRewardEnable) {
        IsGiftRewardEnable = isGiftRewardEnable;
    }
    public int getIsGiftRewardEnable() {
        return IsGiftRewardEnable;
    }

    public void setIsRankListEnable(int isRankListEnable) {
        IsRankListEnable = isRankListEnable;
    }
    public int getIsRankListEnable() {
        return IsRankListEnable;
    }

    public void setRankListName(String rankListName) {
        RankListName = rankListName;
    }
    public String getRankListName() {
        return RankListName;
    }

    public void setRankListCount(int rankListCount) {
        RankListCount = rankListCount;
    }
    public int getRankListCount() {
        return RankListCount;
    }

    public void setPropUnit(String propUnit) {
        PropUnit = propUnit;
    }
    public String getPropUnit() {
        return PropUnit;
    }

    public void setSmsLanguage(int smsLanguage) {
        SmsLanguage = smsLanguage;
    }
    public int getSmsLanguage() {
        return SmsLanguage;
    }
    public void setMobileChatBackgroundColor(String mobileChatBackgroundColor) {
        MobileChatBackgroundColor = mobileChatBackgroundColor;
    }
    public String getMobileChatBackgroundColor() {
        return MobileChatBackgroundColor;
    }
    public void setPcBackImageColor(String pcBackImageColor) {
        PcBackImageColor = pcBackImageColor;
    }
    public String getPcBackImageColor() {
        return PcBackImageColor;
    }
    public void setMobileBackgroundColor(String mobileBackgroundColor) {
        MobileBackgroundColor = mobileBackgroundColor;
    }
    public String getMobileBackgroundColor() {
        return MobileBackgroundColor;
    }
    public void setConfigVersion(int configVersion) {
        ConfigVersion = configVersion;
    }
    public int getConfigVersion() {
        return ConfigVersion;
    }

    public void setCanInvite(int canInvite) {
        CanInvite = canInvite;
    }
    public int getCanInvite() {
        return CanInvite;
    }

    /**
     * The left side here is the field, because a simple name in an expression is taken as a
     * variable before a type.
     */
    public void setRiskWarningSetting(RiskWarningSetting riskWarningSetting) {
        RiskWarningSetting = riskWarningSetting;
    }

    public RiskWarningSetting getRiskWarningSetting() {
        return RiskWarningSetting;
    }

    public void setIsColorSync(int isColorSync) {
        this.IsColorSync = isColorSync;
    }
    public int getIsColorSync() {
        return IsColorSync;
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
    public int getInviteShowPeople(){
        return InviteShowPeople;
    }

    public int getIsPlayPageWatermarkEnable() {
        return IsPlayPageWatermarkEnable;
    }
    public void setIsPlayPageWatermarkEnable(int isPlayPageWatermarkEnable) {
        IsPlayPageWatermarkEnable = isPlayPageWatermarkEnable;
    }
    /**
     * As in setPCHeaderImageUrl, the parameter shadows the field, so this. is needed for the
     * assignment to reach the field.
     */
    public void setIsTipOffCommentEnable(int IsTipOffCommentEnable) {
        this.IsTipOffCommentEnable = IsTipOffCommentEnable;
    }

    public int getIsTipOffCommentEnable() {
        return IsTipOffCommentEnable;
    }
    public String getShowReplayName() {
        return ShowReplayName;
    }
    public void setShowReplayName(String showReplayName) {
        ShowReplayName = showReplayName;
    }
    public String getShowLineName() {
        return ShowLineName;
    }
    public void setShowLineName(String showLineName) {
        ShowLineName = showLineName;
    }
    /**
     * Returns the stored list when it has entries. When ServerUtil.isCollectionEmpty reports it
     * empty, a fresh ArrayList is returned instead.
     */
    public List<AttentionDetectionConfig> getAttentionDetectionConfigArray() {
        if (ServerUtil.isCollectionEmpty(AttentionDetectionConfigArray)) {
            // A new list is built on every such call. Items added to it are not stored in this
            // object, and a later call again returns a new empty list. Entries are kept only when
            // a list is passed to the setter.
            return new ArrayList<>();
        }
        // This is the stored instance itself, so changes made to it alter this object's contents.
        return AttentionDetectionConfigArray;
    }
    public void setAttentionDetectionConfigArray(List<AttentionDetectionConfig> attentionDetectionConfigArray) {
        AttentionDetectionConfigArray = attentionDetectionConfigArray;
    }
}
