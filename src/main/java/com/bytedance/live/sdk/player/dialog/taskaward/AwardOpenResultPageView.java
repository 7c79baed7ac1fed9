/*
 * Shows the lottery result inside the task-award dialog and sends a winner on to the next step.
 * showPage stores the dialog and the result, and looks up the matching rule in the dialog's config
 * by award item id. It then calls updateView, which sets the text, image, action button and
 * ribbons from the win flag and the rule's award item type. The action button calls
 * onClickActiveBtn. Types 1 and 2 open the dialog's fill-info page; type 4 builds a ticket URL,
 * offers it to a redirect listener and otherwise opens it. taskAwardDialog, taskAwardRule and
 * result are set only by showPage.
 */
package com.bytedance.live.sdk.player.dialog.taskaward;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.IntentUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuViewAwardOpenResultPageBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.RedirectPageListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.RedirectInfo;
import com.bytedance.live.sdk.player.model.vo.TaskAwardTicketInfo;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardItemResult;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardRule;
import com.bytedance.live.sdk.util.ImageLoadWrapper;

/**
 * 开奖页面
 */
public class AwardOpenResultPageView extends FrameLayout {

    TvuViewAwardOpenResultPageBinding binding;

    TaskAwardDialog taskAwardDialog;

    LanguageManager languageManager;

    TaskAwardRule taskAwardRule;

    ServiceApi serviceApi;

    TaskAwardItemResult result;

    public AwardOpenResultPageView(Context context) {
        this(context, null);
    }

