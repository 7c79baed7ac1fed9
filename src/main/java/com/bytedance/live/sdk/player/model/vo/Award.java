/*
 * Models one lottery draw for the live player. fillInfo copies an AwardContext into the fields.
 * The setters for name, total count, status and join status then rebuild the localized display
 * strings and send data-binding notifications for them. The strings come from a Properties table
 * captured from LanguageManager at construction, and onLanguageChanged replaces that table and
 * rebuilds all five strings. Join state arrives separately through updateJoinStatus, which copies
 * it from the matching award in an AwardManager.
 */
package com.bytedance.live.sdk.player.model.vo;

import androidx.databinding.Bindable;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.logic.AwardManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.generate.AwardContext;

import java.util.Properties;

public class Award extends InteractToolVO implements LanguageManager.LanguageManagerListener {
    //抽奖开始
    public static final int AwardStatusIng = 2;
    //抽奖已开奖
    public static final int StatusOpened = 4;
    //正在抽奖中
    public static final int AwardStatusOpening = 8;
    //收集收货地址
    public final static int AwardContactFlagAddress = 1;

    //收集手机号码
    public final static int AwardContactFlagPhone = 2;

    //收集用户姓名
    public final static int AwardContactFlagUserName = 4;

    //撤回
    public final static int StatusWithdraw = 7;
    //抽奖方式 分为自动抽奖 和 手动抽奖
    //自动抽奖
    public static final int AwardTypeAuto = 1;
    //手动抽奖
    public static final int AwardTypeManual = 2;
    //抽奖删除标志
    public static final int AwardStatusDelete = 5;
    private long id;
    /**
     * Stored in milliseconds; fillInfo sets it only for automatic draws, so a manual draw keeps
     * whatever value it had, 0 on a new object.
     */
    private long stayTime;//持续时间 自动抽奖有时间
    private long localDeadLineTime;
    private String name;
    private int awardType;//1 自动抽奖，2手动抽奖
    private String barragePwd;
    private int totalCount;
    private int status;
    private long sendTime;
    private boolean showPeopleNumber;//是否显示参与人数
    private int awardNum;

    private boolean localClickedJoin;//本地临时数据

    /**
     * Collects the contact-info bits parsed from the server's comma list; bits are only added, so
     * a second fillInfo keeps the bits from the first.
     */
    private final FlagSwitch winnerInfoType = new FlagSwitch();
    private int awardVersion;
    private int joinAwardStatus;

    /**
     * Snapshot of the language table at construction; while it is null every string updater
     * returns without changing anything.
     */
    private Properties curProperties = LanguageManager.curProperties;
    private int curLanguageIdx = LanguageManager.curLanguageIdx;

    public Award(long id) {
        this.id = id;
    }

    public Award() {
    }

    public void fillInfo(AwardContext awardContext) {
        // ID takes precedence over AwardID; when both are null the id keeps its current value.
        if (awardContext.getID() != null) {
            setId(awardContext.getID());
        } else if (awardContext.getAwardID() != null) {
            setId(awardContext.getAwardID());
        }
        setAwardType(awardContext.getAwardType());
        if (awardType == Award.AwardTypeAuto) {
            // Deadline minutes and seconds become milliseconds: 2 minutes and 30 seconds gives (2
            // * 60 + 30) * 1000 = 150000.
            setStayTime((awardContext.getDeadLine() * 60L + awardContext.getDeadLineSecond()) * 1000L);
        }
        setName(awardContext.getName());
        setBarragePwd(awardContext.getBarragePwd());
        // A context value of 0 means show the count. This must run before setTotalCount, since
        // setShowPeopleNumber rebuilds no text itself and the count strings read this flag.
        setShowPeopleNumber(awardContext.getShowPeopleNumber() == 0);
        setTotalCount(awardContext.getTotalCount());
        setStatus(awardContext.getStatus());
        setSendTime(awardContext.getSendTime() * 1000L);
        setAwardNum(awardContext.getAwardNum());
        setAwardVersion(awardContext.getAwardVersion());
        resolveWinnerInfoType(awardContext.getWinnerInfoType());
        setAwardContext(awardContext);
    }

