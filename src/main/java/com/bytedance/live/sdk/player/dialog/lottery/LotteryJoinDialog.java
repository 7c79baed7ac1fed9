/*
 * Bottom-anchored dialog that shows one lottery award's details and lets the viewer join it with a
 * single button. The constructor registers a listener with the room's award manager, reads the
 * current language properties, then fills the views. Award status events and a successful join
 * both set isJoined and repaint the button through updateConfirmBtn. When the award type is 1, a
 * CountDownTimer feeds the remaining seconds into updateTimeViews, which rebuilds the time row
 * from reused text views and dismisses the dialog at zero. onDetachedFromWindow undoes the
 * constructor's listener registration and stops the timer.
 */
package com.bytedance.live.sdk.player.dialog.lottery;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.data.JSONObjectWrapper;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogLotteryJoinBinding;
import com.bytedance.live.sdk.log.Logger;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.AwardManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.AwardResultInfo;
import com.bytedance.live.sdk.player.view.RoundTextView;

import java.util.Properties;

public class LotteryJoinDialog extends Dialog {

    Context context;
    TvuDialogLotteryJoinBinding binding;
    /**
     * Copied once when the dialog is built, so later changes to LanguageManager.curLanguageIdx do
     * not reach this field.
     */
    int curLanguageIdx = LanguageManager.curLanguageIdx;
    Award award;
    String name;
    AwardManager awardManager;
    /**
     * Ignores events for other awards. For this dialog's award, a status of 4 or a deletion marks
     * it joined, which greys out the button and makes further clicks show the repeat-join toast.
     */
    AwardManager.Listener listener = new AwardManager.Listener() {
        @Override
        public void awardStatusChanged(Award result) {
            if (award.getId() == result.getId()) {
                if (result.getStatus() == 4) {
                    isJoined = true;
                    updateConfirmBtn();
                }
            }
        }

        @Override
        public void onAwardDeleted(Award result) {
            if (award.getId() == result.getId()) {
                isJoined = true;
                updateConfirmBtn();
            }
        }
    };
    CountDownTimer countDownTimer;
    /**
     * Milliseconds left on the countdown, clamped at zero.
     */
    long remainTime;

    /**
     * Two colon separators and up to three digit boxes, built once in initTimeTVs and re-added to
     * the time row on every tick.
     */
    TextView[] dotTVs = new TextView[2];
    TextView[] timeTVs = new TextView[3];

    boolean isJoined;

    //弹幕口令
    String barragePwd;

    ServiceApi serviceApi;
    //当前语言包数据
    Properties properties;

    public LotteryJoinDialog(@NonNull Context context, Award award) {
        super(context, R.style.TvuLiveBottomOverlapDialog);
        // The listener is registered before any view exists, and onDetachedFromWindow removes it
        // again.
        awardManager = TVULiveRoomServer.Holder.getServer().getAwardManager();
        awardManager.addListener(listener);
        serviceApi = awardManager.getServiceApi();
        this.award = award;
        properties = awardManager.getLanguageManager().getCurProperties();
        this.context = context;
        // Inflating against a throwaway FrameLayout without attaching lets the layout root's XML
        // layout params be resolved before the root becomes the content view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_dialog_lottery_join, new FrameLayout(context), false);
        setContentView(binding.getRoot());

        getWindow().getAttributes().gravity = Gravity.BOTTOM;

        setCancelable(true);

        initData();
        initView();
    }

    private void initData() {
        // Seeds the joined state from the award, so an award the viewer already joined opens with
        // the button in its participated look.
        isJoined = award.getJoinAwardStatus() == AwardResultInfo.Status_Participated;
    }

    private void initView() {

        initTimeTVs();

        //关闭按钮
        binding.closeBtn.setOnClickListener(view -> {
            dismiss();
        });

        binding.title.setText(properties.getProperty("lottery_will_open"));

        if (award.getAwardType() == 1) {
            //定时开奖
            binding.timeLl.setVisibility(View.VISIBLE);
            // A deadline already in the past gives zero here, so the timer starts with no time
            // left.
            remainTime = Math.max(0, award.getLocalDeadLineTime() - SystemClock.elapsedRealtime());
            countDownTimer = new CountDownTimer(remainTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounds up so the display never reads zero early. For example, 4300 ms left
                    // shows 5 seconds, not 4.
                    updateTimeViews((int) Math.ceil(millisUntilFinished / 1000.0));
                }

                @Override
                public void onFinish() {
                    updateTimeViews(0);
                    // The dialog closes itself once the countdown runs out.
                    dismiss();
                }
            };
            countDownTimer.start();

        } else {
            binding.timeLl.setVisibility(View.GONE);
        }

        name = LanguageManager.getLanguageString(award.getName());
        binding.awardName.setText(properties.getProperty("award") + name);
        binding.awardCount.setText(String.format(properties.getProperty("award_count"), award.getAwardNum()));
        binding.awardRequirement.setText(properties.getProperty("join_requirement"));
        binding.awardRequirementTip.setText(properties.getProperty("click_one_click_join_btn_tip"));

