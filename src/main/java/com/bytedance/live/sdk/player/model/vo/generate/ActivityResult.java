/*
 * Gathers the settings returned for one live activity: identifiers, basic info, pull-stream URLs,
 * menus, and the comment, questionnaire, image-text, thumb-up, message, concurrency-check,
 * task-award and account-feature sections. It has one getter and one setter per field and no other
 * logic, so every read returns exactly what was last set. Object fields start null and int or long
 * fields start at 0, so a missing section reads as null or 0 rather than as a default object.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import java.util.List;

public class ActivityResult {
  /**
   * Stored as a primitive long, so the activity id can never read null; an unset id reads 0.
   */
  private long                     ActivityId;
  private Basic              Basic;
  /**
   * Keeps the list reference it was given, and the getter returns that same list, so edits made
   * through it change this result.
   */
  private List<PullStreamUrl> PullStreamUrl;
  private Menus              Menus;
  private int                      VirtualPeopleCount;
  private CommentConfig      CommentConfig;
  /**
   * The field is named Questionnaire while its type is QuestionnaireContext; getQuestionnaire and
   * setQuestionnaire use the field name, not the type name.
   */
  private QuestionnaireContext     Questionnaire;
  private int                      TTL;
  private ImageTextConfig    ImageTextConfig;
  private EnvInfo            EnvInfo;
  private ThumbUpConfig      ThumbUpConfig;
  private MessageSwitch      MessageSwitch;
  private CheckConcurrentUser      CheckConcurrentUser;

  private TaskAwardConfig    TaskAwardConfig;

  private int                      EnterFormEnable;//1-支持参与报名，0-不支持
  /**
   * An integer flag like EnterFormEnable; nothing in this class limits it to 0 or 1.
   */
  private int                      IsAudienceLinkEnabled;
  /**
   * When this reference is null, callers do not get AccountFeatureAuth's built-in default of 1 and
   * must handle the null themselves.
   */
  private AccountFeatureAuth       AccountFeatureAuth;

  public long getActivityId() {
    return ActivityId;
  }

  public void setActivityId(long mActivityId) {
    this.ActivityId = mActivityId;
  }

  public Basic getBasic() {
    return Basic;
  }

  public void setBasic(Basic mBasic) {
    this.Basic = mBasic;
  }

  public List<PullStreamUrl> getPullStreamUrl() {
    return PullStreamUrl;
  }

  public void setPullStreamUrl(List<PullStreamUrl> mPullStreamUrl) {
    this.PullStreamUrl = mPullStreamUrl;
  }

  public Menus getMenus() {
    return Menus;
  }

  public void setMenus(Menus mMenus) {
    this.Menus = mMenus;
  }

  public int getVirtualPeopleCount() {
    return VirtualPeopleCount;
  }

  public void setVirtualPeopleCount(int mVirtualPeopleCount) {
    this.VirtualPeopleCount = mVirtualPeopleCount;
  }

  public CommentConfig getCommentConfig() {
    return CommentConfig;
  }

  public void setCommentConfig(CommentConfig mCommentConfig) {
    this.CommentConfig = mCommentConfig;
  }

  public QuestionnaireContext getQuestionnaire() {
    return Questionnaire;
  }

  public void setQuestionnaire(QuestionnaireContext questionnaireContext) {
    Questionnaire = questionnaireContext;
  }

  public int getTTL() {
    return TTL;
  }

  public void setTTL(int TTL) {
    this.TTL = TTL;
  }

  public ImageTextConfig getImageTextConfig() {
    return ImageTextConfig;
  }

  public void setImageTextConfig(ImageTextConfig imageTextConfig) {
    ImageTextConfig = imageTextConfig;
  }

  public EnvInfo getEnvInfo() {
    return EnvInfo;
  }

  public void setEnvInfo(EnvInfo envInfo) {
    EnvInfo = envInfo;
  }

  public ThumbUpConfig getThumbUpConfig() {
    return ThumbUpConfig;
  }

  public void setThumbUpConfig(ThumbUpConfig thumbUpConfig) {
    ThumbUpConfig = thumbUpConfig;
  }

  public MessageSwitch getMessageSwitch() {
    return MessageSwitch;
  }

  public void setMessageSwitch(MessageSwitch messageSwitch) {
    MessageSwitch = messageSwitch;
  }

  public CheckConcurrentUser getCheckConcurrentUser() {
    return CheckConcurrentUser;
  }

  /**
   * The parameter has the same name as the field, so the this qualifier is needed for the
   * assignment to reach the field.
   */
  public void setCheckConcurrentUser(CheckConcurrentUser CheckConcurrentUser) {
    this.CheckConcurrentUser = CheckConcurrentUser;
  }


  public void setTaskAwardConfig(TaskAwardConfig mTaskAwardConfig) {
    this.TaskAwardConfig = mTaskAwardConfig;
  }

  public TaskAwardConfig getTaskAwardConfig() {
    return TaskAwardConfig;
  }

  public int getEnterFormEnable() {
    return EnterFormEnable;
  }

  public void setEnterFormEnable(int enterFormEnable) {
    EnterFormEnable = enterFormEnable;
  }

  public int getIsAudienceLinkEnabled() {
    return IsAudienceLinkEnabled;
  }

  public void setIsAudienceLinkEnabled(int IsAudienceLinkEnabled) {
    this.IsAudienceLinkEnabled = IsAudienceLinkEnabled;
  }

  public AccountFeatureAuth getAccountFeatureAuth() {
    return AccountFeatureAuth;
  }

  public void setAccountFeatureAuth(AccountFeatureAuth accountFeatureAuth) {
    AccountFeatureAuth = accountFeatureAuth;
  }
}
