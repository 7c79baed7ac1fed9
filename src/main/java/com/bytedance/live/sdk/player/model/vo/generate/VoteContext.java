/*
 * Models one vote for Android data binding, storing the server's title, options, choice type,
 * status and result view next to display strings built from them through LanguageManager. The
 * localized proceed-status and title texts are cached in bindable fields. Their getters fill them
 * lazily, setting the choice type or status rebuilds the status text, and onLanguageChanged
 * rebuilds both. The local user's picks live in UserChose, which selectOption edits as a radio
 * group or a toggle set depending on the choice type. canOperate and shouldShowOptionCount combine
 * the voted flag, status and result view to gate interaction and counts.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import androidx.databinding.Bindable;

import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.InteractToolVO;
import com.bytedance.live.sdk.util.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class VoteContext extends InteractToolVO implements LanguageManager.LanguageManagerListener {


    /**
     * Voting deadline, second timestamp
     */
    private long Deadline;

    /**
     * Voting title
     */
    private String Title;

    /**
     * vote entity id
     */
    private String VoteId;

    /**
     * Whether participated in vote
     */
    @Bindable
    private boolean UserVotedStatus;

    /**
     * vote option
     */
    private List<Option> Options;

    /**
     * Multiple choices: Multiple, single choice: Single
     */
    private String ChoiceType;

    /**
     * Total number of votes participated
     */
    private long TotalCount;

    /**
     * vote status: Deadline, Delete or Export
     */
    private String Status;


    /**
     * Options selected by local users
     */
    private List<String> UserChose;

    /**
     * ResultView: result display status
     * ResultViewAfter = "After" // results shown after voting
     * ResultViewBefore = "Before"
     */
    private String ResultView;


    @Bindable
    private String proceedStatusStr;

    /**
     * Returns the cached text and builds it on first use while it is still null or empty; later
     * changes arrive through updateProceedStatusStr.
     */
    public String getProceedStatusStr(){
        if(StringUtils.isEmpty(proceedStatusStr)){
            updateProceedStatusStr();
        }
        return proceedStatusStr;
    }

    /**
     * Builds "<choice label>·<status label>"; for Single and Export this is the single_choice
     * text, a middle dot, then the in_progress text. A choice type that is neither Single nor
     * Multiple leaves out both the prefix and the dot. Any status other than Deadline, including
     * Delete and null, reads as in progress. The binding is notified so views refresh.
     */
    public void updateProceedStatusStr(){
        StringBuilder builder = new StringBuilder();
        if(StringUtils.equals(getChoiceType(), ChoiceTypeSingle)){
            builder.append(LanguageManager.getInstance().getI18nString("single_choice"));
            builder.append("·");
        }else if(StringUtils.equals(getChoiceType(), ChoiceTypeMultiple)){
            builder.append(LanguageManager.getInstance().getI18nString("multiple_choice"));
            builder.append("·");
        }
        if(StringUtils.equals(getStatus(),StatusDeadline)){
            builder.append(LanguageManager.getInstance().getI18nString("ended"));
        }else{
            builder.append(LanguageManager.getInstance().getI18nString("in_progress"));
        }
        proceedStatusStr = builder.toString();
        notifyPropertyChanged(BR.proceedStatusStr);
    }

    public void setDeadline(long deadline) {
        Deadline = deadline;
    }

    public long getDeadline() {
        return Deadline;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getTitle() {
        return Title;
    }

    public void setVoteId(String voteId) {
        VoteId = voteId;
    }

    public String getVoteId() {
        return VoteId;
    }

    /**
     * The UserVotedStatus binding is notified only on a real change. The join texts derived from
     * this flag are not notified here, so callers refresh them with updateJoinStr.
     */
    public void setUserVotedStatus(boolean userVotedStatus) {
        if(userVotedStatus != UserVotedStatus ){
            UserVotedStatus = userVotedStatus;
            notifyPropertyChanged(BR.UserVotedStatus);
        }
    }

    public boolean getUserVotedStatus() {
        return UserVotedStatus;
    }

    public boolean isUserVotedStatus() {
        return UserVotedStatus;
    }

    public List<Option> getOptions() {
        return Options;
    }

    public void setOptions(List<Option> options) {
        Options = options;
    }

    public String getChoiceType() {
        return ChoiceType;
    }

    /**
     * Multiple choice: Multiple, single choice: Single
     *
     * @param choiceType ChoiceTypeSingle or ChoiceTypeMultiple
     */
    public void setChoiceType(String choiceType) {
        ChoiceType = choiceType;
        updateProceedStatusStr();
    }

    public long getTotalCount() {
        return TotalCount;
    }

    /**
     * @param totalCount Total votes joined
     */
    public void setTotalCount(long totalCount) {
        TotalCount = totalCount;
    }

    public String getStatus() {
        return Status;
    }

    /**
     * @param status vote status: StatusDeadline, StatusDelete or StatusExport
     */
    public void setStatus(String status) {
        Status = status;
        // Rebuilding here keeps the ended or in-progress part of the bound status text current.
        updateProceedStatusStr();
    }

    public List<String> getUserChose() {
        return UserChose;
    }

    public void setUserChose(List<String> userChose) {
        UserChose = userChose;
    }

    public String getResultView() {
        return ResultView;
    }

    /**
     * @param resultView ResultViewAfter or ResultViewBefore
     */
    public void setResultView(String resultView) {
        ResultView = resultView;
    }
    @Bindable
    private String titleStr;
    public String getTitleStr(){
        if(StringUtils.isEmpty(titleStr)){
            updateTitleStr();
        }
        return titleStr;
    }
    /**
     * Passes the raw title through LanguageManager.getLanguageString. setTitle does not clear this
     * cache, so the text is rebuilt only when it is empty or when the language changes.
     */
    private void updateTitleStr(){
      titleStr = LanguageManager.getLanguageString(getTitle());
        notifyPropertyChanged(BR.titleStr);
    }

    public String getDeadlineStr(){
        // Deadline is held in seconds and is scaled to milliseconds before formatting, e.g. 90
        // becomes 90000.
        return DateUtil.longToDate(getDeadline()*1000L);
    }

    @Bindable
    public String getJoinStr(){
        if(getUserVotedStatus()){
            return LanguageManager.getInstance().getI18nString("see_vote_result");
        }else{
            return LanguageManager.getInstance().getI18nString("participation");
        }
    }
    @Bindable
    public String getJoinStatusStr(){
        if(getUserVotedStatus()){
            return LanguageManager.getInstance().getI18nString("view_details");
        }else{
            return LanguageManager.getInstance().getI18nString("tvu_participate_now");
        }
    }

    public void updateJoinStr(){
        notifyPropertyChanged(BR.joinStr);
    }
    /**
     * Any value other than Single, including null, is labelled as multiple choice.
     */
    public String getChoiceTypeStr(){
        if(StringUtils.equals(getChoiceType(), ChoiceTypeSingle)){
            return LanguageManager.getInstance().getI18nString("single_choice");
        }
        return LanguageManager.getInstance().getI18nString("multiple_choice");
    }

    /**
     * 给定状态为可被操作的状态
     * @return 当前状态是否可操作
     */
    public boolean canOperate() {
        // Interaction is allowed only while the user has not voted and the status is exactly
        // Export. A null status yields false because equals is called on the constant.
        return !UserVotedStatus && StatusExport.equals(Status);
    }

    /**
     * 判断是否是单选
     * @return true 代表单选
     */
    public boolean isSingleChoice(){
        // A null or unknown choice type counts as not single, so selectOption then uses toggle
        // behaviour.
        return ChoiceTypeSingle.equals(ChoiceType);
    }

    /**
     * Single choice replaces the whole selection with this option, while multiple choice toggles
     * it, e.g. [a] with a gives [], and then b gives [b]. Because optionId is a String, remove
     * uses the element-equality overload, not the index one.
     */
    public void selectOption(String optionId) {
        createOrExistChooseList();
        if(isSingleChoice()) {
            UserChose.clear();
            UserChose.add(optionId);
        }else{
            if(UserChose.contains(optionId)){
                UserChose.remove(optionId);
            }else{
                UserChose.add(optionId);
            }
        }
    }

    /**
     * 是否被选择了
     * @return true 代表该选项已被选择
     */
    public boolean isOptionSelected(String optionId) {
        // Has the side effect of creating an empty selection list when none exists yet.
        createOrExistChooseList();
        return UserChose.contains(optionId);
    }

    private void createOrExistChooseList(){
        if(UserChose == null) {
            UserChose = new ArrayList<>();
        }
    }

    public boolean isLocalUserChoseEmpty(){
        return ServerUtil.isCollectionEmpty(UserChose);
    }

    public boolean shouldShowOptionCount() {
        // Counts are shown once the vote has reached Deadline. Before that, they are hidden only
        // when results appear After voting and this user has not voted. For example, Export with
        // After and not voted gives false, while Before gives true.
        if(StringUtils.equals(Status,StatusDeadline)){
            return true;
        }else if(ResultViewAfter.equals(ResultView) && !UserVotedStatus){
            return false;
        }else{
            return true;
        }
    }

    /**
     * Wire values compared against ChoiceType, Status and ResultView; several comparisons use
     * String.equals, which is case-sensitive, so server strings must match exactly.
     */
    public static final String ChoiceTypeSingle = "Single";
    public static final String ChoiceTypeMultiple = "Multiple";
    public static final String StatusDeadline = "Deadline";
    public static final String StatusExport = "Export";
    public static final String StatusDelete = "Delete";
    public static final String ResultViewAfter = "After";
    public static final String ResultViewBefore = "Before";
    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE targetLang, int newVersion, Properties languageProperties) {
        // Both cached display strings are recomputed so bound views switch language without
        // reloading the vote.
        updateTitleStr();
        updateProceedStatusStr();
    }
}
