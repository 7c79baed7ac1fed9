/*
 * Shows a bottom-anchored dim dialog where a viewer joins a lottery award. The dialog lists the
 * award's join conditions, shows a countdown and offers a confirm button. The constructor
 * registers a listener with the award manager and takes the current language properties and the
 * service API from it. It then runs initData, initView, upDateStyle and initTimeTVs in that order,
 * because each later step reads fields that an earlier one sets. Pressing confirm sends a join
 * request. Its callback updates the shared isJoined flag and the award's local clicked-join flag,
 * and these two flags drive the button text, the button style and the condition rows.
 */
package com.bytedance.live.sdk.player.dialog.lottery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.live.common.data.JSONObjectWrapper;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogLotteryJoinV2Binding;
import com.bytedance.live.sdk.log.Logger;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.dialog.BaseDimDialog;
import com.bytedance.live.sdk.player.dialog.CommonWebViewDialog;
import com.bytedance.live.sdk.player.dialog.award.AwardConditionAdapter;
import com.bytedance.live.sdk.player.dialog.award.AwardConditionInfo;
import com.bytedance.live.sdk.player.logic.AwardManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.AwardResultInfo;
import com.bytedance.live.sdk.player.model.vo.generate.AwardCondition;
import com.bytedance.live.sdk.player.model.vo.generate.UndoAwardCondition;
import com.bytedance.live.sdk.player.model.vo.response.AwardLotteryResultResponse;
import com.bytedance.live.sdk.player.view.RoundTextView;
import com.bytedance.live.sdk.util.ClickUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Join state is read from two flags: isJoined, which means the server reports the user as
 * participated, and award.getLocalClickedJoin(), which means a join request has succeeded at least
 * once in this session even if the conditions were not all met.
 */
public class LotteryJoinDialogV2 extends BaseDimDialog {
    TvuDialogLotteryJoinV2Binding binding;
    /**
     * Countdown box style, written by setTimeStyle from within upDateStyle and read by
     * initTimeTVs; a drawable of -1 means the color string is used instead of a resource.
     */
    private String timeBgColor;
    private String timeTextColor;
    private int timeBgDrawable;
    /**
     * Only the noAnimation and bigTurntable themes set this, and only those themes restyle
     * themselves when the light mode changes.
     */
    private boolean isDefaultTheme = false;

    Award award;
    /**
     * Starts from the award's join status and becomes true after a successful join or when the
     * manager reports this award deleted.
     */
    boolean isJoined;
    /**
     * Sent with every join request and, when non-empty, shown as an extra condition that counts as
     * finished only once isJoined is true.
     */
    String barragePwd;
    AwardConditionAdapter conditionAdapter;
    /**
     * These three fields keep the last values passed to setConfirmButtonBg, so the join callback
     * can restyle the button with the same theme after the state changes.
     */
    String confirmBgStr;
    int confirmBg;
    String joinBGColor;
    /**
     * Milliseconds left until the award's local deadline, clamped at zero and used as the
     * CountDownTimer length.
     */
    long remainTime;
    /**
     * Only one timer runs at a time; initTimeTVs cancels the old one before starting another.
     */
    CountDownTimer countDownTimer;
    int curLanguageIdx = LanguageManager.curLanguageIdx;
    /**
     * Registered in the constructor and removed in onDetachedFromWindow, so award updates reach
     * this dialog only while it is attached.
     */
    AwardManager.Listener listener = new AwardManager.Listener() {
        @Override
        public void onAwardDeleted(@NonNull Award deletedAward) {
            // Awards are matched by id because the manager passes its own Award instance, not
            // necessarily this one.
            if (award.getId() == deletedAward.getId()) {
                isJoined = true;
                // Only the button text is refreshed here; the button style stays as it was.
                updateConfirmBtn();
            }
        }

        @Override
        public void awardStatusChanged(Award changedAward) {
            if (changedAward.getId() == award.getId()) {
                int status = changedAward.getStatus();
                // Any status other than 2 makes the button unclickable. Users who have not joined
                // also see the end text in the outlined, transparent-filled style.
                if (status != 2) {
                    binding.confirmBtn.setClickable(false);
                    if (!isJoined) {
                        binding.confirmBtn.setText(properties.getProperty("award_end_no_joined"));
                        binding.confirmBtn.setTextColor(Color.parseColor(joinBGColor));
                        binding.confirmBtn.setBackGroundColor(Color.parseColor("#00FFFFFF"));
                        binding.confirmBtn.setBorderColor(SizeUtils.dp2px(1), Color.parseColor(joinBGColor));
                    }
                }
            }
        }
    };

