/*
 * Holds one image-text item for data binding: fillInfo reads a server ImageTextData into a
 * formatted time, text, image URLs and interactive payloads (award, questionnaire, announcement,
 * vote, quiz, task award, check-in), each stamped with the item's server create time. While it
 * walks the context entries it keeps interactToolType up to date, and isValid and
 * getInteractToolType expose it so callers can tell a usable item from one marked unknown. Bound
 * properties reach the UI through notifyPropertyChanged. onLanguageChanged rebuilds the
 * host-prefixed time and passes the new language on to whichever payloads are attached.
 */
package com.bytedance.live.sdk.player.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.Questionnaire;
import com.bytedance.live.sdk.player.model.vo.generate.AnnouncementContext;
import com.bytedance.live.sdk.player.model.vo.generate.AwardContext;
import com.bytedance.live.sdk.player.model.vo.generate.CheckInContext;
import com.bytedance.live.sdk.player.model.vo.generate.ImageTextContextData;
import com.bytedance.live.sdk.player.model.vo.generate.ImageTextData;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireContext;
import com.bytedance.live.sdk.player.model.vo.generate.QuizContext;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardConfig;
import com.bytedance.live.sdk.player.model.vo.generate.VoteContext;
import com.bytedance.live.sdk.util.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Properties;

/**
 * 图文
 */
public class ImageTextItemModel extends BaseObservable implements LanguageManager.LanguageManagerListener {

    /**
     * Bound to the text shown for the item; set through setImageTextContent so the content change
     * and the visibility flag fire together.
     */
    @Bindable
    private String mImageTextContent;
    /**
     * The localized host label, a space, then the formatted create time; rebuilt whenever the time
     * or the language changes.
     */
    @Bindable
    private String mHostCreateTime;
    /**
     * Starts false; within this class only setImageTextContent changes it, and always to true.
     */
    @Bindable
    private boolean mImageTextContentVisible;

    public String getImageTextContent() {
        return mImageTextContent;
    }


    public void setImageTextContent(String mImageTextContent) {
        // An unchanged value, or a missing one while none is set, skips the notify and leaves
        // visibility as it is.
        if (!Objects.equals(mImageTextContent, this.mImageTextContent)) {
            this.mImageTextContent = mImageTextContent;
            notifyPropertyChanged(BR.imageTextContent);
            setImageTextContentVisible(true);
        }
    }

    public CheckInContext getCheckInContext() {
        return checkInContext;
    }

    public void setCheckInContext(CheckInContext checkInContext) {
        this.checkInContext = checkInContext;
    }

    private final long mImageTextId;

    private boolean mIsDelete;

    /**
     * fillInfo appends to whatever list this holds and never clears it, so a second fillInfo call
     * adds the URLs again, and the list must be non-null when image entries arrive.
     */
    private List<String> mImageUrlList = new ArrayList<>();
    // 发送时间
    private String mCreateTime;
    /**
     * Raw server time as ImageTextData gives it, kept beside the formatted string for numeric use.
     */
    private long createTimeNumber;


    public ImageTextItemModel(final long imageTextId) {
        mImageTextId = imageTextId;

        // Reads the host label from the LanguageManager singleton so getHostCreateTime has a
        // prefix before any language change arrives.
        mHost = LanguageManager.getInstance().getI18nString("host");
    }

    public long getImageTextId() {
        return mImageTextId;
    }

    public boolean isDelete() {
        return mIsDelete;
    }

    public void setIsDelete(boolean isDelete) {
        mIsDelete = isDelete;
    }

    public List<String> getImageUrlList() {
        return mImageUrlList;
    }