        if (StringUtils.isEmpty(award.getBarragePwd())) {
            binding.awardRequirementDetailContainer.setVisibility(View.GONE);
        } else {
            //弹幕口令
            binding.awardRequirementDetailContainer.setVisibility(View.VISIBLE);
            // Only set when a password exists, so barragePwd is non-null exactly when the detail
            // row is visible.
            barragePwd = LanguageManager.getLanguageString(award.getBarragePwd());
            binding.awardRequirementDetail.setText(properties.getProperty("send_danmaku_key") + barragePwd);
        }

        // Paints the initial button state before any click or listener event can change it.
        updateConfirmBtn();
        binding.confirmBtn.setOnClickListener(view -> {
            // A click after joining only shows a toast and sends no request.
            if (isJoined) {
                ToastUtil.displayToast(properties.getProperty("award_repeat_join_tip"));
                return;
            }
            // Disabled while the request is in flight so repeated taps cannot send duplicate join
            // calls. Both callbacks enable it again.
            binding.confirmBtn.setEnabled(false);
            serviceApi.joinAwardV1(serviceApi.getActivityId(), award.getId(), barragePwd, new ServiceApi.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    binding.confirmBtn.setEnabled(true);
                    if (result) {
                        Logger.onEvent(
                                "lottery",
                                new JSONObjectWrapper()
                                        .put("status",1)
                                        .put("http_code",200)
                                        .getJsonObject()
                        );
                        isJoined = true;
                        updateConfirmBtn();
                        // Tells the shared award manager about the join, so other views of this
                        // award can update without a fresh fetch.
                        awardManager.updateAwardJoinStatus(award.getId());
                        ToastUtil.displayToast(properties.getProperty("award_join_success_tip"));
                        dismiss();
                    } else {
                        Logger.onEvent(
                                "lottery",
                                new JSONObjectWrapper()
                                        .put("status",2)
                                        .put("http_code",500)
                                        .put("error_message", "Status is Fail")
                                        .getJsonObject()
                        );
                        ToastUtil.displayToast(properties.getProperty("award_join_fail_tip"));
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    // A transport failure only re-enables the button and shows the fail toast. No
                    // lottery event is logged on this path.
                    binding.confirmBtn.setEnabled(true);
                    ToastUtil.displayToast(properties.getProperty("award_join_fail_tip"));
                }
            });
        });


    }

    private void updateConfirmBtn() {
        // Both the colour and the label follow isJoined, so each path that changes the flag calls
        // this afterward.
        binding.confirmBtn.setBackGroundColor(isJoined ? Color.parseColor("#94BFFF") : Color.parseColor("#3469FF"));
        binding.confirmBtn.setText(isJoined ? properties.getProperty("participated") : properties.getProperty("one_click_join"));
    }

    private void initTimeTVs() {
        for (int i = 0; i < dotTVs.length; i++) {
            TextView tv = new TextView(context);
            tv.setTextSize(20);
            tv.getPaint().setFakeBoldText(true);
            tv.setTextColor(Color.parseColor("#3370FF"));
            tv.setText(":");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Four dp on each side spaces the colon between its neighbouring digit boxes.
            layoutParams.leftMargin = layoutParams.rightMargin = SizeUtils.dp2px(4);
            tv.setLayoutParams(layoutParams);
            dotTVs[i] = tv;
        }

        for (int i = 0; i < timeTVs.length; i++) {
            RoundTextView tv = new RoundTextView(context);
            tv.setBackGroundColor(Color.parseColor("#E8F3FF"));
            tv.setRadius(SizeUtils.dp2px(2));
            tv.setTextSize(22);
            tv.getPaint().setFakeBoldText(true);
            tv.setTextColor(Color.parseColor("#3370FF"));
            tv.setGravity(Gravity.CENTER);
            // Fixed 40 dp squares keep each box the same width whether it shows one or two digits.
            tv.setLayoutParams(new LinearLayout.LayoutParams(SizeUtils.dp2px(40), SizeUtils.dp2px(40)));
            timeTVs[i] = tv;
        }
    }

    private void updateTimeViews(int seconds) {
        // formatElapsedTime gives "MM:SS" under an hour and "H:MM:SS" from one hour up. For
        // example, 125 gives "02:05" (two parts, one colon), and 3725 gives "1:02:05", which is
        // padded below to "01".
        String[] ss = DateUtils.formatElapsedTime(seconds).split(":");
        if (ss.length == 3) {
            //小时补足两位，形如 "00"
            if (ss[0].length() == 1) {
                ss[0] = "0" + ss[0];
            }
        }

        // The cached views are removed first because a view can have only one parent, and the part
        // count can drop from three to two as the hour runs out.
        binding.timeLl.removeAllViews();
        for (int i = 0; i < ss.length; i++) {
            if (i > 0) {
                // The separator before part i is dotTVs[i - 1], so two parts use one colon and
                // three parts use both.
                View dotTv = dotTVs[i - 1];
                binding.timeLl.addView(dotTv, dotTv.getLayoutParams());
            }
            TextView tv = timeTVs[i];
            tv.setText(ss[i]);
            binding.timeLl.addView(tv, tv.getLayoutParams());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering here keeps the award manager from calling back into a dialog that is gone.
        // Cancelling the timer stops ticks from touching detached views.
        awardManager.removeListener(listener);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
