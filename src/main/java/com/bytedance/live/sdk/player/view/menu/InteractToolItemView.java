/*
 * Renders one interactive-tool entry in a menu page: an award, questionnaire, announcement, vote,
 * quiz, task award or check-in, plus a timestamp, optional text and an optional image grid, all
 * taken from an ImageTextItemModel. setData fills the shared fields, registers one shared
 * property-changed callback on the first present sub-model, then picks a per-type setter using a
 * fixed precedence. Later model changes reach updateMode through that callback, which refreshes
 * only the views tied to the changed property. The theme flag stored by updateThemeStyle decides
 * which join-button type each setter picks. Attaching re-registers the callback and may start the
 * award countdown, and detaching unregisters it and cancels the timer.
 */
package com.bytedance.live.sdk.player.view.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.TimeUtils;
import com.bytedance.live.common.widget.TvuCommonWidgetButtonView;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuImageTextItemBinding;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.adapter.AutoLineFeedRecyclerLayoutManager;
import com.bytedance.live.sdk.player.adapter.ImageTextImageAdapter;
import com.bytedance.live.sdk.player.logic.AwardManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.ImageTextItemModel;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.AwardResultInfo;
import com.bytedance.live.sdk.player.model.vo.Questionnaire;
import com.bytedance.live.sdk.player.model.vo.generate.AnnouncementContext;
import com.bytedance.live.sdk.player.model.vo.generate.CheckInContext;
import com.bytedance.live.sdk.player.model.vo.generate.QuizContext;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardConfig;
import com.bytedance.live.sdk.player.model.vo.generate.VoteContext;

import java.util.Date;
import java.util.Properties;

public class InteractToolItemView extends BaseMenuPageView {

    /**
     * At most one timer runs: startCountDown cancels the previous one before creating a new one,
     * and stopCountDown resets this to null.
     */
    private CountDownTimer countDownTimer;
    /**
     * Award manager taken from the live-room server in init; setAward reads its cached award with
     * the same id and may ask it to update the join status.
     */
    private AwardManager awardManager;
    private UIConfigModel uiConfigModel;
    /**
     * Model last passed to setData. updateMode, registerCallBack, unRegisterCallBack and
     * onAttachedToWindow dereference it, so setData must run before the view is attached.
     */
    private ImageTextItemModel imageTextItemModel;
    TvuImageTextItemBinding mBinding;
    /**
     * Last theme applied by updateThemeStyle; setJoinStatusTheme reads it so per-type setters
     * choose the button type that matches the current theme.
     */
    private boolean isLightTheme;
    /**
     * Text colors computed by updateThemeStyle for the content, title and secondary (time and
     * status) text views.
     */
    private int contentTextColor;
    private int titleTextColor;
    private int otherTextColor;
    /**
     * Lazily created by getBackgroundDrawable and reused for every switch to button type 3.
     */
    GradientDrawable backgroundDrawable;

    /**
     * init runs after the base constructor because it reads the inherited uiConfigManager and
     * context.
     */
    public InteractToolItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InteractToolItemView(Context context) {
        this(context, null);
    }

