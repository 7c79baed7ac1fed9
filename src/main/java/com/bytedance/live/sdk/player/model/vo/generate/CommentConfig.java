/*
 * Holds the comment-area settings as plain values: feature switches stored as ints, texts for the
 * welcome message, hot list and input box, and a few counts. Nothing here interprets them; each
 * getter returns exactly what was set. Unset ints read 0 and unset strings read null.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class CommentConfig {

    private String PresenterName;
    /**
     * The switches are ints rather than booleans, and this class never checks their range, so
     * which values mean enabled is up to the code that reads them.
     */
    private int IsBulletScreenEnable; // 弹幕
    private int IsCommentTranslateEnable; // 评论翻译
    private int IsSendCommentEnable;  // 允许发送评论
    private int IsImageCommentEnable; // 带图评论
    private int IsLikeNumberShowEnable; // 是否显示点赞数
    private int IsWelcomeMessageEnable; // 欢迎词
    private String WelcomeMessageTitle; // 欢迎词标题
    private String WelcomeMessageContent; // 欢迎词内容
    private int IsHotListEnable; // 热评区开关
    private String HotListName; // 热评区标题
    /**
     * Stored as given, with no bound; zero or negative counts pass through unchanged.
     */
    private int HotListCount;   // 热评区数量
    private int VoiceInterval;
    /**
     * Stays null when never set, unlike CommentExtra's text fields, which start as empty strings.
     */
    private String InputBoxPrompt;  // 输入框提示文案

    /**
     * Like the other switches, this is a plain int that starts at 0 and is never checked here.
     */
    private int IsViewInPurchaseEnable;
    private int IsViewOrderEnable; // 允许查看订单

    public int getIsViewInPurchaseEnable() {
        return IsViewInPurchaseEnable;
    }

    public void setIsViewInPurchaseEnable(int isViewInPurchaseEnable) {
        IsViewInPurchaseEnable = isViewInPurchaseEnable;
    }

    public int getIsViewOrderEnable() {
        return IsViewOrderEnable;
    }

    public void setIsViewOrderEnable(int isViewOrderEnable) {
        IsViewOrderEnable = isViewOrderEnable;
    }

    /**
     * Accepts any int; a value other than 0 or 1 is kept as is.
     */
    public void setIsHotListEnable(int isHotListEnable) {
        IsHotListEnable = isHotListEnable;
    }

    public int getIsHotListEnable() {
        return IsHotListEnable;
    }

    public void setHotListName(String hotListName) {
        HotListName = hotListName;
    }

    public String getHotListName() {
        return HotListName;
    }

    public void setHotListCount(int hotListCount) {
        HotListCount = hotListCount;
    }

    public int getHotListCount() {
        return HotListCount;
    }

    public void setVoiceInterval(int voiceInterval) {
        VoiceInterval = voiceInterval;
    }

    public int getVoiceInterval() {
        return VoiceInterval;
    }

    public void setInputBoxPrompt(String inputBoxPrompt) {
        InputBoxPrompt = inputBoxPrompt;
    }

    public String getInputBoxPrompt() {
        return InputBoxPrompt;
    }

    public void setPresenterName(String presenterName) {
        PresenterName = presenterName;
    }

    public String getPresenterName() {
        return PresenterName;
    }

    public void setIsBulletScreenEnable(int isBulletScreenEnable) {
        IsBulletScreenEnable = isBulletScreenEnable;
    }

    public int getIsBulletScreenEnable() {
        return IsBulletScreenEnable;
    }

    public void setIsCommentTranslateEnable(int isCommentTranslateEnable) {
        IsCommentTranslateEnable = isCommentTranslateEnable;
    }

    public int getIsCommentTranslateEnable() {
        return IsCommentTranslateEnable;
    }

    public void setIsSendCommentEnable(int isSendCommentEnable) {
        IsSendCommentEnable = isSendCommentEnable;
    }

    public int getIsSendCommentEnable() {
        return IsSendCommentEnable;
    }


    public int getIsImageCommentEnable() {
        return IsImageCommentEnable;
    }

    public void setIsImageCommentEnable(int isImageCommentEnable) {
        IsImageCommentEnable = isImageCommentEnable;
    }

    public void setIsLikeNumberShowEnable(int isLikeNumberShowEnable) {
        IsLikeNumberShowEnable = isLikeNumberShowEnable;
    }

    public int getIsLikeNumberShowEnable() {
        return IsLikeNumberShowEnable;
    }

    public void setIsWelcomeMessageEnable(int isWelcomeMessageEnable) {
        IsWelcomeMessageEnable = isWelcomeMessageEnable;
    }

    public int getIsWelcomeMessageEnable() {
        return IsWelcomeMessageEnable;
    }

    public void setWelcomeMessageTitle(String welcomeMessageTitle) {
        WelcomeMessageTitle = welcomeMessageTitle;
    }

    public String getWelcomeMessageTitle() {
        return WelcomeMessageTitle;
    }

    public void setWelcomeMessageContent(String welcomeMessageContent) {
        WelcomeMessageContent = welcomeMessageContent;
    }

    public String getWelcomeMessageContent() {
        return WelcomeMessageContent;
    }
}