    AwardManager awardManager;
    Properties properties;
    ServiceApi serviceApi;

    /**
     * Two ":" separators and three number boxes, rebuilt by initTimeTVs and placed into timeLl by
     * updateTimeViews.
     */
    TextView[] dotTVs = new TextView[2];
    TextView[] timeTVs = new TextView[3];

    public LotteryJoinDialogV2(@NonNull Context context, Award award) {
        // Opens from the bottom with the dim dialog style; the window is also set to full width.
        super(context, R.style.TvuLiveDimDialog, Gravity.BOTTOM);
        awardManager = roomServer.getAwardManager();

        awardManager.addListener(listener);
        properties = awardManager.getLanguageManager().getCurProperties();
        serviceApi = awardManager.getServiceApi();

        this.award = award;
        this.barragePwd = award.getBarragePwd();
        // The throwaway FrameLayout only supplies layout params during inflation and is not
        // attached, so the view can then be set as the dialog content.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_dialog_lottery_join_v2, new FrameLayout(context), false);
        setView(binding.getRoot());
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        setCancelable(true);

        // Must run before initView, because the button text and the condition rows there read
        // isJoined.
        initData();

        initView();

        // Styling runs after initView, so setConfirmButtonBg sees the final join flags and the
        // time style fields are set before the next step reads them.
        upDateStyle();

        // Passes the time style that upDateStyle just stored; this also starts the countdown for
        // the right award type.
        initTimeTVs(timeBgDrawable, timeBgColor, timeTextColor);
    }

    @Override
    public void onLightModeChanged(boolean isLightMode) {
        super.onLightModeChanged(isLightMode);
        // Other themes use fixed palettes, so a light mode change only restyles the two default
        // themes. It rebuilds the time views and restarts the timer from the time still remaining.
        if (isDefaultTheme) {
            upDateStyle();
            initTimeTVs(timeBgDrawable, timeBgColor, timeTextColor);
            if (conditionAdapter != null) {
                conditionAdapter.updateStyle();
                conditionAdapter.notifyDataSetChanged(award.getLocalClickedJoin());
            }
        }
    }

    private void initData() {
        // Only the participated status counts as joined here; the local clicked-join flag is
        // checked separately wherever it matters.
        isJoined = award.getJoinAwardStatus() == AwardResultInfo.Status_Participated;
    }

    private void initView() {

        binding.closeBtn.setOnClickListener(v -> dialogDismiss());
        binding.title.setText(properties.getProperty("lottery_will_open"));
        // The pager shows the award pages and receives the join state so it can render
        // accordingly.
        binding.viewPager.setCustomMargin(true).initViewPager(award, isJoined);
        initConditionView();

        updateConfirmBtn();
        updateCondition(null);

        // Opens an in-app web view with a fixed explanation page over the current dialog.
        binding.explainBtn.setOnClickListener(v -> new CommonWebViewDialog(context, "https://www.volcengine.com/docs/3019/67124", R.style.TvuLiveBottomOverlapDialog).show());
        binding.confirmBtn.setOnClickListener(v -> {
            // Taps less than 1000 ms after the previous one are ignored, which stops duplicate
            // join requests.
            if (ClickUtil.isFastClick(1000)) {
                return;
            }
            // Once the user has joined, or has already sent a join request in this session, the
            // button only closes the dialog; otherwise it sends the join request.
            if (isJoined || award.getLocalClickedJoin()) {
                dialogDismiss();
            } else {
                getAwardConditionData();
            }
        });
    }

