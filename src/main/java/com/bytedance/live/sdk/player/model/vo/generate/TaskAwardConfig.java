/*
 * Models a watch-to-win task award: its id, status, instructions, icon, time window, a list of
 * award rules, and bindable display strings. Setting the status recomputes the localized progress
 * label and notifies bindings. A language change re-notifies the title and join labels and
 * recomputes that label. The rule helpers scan the rules in list order, reading each rule's local
 * award status or watch time. Each helper treats a null or empty list as having no rules.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import androidx.databinding.Bindable;

import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.InteractToolVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * notifyPropertyChanged is called unqualified, so it comes from the InteractToolVO ancestry, and
 * bound views observe this object directly.
 */
public class TaskAwardConfig extends InteractToolVO implements LanguageManager.LanguageManagerListener {
    private String TaskAwardId;
    private int TaskAwardStatus;
    private String TaskAwardInstructions;
    private List<TaskAwardRule> TaskAwardRule;
    private long TaskAwardStartTime;
    private long TaskAwardEndTime;
    private String TaskAwardIcon;
    private int IsInitIcon;

    public String getTaskAwardId() {
        return TaskAwardId;
    }

    public void setTaskAwardId(String TaskAwardId) {
        this.TaskAwardId = TaskAwardId;
    }

    public int getTaskAwardStatus() {
        return TaskAwardStatus;
    }

    /**
     * Unlike the other setters, this one has a side effect: it refreshes proceedStatusStr and
     * fires a binding notification, so every status change reaches bound views at once.
     */
    public void setTaskAwardStatus(int taskAwardStatus) {
        TaskAwardStatus = taskAwardStatus;
        updateProceedStatusStr();
    }

    public String getTaskAwardInstructions() {
        return TaskAwardInstructions;
    }

    public void setTaskAwardInstructions(String taskAwardInstructions) {
        TaskAwardInstructions = taskAwardInstructions;
    }

    public String getTaskAwardIcon() {
        return TaskAwardIcon;
    }

    public void setTaskAwardIcon(String taskAwardIcon) {
        TaskAwardIcon = taskAwardIcon;
    }

    public List<TaskAwardRule> getTaskAwardRule() {
        return TaskAwardRule;
    }

    public void setTaskAwardRule(
            List<TaskAwardRule> taskAwardRule) {
        TaskAwardRule = taskAwardRule;
    }

    public long getTaskAwardStartTime() {
        return TaskAwardStartTime;
    }

    public void setTaskAwardStartTime(long taskAwardStartTime) {
        TaskAwardStartTime = taskAwardStartTime;
    }

    public long getTaskAwardEndTime() {
        return TaskAwardEndTime;
    }

    public void setTaskAwardEndTime(long taskAwardEndTime) {
        TaskAwardEndTime = taskAwardEndTime;
    }

    public int getIsInitIcon() {
        return IsInitIcon;
    }

    public void setIsInitIcon(int isInitIcon) {
        IsInitIcon = isInitIcon;
    }

    public boolean resolveIsOpening() {
        // Only status 1 counts as open. Any other value, including the default 0, produces the
        // ended label.
        return TaskAwardStatus == 1;
    }

    @Bindable
    private String proceedStatusStr;

    public String getProceedStatusStr() {
        // The label is filled lazily on first read. If the translation lookup returns an empty
        // string, the lookup is repeated on every read.
        if (StringUtils.isEmpty(proceedStatusStr)) {
            updateProceedStatusStr();
        }
        return proceedStatusStr;
    }

    /**
     * 更新 进行中，已结束 等状态文案字段
     */
    public void updateProceedStatusStr() {
        if (resolveIsOpening()) {
            // Of the two keys, the in-progress one is chosen only when resolveIsOpening is true;
            // every other status gets the ended text.
            proceedStatusStr = LanguageManager.getInstance().getI18nString("in_progress");
        } else {
            proceedStatusStr = LanguageManager.getInstance().getI18nString("ended");
        }
        // The notification fires after the field is assigned, so observers reading
        // getProceedStatusStr see the new text.
        notifyPropertyChanged(com.bytedance.live.sdk.BR.proceedStatusStr);
    }