    /**
     * The layout is inflated with attachToRoot true, so the binding's views become children of
     * this view.
     */
    private void init() {
        uiConfigModel = uiConfigManager.getUiConfigModel();
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_image_text_item, this, true);
        awardManager = TVULiveRoomServer.Holder.getServer().getAwardManager();
    }

    /**
     * Only the menu-page theme flag is handled here; every other property id is ignored.
     */
    @Override
    protected void onUIDataChanged(UIConfigModel uiConfigModel, int propertyId) {
        if (propertyId == BR.isMenuPageLightTheme) {
            updateThemeStyle(uiConfigModel.isMenuPageLightTheme());
        }
    }

    /**
     * Stores the flag, then sets the text colors and the container, image, line and circle styles.
     * The join button is only swapped between types 3 and 4, so a button in type 1 or 2 keeps its
     * type across a theme change.
     */
    public void updateThemeStyle(boolean isLightTheme) {
        this.isLightTheme = isLightTheme;
        // 更新文本和图标颜色
        if (isLightTheme) {
            titleTextColor = Color.parseColor("#161823");
            otherTextColor = Color.parseColor("#99161823");
            contentTextColor = Color.parseColor("#BF161823");
            mBinding.rllContainerBg.setBorderColor(SizeUtils.dp2px(1),Color.parseColor("#14161823"));
            mBinding.rllContainerBg.setBackGroundColor(Color.parseColor("#00000000"));
            mBinding.interactToolImage.setBackgroundResource(R.drawable.tvu_shape_interact_tool_item_image_bg_black);
            // Only a button already set to type 3 by the other branch is moved to type 4; any
            // other type stays as it is.
            if (mBinding.interactToolJoinStatusTv.getButtonType() == 3) {
                mBinding.interactToolJoinStatusTv.setButtonType(4);
            }
            mBinding.imageLine.setBackgroundColor(Color.parseColor("#1618231F"));
            mBinding.imageCircle.setBorderColor(SizeUtils.dp2px(1), Color.parseColor("#1618231F"));
        } else {
            titleTextColor = Color.parseColor("#E5FFFFFF");
            otherTextColor = Color.parseColor("#80FFFFFF");
            contentTextColor = Color.parseColor("#BFFFFFFF");
            mBinding.rllContainerBg.setBorderColor(0,Color.parseColor("#00000000"));
            mBinding.rllContainerBg.setBackGroundColor(Color.parseColor("#1AFFFFFF"));
            mBinding.interactToolImage.setBackgroundResource(R.drawable.tvu_shape_interact_tool_item_image_bg_white);
            // Type 3 is always paired with the shared background drawable, the same pairing
            // setJoinStatusTheme uses.
            if (mBinding.interactToolJoinStatusTv.getButtonType() == 4) {
                mBinding.interactToolJoinStatusTv.setButtonType(3, getBackgroundDrawable());
            }

            mBinding.imageLine.setBackgroundColor(Color.parseColor("#1FFFFFFF"));
            mBinding.imageCircle.setBorderColor(SizeUtils.dp2px(1), Color.parseColor("#1FFFFFFF"));
        }

        // Applied after both branches, so these four text views always follow the colors chosen
        // for the current theme.
        mBinding.createTimeText.setTextColor(otherTextColor);
        mBinding.contextText.setTextColor(contentTextColor);
        mBinding.interactToolTitleTv.setTextColor(titleTextColor);
        mBinding.interactToolProceedStatusTv.setTextColor(otherTextColor);
    }

    /**
     * Creates the drawable on first use with 4dp corners and returns the same instance afterwards,
     * so theme toggles do not allocate new drawables.
     */
    public GradientDrawable getBackgroundDrawable() {
        if (backgroundDrawable == null) {
            backgroundDrawable = new GradientDrawable();
            backgroundDrawable.setColor(Color.parseColor("#26FFFFFF"));
            backgroundDrawable.setCornerRadius(SizeUtils.dp2px(4));
        }

        return backgroundDrawable;
    }

    /**
     * Hides the container first; each per-type setter makes it visible again, so a model with none
     * of the seven sub-models leaves the card hidden. The award is checked first, so it wins if
     * several sub-models are set.
     */
    public void setData(ImageTextItemModel imageTextItemModel) {
        this.imageTextItemModel = imageTextItemModel;
        mBinding.rllContainerBg.setVisibility(GONE);
        setImageTextItemModel(imageTextItemModel);
        // Registering before the per-type setter runs means changes that setAward makes through
        // the award's setters may already come back through updateMode.
        registerCallBack();
        if (imageTextItemModel.getAward() != null) {
            setAward(imageTextItemModel.getAward());

        } else if (imageTextItemModel.getQuestionnaire() != null) {
            setQuestionnaire(imageTextItemModel.getQuestionnaire());
        } else if (imageTextItemModel.getAnnouncementContext() != null) {
            setAnnouncement(imageTextItemModel.getAnnouncementContext());
        } else if (imageTextItemModel.getVoteContext() != null) {
            setVoteContext(imageTextItemModel.getVoteContext());
        } else if (imageTextItemModel.getQuizContext() != null) {
            setQuizContext(imageTextItemModel.getQuizContext());
        } else if (imageTextItemModel.getTaskAward() != null) {
            setTaskAward(imageTextItemModel.getTaskAward());
        } else if (imageTextItemModel.getCheckInContext() != null) {
            setCheckInContext(imageTextItemModel.getCheckInContext());
        }

        // A null list hides the grid. A non-null list, even an empty one, shows it with a new
        // adapter and layout manager on every call.
        if (imageTextItemModel.getImageUrlList() != null) {
            mBinding.imageTextImageRecyclerView.setVisibility(VISIBLE);
            ImageTextImageAdapter adapter = new ImageTextImageAdapter(imageTextItemModel.getImageUrlList());
            mBinding.imageTextImageRecyclerView.setAdapter(adapter);
            AutoLineFeedRecyclerLayoutManager layoutManager = new AutoLineFeedRecyclerLayoutManager(getContext());
            mBinding.imageTextImageRecyclerView.setLayoutManager(layoutManager);
        } else {
            mBinding.imageTextImageRecyclerView.setVisibility(GONE);
        }

    }

    /**
     * Fills the timestamp and text; null or empty content hides the text view instead of showing a
     * blank line.
     */
    public void setImageTextItemModel(ImageTextItemModel imageTextItemModel) {
        String timeFormat = formatTime(imageTextItemModel.getCreateTimeNumber());
        mBinding.createTimeText.setText(timeFormat);
        if (!StringUtils.isEmpty(imageTextItemModel.getImageTextContent())) {
            mBinding.contextText.setVisibility(VISIBLE);
            mBinding.contextText.setText(imageTextItemModel.getImageTextContent());
        } else {
            mBinding.contextText.setVisibility(GONE);
        }
    }

    /**
     * Timestamps more than 24 hours old get a full date. For example, 25 hours ago gives
     * "yyyy/MM/dd HH:mm", while 2 hours ago, exactly 24 hours ago or a future time gives "HH:mm".
     */
    public String formatTime(long timeNumber) {
        long currentTime = System.currentTimeMillis();
        String timeFormat = "HH:mm";
        if (currentTime - timeNumber > 24 * 60 * 60 * 1000) {
            timeFormat = "yyyy/MM/dd HH:mm";
        }

        return TimeUtils.getSafeDateFormat(timeFormat).format(new Date(timeNumber));
    }

    /**
     * The deadline is on the SystemClock.elapsedRealtime scale, because the remaining time is
     * taken from it. A deadline already past is clamped to 0. The timer ticks every second and
     * hides the text view when it finishes.
     */
    public void startCountDown(final TextView textView, long deadLineTime) {
        // Cancelling first keeps a second call from leaving an older timer writing into the same
        // or another view.
        stopCountDown();
        long currentTime = SystemClock.elapsedRealtime();
        long leftTime = Math.max(0, deadLineTime - currentTime);
        countDownTimer = new CountDownTimer(leftTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int millis2Finished;
                // Rounding up keeps the display from showing 0 while time is left; for example,
                // 4500 ms left shows 5 seconds.
                millis2Finished = (int) Math.ceil((double) millisUntilFinished / 1000);
                updateTimeViews(textView, millis2Finished);
            }

            @Override
            public void onFinish() {
                textView.setVisibility(GONE);

            }
        };
        countDownTimer.start();
    }

    /**
     * DateUtils.formatElapsedTime gives "MM:SS" under an hour and "H:MM:SS" from an hour on. Only
     * the hour part is padded, so 3725 s becomes "1:02:05" and then "01:02:05", while 125 s stays
     * "02:05".
     */
    private void updateTimeViews(TextView textView, int millis2Finished) {
        String timerText = DateUtils.formatElapsedTime(millis2Finished);
        String[] timeStrings = timerText.split(":");
        if (timeStrings.length == 3) {
            if (timeStrings[0].length() == 1) {
                timeStrings[0] = "0" + timeStrings[0];
            }
        }
        timerText = String.join(":", timeStrings);

        textView.setText(timerText);
    }

    /**
     * The join button is set to type 1 only when the user has not checked in (isChecked is not 1)
     * and the status equals "Export"; otherwise it takes the theme style.
     */
    private void setCheckInContext(CheckInContext checkInContext) {
        mBinding.rllContainerBg.setVisibility(VISIBLE);
        mBinding.interactToolTitleTv.setText(LanguageManager.getLanguageString(checkInContext.getCheckInName()));
        mBinding.interactToolProceedStatusTv.setText(checkInContext.getStatusStr());
        mBinding.interactToolJoinStatusTv.setButtonText(checkInContext.getSubmitTipStr());
        mBinding.interactToolImage.setImageResource(R.mipmap.tvu_icon_check_in);
        // Shows a static remaining time; later changes arrive through the leftTimeToDeadLine
        // property in updateMode.
        setCheckInCountDown(checkInContext);
        boolean isJoinButtonEnable = false;
        if (checkInContext.getIsChecked() != 1 && StringUtils.equals(checkInContext.getStatus(), "Export")) {
            isJoinButtonEnable = true;
        }
        setJoinStatusButtonStyle(isJoinButtonEnable);
    }

    /**
     * For status 2, merges the manager's cached copy into the award passed in, which is changed in
     * place. A positive cached join status replaces a local value of zero or less; otherwise the
     * manager is asked to update it. Total count and local deadline are always copied. The
     * countdown itself is started by updateCountDown on attach, not here.
     */
    public void setAward(Award award) {
        if (award.getStatus() == 2) {
            Award awardResult = awardManager.findAwardById(award.getId());

            if (awardResult != null) {
                if (award.getJoinAwardStatus() <= 0) {
                    if (awardResult.getJoinAwardStatus() > 0) {
                        award.setJoinAwardStatus(awardResult.getJoinAwardStatus());
                    } else {
                        awardManager.updateAwardJoinStatus(award.getId());
                    }
                }

                award.setTotalCount(awardResult.getTotalCount());
                award.setLocalDeadLineTime(awardResult.getLocalDeadLineTime());
            }
        }
        mBinding.rllContainerBg.setVisibility(VISIBLE);
        mBinding.interactToolTitleTv.setText(award.getNameStr());
        mBinding.interactToolProceedStatusTv.setText(award.getProceedStatusStr());
        mBinding.interactToolJoinStatusTv.setButtonText(award.getJoinStatusStr());
        mBinding.interactToolImage.setImageResource(R.mipmap.tvu_icon_lottery);
        // Must run after the merge above, because the button type depends on the possibly updated
        // join status.
        setAwardButton(award);
    }

    /**
     * A null award, meaning a non-award item, returns early. Otherwise the countdown shows only
     * for award type 1 with status 2, and the local deadline is passed to startCountDown as an
     * elapsedRealtime-based time.
     */
    public void updateCountDown(Award award) {
        if (award == null) {
            return;
        }

        if (award.getAwardType() == 1 && award.getStatus() == 2) {
            mBinding.interactToolCountdown.setVisibility(VISIBLE);
            startCountDown(mBinding.interactToolCountdown, award.getLocalDeadLineTime());
        } else {
            mBinding.interactToolCountdown.setVisibility(GONE);
        }
    }

    /**
     * Status 4 takes the theme-dependent type. Status 2 gives type 2 when the user has
     * participated and type 1 otherwise. Any other status leaves the button type unchanged.
     */
    public void setAwardButton(Award award) {
        if (award.getStatus() == 4) {
            setJoinStatusTheme();
        } else if (award.getStatus() == 2) {
            if (award.getJoinAwardStatus() == AwardResultInfo.Status_Participated) {
                mBinding.interactToolJoinStatusTv.setButtonType(2);
            } else {
                mBinding.interactToolJoinStatusTv.setButtonType(1);
            }
        }
    }

    /**
     * Questionnaires have no countdown, and the join button always takes the theme style.
     */
    public void setQuestionnaire(Questionnaire questionnaire) {
        mBinding.rllContainerBg.setVisibility(VISIBLE);
        mBinding.interactToolCountdown.setVisibility(GONE);
        mBinding.interactToolTitleTv.setText(questionnaire.getTitle());
        mBinding.interactToolProceedStatusTv.setText(questionnaire.getProceedStatusStr());
        mBinding.interactToolJoinStatusTv.setButtonText(questionnaire.getJoinStatusStr());
        mBinding.interactToolImage.setImageResource(R.mipmap.tvu_icon_questionnaire);
        setJoinStatusTheme();
    }

    /**
     * Light theme uses type 4; dark theme uses type 3 with the shared rounded background.
     */
    public void setJoinStatusTheme() {
        if (isLightTheme) {
            mBinding.interactToolJoinStatusTv.setButtonType(4);
        } else {
            mBinding.interactToolJoinStatusTv.setButtonType(3, getBackgroundDrawable());
        }
    }

    /**
     * Exposes the join button so code outside this view can act on it, for example by attaching
     * click handling.
     */
    public TvuCommonWidgetButtonView getJoinButton() {
        return mBinding.interactToolJoinStatusTv;
    }

    /**
     * The proceed-status line shows the announcement's raw content. Announcements are not observed
     * by registerCallBack, so the card changes only on the next setData.
     */
    public void setAnnouncement(AnnouncementContext announcementContext) {
        mBinding.rllContainerBg.setVisibility(VISIBLE);
        mBinding.interactToolCountdown.setVisibility(GONE);
        mBinding.interactToolTitleTv.setText(announcementContext.getTitle());
        mBinding.interactToolProceedStatusTv.setText(announcementContext.getRawContent());
        mBinding.interactToolJoinStatusTv.setButtonText(announcementContext.getWatchStr());
        setJoinStatusTheme();
        mBinding.interactToolImage.setImageResource(R.mipmap.tvu_icon_announcement);
    }

    public void setVoteContext(VoteContext voteContext) {
        mBinding.rllContainerBg.setVisibility(VISIBLE);
        mBinding.interactToolTitleTv.setText(LanguageManager.getLanguageString(voteContext.getTitle()));
        mBinding.interactToolProceedStatusTv.setText(voteContext.getProceedStatusStr());
        mBinding.interactToolJoinStatusTv.setButtonText(voteContext.getJoinStatusStr());
        // Type 1 is set first; setJoinStatusButtonStyle below replaces it with the theme style
        // once the user has voted.
        mBinding.interactToolJoinStatusTv.setButtonType(1);
        mBinding.interactToolImage.setImageResource(R.mipmap.tvu_icon_vote);
        setJoinStatusButtonStyle(!voteContext.getUserVotedStatus());
        mBinding.interactToolCountdown.setVisibility(GONE);
    }

    /**
     * true gives type 1; false falls back to the theme-dependent type from setJoinStatusTheme.
     */
    public void setJoinStatusButtonStyle(boolean isEnable) {
        if (isEnable) {
            mBinding.interactToolJoinStatusTv.setButtonType(1);
        } else {
            setJoinStatusTheme();
        }
    }

    /**
     * The join button is type 1 only while quizStatus is 1.
     */
    public void setQuizContext(QuizContext quizContext) {
        mBinding.rllContainerBg.setVisibility(VISIBLE);
        mBinding.interactToolTitleTv.setText(LanguageManager.getLanguageString(quizContext.getQuizTitle()));
        mBinding.interactToolProceedStatusTv.setText(quizContext.getProceedStatusStr());
        mBinding.interactToolJoinStatusTv.setButtonText(quizContext.getJoinStatusStr());
        mBinding.interactToolImage.setImageResource(R.mipmap.tvu_icon_quiz);
        setQuizCountDown(quizContext);
        setJoinStatusButtonStyle(quizContext.getQuizStatus() == 1);
    }

    /**
     * Unlike the award, no timer runs here; the value is redrawn on each leftTimeToDeadLine or
     * proceedStatusStr change. It shows only for result type 1 with status 1 and a non-zero
     * remaining time. Milliseconds are truncated to seconds, so 4999 ms shows 4.
     */
    public void setQuizCountDown(QuizContext quizContext) {
        if (quizContext.getQuizResultType() == 1 && quizContext.getQuizStatus() == 1) {
            mBinding.interactToolCountdown.setVisibility(VISIBLE);
            if (quizContext.getLeftTimeToDeadLine() == 0) {
                mBinding.interactToolCountdown.setVisibility(GONE);
            } else {
                updateTimeViews(mBinding.interactToolCountdown, (int) (quizContext.getLeftTimeToDeadLine() / 1000));
            }
        } else {
            mBinding.interactToolCountdown.setVisibility(GONE);
        }
    }

    /**
     * The deadline is compared with the wall clock (System.currentTimeMillis), not
     * elapsedRealtime. The countdown shows only while that deadline is in the future and the
     * status equals "Export".
     */
    public void setCheckInCountDown(CheckInContext checkInContext) {
        if (checkInContext.getLocalDeadlineTime() - System.currentTimeMillis() > 0 && "Export".equals(checkInContext.getStatus())) {
            mBinding.interactToolCountdown.setVisibility(VISIBLE);
            updateTimeViews(mBinding.interactToolCountdown, (int) (checkInContext.getLeftTimeToDeadLine() / 1000));
        } else {
            mBinding.interactToolCountdown.setVisibility(GONE);
        }
    }

    /**
     * Task awards are not observed by registerCallBack, so these texts refresh only on the next
     * setData; the button always takes the theme style.
     */
    public void setTaskAward(TaskAwardConfig taskAwardConfig) {
        mBinding.rllContainerBg.setVisibility(VISIBLE);
        mBinding.interactToolImage.setImageResource(R.mipmap.tvu_icon_task_lottery);
        mBinding.interactToolCountdown.setVisibility(GONE);
        mBinding.interactToolTitleTv.setText(taskAwardConfig.getTitleStr());
        mBinding.interactToolProceedStatusTv.setText(taskAwardConfig.getProceedStatusStr());
        mBinding.interactToolJoinStatusTv.setButtonText(taskAwardConfig.getJoinStatusStr());

        setJoinStatusTheme();
    }


    /**
     * Runs for each property change on the observed sub-model, with the same precedence as
     * setData, and updates only the views tied to that property id. Announcements and task awards
     * have no branch. Ids come both from the SDK's BR and from the data-binding library's BR, and
     * the two are not interchangeable.
     */
    public void updateMode(int propertyId) {
        if (imageTextItemModel.getAward() != null) {
            if (propertyId == BR.joinStatusStr) {
                mBinding.interactToolJoinStatusTv.setButtonText(imageTextItemModel.getAward().getJoinStatusStr());
                // Button text and type change together, because a new join status can change both.
                setAwardButton(imageTextItemModel.getAward());
            } else if (propertyId == BR.proceedStatusStr
                    || propertyId == androidx.databinding.library.baseAdapters.BR.statusStr) {
                mBinding.interactToolProceedStatusTv.setText(imageTextItemModel.getAward().getProceedStatusStr());
            }
        } else if (imageTextItemModel.getQuestionnaire() != null) {
            if (propertyId == androidx.databinding.library.baseAdapters.BR.proceedStatusStr) {
                mBinding.interactToolProceedStatusTv.setText(imageTextItemModel.getQuestionnaire().getProceedStatusStr());
            }
        } else if (imageTextItemModel.getVoteContext() != null) {
            if (propertyId == androidx.databinding.library.baseAdapters.BR.proceedStatusStr) {
                mBinding.interactToolProceedStatusTv.setText(imageTextItemModel.getVoteContext().getProceedStatusStr());
            } else if (propertyId == BR.UserVotedStatus ||
                    propertyId == androidx.databinding.library.baseAdapters.BR.joinStr) {
                mBinding.interactToolJoinStatusTv.setButtonText(imageTextItemModel.getVoteContext().getJoinStatusStr());
                setJoinStatusButtonStyle(!imageTextItemModel.getVoteContext().getUserVotedStatus());
            }

        } else if (imageTextItemModel.getQuizContext() != null) {
            if (propertyId == BR.quizStatus) {
                setJoinStatusButtonStyle(imageTextItemModel.getQuizContext().getQuizStatus() == 1);
            } else if (propertyId == BR.leftTimeToDeadLine) {
                setQuizCountDown(imageTextItemModel.getQuizContext());
            } else if (propertyId == BR.joinStr) {
                mBinding.interactToolJoinStatusTv.setButtonText(imageTextItemModel.getQuizContext().getJoinStatusStr());
            } else if (propertyId == BR.proceedStatusStr) {
                mBinding.interactToolProceedStatusTv.setText(imageTextItemModel.getQuizContext().getProceedStatusStr());
                // A proceed-status change can also end or start the quiz, so the countdown
                // visibility is re-evaluated with it.
                setQuizCountDown(imageTextItemModel.getQuizContext());
            }
        } else if (imageTextItemModel.getCheckInContext() != null) {
            if (propertyId == BR.statusStr) {
                mBinding.interactToolProceedStatusTv.setText(imageTextItemModel.getCheckInContext().getStatusStr());
            } else if (propertyId == BR.leftTimeToDeadLine) {
                setCheckInCountDown(imageTextItemModel.getCheckInContext());
            } else if (propertyId == BR.submitTipStr) {
                CheckInContext checkInContext = imageTextItemModel.getCheckInContext();
                mBinding.interactToolJoinStatusTv.setButtonText(checkInContext.getSubmitTipStr());
                boolean isJoinButtonEnable = false;
                // Same enable rule as setCheckInContext, so the button matches whether it is built
                // fresh or updated.
                if (checkInContext.getIsChecked() != 1 && StringUtils.equals(checkInContext.getStatus(), "Export")) {
                    isJoinButtonEnable = true;
                }
                setJoinStatusButtonStyle(isJoinButtonEnable);
            }
        }
    }

    /**
     * Observes only the first non-null sub-model among award, questionnaire, vote, quiz and
     * check-in. Removing before adding keeps a single registration even though this runs from both
     * setData and onAttachedToWindow.
     */
    public void registerCallBack() {
        if (imageTextItemModel.getAward() != null) {
            imageTextItemModel.getAward().removeOnPropertyChangedCallback(callback);
            imageTextItemModel.getAward().addOnPropertyChangedCallback(callback);
        } else if (imageTextItemModel.getQuestionnaire() != null) {
            imageTextItemModel.getQuestionnaire().removeOnPropertyChangedCallback(callback);
            imageTextItemModel.getQuestionnaire().addOnPropertyChangedCallback(callback);
        } else if (imageTextItemModel.getVoteContext() != null) {
            imageTextItemModel.getVoteContext().removeOnPropertyChangedCallback(callback);
            imageTextItemModel.getVoteContext().addOnPropertyChangedCallback(callback);
        } else if (imageTextItemModel.getQuizContext() != null) {
            imageTextItemModel.getQuizContext().removeOnPropertyChangedCallback(callback);
            imageTextItemModel.getQuizContext().addOnPropertyChangedCallback(callback);
        } else if (imageTextItemModel.getCheckInContext() != null) {
            imageTextItemModel.getCheckInContext().removeOnPropertyChangedCallback(callback);
            imageTextItemModel.getCheckInContext().addOnPropertyChangedCallback(callback);
        }

    }

    /**
     * Uses the same order as registerCallBack, so it detaches from the same object as long as the
     * model's sub-models have not been swapped since.
     */
    public void unRegisterCallBack() {
        if (imageTextItemModel.getAward() != null) {
            imageTextItemModel.getAward().removeOnPropertyChangedCallback(callback);
        } else if (imageTextItemModel.getQuestionnaire() != null) {
            imageTextItemModel.getQuestionnaire().removeOnPropertyChangedCallback(callback);
        } else if (imageTextItemModel.getVoteContext() != null) {
            imageTextItemModel.getVoteContext().removeOnPropertyChangedCallback(callback);
        } else if (imageTextItemModel.getQuizContext() != null) {
            imageTextItemModel.getQuizContext().removeOnPropertyChangedCallback(callback);
        } else if (imageTextItemModel.getCheckInContext() != null) {
            imageTextItemModel.getCheckInContext().removeOnPropertyChangedCallback(callback);
        }
    }

    /**
     * A single shared instance lets remove find the exact callback that add registered.
     */
    private Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int propertyId) {
            updateMode(propertyId);
        }
    };

    /**
     * Safe to call repeatedly; a second call finds the field null and does nothing.
     */
    public void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Reapplies the theme, because the config may have changed while the view was detached, then
     * re-registers the callback and restarts the award countdown. Requires setData to have run
     * first.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateThemeStyle(uiConfigModel.isMenuPageLightTheme());
        registerCallBack();
        updateCountDown(imageTextItemModel.getAward());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering stops the observed model from calling into this view, and cancelling the
        // timer stops it from ticking into a detached view.
        unRegisterCallBack();
        stopCountDown();
    }

    /**
     * Rebuilds the whole card through setData so every localized string is read again; before the
     * first setData there is nothing to rebuild.
     */
    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int tag, Properties properties) {
        super.onLanguageChanged(language, tag, properties);
        if (imageTextItemModel != null) {
            setData(imageTextItemModel);
        }
    }
}