    public void setImageUrlList(List<String> imageUrl) {
        mImageUrlList = imageUrl;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(final String createTime) {
        mCreateTime = createTime;
        // Setting the time also rebuilds the bound host-time string, so callers need not call
        // setHostCreateTime themselves.
        setHostCreateTime(createTime);
    }

    public String getHostCreateTime() {
        return mHostCreateTime;
    }

    public void setHostCreateTime(String createTime) {
        // Plain string concatenation, so a null createTime appears as the word null after the
        // label.
        mHostCreateTime = mHost + " " + createTime;
        notifyPropertyChanged(BR.hostCreateTime);
    }

    public boolean isImageTextContentVisible() {
        return mImageTextContentVisible;
    }

    public void setImageTextContentVisible(boolean imageTextContentVisible) {
        // Notifies only on a real change so bound views are not refreshed needlessly.
        if (imageTextContentVisible != this.mImageTextContentVisible) {
            this.mImageTextContentVisible = imageTextContentVisible;
            notifyPropertyChanged(BR.imageTextContentVisible);
        }
    }

    /**
     * Interactive payloads filled by fillInfo; each stays null unless an entry of its type carried
     * data, and several can be set by one item.
     */
    private Award mAward;
    private Questionnaire mQuestionnaire;
    private AnnouncementContext announcementContext;
    private VoteContext voteContext;
    private QuizContext quizContext;
    private TaskAwardConfig taskAward;
    private CheckInContext checkInContext;

    public Award getAward() {
        return mAward;
    }

    public void setAward(Award award) {
        this.mAward = award;
    }

    public AnnouncementContext getAnnouncementContext() {
        return announcementContext;
    }

    public void setAnnouncementContext(AnnouncementContext announcementContext) {
        this.announcementContext = announcementContext;
    }

    public VoteContext getVoteContext() {
        return voteContext;
    }

    public void setVoteContext(VoteContext voteContext) {
        this.voteContext = voteContext;
    }

    public QuizContext getQuizContext() {
        return quizContext;
    }

    public void setQuizContext(QuizContext quizContext) {
        this.quizContext = quizContext;
    }

    public TaskAwardConfig getTaskAward() {
        return taskAward;
    }

    public void setTaskAward(TaskAwardConfig taskAward) {
        this.taskAward = taskAward;
    }

    public long getCreateTimeNumber() {
        return createTimeNumber;
    }

    public void setCreateTimeNumber(long createTimeNumber) {
        this.createTimeNumber = createTimeNumber;
    }

    public Questionnaire getQuestionnaire() {
        return mQuestionnaire;
    }

    public void setQuestionnaire(Questionnaire questionnaire) {
        this.mQuestionnaire = questionnaire;
    }

    /**
     * Timing fields are written before the entries are read, so even an item with no context
     * entries gets its delete flag and create time.
     */
    public void fillInfo(final ImageTextData imageTextData) {
        setIsDelete(imageTextData.getIsDelete());
        final long createTime = imageTextData.getCreateTime();
        setCreateTime(DateUtil.longToDate(createTime));
        setCreateTimeNumber(createTime);

        // 填充 '内容'
        final List<ImageTextContextData> contextDatas = imageTextData.getContext();
        // A null or empty context list ends here with interactToolType still at its initial
        // unknown value, so isValid returns false.
        if (ServerUtil.isCollectionEmpty(contextDatas)) {
            return;
        }

        for (int i = 0; i < contextDatas.size(); i++) {
            final ImageTextContextData contextData = contextDatas.get(i);
            // Null entries are skipped without touching the tool type.
            if (contextData == null) {
                continue;
            }
            final int imageTextType = contextData.getImageTextType();
            // The raw type is recorded before the branch; a payload check that fails below then
            // overwrites it with unknown.
            updateInteractToolType(imageTextType);
            if (ImageTextContextData.IMAGE_TEXT_TYPE_TEXT == imageTextType) {
                final String imageTextContext = contextData.getImageTextContext();
                // With several text entries the last one wins, since each call replaces the stored
                // content.
                setImageTextContent(imageTextContext);
            } else if (ImageTextContextData.IMAGE_TEXT_TYPE_IMAGE == imageTextType) {
                final String imageUrl = contextData.getImageTextContext();
                getImageUrlList().add(imageUrl);
            } else if (ImageTextContextData.IMAGE_TEXT_TYPE_QUESTIONNAIRE == imageTextType) {
                final QuestionnaireContext questionnaireContext = contextData.getQuestionnaireContext();
                // An invalid or missing questionnaire marks the item unknown, but continue keeps
                // reading later entries, whereas the other payload checks return and leave later
                // entries unread.
                if (questionnaireContext == null || !questionnaireContext.isValidQuestionnaire()) {
                    updateInteractToolType(ImageTextContextData.IMAGE_TEXT_TYPE_UNKNOWN);
                    continue;
                }

                final Questionnaire questionnaire = new Questionnaire();
                questionnaire.fillInfo(questionnaireContext);
                // Payloads carry the item's create time, not a time of their own.
                questionnaire.setServerCreateTimeStamp(createTime);
                setQuestionnaire(questionnaire);
            } else if (ImageTextContextData.IMAGE_TEXT_TYPE_AWARD == imageTextType) {
                final AwardContext awardContext = contextData.getAwardContext();
                if (awardContext ==

                        null) {
                    updateInteractToolType(ImageTextContextData.IMAGE_TEXT_TYPE_UNKNOWN);
                    // Returning ends fillInfo, so the item stays unknown while payloads set by
                    // earlier entries are kept.
                    return;
                }

                final Award award = new Award();
                award.fillInfo(awardContext);
                award.setServerCreateTimeStamp(createTime);
                setAward(award);
            } else if (imageTextType == ImageTextContextData.IMAGE_TEXT_TYPE_ANNOUNCEMENT) {
                final AnnouncementContext announcementContext = contextData.getAnnouncementContext();
                if (announcementContext == null) {
                    updateInteractToolType(ImageTextContextData.IMAGE_TEXT_TYPE_UNKNOWN);
                    return;
                }
                // The context object from the server data is stamped and stored as the same
                // reference, not wrapped in a new model as award and questionnaire are.
                announcementContext.setServerCreateTimeStamp(createTime);
                setAnnouncementContext(announcementContext);
            } else if (imageTextType == ImageTextContextData.IMAGE_TEXT_TYPE_VOTE) {
                final VoteContext voteContext = contextData.getVoteContext();
                if (voteContext == null) {
                    updateInteractToolType(ImageTextContextData.IMAGE_TEXT_TYPE_UNKNOWN);
                    return;
                }

                voteContext.setServerCreateTimeStamp(createTime);
                setVoteContext(voteContext);
            } else if (imageTextType == ImageTextContextData.IMAGE_TEXT_TYPE_QUIZ) {
                final QuizContext quizContext = contextData.getQuizContext();
                if (quizContext == null) {
                    updateInteractToolType(ImageTextContextData.IMAGE_TEXT_TYPE_UNKNOWN);
                    return;
                }

                quizContext.setServerCreateTimeStamp(createTime);
                setQuizContext(quizContext);
            } else if (imageTextType == ImageTextContextData.IMAGE_TEXT_TYPE_TASK_AWARD) {
                final TaskAwardConfig taskAwardContext = contextData.getTaskAward();
                if (taskAwardContext == null) {
                    updateInteractToolType(ImageTextContextData.IMAGE_TEXT_TYPE_UNKNOWN);
                    return;
                }

                taskAwardContext.setServerCreateTimeStamp(createTime);
                setTaskAward(taskAwardContext);
            } else if (imageTextType == ImageTextContextData.IMAGE_TEXT_TYPE_CHECK_IN) {
                final CheckInContext checkInContext = contextData.getCheckInContext();
                if (checkInContext == null) {
                    updateInteractToolType(ImageTextContextData.IMAGE_TEXT_TYPE_UNKNOWN);
                    return;
                }

                checkInContext.setServerCreateTimeStamp(createTime);
                setCheckInContext(checkInContext);
            } else {
                // Any type without a branch marks the item unknown and stops reading further
                // entries.
                updateInteractToolType(ImageTextContextData.IMAGE_TEXT_TYPE_UNKNOWN);
                return;
            }
        }
    }

    /**
     * Starts at unknown so an item with no readable entries is invalid.
     */
    private int interactToolType = ImageTextContextData.IMAGE_TEXT_TYPE_UNKNOWN;

    /**
     * Unknown always replaces the current value; any other type replaces it only when it compares
     * greater, so the stored type is the largest seen since the last unknown. For example, a text
     * entry followed by a vote entry leaves whichever of the two constants is larger, in either
     * order.
     */
    private void updateInteractToolType(final int updateType) {
        if (updateType == ImageTextContextData.IMAGE_TEXT_TYPE_UNKNOWN) {
            interactToolType = updateType;
        } else {
            if (updateType > interactToolType) {
                interactToolType = updateType;
            }
        }
    }

    /**
     * Reports whether the current interactToolType is anything other than unknown, which depends
     * on the last reset and the entries read after it.
     */
    public boolean isValid() {
        if (interactToolType == ImageTextContextData.IMAGE_TEXT_TYPE_UNKNOWN) {
            return false;
        } else {
            return true;
        }
    }

    // 得到互动类别的小类
    public int getInteractToolType() {
        return interactToolType;
    }

    private String mHost;

    @Override
    public void onLanguageChanged(
            LanguageManager.LANGUAGE language, int languageCode, Properties properties) {
        // Properties.getProperty returns null when the key is absent, and the host-time string
        // would then show null as the label.
        mHost = properties.getProperty("host");
        // Rebuilds the host-time string with the stored create time so the label updates without
        // reloading the item.
        setHostCreateTime(mCreateTime);

        // The null checks cover payloads that fillInfo never set for this item.
        if (getAward() != null) {
            getAward().onLanguageChanged(language, languageCode, properties);
        }

        if (getQuestionnaire() != null) {
            getQuestionnaire().onLanguageChanged(language, languageCode, properties);
        }
        if (null != announcementContext) {
            announcementContext.onLanguageChanged(language, languageCode, properties);
        }
        if (null != voteContext) {
            voteContext.onLanguageChanged(language, languageCode, properties);
        }
        if (null != quizContext) {
            quizContext.onLanguageChanged(language, languageCode, properties);
        }
        if (null != taskAward) {
            taskAward.onLanguageChanged(language, languageCode, properties);
        }
        if (null != checkInContext) {
            checkInContext.onLanguageChanged(language, languageCode, properties);
        }
    }
}
