/*
 * Renders one task award rule as a card whose look follows the rule. The background and lock art
 * depend on whether it is a big award, and the status tag, dimming and blur come from the rule's
 * local award status. Each view registers a listener on the shared task award observer when it is
 * constructed and removes it when detached from the window. Countdown and status events for the
 * same award item id trigger a redraw. Every redraw also reloads the award icon and, after a
 * successful load, sets up a blur over the inner container.
 */
package com.bytedance.live.sdk.player.dialog.taskaward;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.glide.ImageLoadCallback;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuViewTaskAwardRuleItemBinding;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.TaskAwardListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.taskaward.TaskAwardManager;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardRule;
import com.bytedance.live.sdk.player.view.blurview.BlurAlgorithm;
import com.bytedance.live.sdk.player.view.blurview.RenderEffectBlur;
import com.bytedance.live.sdk.player.view.blurview.RenderScriptBlur;
import com.bytedance.live.sdk.util.ImageLoadWrapper;
import com.bytedance.live.sdk.util.UIUtil;

/**
 * 单个任务奖励规则项的View
 */
public class TaskAwardRuleItemView extends FrameLayout {
    TaskAwardRule taskAwardRule;
    TvuViewTaskAwardRuleItemBinding binding;
    TaskAwardManager taskAwardManager;
    LanguageManager languageManager;


    public TaskAwardRuleItemView(Context context, TaskAwardRule taskAwardRule) {
        super(context);
        this.taskAwardRule = taskAwardRule;
        taskAwardManager = TVULiveRoomServer.Holder.getServer().getTaskAwardManager();
        // Registration here is paired with removal in onDetachedFromWindow.
        taskAwardManager.getTaskAwardObserver().addListener(taskAwardListener);
        languageManager = LanguageManager.getInstance();
        init();
    }

    private void init() {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(mInflater, R.layout.tvu_view_task_award_rule_item,
            this, true);
        // Big awards get their own background and lock art; every other rule shares the common
        // pair.
        if (taskAwardRule.isLocalIsBigAward()) {
            binding.bgView.setImageResource(R.mipmap.tvu_big_award_bg);
            binding.lockIv.setImageResource(R.mipmap.tvu_big_award_lock_icon);
        } else {
            binding.bgView.setImageResource(R.drawable.tvu_common_award_item_bg);
            binding.lockIv.setImageResource(R.mipmap.tvu_common_award_lock_icon);
        }
        // Gives the blur layer a transparent background, with 13 dp converted to pixels.
        UIUtil.setViewBackground(binding.blurContainer, Color.TRANSPARENT, SizeUtils.dp2px(13), true);
        // Draws the initial state; later redraws come from the listener.
        updateSelf();
    }

    TaskAwardListener taskAwardListener = new TaskAwardListener() {

        @Override
        public void onTaskAwardStartRunning(String taskAwardId) {

        }

        @Override
        public void onServerCreatedTimeChanged() {

        }

        @Override
        public void onTaskCountDownToMax(String taskAwardId) {

        }

        @Override
        public void onTaskAwardStopRunning(String taskAwardId) {

        }

        @Override
        public void onWatchedTimeChanged(long watchedTime) {

        }

        @Override
        public void onChildTaskCountDown(String taskAwardItemId, int watchCountDown) {
            // Every card receives events for all award items, so only a matching item id redraws
            // this one. The countdown value itself is not used; the text is read from the rule.
            if (StringUtils.equals(taskAwardItemId, taskAwardRule.getTaskAwardItemId())) {
                updateSelf();
            }
        }

        @Override
        public void onChildTaskAwardStatusChanged(String taskAwardItemId,
                                                  int awardStatus) {
            if (StringUtils.equals(taskAwardItemId, taskAwardRule.getTaskAwardItemId())) {
                updateSelf();
            }
        }

        @Override
        public void onWinAwardUsersUpdate() {

        }
    };

    private void updateSelf() {
        // Resets the default tag art, text colour, hidden blur and full opacity before the switch,
        // because this runs repeatedly and an earlier status may have changed any of them.
        binding.statusTagTvBg.setImageResource(R.drawable.tvu_svg_task_rule_count_item_tag);
        binding.statusTagTv.setTextColor(Color.parseColor("#7C4141"));
        binding.blurContainer.setVisibility(GONE);
        binding.innerContainer.setAlpha(1f);
        // Statuses 1 to 5 each set their own tag text. Status 1 also switches to the white tag
        // style, 4 and 5 dim the card to 60%, and 3 shows the blur layer. Any other value keeps
        // the defaults and leaves the tag text unchanged.
        switch (taskAwardRule.getLocalAwardStatus()) {
            case 1:
                binding.statusTagTvBg.setImageResource(R.drawable.tvu_svg_award_rule_item_tag_bg);
                binding.statusTagTv.setTextColor(Color.WHITE);
                binding.statusTagTv.setText(languageManager.getI18nString("can_open"));
                break;
            case 5:
                binding.statusTagTv.setText(languageManager.getI18nString("ended"));
                binding.innerContainer.setAlpha(0.6f);
                break;
            case 2:
                binding.statusTagTv.setText(languageManager.getI18nString("in_progress"));
                break;
            case 3:
                // The watch time is placed before the localised minutes word, so 5 followed by a
                // word such as "min" reads "5min". %d needs an integral value.
                binding.statusTagTv.setText(String.format("%d" + languageManager.getI18nString("minutes"), taskAwardRule.getCurPeriodWatchTime()));
                binding.blurContainer.setVisibility(VISIBLE);
                break;
            case 4:
                binding.statusTagTv.setText(languageManager.getI18nString("opened"));
                binding.innerContainer.setAlpha(0.6f);
                break;
            default:

        }

        // 设置图片
        ImageLoadWrapper.getImageLoad(taskAwardManager.getTaskAwardConfig().getTaskAwardIcon(), binding.awardContentIv)
            .addImageLoadCallback(new ImageLoadCallback() {
                @Override
                public void onLoadSuccess() {
                    //加载图片成功后，执行模糊操作
                    int delay = 100;
                    // The blur setup is deferred by 100 ms, posted on the icon view, instead of
                    // running inside the callback.
                    binding.awardContentIv.postDelayed(() -> setUpBlurView(), delay);
                }

                @Override
                public void onLoadFail(Exception exception) {

                }
            })
            .startLoad();


    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops observer events once the card leaves the window, matching the registration made in
        // the constructor.
        taskAwardManager.getTaskAwardObserver().removeListener(taskAwardListener);
    }

    private void setUpBlurView() {
        BlurAlgorithm windowBlurAlgorithm;
        // Uses RenderEffect-based blur on Android 12 (API 31) and later, and RenderScript-based
        // blur on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            windowBlurAlgorithm = new RenderEffectBlur();
        } else {
            windowBlurAlgorithm = new RenderScriptBlur(getContext());
        }
        // The inner container is the blur source; blur is enabled and auto update is switched off.
        binding.blurContainer.setupWith(binding.innerContainer, windowBlurAlgorithm, 0.1f)
            .setBlurEnabled(true).setBlurAutoUpdate(false);
    }
}
