/*
 * Holds the state of one check-in activity for data-bound views and runs its local deadline
 * countdown. Setting the status recomputes the localized status label and button caption through
 * LanguageManager. Any status other than Export zeroes the remaining time and cancels the timer.
 * startCountDown counts down from the stored local deadline and reports the remaining milliseconds
 * about every 500 ms through setLeftTimeToDeadLine. When the countdown finishes, the status
 * becomes Deadline. If the viewer has not checked in and the activity forbids watching unchecked,
 * a forced offline is then reported to the check-in observer. A language change rebuilds both
 * labels.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import android.os.CountDownTimer;

import androidx.databinding.Bindable;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.BDLForceOfflineReason;
import com.bytedance.live.sdk.player.model.vo.InteractToolVO;

import java.util.Properties;

public class CheckInContext extends InteractToolVO implements LanguageManager.LanguageManagerListener{


    /**
     * Only Export counts as in progress, so Retract, Delete and Deadline all show the ended label
     * and stop the countdown in setStatus.
     */
    public static final String CHECK_IN_STATUS_EXPORT = "Export";
    public static final String CHECK_IN_STATUS_RETRACT = "Retract";
    public static final String CHECK_IN_STATUS_DELETE = "Delete";
    public static final String CHECK_IN_STATUS_DEADLINE = "Deadline";

    /**
     * Only the value 1 counts as checked in; 0 and the initial -1 are treated alike by the caption
     * logic and by the deadline offline check.
     */
    public static final int CHECK_IN_CHECKED = 1;
    public static final int CHECK_IN_UN_CHECKED = 0;
    public static final int CHECK_IN_UN_KNOW = -1;

    /**
     * 未签到的观众不可以看直播
     */
    public static final int UN_CHECK_CANNOT_WATCH_LIVE = 1;


    private String CheckInName;
    private String CheckInId;
    private int CheckInCount;
    private String Status;
    private long StartTime;
    private int NeedPersonInfo;
    private String CheckInInfo;
    private int DeadLine;
    /**
     * Compared with UN_CHECK_CANNOT_WATCH_LIVE (1) when the countdown ends; any other value lets
     * an unchecked viewer stay.
     */
    private int CannotWatchLiveWhenNotCheckIn;
    private int DeadlineSecond;//签到截止
    private int IsSendComment;
    private String CommentContent;

    @Bindable
    private int IsChecked = CHECK_IN_UN_KNOW;//是否已签到 CHECK_IN_UN_CHECKED 0, CHECK_IN_CHECKED 1 , CHECK_IN_UN_KNOW -1未知

    @Bindable
    private String statusStr;//签到状态

    @Bindable
    private String submitTipStr;//确认按钮提示文案

    /**
     * Absolute deadline on the System.currentTimeMillis() clock; it must be set before
     * startCountDown, otherwise the span is zero or negative and no timer starts.
     */
    private long localDeadlineTime;//截止时间
    /**
     * Last remaining time pushed to bindings; it is reset to 0 when the status leaves Export or
     * the timer finishes.
     */
    private long leftTimeToDeadLine;

    public int getDeadlineSecond() {
        return DeadlineSecond;
    }

    public void setDeadlineSecond(int DeadlineSecond) {
        this.DeadlineSecond = DeadlineSecond;
    }

    public int getCannotWatchLiveWhenNotCheckIn() {
        return CannotWatchLiveWhenNotCheckIn;
    }

    public void setCannotWatchLiveWhenNotCheckIn(int cannotWatchLiveWhenNotCheckIn) {
        CannotWatchLiveWhenNotCheckIn = cannotWatchLiveWhenNotCheckIn;
    }
    public boolean showNeedPersonInfo() {
        return getNeedPersonInfo() == 1;
    }

    public int getIsChecked() {
        return IsChecked;
    }

    /**
     * The caption is always recomputed and announced through setSubmitTipStr, but the IsChecked
     * change itself is announced to bindings only when isSelfToggle is true.
     */
    public void setIsChecked(int isChecked,boolean isSelfToggle) {
        IsChecked = isChecked;
        updateSubmitTipStr();
        if (isSelfToggle){
            notifyPropertyChanged(BR.IsChecked);
        }
    }

    public long getLocalDeadlineTime() {
        return localDeadlineTime;
    }

    public void setLocalDeadlineTime(long localDeadlineTime) {
        this.localDeadlineTime = localDeadlineTime;
    }

    public int getDeadLine() {
        return DeadLine;
    }

    public void setDeadLine(int deadLine) {
        DeadLine = deadLine;
    }

    public String getCheckInName() {
        return CheckInName;
    }

    public void setCheckInName(String checkInName) {
        CheckInName = checkInName;
    }

    public String getCheckInId() {
        return CheckInId;
    }

    public void setCheckInId(String checkInId) {
        CheckInId = checkInId;
    }

    public int getCheckInCount() {
        return CheckInCount;
    }

    public void setCheckInCount(int checkInCount) {
        CheckInCount = checkInCount;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
        // Remaining time drops to 0 before the timer is cancelled, so bound views show zero rather
        // than a stale value.
        if (!StringUtils.equals(status,CHECK_IN_STATUS_EXPORT)){//签到不为进行中时需要停止倒计时
            setLeftTimeToDeadLine(0);
            stopCountDown();
        }

        notifyPropertyChanged(BR.status);

        // The labels are rebuilt after Status is stored because both read getStatus().
        updateStatusStr();
        updateSubmitTipStr();
    }

    public long getStartTime() {
        return StartTime;
    }

    public void setStartTime(long startTime) {
        StartTime = startTime;
    }

    public int getNeedPersonInfo() {
        return NeedPersonInfo;
    }

    public void setNeedPersonInfo(int needPersonInfo) {
        NeedPersonInfo = needPersonInfo;
    }

    public String getCheckInInfo() {
        return CheckInInfo;
    }

    public void setCheckInInfo(String checkInInfo) {
        CheckInInfo = checkInInfo;
    }

    public int getIsSendComment() {
        return IsSendComment;
    }

    public void setIsSendComment(int isSendComment) {
        IsSendComment = isSendComment;
    }

    public String getCommentContent() {
        return CommentContent;
    }

    public void setCommentContent(String commentContent) {
        CommentContent = commentContent;
    }

    public void setLeftTimeToDeadLine(long leftTimeToDeadLine) {
        this.leftTimeToDeadLine = leftTimeToDeadLine;
        notifyPropertyChanged(BR.leftTimeToDeadLine);
    }

    public long getLeftTimeToDeadLine() {
        return leftTimeToDeadLine;
    }

    /**
     * Two outcomes only: Export gives the in_progress string; every other status, including an
     * unset one, gives ended.
     */
    private void updateStatusStr(){
        LanguageManager languageManager = LanguageManager.getInstance();
        if (StringUtils.equals(getStatus(),CHECK_IN_STATUS_EXPORT)){//进行中
            setStatusStr(languageManager.getI18nString("in_progress"));
        }else {//已结束
            setStatusStr(languageManager.getI18nString("ended"));
        }
    }

    private void updateSubmitTipStr(){
        LanguageManager languageManager = LanguageManager.getInstance();

        // Example: with IsChecked -1 and status Export, the caption is participate; with the same
        // IsChecked and status Deadline, it is view_details.
        if (getIsChecked() != CHECK_IN_CHECKED && StringUtils.equals(getStatus(),CHECK_IN_STATUS_EXPORT)){//未签到且进行中
            setSubmitTipStr(languageManager.getI18nString("participate"));
        }else {//查看详情
            setSubmitTipStr(languageManager.getI18nString("view_details"));
        }

    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int i, Properties properties) {
        updateStatusStr();
        updateSubmitTipStr();
    }


    /**
     * Fills the label lazily on the first read when it is still empty, so a binding that reads
     * before setStatus still gets text.
     */
    public String getStatusStr() {
        if (StringUtils.isEmpty(statusStr)){
            updateStatusStr();
        }
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
        notifyPropertyChanged(BR.statusStr);
    }

    public String getSubmitTipStr() {
        if (StringUtils.isEmpty(submitTipStr)){
            updateSubmitTipStr();
        }
        return submitTipStr;
    }

    public void setSubmitTipStr(String submitTipStr) {
        this.submitTipStr = submitTipStr;
        notifyPropertyChanged(BR.submitTipStr);
    }

    /**
     * At most one timer is live: startCountDown cancels any earlier one first, and stopCountDown
     * clears the reference.
     */
    private CountDownTimer localCountDownTimer;

    public void startCountDown(){
        if (!StringUtils.equals(getStatus(),CHECK_IN_STATUS_EXPORT)){//签到不为进行中时不作倒计时
            return;
        }
        stopCountDown();

        // Example: a deadline 30000 ms ahead makes a 30 s timer ticking about every 500 ms, so
        // roughly 60 decreasing values reach setLeftTimeToDeadLine before onFinish.
        long initCountTime = getLocalDeadlineTime() - System.currentTimeMillis();

        // A deadline already passed or never set gives a span of 0 or less, so no timer starts and
        // the status stays as it is.
        if (initCountTime <= 0){//兜底
            return;
        }

        localCountDownTimer = new CountDownTimer(initCountTime,500) {
            @Override
            public void onTick(long millisUntilFinished) {//定时器回调
                setLeftTimeToDeadLine(millisUntilFinished);
            }

            @Override
            public void onFinish() {//倒计时结束回调

                setLeftTimeToDeadLine(0);
                setStatus(CHECK_IN_STATUS_DEADLINE);
                stopCountDown();
                // The offline is reported through the observer of the server's check-in manager.
                // setStatus above has already cleared the timer, so the stopCountDown call before
                // this finds the reference null.
                if (getIsChecked() != CHECK_IN_CHECKED && getCannotWatchLiveWhenNotCheckIn() == UN_CHECK_CANNOT_WATCH_LIVE){//未签到时强制下线
                    TVULiveRoomServer.Holder.getServer().getCheckInManager().getCheckInObserver().onCheckInOffline(BDLForceOfflineReason.BDLiveForceOfflineReasonUnCheckIn);
                }
            }
        }.start();

    }

    public void stopCountDown(){
        if (localCountDownTimer != null ){
            localCountDownTimer.cancel();
            localCountDownTimer = null;
        }
    }

}