    /**
     * 更新状态
     */
    public void updateJoinStatus(AwardManager awardManager) {
        // Finds the award with the same id in the manager; nothing happens when none is found.
        Award awardItem = awardManager.findAwardById(getId());
        if (awardItem != null) {
            // Only a changed value is copied, so the status strings are rebuilt and bindings
            // notified only when the join state actually moves.
            if (awardItem.getJoinAwardStatus() != this.joinAwardStatus) {
                setJoinAwardStatus(awardItem.getJoinAwardStatus());
            }
        }
    }

    private void resolveWinnerInfoType(String winnerInfoType) {
        if (StringUtils.isEmpty(winnerInfoType)) {
            return;
        }
        // For input "1,3" the loop adds 1 << 0 and 1 << 2, giving 5, that is address plus user
        // name; codes of 0 or below are skipped.
        String[] infoArr = winnerInfoType.split(",");
        // A non-numeric entry stops the loop there; bits added before it stay set and the
        // exception is only printed.
        try {
            for (int i = 0; i < infoArr.length; i++) {
                int info = Integer.parseInt(infoArr[i]);
                if (info > 0) {
                    this.winnerInfoType.addFlag(1 << (info - 1));
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * FlagSwitch.hasFlag needs every bit of the argument set, so asking for 3 is true only when
     * both address and phone were requested.
     */
    public boolean containerWinnerInfoFlag(int flag) {
        return winnerInfoType.hasFlag(flag);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getStayTime() {
        return stayTime;
    }

    public void setStayTime(long stayTime) {
        this.stayTime = stayTime;
    }

    public long getLocalDeadLineTime() {
        return localDeadLineTime;
    }

    public void setLocalDeadLineTime(long localDeadLineTime) {
        this.localDeadLineTime = localDeadLineTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        updateNameStr();
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public String getBarragePwd() {
        return barragePwd;
    }

    public void setBarragePwd(String barragePwd) {
        this.barragePwd = barragePwd;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        // Both the count text and the progress text embed totalCount, so both are rebuilt, reading
        // showPeopleNumber as it stands now.
        this.totalCount = totalCount;
        updateJoinCountStr();
        updateProceedStatusStr();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        updateStatusStr();
        updateProceedStatusStr();
        updateJoinStatusStr();
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public boolean isShowPeopleNumber() {
        return showPeopleNumber;
    }

    public void setShowPeopleNumber(boolean showPeopleNumber) {
        this.showPeopleNumber = showPeopleNumber;
    }

    public int getAwardNum() {
        return awardNum;
    }

    public void setAwardNum(int awardNum) {
        this.awardNum = awardNum;
    }

    public int getAwardVersion() {
        return awardVersion;
    }

    public void setAwardVersion(int awardVersion) {
        this.awardVersion = awardVersion;
    }

    public int getJoinAwardStatus() {
        return joinAwardStatus;
    }

    public void setJoinAwardStatus(int joinAwardStatus) {
        this.joinAwardStatus = joinAwardStatus;
        updateStatusStr();
        updateJoinStatusStr();
    }

    public void setLocalClickedJoin(boolean localClickedJoin) {
        this.localClickedJoin = localClickedJoin;
    }

    public boolean getLocalClickedJoin() {
        return localClickedJoin;
    }

    @Bindable
    public String getNameStr() {
        return nameStr;
    }

    @Bindable
    public String getJoinCountStr() {
        return joinCountStr;
    }

    @Bindable
    public String getProceedStatusStr() {
        return proceedStatusStr;
    }

    @Bindable
    public String getStatusStr() {
        return statusStr;
    }

    /**
     * Display strings bound to the UI; each is written only by its update method, which then
     * notifies with the matching BR id.
     */
    @Bindable
    private String nameStr;//名称的显示

    @Bindable
    private String joinCountStr;//参与人数的文字描写

    @Bindable
    private String proceedStatusStr;//状态描述 ：进行中

    @Bindable
    private String statusStr;//列表显示的按钮文字描述

    @Bindable
    private String joinStatusStr;//参与点击，进去后按钮状态描述

    private AwardContext awardContext;

    public AwardContext getAwardContext() {
        return awardContext;
    }

    public void setAwardContext(AwardContext awardContext) {
        this.awardContext = awardContext;
    }

    /**
     * 更新抽奖名称
     */
    private void updateNameStr() {
        // An empty name or a missing language table leaves the previous nameStr in place and sends
        // no notification.
        if (StringUtils.isEmpty(getName())) {
            return;
        }
        if (curProperties == null) {
            return;
        }
        nameStr = LanguageManager.getLanguageString(getName());
        notifyPropertyChanged(BR.nameStr);
    }

    /**
     * 参与人数
     */
    private void updateJoinCountStr() {
        if (curProperties == null) {
            return;
        }
        // A hidden count gives an empty string rather than null, so bound views show nothing.
        if (showPeopleNumber) {
            joinCountStr = String.format(curProperties.getProperty("participated_count"), totalCount);
        } else {
            joinCountStr = "";
        }
        notifyPropertyChanged(BR.joinCountStr);
    }

    /**
     * 更新上面右下角的状态显示
     */
    private void updateProceedStatusStr() {
        if (curProperties == null) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Only status 2 counts as in progress; every other value, opening (8) included, reads as
        // ended. Status 2 with the count shown and totalCount 15 gives the in-progress text, a
        // middle dot, then the count text filled with 15.
        if (status == Award.AwardStatusIng) {
            //正在进行中
            stringBuilder.append(curProperties.getProperty("in_progress"));
            if (showPeopleNumber) {
                stringBuilder.append("·");
                stringBuilder.append(String.format(curProperties.getProperty("participated_count"), totalCount));
            }
        } else {
            stringBuilder.append(curProperties.getProperty("ended"));
        }
        proceedStatusStr = stringBuilder.toString();
        notifyPropertyChanged(BR.proceedStatusStr);
    }

    /**
     * 更新列表上右方按钮的状态显示
     */
    public void updateStatusStr() {
        // A status of 0 or below, or no language table, leaves statusStr unchanged with no
        // notification.
        if (status > 0 && curProperties != null) {
            // Draw state outranks join state: opening and opened are checked first, and only then
            // does joinAwardStatus choose between the join and joined labels; an unknown join
            // value falls back to the join label.
            if (status == Award.AwardStatusOpening) {
                statusStr = curProperties.getProperty("award_be_drawing");
            } else if (status == Award.StatusOpened) {
                statusStr = curProperties.getProperty("award_result");
            } else if (this.joinAwardStatus == AwardResultInfo.Status_Not_Participate) {
                statusStr = curProperties.getProperty("participation");
            } else if (this.joinAwardStatus == AwardResultInfo.Status_Participated) {
                statusStr = curProperties.getProperty("participated");
            } else {
                statusStr = curProperties.getProperty("participation");
            }
            notifyPropertyChanged(BR.statusStr);
        }
    }

    public String getJoinStatusStr() {
        return joinStatusStr;
    }

    /**
     * 更新点击参与按钮的状态显示
     */
    public void updateJoinStatusStr() {
        // Same order of checks as updateStatusStr but with different property keys, so the list
        // button and this button can show different text for the same state.
        if (status > 0 && curProperties != null) {
            if (status == Award.AwardStatusOpening) {
                joinStatusStr = curProperties.getProperty("award_be_drawing");
            } else if (status == Award.StatusOpened) {
                joinStatusStr = curProperties.getProperty("tvu_award_result");
            } else if (this.joinAwardStatus == AwardResultInfo.Status_Not_Participate) {
                joinStatusStr = curProperties.getProperty("tvu_participate_now");
            } else if (this.joinAwardStatus == AwardResultInfo.Status_Participated) {
                joinStatusStr = curProperties.getProperty("participated");
            } else {
                joinStatusStr = curProperties.getProperty("tvu_participate_now");
            }
            notifyPropertyChanged(BR.joinStatusStr);
        }
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int languageIdx, Properties languageProperties) {
        // The new table is stored before the updaters run, because every one of them reads
        // curProperties.
        curLanguageIdx = languageIdx;
        curProperties = languageProperties;
        updateNameStr();
        updateStatusStr();
        updateJoinCountStr();
        updateProceedStatusStr();
        updateJoinStatusStr();
    }
}
