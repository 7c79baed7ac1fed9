/*
 * Holds the settings of one award or lottery: name, type, condition, counts, status, winner-info
 * types, coupon deadlines, a nested AwardCondition, the list of AwardItemConfig prizes and an
 * animation theme. Most members store and return values exactly as given. The exception is
 * getAwardThemeUrl, which returns THEME_NONE when no theme is set. The THEME_ constants name the
 * theme strings, and one of them serves as that fallback.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import com.bytedance.live.common.utils.StringUtils;

import java.util.List;

public class AwardContext {
  /**
   * Returned by getAwardThemeUrl in place of any stored value that StringUtils.isEmpty reports as
   * empty.
   */
  public static final String THEME_NONE = "noAnimation";
  public static final String THEME_BOX = "lotteryBox";
  public static final String THEME_SLOT = "slotMachine";
  public static final String THEME_BIG_TURN = "bigTurntable";

    private String  Name;
    private int     AwardType;
    private int     ConditionType;
    private int     ConditionVariable;
    private String  BarragePwd;
    /**
     * ID and AwardID are boxed Long values, unlike the primitive ids elsewhere, so they can read
     * null when unset, and unboxing them into a long then throws NullPointerException.
     */
    private Long    ID;
    private Long    AwardID;
    /**
     * TotalCount and AwardNum are separate ints; nothing here keeps AwardNum at or below
     * TotalCount.
     */
    private int     TotalCount;
    private int     Status;
    private long    SendTime;
    //是否在弹窗上展示已经抽中人数
    private int     ShowPeopleNumber;
    //已经抽中的人数
    private int     AwardNum;
    //用户信息类型，多个以”,“分隔（1：地址，2：手机号，3:昵称, 4:优惠券)
    private String  WinnerInfoType;
    //优惠券领取截止日期
    private long    DeadLine;
    //优惠券领取截止日期时间戳
    private long    DeadLineSecond;
    // 奖品模版 1为老版本，2表示新版本
    private int     AwardVersion;

    private AwardCondition AwardCondition;

    /**
     * 是否在弹窗上展示已经抽中人数 0表示展示，1表示不展示，默认展示
     */
    private int IsHideAwardNum;

    /**
     * Kept as the given list reference, and the getter returns that same list, so it may be null.
     */
    private List<AwardItemConfig> AwardItemConfigs;

    /**
     * The raw stored theme; read it through getAwardThemeUrl to get the THEME_NONE fallback.
     */
    private String AwardThemeUrl;

    /**
     * The int overload of setDeadLine; Java picks it for int arguments and picks setDeadLine(long)
     * for long ones, and both store into the same long field.
     */
    public void setDeadLine(int deadLine) {
        this.DeadLine = deadLine;
    }

    public long getDeadLine() {
        return DeadLine;
    }

    /**
     * Forms the same int and long overload pair as setDeadLine; either overload stores into the
     * one long field.
     */
    public void setDeadLineSecond(int deadLineSecond) {
        this.DeadLineSecond = deadLineSecond;
    }

    public long getDeadLineSecond() {
        return DeadLineSecond;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getName() {
        return Name;
    }

    public void setAwardType(int awardType) {
        this.AwardType = awardType;
    }

    public int getAwardType() {
        return AwardType;
    }

    public void setBarragePwd(String barragePwd) {
        this.BarragePwd = barragePwd;
    }

    public String getBarragePwd() {
        return BarragePwd;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public Long getID() {
        return ID;
    }

    public Long getAwardID() {
        return AwardID;
    }

    public void setAwardID(Long awardID) {
        this.AwardID = awardID;
    }

    public void setTotalCount(int totalCount) {
        this.TotalCount = totalCount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setStatus(int status) {
        this.Status = status;
    }

    public int getStatus() {
        return Status;
    }

    public void setSendTime(long sendTime) {
        this.SendTime = sendTime;
    }

    public long getSendTime() {
        return SendTime;
    }

    public void setShowPeopleNumber(int showPeopleNumber) {
        this.ShowPeopleNumber = showPeopleNumber;
    }

    public int getShowPeopleNumber() {
        return ShowPeopleNumber;
    }

    public void setAwardNum(int awardNum) {
        this.AwardNum = awardNum;
    }

    public int getAwardNum() {
        return AwardNum;
    }

    public void setWinnerInfoType(String winnerInfoType) {
        this.WinnerInfoType = winnerInfoType;
    }

    public String getWinnerInfoType() {
        return WinnerInfoType;
    }

    public void setAwardVersion(int awardVersion) {
        AwardVersion = awardVersion;
    }

    public int getAwardVersion() {
        return AwardVersion;
    }

    public void setConditionType(int conditionType) {
        this.ConditionType = conditionType;
    }

    public int getConditionType() {
        return ConditionType;
    }

    public void setConditionVariable(int conditionVariable) {
        this.ConditionVariable = conditionVariable;
    }

    public int getConditionVariable() {
        return ConditionVariable;
    }

    public void setDeadLine(long deadLine) {
        this.DeadLine = deadLine;
    }

    public void setDeadLineSecond(long deadLineSecond) {
        this.DeadLineSecond = deadLineSecond;
    }

    public com.bytedance.live.sdk.player.model.vo.generate.AwardCondition getAwardCondition() {
        return AwardCondition;
    }

    public void setAwardCondition(
            com.bytedance.live.sdk.player.model.vo.generate.AwardCondition awardCondition) {
        AwardCondition = awardCondition;
    }

    public int getIsHideAwardNum() {
        return IsHideAwardNum;
    }

    public void setIsHideAwardNum(int isHideAwardNum) {
        IsHideAwardNum = isHideAwardNum;
    }

    public List<AwardItemConfig> getAwardItemConfigs() {
        return AwardItemConfigs;
    }

    public void setAwardItemConfigs(List<AwardItemConfig> awardItemConfigs) {
        AwardItemConfigs = awardItemConfigs;
    }

    /**
     * Falls back when StringUtils.isEmpty reports the stored value empty, so an unset theme reads
     * noAnimation while slotMachine is returned unchanged.
     */
    public String getAwardThemeUrl() {
        if (StringUtils.isEmpty(AwardThemeUrl)) {
            return THEME_NONE;
        }
        return AwardThemeUrl;
    }

    public void setAwardThemeUrl(String awardThemeUrl) {
        AwardThemeUrl = awardThemeUrl;
    }
}