    public void upDateStyle() {
        // The theme string chosen on the award decides the palette. A value that matches none of
        // the four names leaves every style field unset.
        if("noAnimation".equals(award.getAwardContext().getAwardThemeUrl()) ||
                "bigTurntable".equals(award.getAwardContext().getAwardThemeUrl())){
            isDefaultTheme = true;
            // The default themes share one button color for both the fill and the joined outline,
            // whatever the light mode.
            setConfirmButtonBg(-1, "#1664FF", "#1664FF");
            if (!roomServer.getUiConfigManager().getUiConfigModel().isLightTheme()) {
                setTaskStyle(-1, "#2A2A35", "#FFFFFF");
                initTitleTextView(R.drawable.tvu_award_dialog_bg_black, R.drawable.tvu_bg_mult_award_title_black, "#1664FF", "#9ABCFF", 2);
                setDialogTopBackground(R.drawable.tvu_svg_award_dialog_title_black_bg);
                setTimeStyle(-1, "#2A2A35", "#FFFFFF");
            } else {
                setTaskStyle(-1, "#F0FCFF", "#0C0D0E");
                initTitleTextView(R.drawable.tvu_ad_container_gradient_bg, R.drawable.tvu_bg_mult_award_title_default, "#1664FF", "#9ABCFF", 2);
                setDialogTopBackground(R.drawable.tvu_svg_award_dialog_title_bg);
                setTimeStyle(-1, "#FAFDFF", "#1664FF");
            }
        } else if("slotMachine".equals(award.getAwardContext().getAwardThemeUrl())){
            setTaskStyle( -1, "#FFFCF9", "#0C0D0E");
            setConfirmButtonBg(R.drawable.tvu_shape_award_btn_confirm_warm, "#FF4D00", "#FF4D00");
            initTitleTextView(R.drawable.tvu_award_dialog_bg_warm, R.drawable.tvu_bg_mult_award_title_warm, "#FF5420", "#B2FF5526", 2);
            setTimeStyle(-1, "#FFFFFF", "#FF5526");
        } else if("lotteryBox".equals(award.getAwardContext().getAwardThemeUrl())){
            // An empty color string is passed together with a drawable, so the color is never
            // parsed on this path.
            setTaskStyle(R.drawable.tvu_bg_mult_award_task_pruple,"", "#FFFFFF");
            setConfirmButtonBg(R.drawable.tvu_shape_award_btn_confirm_purple, "#FF6DC8", "#FF6DC8");
            initTitleTextView(R.drawable.tvu_award_dialog_bg_purple, R.mipmap.tvu_bg_mult_award_title_purple
                    , new int[]{Color.parseColor("#A965FF"),Color.parseColor("#FF19A3"),Color.parseColor("#FFA551")},
                    new float[]{0.0f, 0.45f, 0.80f}, 1);
            setTimeStyle(R.drawable.tvu_bg_mult_award_task_pruple, "", "#FFFFFF");
        }
    }

    /**
     * Only stores the values; initTimeTVs applies them when it builds the time views.
     */
    public void setTimeStyle(int timeBgDrawable, String timeBgColor, String timeTextColor){
        this.timeBgDrawable = timeBgDrawable;
        this.timeBgColor = timeBgColor;
        this.timeTextColor = timeTextColor;

    }

    public void setTaskStyle(int bgDrawable, String bgColor, String titleColor) {
        // A resource id of -1 selects the plain color path; any other value is used as a
        // background resource.
        if (bgDrawable != -1) {
            binding.taskBg.setBackgroundResource(bgDrawable);
        } else {
            binding.taskBg.setBackGroundColor(Color.parseColor(bgColor));
        }
        binding.awardRequirementTitle.setTextColor(Color.parseColor(titleColor));
    }

