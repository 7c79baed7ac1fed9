/*
 * A quiz shown in the player, exposing data-binding properties and a local countdown. Setting
 * QuizStatus notifies the binding and rebuilds three cached, localized labels: status, join and
 * proceed. setQuizTitleType rebuilds only the proceed label, and onLanguageChanged rebuilds all
 * three. startCountDown runs a CountDownTimer up to localDeadlineTime, which must be on the
 * SystemClock.elapsedRealtime clock. It pushes the remaining milliseconds into leftTimeToDeadLine
 * every 500 ms and switches the status to QuizStatusEnd when the timer finishes. stopCountDown
 * cancels a running timer.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import android.os.CountDownTimer;
import android.os.SystemClock;

import androidx.databinding.Bindable;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.InteractToolVO;

import java.util.List;
import java.util.Properties;

public class QuizContext extends InteractToolVO implements LanguageManager.LanguageManagerListener {
    /**
     * Status values used here: 1 (QuizStatusSend, below) means in progress, 2 means the answer is
     * published, and 3 means ended.
     */
    public static final int QuizStatusAnswerPublished = 2;
    public static final int QuizStatusEnd = 3;
    private long QuizID;
    private long ActivityID;
    private String QuizTitle;
    private int QuizResultType;
    private int QuizTitleType;
    /**
     * The countdown ignores this value and uses only localDeadlineTime.
     */
    private int Deadline;
    private long SendTime;
    private int QuizStatus;
    private List<Option> QuizOptions;
    /**
     * Remaining milliseconds; the timer updates it on each tick and sets it to 0 on finish.
     */
    private long leftTimeToDeadLine;
    /**
     * statusStr, joinStr and proceedStatusStr are cached labels; their getters rebuild them when
     * empty and their update methods notify the binding.
     */
    @Bindable
    private String statusStr;
    @Bindable
    private String joinStr;
    @Bindable
    private String proceedStatusStr;
    private CountDownTimer localCountDownTimer;
    /**
     * This is an absolute time on the SystemClock.elapsedRealtime base, because startCountDown
     * subtracts elapsedRealtime from it to get the duration.
     */
    private long localDeadlineTime;

    public void setQuizID(long quizID) {
        this.QuizID = quizID;
    }

    public long getQuizID() {
        return QuizID;
    }

    public void setActivityID(long activityID) {
        this.ActivityID = activityID;
    }

    public long getActivityID() {
        return ActivityID;
    }

    public void setQuizTitle(String quizTitle) {
        this.QuizTitle = quizTitle;
    }

    public String getQuizTitle() {
        return QuizTitle;
    }

    public void setQuizResultType(int quizResultType) {
        this.QuizResultType = quizResultType;
    }

    public int getQuizResultType() {
        return QuizResultType;
    }

    public void setQuizTitleType(int quizTitleType) {
        this.QuizTitleType = quizTitleType;
        // The title type feeds only the proceed label, so only that label is rebuilt here.
        updateProceedStatusStr();
    }

    public int getQuizTitleType() {
        return QuizTitleType;
    }

    public void setDeadline(int deadline) {
        this.Deadline = deadline;
    }

    public int getDeadline() {
        return Deadline;
    }

    public long getLocalDeadlineTime() {
        return localDeadlineTime;
    }

    public void setLocalDeadlineTime(long localDeadlineTime) {
        this.localDeadlineTime = localDeadlineTime;
    }

    public void setSendTime(long sendTime) {
        this.SendTime = sendTime;
    }

    public long getSendTime() {
        return SendTime;
    }

    public void setQuizStatus(int quizStatus) {
        this.QuizStatus = quizStatus;
        // The status property is notified first, and then each label update sends its own
        // notification.
        notifyPropertyChanged(BR.quizStatus);
        updateStatusStr();
        updateJoinStr();
        updateProceedStatusStr();
    }

    @Bindable
    public int getQuizStatus() {
        return QuizStatus;
    }

    public void setQuizOptions(List<Option> quizOptions) {
        this.QuizOptions = quizOptions;
    }

    public List<Option> getQuizOptions() {
        return QuizOptions;
    }

    @Bindable
    public long getLeftTimeToDeadLine() {
        return leftTimeToDeadLine;
    }

    public void setLeftTimeToDeadLine(long leftTimeToDeadLine) {
        this.leftTimeToDeadLine = leftTimeToDeadLine;
        notifyPropertyChanged(BR.leftTimeToDeadLine);
    }

    /**
     * The label is built on first read. An object whose status was never set has status 0, so it
     * reads as "ended".
     */
    public String getStatusStr() {
        if (StringUtils.isEmpty(statusStr)) {
            updateStatusStr();
        }
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
        notifyPropertyChanged(BR.statusStr);
    }

    private void updateStatusStr() {
        final int status = getQuizStatus();
        // Only status 1 reads as in progress; statuses 2 and 3 both read as ended.
        if (status == QuizStatusSend) {
            String progression = LanguageManager.getInstance().getI18nString("in_progress");
            setStatusStr(progression);
        } else {
            String ended = LanguageManager.getInstance().getI18nString("ended");
            setStatusStr(ended);
        }
    }

    @Bindable
    public String getJoinStatusStr() {
        if (getQuizStatus() == QuizStatusSend) {
            return LanguageManager.getInstance().getI18nString("tvu_participate_now");
        } else {
            return LanguageManager.getInstance().getI18nString("view_details");
        }
    }

    public String getJoinStr() {
        if (StringUtils.isEmpty(joinStr)) {
            updateJoinStr();
        }
        return joinStr;
    }

    public void setJoinStr(String joinStr) {
        this.joinStr = joinStr;
        notifyPropertyChanged(BR.joinStr);
    }

    private void updateJoinStr() {
        final int quizStatus = getQuizStatus();
        if (quizStatus == QuizStatusSend) {
            setJoinStr(LanguageManager.getInstance().getI18nString("participation"));
        } else {
            setJoinStr(LanguageManager.getInstance().getI18nString("see_result"));
        }
    }

    public String getChoiceTypeStr() {
        // Any title type other than 0 reads as multiple choice.
        if (getQuizTitleType() == QuizTitleTypeSingle) {
            return LanguageManager.getInstance().getI18nString("single_choice");
        } else {
            return LanguageManager.getInstance().getI18nString("multiple_choice");
        }
    }

    public String getProceedStatusStr() {
        if (StringUtils.isEmpty(proceedStatusStr)) {
            updateProceedStatusStr();
        }
        return proceedStatusStr;
    }

    /**
     * For example, title type 0 with status 3 gives the single_choice text, a "·" separator and
     * the ended text. Here only status 3 counts as ended, so status 2 still reads as in progress,
     * unlike statusStr.
     */
    public void updateProceedStatusStr() {
        StringBuilder sb = new StringBuilder();
        if (getQuizTitleType() == QuizTitleTypeSingle) {
            sb.append(LanguageManager.getInstance().getI18nString("single_choice"));
        } else {
            sb.append(LanguageManager.getInstance().getI18nString("multiple_choice"));
        }
        sb.append("·");
        if (getQuizStatus() == QuizContext.QuizStatusEnd) {
            sb.append(LanguageManager.getInstance().getI18nString("ended"));
        } else {
            sb.append(LanguageManager.getInstance().getI18nString("in_progress"));
        }
        this.proceedStatusStr = sb.toString();
        notifyPropertyChanged(BR.proceedStatusStr);
    }

    public void startCountDown() {
        // Only a quiz in status 1 counts down. A repeat call cancels the previous timer first, so
        // one instance drives at most one timer.
        if (getQuizStatus() != QuizStatusSend) {
            return;
        }

        stopCountDown();
        long now = SystemClock.elapsedRealtime();
        // If the deadline has already passed, this duration is zero or negative.
        long totalTime = localDeadlineTime - now;

        // 0x1F4 is the tick interval of 500 ms, so leftTimeToDeadLine updates about twice a
        // second.
        localCountDownTimer = new CountDownTimer(totalTime, 0x1F4) {
            @Override
            public void onTick(long millisUntilFinished) {
                setLeftTimeToDeadLine(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                setLeftTimeToDeadLine(0);
                // Setting the end status rebuilds and notifies all three labels, and the timer
                // reference is then dropped.
                setQuizStatus(QuizStatusEnd);
                stopCountDown();
            }
        }.start();
    }

    /**
     * With no timer running this does nothing, so it can be called freely before a new start or on
     * teardown.
     */
    public void stopCountDown() {
        if (localCountDownTimer != null) {
            localCountDownTimer.cancel();
            localCountDownTimer = null;
        }
    }

    public static final int QuizResultTypeAnswered = 0;
    public static final int QuizResultTypeDeadline = 1;
    public static final int QuizResultTypeManualPublish = 2;

    public static final int QuizTitleTypeSingle = 0;
    public static final int QuizTitleTypeMultiple = 1;

    public static final int QuizStatusSend = 1;

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE lang, int langIndex, Properties properties) {
        updateJoinStr();
        updateStatusStr();
        updateProceedStatusStr();
    }
}
