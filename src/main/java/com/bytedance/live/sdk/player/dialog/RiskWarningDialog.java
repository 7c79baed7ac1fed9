/*
 * Shows a warning that cannot be cancelled, with its title, body and button text taken from a
 * RiskWarningSetting and passed through LanguageManager. Pressing the button drops one entry from
 * the shared auto-play block list and starts playback if the player model wants auto-play. It then
 * saves the activity id in preferences and closes the dialog.
 */
package com.bytedance.live.sdk.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogRiskWarningBinding;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.generate.RiskWarningSetting;
import com.bytedance.live.sdk.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;

public class RiskWarningDialog extends Dialog {
    TvuDialogRiskWarningBinding binding;
    TVULiveRoomServer server;
    Context context;
    RiskWarningSetting setting;
    long activityId;

    public RiskWarningDialog(Context context, TVULiveRoomServer server, RiskWarningSetting setting) {
        super(context, R.style.TvuLiveBottomDialog);
        this.context = context;
        this.server = server;
        this.setting = setting;
        // Read once here, so the id saved on confirm is the activity that was current when the
        // dialog was built.
        activityId = server.getActivityId();
        binding = (TvuDialogRiskWarningBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_dialog_risk_warning, new FrameLayout(context), false);
        setContentView(binding.getRoot());
        // Back press and outside taps do nothing, so within this class the confirm button is the
        // only way to close it, and that path always saves the id.
        setCancelable(false);
        initView();
    }

    private void initView() {
        binding.title.setText(LanguageManager.getLanguageString(setting.getRiskWarningTitle()));
        binding.content.setText(LanguageManager.getLanguageString(setting.getRiskWarningContent()));
        // Caps the scroll area at 154 dp, so long warning text scrolls inside that height.
        binding.contentScrollview.setMaxHeight(SizeUtils.dp2px(154));
        binding.confirmBtn.setText(LanguageManager.getLanguageString(setting.getRiskWarningButtonText()));
        binding.confirmBtn.setOnClickListener(v -> confirmRisk());
    }

    private void confirmRisk() {
        // Removes one true entry from the static forbidAutoPlayList before any playback is tried.
        TVULiveRoomServer.forbidAutoPlayList.remove(true);
        if (server.getPlayerModel().needAutoPlay()) {
            server.getPlayerView().play();
        }
        cacheActivityId();
        dismiss();
    }

    private void cacheActivityId() {
        String activityIds = PrefUtil.getCacheValue(context, "KEY_RISK_WARNING_ACTIVITY_IDS");
        List<Long> activityIdsList = JSONUtil.toList(activityIds, Long.class);
        // When toList returns null, for example before anything was ever saved, the method starts
        // from an empty list.
        if (activityIdsList == null) {
            activityIdsList = new ArrayList<>();
        }
        // Keeps the ids unique. A saved [12] with activityId 34 becomes [12, 34]. Confirming 12
        // again leaves [12] and just writes the same value back.
        if (!activityIdsList.contains(activityId)) {
            activityIdsList.add(activityId);
        }
        PrefUtil.setCacheValue(context, "KEY_RISK_WARNING_ACTIVITY_IDS", JSONUtil.toJson(activityIdsList));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