    @Bindable
    public String getJoinStr() {
        // These getters look up the translated text on every call instead of caching it. They show
        // the current language as soon as their binding is notified.
        return LanguageManager.getInstance().getI18nString("participation");
    }

    @Bindable
    public String getJoinStatusStr() {
        return LanguageManager.getInstance().getI18nString("view_details");
    }

    @Bindable
    public String getTitleStr() {
        return LanguageManager.getInstance().getI18nString("watch_live_win_award");
    }

    /**
     * 返回直播观看时长的配置里面的最大值
     */
    public int resolveMaxWatchTime() {
        // The result starts from 0, so it is never negative. For example, rules of 5 and 20
        // minutes give max(0, 300, 1200) = 1200 seconds.
        if (ServerUtil.isCollectionEmpty(getTaskAwardRule())) {
            return 0;
        }
        int maxWatchTime = 0;
        for (TaskAwardRule taskAwardRule : getTaskAwardRule()) {
            maxWatchTime = Math.max(maxWatchTime, taskAwardRule.resolveWatchTimeSecs());
        }
        return maxWatchTime;
    }

    /**
     * 根据奖品id找到可用的奖品
     */
    public TaskAwardRule findTaskAwardRule(String taskAwardItemId) {
        // Only the first rule whose item id matches is returned, so later duplicates are never
        // found. The result is null when the list is empty or nothing matches.
        if (ServerUtil.isCollectionEmpty(getTaskAwardRule())) {
            return null;
        }
        // In this loop's expression position, TaskAwardRule names the field list, because Java
        // prefers a variable over a type with the same simple name.
        for (TaskAwardRule rule : TaskAwardRule) {
            if (StringUtils.equals(taskAwardItemId, rule.getTaskAwardItemId())) {
                return rule;
            }
        }
        return null;
    }

    /**
     * 配置里的奖品规则都已开奖
     */
    public boolean resolveIsTaskRuleAllOpened() {
        // A null or empty rule list returns false, so "all opened" never holds vacuously.
        if (ServerUtil.isCollectionEmpty(getTaskAwardRule())) {
            return false;
        }
        for (TaskAwardRule rule : TaskAwardRule) {
            // 4: 已开奖
            if (rule.getLocalAwardStatus() != 4) {
                // Any rule at another status, including 5 (ended), makes the whole result false.
                return false;
            }
        }
        return true;
    }

    /**
     * 根据开奖状态，判断是否有相应状态的奖品
     * @param status 奖品状态
     */
    public boolean resolveHasTaskRuleType(int status) {
        if (ServerUtil.isCollectionEmpty(getTaskAwardRule())) {
            return false;
        }
        // The scan stops at the first rule whose local status equals the argument.
        for (TaskAwardRule rule : TaskAwardRule) {
            if (rule.getLocalAwardStatus() == status) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取改配置准备就绪和已开奖的规则列表
     */
    public List<TaskAwardRule> getCanOpenRules() {
        // A new list is always returned, never null, so callers can add or remove entries without
        // touching this config's rule list.
        List<TaskAwardRule> canOpenRules = new ArrayList<>();
        if (ServerUtil.isCollectionNotEmpty(TaskAwardRule)) {
            for (TaskAwardRule rule : TaskAwardRule) {
                int status = rule.getLocalAwardStatus();
                // 1: 可开奖, 4: 已开奖
                if (status == 1 || status == 4) {
                    canOpenRules.add(rule);
                }
            }
        }
        return canOpenRules;
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE curLanguage, int channelId, Properties properties) {
        // joinStr and titleStr only need a notification, because their getters compute fresh text.
        // proceedStatusStr is cached, so it must be recomputed, and that step sends its own
        // notification.
        notifyPropertyChanged(com.bytedance.live.sdk.BR.joinStr);
        notifyPropertyChanged(com.bytedance.live.sdk.BR.titleStr);
        updateProceedStatusStr();
    }
}
