/*
 * Collects a lottery winner's phone number and/or delivery address and submits them for the award.
 * The award's flags decide which of the two inputs are shown. Inputs and confirm stay disabled
 * until the server reports the existing result: with no saved info they are enabled, otherwise
 * they are prefilled and the confirm button is recoloured. Confirm validates through checkSubmit
 * and then submits; after the first confirm tap, every edit re-runs validation so the warning tips
 * track the input. On success it shows a toast and closes, and on failure it only shows a toast.
 */
package com.bytedance.live.sdk.player.dialog.lottery;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.KeyboardUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogLotteryFillInfoBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.AwardManager;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.AwardResultInfo;

import java.util.Properties;

public class LotteryFillInfoDialog extends Dialog {

    TvuDialogLotteryFillInfoBinding binding;

    AwardManager awardManager;
    ServiceApi serviceApi;
    Award award;
    /**
     * Once true, the text watcher validates live, so no warnings appear before the user's first
     * submit attempt.
     */
    boolean hasClickConfirmBtn;
    /**
     * True when the server already holds winner info; here it only changes the confirm button
     * colour.
     */
    boolean hasFilled;

    boolean needMobile, needAddress;
    Context context;
    Properties properties;

    public LotteryFillInfoDialog(Context context, Award award) {
        super(context, R.style.TvuLiveBottomDialog);
        awardManager = TVULiveRoomServer.Holder.getServer().getAwardManager();
        this.context = context;
        properties = awardManager.getLanguageManager().getCurProperties();
        serviceApi = awardManager.getServiceApi();
        this.award = award;
        setContentView((binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_dialog_lottery_fill_info, new FrameLayout(context), false)).getRoot());
        // Only the close button or a successful submit can close it.
        setCancelable(false);
        // 2: phone number required, 1: address required
        needMobile = award.containerWinnerInfoFlag(2);
        needAddress = award.containerWinnerInfoFlag(1);
        initView();
    }

    private void initView() {
        binding.closeBtn.setOnClickListener(view -> {
            dismiss();
        });
        binding.title.setText(properties.getProperty("award_info_input_title"));
        binding.mobileTitle.setText(properties.getProperty("phone_number"));
        binding.mobileEdittext.setHint(properties.getProperty("input_phone_number"));
        binding.addressTitle.setText(properties.getProperty("receiving_address"));
        binding.addressEdittext.setHint(properties.getProperty("input_receiving_address"));
        String bottomTip = properties.getProperty("award_info_input_hint");
        binding.dialogBottomTip.setText(bottomTip);

        // The two leading spaces pad the tip text.
        binding.inputMobileTip.setText("  " + properties.getProperty("fill_phone_number"));
        binding.inputAddressTip.setText("  " + properties.getProperty("fill_address"));

        // Hidden fields are also skipped by checkSubmit, so they never block a submit.
        binding.fillMobileContainer.setVisibility(needMobile ? View.VISIBLE : View.GONE);
        binding.fillAddressContainer.setVisibility(needAddress ? View.VISIBLE : View.GONE);
        binding.confirmBtn.setText(properties.getProperty("confirm"));
        binding.confirmBtn.setOnClickListener(view -> {
            // Set before validation, so even a rejected tap turns on live checking.
            hasClickConfirmBtn = true;
            // Both trimmed values are read here and sent together, whichever fields are shown.
            String mobile = binding.mobileEdittext.getText().toString().trim();
            String address = binding.addressEdittext.getText().toString().trim();
            if (!checkSubmit()) {
                return;
            }
            // Moving focus to the root and hiding the keyboard before the request leaves the
            // result toast visible.
            binding.getRoot().requestFocus();
            KeyboardUtils.hideSoftInput(getWindow());
            serviceApi.updateAwardWinnerMsg(serviceApi.getActivityId(), award.getId(), mobile, address, new ServiceApi.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    ToastUtil.displayToast(properties.getProperty("winning_info_completed"));
                    dismiss();
                }

                @Override
                public void onFailed(int code, String msg) {
                    // The dialog stays open with the entered text, so the user can tap confirm
                    // again.
                    ToastUtil.displayToast(properties.getProperty("net_abnormal"));
                }
            });
        });

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shared by both inputs; before the first confirm tap, typing leaves the tips as
                // they are.
                if (hasClickConfirmBtn) {
                    checkSubmit();
                }
            }
        };
        binding.mobileEdittext.addTextChangedListener(textWatcher);
        binding.addressEdittext.addTextChangedListener(textWatcher);

        binding.getRoot().setOnClickListener(view -> {
            binding.getRoot().requestFocus();
            KeyboardUtils.hideSoftInput(getWindow());
        });

        // Stays locked while the lookup runs; onFailed does nothing, so a failed lookup leaves the
        // inputs and button disabled.
        binding.mobileEdittext.setEnabled(false);
        binding.addressEdittext.setEnabled(false);
        binding.confirmBtn.setEnabled(false);
        serviceApi.checkAwardResultV1(serviceApi.getActivityId(), award.getId(), new ServiceApi.ResultCallback<AwardResultInfo>() {
            @Override
            public void onSuccess(AwardResultInfo result) {
                // Both values empty means the user has not filled in winner info yet.
                if (StringUtils.isEmpty(result.getAwardTel()) && StringUtils.isEmpty(result.getAwardAddress())) {//未填写过中奖信息
                    binding.mobileEdittext.setEnabled(true);
                    binding.addressEdittext.setEnabled(true);
                    binding.confirmBtn.setEnabled(true);
                } else {//填写过中奖信息
                    hasFilled = true;
                    // Prefills the saved values; in this branch the inputs and confirm button
                    // remain disabled.
                    binding.mobileEdittext.setText(result.getAwardTel());
                    binding.addressEdittext.setText(result.getAwardAddress());
                    updateConfirmBtn();
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Chooses the button background from hasFilled alone.
     */
    private void updateConfirmBtn() {
        binding.confirmBtn.setBackGroundColor(hasFilled ? Color.parseColor("#94BFFF") : Color.parseColor("#3370FF"));
    }

    /**
     * Returns true only if every required field passes, and shows or hides each field's tip as a
     * side effect.
     */
    private boolean checkSubmit() {
        String mobile = binding.mobileEdittext.getText().toString().trim();
        String address = binding.addressEdittext.getText().toString().trim();
        boolean check = true;
        boolean oversea = CustomSettings.Holder.mSettings.isOverseaLiveRoom();
        // Example: in a domestic room "123456789" has 9 characters, fails the minimum of 10 and
        // shows the tip; in an overseas room any non-empty number passes.
        int minimum = oversea ? 1 : 10;
        if (needMobile && (StringUtils.isEmpty(mobile) || mobile.length() < minimum)) {
            check = false;
            binding.inputMobileTip.setVisibility(View.VISIBLE);
        } else {
            binding.inputMobileTip.setVisibility(View.GONE);
        }
        // The address only has to be non-empty after trimming; it has no length rule.
        if (needAddress && StringUtils.isEmpty(address)) {
            check = false;
            binding.inputAddressTip.setVisibility(View.VISIBLE);
        } else {
            binding.inputAddressTip.setVisibility(View.GONE);
        }

        return check;
    }
}
