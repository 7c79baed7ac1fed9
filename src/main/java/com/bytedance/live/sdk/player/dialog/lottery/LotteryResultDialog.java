/*
 * Tells the user whether they won an award and offers the next step, in a bottom dialog that
 * cannot be cancelled. The constructor computes the win and fill-info flags in setData before
 * initView reads them to choose the title image, the title text and the confirm label. When both
 * flags are set, confirm opens the info form; either way it then closes this dialog. The members
 * button opens the winners list for the same award and closes this one.
 */
package com.bytedance.live.sdk.player.dialog.lottery;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogLotteryResultBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.AwardManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.AwardResultInfo;

import java.util.Properties;

public class LotteryResultDialog extends Dialog {
    TvuDialogLotteryResultBinding binding;
    Properties properties;
    AwardManager awardManager;
    int curLanguageIdx= LanguageManager.curLanguageIdx;
    boolean isAwarded;
    boolean needFillInfo;
    Award award;
    Context context;

    public LotteryResultDialog(Context context, Award award) {
        super(context, R.style.TvuLiveBottomOverlapDialog);
        this.awardManager = TVULiveRoomServer.Holder.getServer().getAwardManager();
        this.context = context;
        this.award = award;
        properties = awardManager.getLanguageManager().getCurProperties();
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.tvu_dialog_lottery_result, new FrameLayout(context), false);
        setContentView(binding.getRoot());
        setCancelable(false);
        setData();
        initView();
    }

    private void setData(){
        // Counts as a win only when the join status equals the win status constant; any other
        // status shows the losing image and text.
        isAwarded = award.getJoinAwardStatus() == AwardResultInfo.Status_Win?true:false;
        // The form is offered only when the global setting asks for award info and the award
        // carries winner-info flag 1 or 2.
        needFillInfo = CustomSettings.Holder.mSettings.isNeedFillAwardInfo() && (award.containerWinnerInfoFlag(1) || award.containerWinnerInfoFlag(2));
    }

    private void initView() {
        binding.closeBtn.setOnClickListener(view -> dismiss());
        binding.titleImage.setImageResource(isAwarded ? R.mipmap.tvu_img_win_lottery : R.mipmap.tvu_img_lose_lottery);
        String awardName = LanguageManager.getLanguageString(award.getName());
        // A win shows the win tip with the award name on a second line; a loss shows only the lose
        // tip.
        String titleTxt = isAwarded ? (properties.getProperty("win_award_tip") + "\n" + awardName) : (properties.getProperty("lose_award_tip"));
        binding.title.setText(titleTxt);
        binding.confirmBtn.setText(isAwarded&&needFillInfo ? properties.getProperty("award_info_input_title") : properties.getProperty("got_it"));
        binding.confirmBtn.setOnClickListener(view -> {
            if(isAwarded&&needFillInfo){
                // The form is shown first and this dialog is closed right after.
                LotteryFillInfoDialog fillInfoDialog = new LotteryFillInfoDialog(context, award);
                fillInfoDialog.show();
            }
            dismiss();
        });
        binding.checkLotteryMembersBtn.setText(properties.getProperty("check_award_result"));
        binding.checkLotteryMembersBtn.setOnClickListener(view -> {
            // Opens the list dialog for the same award, then closes this result dialog.
            LotteryMembersDialog membersDialog = new LotteryMembersDialog(context, award);
            membersDialog.show();
            dismiss();
        });

        binding.dialogBottomTip.setText(properties.getProperty("award_result_dialog_tip"));
    }
}