    public void setConfirmButtonBg(int bgDrawable, String bgColor, String joinedColor) {
        this.confirmBg = bgDrawable;
        this.confirmBgStr = bgColor;
        this.joinBGColor = joinedColor;
        // Joined or already-requested users get a transparent fill with a 1 dp border and text in
        // the joined color. Everyone else gets white text on the theme fill.
        if (isJoined || award.getLocalClickedJoin()) {
            binding.confirmBtn.setTextColor(Color.parseColor(joinedColor));
            binding.confirmBtn.setBackGroundColor(Color.parseColor("#00FFFFFF"));
            binding.confirmBtn.setBorderColor(SizeUtils.dp2px(1), Color.parseColor(joinedColor));
        } else {
            binding.confirmBtn.setTextColor(ContextCompat.getColor(context, R.color.white));
            try {
                if (bgDrawable != -1) {
                        // mutate() gives the button its own drawable state, so changes to it do
                        // not reach other users of the same resource.
                        Drawable btnBg = getContext().getDrawable(bgDrawable);
                        if (btnBg != null) {
                            binding.confirmBtn.setBackground(btnBg.mutate());
                        }
                } else {
                    binding.confirmBtn.setBackGroundColor(Color.parseColor(bgColor));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void setDialogTopBackground(int drawable){
        binding.dialogTopImage.setBackgroundResource(drawable);
    }
    /**
     * Two-stop title gradient built from begin and end colors; direction is passed through
     * unchanged to the title view.
     */
    public void initTitleTextView(int borderDrawable, int titleBackGroundDrawable, String titleBeginColor, String titleEndColor, int direction) {
        binding.dialogBg.setBackgroundResource(borderDrawable);
        binding.title.setGradientColorPair(new Pair<Integer, Integer>(Color.parseColor(titleBeginColor), Color.parseColor(titleEndColor)), direction);
        binding.title.setBackgroundResource(titleBackGroundDrawable);
    }
    /**
     * Multi-stop variant: colors and positions must line up index by index, for example three
     * colors at 0.0, 0.45 and 0.80.
     */
    public void initTitleTextView(int borderDrawable, int titleBackGroundDrawable,  int[] colors, float[] position, int direction) {
        binding.dialogBg.setBackgroundResource(borderDrawable);
        binding.title.setGradientColorPair(colors, position, direction);
        binding.title.setBackgroundResource(titleBackGroundDrawable);
    }

    /**
     * Requests to join the award and refreshes the condition list with the result.
     */
    private void getAwardConditionData() {
        // The button is disabled while the request is in flight, and both callbacks re-enable it.
        binding.confirmBtn.setEnabled(false);
        serviceApi.joinAward(serviceApi.getActivityId(), award.getId(), barragePwd, new ServiceApi.ResultCallback<AwardLotteryResultResponse>() {
            @Override
            public void onSuccess(AwardLotteryResultResponse response) {
                binding.confirmBtn.setEnabled(true);
                // Marked on any server response, including a failed status, so the button switches
                // to the finish-tasks text and the ratio becomes visible.
                award.setLocalClickedJoin(true);
                // A true result status means the join succeeded: the dialog logs it, records the
                // join with the manager, shows a toast and dismisses itself.
                if (response.getResult().isStatus()) {
                    Logger.onEvent("lottery", new JSONObjectWrapper()
                            .put("status", 1)
                            .put("http_code", 200)
                            .getJsonObject());
                    isJoined = true;
                    awardManager.updateAwardJoinStatus(award.getId());
                    ToastUtil.displayToastCenter(properties.getProperty("award_join_success_tip"));
                    dialogDismiss();
                } else {
                    // A false status means some conditions are still open. The dialog stays open,
                    // and the undone conditions below show which ones remain.
                    Logger.onEvent("lottery", new JSONObjectWrapper()
                            .put("status", 2)
                            .put("http_code", 500)
                            .put("error_message", "Status is Fail")
                            .getJsonObject());
                }
                // All three refreshes run on both outcomes. The undone conditions mark each row,
                // and the button now takes the outlined style because the clicked-join flag is
                // set.
                updateCondition(response.getResult().getUndoAwardCondition());
                updateConfirmBtn();
                setConfirmButtonBg(confirmBg, confirmBgStr, joinBGColor);
            }

            @Override
            public void onFailed(int code, String message) {
                // Network or server failures leave both join flags unchanged, so a second tap
                // retries the request.
                binding.confirmBtn.setEnabled(true);
                ToastUtil.displayToast(properties.getProperty("award_join_fail_tip"));
                Logger.onEvent("lottery", new JSONObjectWrapper()
                        .put("status", 2)
                        .put("http_code", code)
                        .put("error_message", message)
                        .getJsonObject());
            }
        });
    }

    private void updateCondition(@Nullable UndoAwardCondition undoAwardCondition) {

        // Every non-empty condition string on the award adds one row. A row counts as finished
        // when the user has joined, or when the server's undone conditions mark that kind of
        // condition as finished.
        AwardCondition awardCondition = award.getAwardContext().getAwardCondition();
        List<AwardConditionInfo> awardConditionInfos = new ArrayList<>();

        int total = 0;
        int finishedCount = 0;
        // The barrage password condition counts as finished once joined
        if (!TextUtils.isEmpty(barragePwd)) {
            total++;
            if (isJoined) {
                finishedCount++;
            }
            AwardConditionInfo awardConditionInfo = new AwardConditionInfo();
            // For the adapter, conditionState 1 marks a finished row and 0 a pending one.
            awardConditionInfo.conditionState = isJoined ? 1 : 0;
            awardConditionInfo.conditionStateDesc = properties.getProperty("auto_send");
            awardConditionInfo.conditionDesc = String.format(properties.getProperty("award_task_barrage_pwd"),LanguageManager.getLanguageString(barragePwd));
            awardConditionInfos.add(awardConditionInfo);
        }

        String finishText = properties.getProperty("already_finish");
        String waitText = properties.getProperty("wait_finish");
        if (!TextUtils.isEmpty(awardCondition.getQuiz())) {
            total++;
            AwardConditionInfo awardConditionInfo = new AwardConditionInfo();
            // With a null undoAwardCondition, as on first display, a row can only be finished
            // through isJoined.
            boolean conditionFinished = isJoined || (undoAwardCondition != null && undoAwardCondition.getQuiz() == UndoAwardCondition.CONDITION_FINISHED);
            awardConditionInfo.conditionState = conditionFinished ? 1 : 0;
            // The value "all" selects the all-items text; any other value is formatted into the
            // count text, for example "3" fills the quiz count template.
            if ("all".equals(awardCondition.getQuiz())) {
                awardConditionInfo.conditionDesc = properties.getProperty("award_task_quiz_all");
            } else {
                awardConditionInfo.conditionDesc = String.format(properties.getProperty("award_task_quiz_count"), awardCondition.getQuiz());
            }
            if (conditionFinished) {
                finishedCount++;
            }
            awardConditionInfo.conditionStateDesc = conditionFinished ? finishText : waitText;
            awardConditionInfos.add(awardConditionInfo);
        }
        if (!TextUtils.isEmpty(awardCondition.getRightQuiz())) {
            total++;
            AwardConditionInfo awardConditionInfo = new AwardConditionInfo();
            boolean conditionFinished = isJoined || (undoAwardCondition != null && undoAwardCondition.getRightQuiz() == UndoAwardCondition.CONDITION_FINISHED);
            awardConditionInfo.conditionState = conditionFinished ? 1 : 0;
            if ("all".equals(awardCondition.getRightQuiz())) {
                awardConditionInfo.conditionDesc = properties.getProperty("award_task_right_quiz_all");
            } else {
                awardConditionInfo.conditionDesc = String.format(properties.getProperty("award_task_right_quiz_count"), awardCondition.getRightQuiz());
            }
            if (conditionFinished) {
                finishedCount++;
            }
            awardConditionInfo.conditionStateDesc = conditionFinished ? finishText : waitText;
            awardConditionInfos.add(awardConditionInfo);
        }

        if (!TextUtils.isEmpty(awardCondition.getQuestionnaire())) {
            total++;
            AwardConditionInfo awardConditionInfo = new AwardConditionInfo();
            boolean conditionFinished = isJoined || (undoAwardCondition != null && undoAwardCondition.getQuestionnaire() == UndoAwardCondition.CONDITION_FINISHED);
            awardConditionInfo.conditionState = conditionFinished ? 1 : 0;
            if ("all".equals(awardCondition.getQuestionnaire())) {
                awardConditionInfo.conditionDesc = properties.getProperty("award_task_questionnaire_all");
            } else {
                awardConditionInfo.conditionDesc = String.format(properties.getProperty("award_task_questionnaire_count"), awardCondition.getQuestionnaire());
            }
            if (conditionFinished) {
                finishedCount++;
            }
            awardConditionInfo.conditionStateDesc = conditionFinished ? finishText : waitText;
            awardConditionInfos.add(awardConditionInfo);
        }

        if (!TextUtils.isEmpty(awardCondition.getCheckIn())) {
            total++;
            AwardConditionInfo awardConditionInfo = new AwardConditionInfo();
            boolean conditionFinished = isJoined || (undoAwardCondition != null && undoAwardCondition.getCheckIn() == UndoAwardCondition.CONDITION_FINISHED);
            awardConditionInfo.conditionState = conditionFinished ? 1 : 0;
            if ("all".equals(awardCondition.getCheckIn())) {
                awardConditionInfo.conditionDesc = properties.getProperty("award_task_check_all");
            } else {
                awardConditionInfo.conditionDesc = String.format(properties.getProperty("award_task_check_count"), awardCondition.getCheckIn());
            }
            if (conditionFinished) {
                finishedCount++;
            }
            awardConditionInfo.conditionStateDesc = conditionFinished ? finishText : waitText;
            awardConditionInfos.add(awardConditionInfo);
        }
        if (!TextUtils.isEmpty(awardCondition.getVote())) {
            total++;
            AwardConditionInfo awardConditionInfo = new AwardConditionInfo();
            boolean conditionFinished = isJoined || (undoAwardCondition != null && undoAwardCondition.getVote() == UndoAwardCondition.CONDITION_FINISHED);
            awardConditionInfo.conditionState = conditionFinished ? 1 : 0;
            if ("all".equals(awardCondition.getVote())) {
                awardConditionInfo.conditionDesc = properties.getProperty("award_task_vote_all");
            } else {
                awardConditionInfo.conditionDesc = String.format(properties.getProperty("award_task_vote_count"), awardCondition.getVote());
            }
            if (conditionFinished) {
                finishedCount++;
            }
            awardConditionInfo.conditionStateDesc = conditionFinished ? finishText : waitText;
            awardConditionInfos.add(awardConditionInfo);
        }

        // The adapter also receives the clicked-join flag, which it uses to render the rows for
        // the current join state.
        conditionAdapter.setData(awardConditionInfos,award.getLocalClickedJoin());

        // With no conditions the whole block is hidden; otherwise the pager is shortened to 76 dp
        // to make room for the list.
        if (total == 0) {
            binding.awardConditionContainer.setVisibility(View.GONE);
        } else {
            binding.viewPager.getLayoutParams().height = SizeUtils.dp2px(76);
            binding.awardConditionContainer.setVisibility(View.VISIBLE);
        }

        // Show the finished ratio only after the user has tried to join
        String ratioText = finishedCount + "/" + total;
        if (!award.getLocalClickedJoin()) {
            ratioText = String.valueOf(total);
        }
        binding.awardRequirementTitle.setText(String.format(properties.getProperty("award_task_title"), ratioText));

        // The pager adapter is refreshed as well, so its pages reflect the new join state.
        binding.viewPager.getMultAwardPagerAdapter().notifyDataSetChanged();
    }

    private void initConditionView() {
        binding.rvCondition.setLayoutManager(new LinearLayoutManager(context));
        // Starts with an empty list; updateCondition fills it.
        conditionAdapter = new AwardConditionAdapter(context, new ArrayList<>(), award.getAwardContext().getAwardThemeUrl(), award.getLocalClickedJoin());
        binding.rvCondition.setAdapter(conditionAdapter);
        // A user who clicked join earlier but has not joined re-sends the join request, because
        // only the response carries the undone conditions. That response arrives after initView's
        // own updateCondition(null), so its rows replace the first ones.
        if (isJoined) {
            updateCondition(null);
        } else if (award.getLocalClickedJoin()) {
            getAwardConditionData();
        }
    }

    private void updateConfirmBtn() {
        // Three texts in priority order: joined, clicked join but conditions unfinished, then not
        // yet joined.
        if (isJoined) {
            binding.confirmBtn.setText(properties.getProperty("award_confirm_btn_joined"));
        } else if (award.getLocalClickedJoin()) {
            binding.confirmBtn.setText(properties.getProperty("award_confirm_finish_all_task"));
        } else {
            binding.confirmBtn.setText(properties.getProperty("award_confirm_btn_join"));
        }
    }

    private void initTimeTVs(int timeBgDrawable, String timeBgColor, String titleColor){
        // New separator views are created on each call, so a restyle drops the old ones rather
        // than editing them.
        for (int i = 0; i < 2; i++) {
            TextView textView = new TextView(context);
            textView.setTextSize(14);
            TextPaint paint = textView.getPaint();
            paint.setFakeBoldText(true);
            textView.setTextColor(Color.parseColor(titleColor));
            textView.setText(":");
            textView.setGravity(Gravity.TOP);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(8), SizeUtils.dp2px(22));

            textView.setLayoutParams(layoutParams);
            dotTVs[i] = textView;
        }

        // Each number box uses either a rounded 4 dp color fill or a background resource, chosen
        // by the -1 rule.
        for (int i = 0; i < 3; i++) {
            RoundTextView textView = new RoundTextView(context);
            if (timeBgDrawable == -1){
                textView.setBackGroundColor(Color.parseColor(timeBgColor));
                textView.setRadius(SizeUtils.dp2px(4));
            }else {
                textView.setBackgroundResource(timeBgDrawable);
            }
            textView.setTextSize(14);
            TextPaint paint = textView.getPaint();
            paint.setFakeBoldText(true);
            textView.setTextColor(Color.parseColor(titleColor));
            textView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(28), SizeUtils.dp2px(28));
            textView.setLayoutParams(layoutParams);
            timeTVs[i] = textView;
        }

        // Only award type 1 shows and runs the countdown; every other type hides the time row.
        if (award.getAwardType() == 1){
            binding.timeLl.setVisibility(View.VISIBLE);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The deadline is compared with elapsedRealtime, so changes to the wall clock do not
            // shift it. A deadline already passed gives 0, and the timer then finishes almost at
            // once.
            remainTime = Math.max(0, award.getLocalDeadLineTime() - SystemClock.elapsedRealtime());
            countDownTimer = new CountDownTimer(remainTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounding up keeps a partial second on screen, for example 4300 ms left shows
                    // 5 seconds.
                    updateTimeViews((int) Math.ceil(millisUntilFinished / 1000d));
                }

                @Override
                public void onFinish() {
                    updateTimeViews(0);
                    // When the countdown ends the dialog closes itself.
                    dialogDismiss();

                }
            }.start();
        } else {
            binding.timeLl.setVisibility(View.GONE);

        }
    }
    private void updateTimeViews(int seconds) {
        // formatElapsedTime yields "MM:SS" under an hour and "H:MM:SS" otherwise. For example, 125
        // gives "02:05" and 3725 gives "1:02:05", whose hour part is then padded to "01".
        String timeStr = DateUtils.formatElapsedTime(seconds);
        String[] split = timeStr.split(":");
        if (split.length == 3 && split[0].length() == 1) {
            split[0] = '0' + split[0];
        }
        // The views are removed and added again on every tick, so the row holds two or three boxes
        // depending on whether hours are shown.
        binding.timeLl.removeAllViews();
        for (int i = 0; i < split.length; i++) {
            if (i > 0) {
                // The separator i - 1 goes before box i, so two parts use one separator and three
                // parts use both.
                TextView textView = dotTVs[i - 1];
                binding.timeLl.addView(textView, textView.getLayoutParams());
            }
            TextView textView = timeTVs[i];
            textView.setText(split[i]);
            binding.timeLl.addView(textView, textView.getLayoutParams());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching removes the manager listener and stops the timer, so neither can touch this
        // dialog's views afterwards.
        awardManager.removeListener(listener);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