    public AwardOpenResultPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        languageManager = LanguageManager.getInstance();
        serviceApi = TVULiveRoomServer.Holder.getServer().getServiceApi();
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tvu_view_award_open_result_page, this, true);
        // Return only hides this page, and it reads taskAwardDialog, so it relies on showPage
        // having run.
        binding.returnAwardBtn.setOnClickListener(view -> taskAwardDialog.binding.openResultPageView.setVisibility(GONE));
        binding.fillAwardInfoBtn.setOnClickListener(view -> onClickActiveBtn());
    }


    // 展示开奖结果页面
    public void showPage(TaskAwardDialog taskAwardDialog, TaskAwardItemResult result) {
        this.taskAwardDialog = taskAwardDialog;
        taskAwardDialog.binding.openResultPageView.setVisibility(VISIBLE);
        // If no rule matches, taskAwardRule is null. On a win, updateView then stops after the
        // shared texts, and onClickActiveBtn does nothing.
        taskAwardRule = taskAwardDialog.taskAwardConfig.findTaskAwardRule(result.getTaskAwardItemId());
        this.result = result;
        updateView();
    }


    private void updateView() {
        binding.bottomTipText.setText(languageManager.getI18nString("award_announcement"));
        // The background is cleared on every update, so a yellow icon frame from an earlier
        // winning result is not left on a result with no icon or on a missed result.
        binding.awardImageIv.setBackground(null);
        binding.returnAwardBtn.setText(languageManager.getI18nString("award_return_tip"));
        if (result.resolveIsWinAward()) {
            // A win with no rule returns early, so the congratulation text, image, button and
            // ribbons stay as the previous showPage left them.
            if (taskAwardRule == null) {
                return;
            }
            // The i18n template gets a trailing space, then the localized award name fills its
            // format placeholder.
            binding.awardCongratulationTv.setText(String.format(languageManager.getI18nString("award_get_tip") + " ", LanguageManager.getLanguageString(taskAwardRule.getAwardItemName())));
            if (StringUtils.isEmpty(taskAwardRule.getAwardItemIcon())) {
                binding.awardImageIv.setImageResource(R.mipmap.tvu_get_task_award_no_image);
            } else {
                binding.awardImageIv.setBackgroundResource(R.drawable.tvu_bg_yellow_12);
                ImageLoadWrapper.getImageLoad(taskAwardRule.getAwardItemIcon(), binding.awardImageIv).startLoad();
            }
            // The button is shown first, then hidden again for type 3 and for any type other than
            // 1, 2 and 4.
            binding.fillAwardInfoBtn.setVisibility(VISIBLE);
            int awardItemType = taskAwardRule.getAwardItemType();
            // types 1 and 2: award info must be filled in; 3: host hands out the award; 4: lottery ticket link
            if (awardItemType == 1 || awardItemType == 2) {
                binding.fillAwardInfoBtn.setText(languageManager.getI18nString("award_info_input_title"));
                binding.fillAwardInfoBtn.setText(languageManager.getI18nString("award_info_input_title"));
            } else if (awardItemType == 3) {
                binding.fillAwardInfoBtn.setVisibility(GONE);
                // The toast appears each time a winning type-3 result is displayed.
                ToastUtil.displayToast(languageManager.getI18nString("award_host_get_tip"));
            } else if (awardItemType == 4) {
                binding.fillAwardInfoBtn.setText(languageManager.getI18nString("go_to_win_award"));
            } else {
                binding.fillAwardInfoBtn.setVisibility(GONE);
            }
            // The ribbon GIF is loaded from app assets. The task posted on the GIF view runs 2000
            // ms later, hiding the GIF and showing the static left and right ribbons.
            binding.ribbonGifImage.setVisibility(VISIBLE);
            ImageLoadWrapper.getImageLoad("file:///android_asset/gifs/tvu_get_award_ribbon.gif", binding.ribbonGifImage)
                    .setGif(true)
                    .startLoad();
            binding.ribbonGifImage.postDelayed(() -> {
                binding.ribbonGifImage.setVisibility(GONE);
                binding.ribbonLeftIv.setVisibility(VISIBLE);
                binding.ribbonRightIv.setVisibility(VISIBLE);
            }, 2000);
        } else {
            // A missed result hides the action button and every ribbon view, undoing anything an
            // earlier winning result showed on this reused view.
            binding.awardCongratulationTv.setText(languageManager.getI18nString("award_missed_tip"));
            binding.awardImageIv.setImageResource(R.mipmap.tvu_task_award_get_none);
            binding.fillAwardInfoBtn.setVisibility(GONE);
            binding.ribbonLeftIv.setVisibility(GONE);
            binding.ribbonRightIv.setVisibility(GONE);
            binding.ribbonGifImage.setVisibility(GONE);
        }
    }

    private void onClickActiveBtn() {
        // Covers the case where showPage found no rule for the result; types other than 1, 2 and 4
        // also fall through with no action.
        if(taskAwardRule == null) return;
        int awardItemType = taskAwardRule.getAwardItemType();
        if (awardItemType == 1 || awardItemType == 2) {
            taskAwardDialog.binding.fillInfoPageView.showPage(taskAwardDialog, result);
        } else if (awardItemType == 4) {
            String tickUrl = buildTickUrl(taskAwardRule);
            // A registered redirect listener gets first chance, with the TASK_AWARD_TICKET
            // entrance, the ticket URL, the rule and the result. If invokeListener returns true
            // the click is consumed; otherwise, or with no listener, the URL is opened through
            // IntentUtils.attemptViewUri.
            RedirectPageListener redirectPageListener = CustomSettings.Holder.mSettings.getRedirectPageListener();
            if (null != redirectPageListener) {
                RedirectInfo redirectInfo = new RedirectInfo(RedirectPageListener.Entrance.TASK_AWARD_TICKET.value, new TaskAwardTicketInfo(tickUrl, taskAwardRule, result));
                boolean isInter = RedirectPageListener.invokeListener(getContext(), redirectInfo);
                if (isInter) {
                    return;
                }
            }
            Uri uri = Uri.parse(tickUrl);
            IntentUtils.attemptViewUri(getContext(), uri);
        }
    }

    /**
     * ActivityId, TaskAwardId and TaskAwardItemId are added to the rule's lottery ticket address,
     * keeping any query it already has, and Uri.Builder encodes each value. An address ending in
     * ?a=1 with activity id 7 gets &ActivityId=7 after a=1, followed by the two ids.
     */
    private String buildTickUrl(TaskAwardRule taskAwardRule) {
        Uri.Builder builder = Uri.parse(taskAwardRule.getAwardLotteryTicketAddr()).buildUpon();
        builder.appendQueryParameter("ActivityId", String.valueOf(serviceApi.getActivityId()));
        builder.appendQueryParameter("TaskAwardId", taskAwardDialog.taskAwardConfig.getTaskAwardId());
        builder.appendQueryParameter("TaskAwardItemId", taskAwardRule.getTaskAwardItemId());
        return builder.build().toString();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
