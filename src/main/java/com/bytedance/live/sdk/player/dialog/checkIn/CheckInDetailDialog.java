/*
 * Bottom-sheet dialog that shows one check-in, lets the viewer check in with or without a
 * personal-info text, and keeps its countdown, buttons and tips in step with a shared
 * CheckInContext. The constructor registers two callbacks, one on the check-in manager's observer
 * and one on the context's property changes, and onDetachedFromWindow removes both. Property
 * changes for the deadline, status and IsChecked route to updateLeftTime, updateCheckInStatus and
 * checkInSuccess. Server calls go through ServiceApi: loadCheckInMessage fetches the current
 * checked state once on open, and checkIn posts the check-in after a login gate and then switches
 * to the success panel.
 */
package com.bytedance.live.sdk.player.dialog.checkIn;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.common.utils.KeyboardUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogCheckInDetailBinding;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.BaseDialog;
import com.bytedance.live.sdk.player.listener.CheckInListener;
import com.bytedance.live.sdk.player.logic.CheckInManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.UserManager;
import com.bytedance.live.sdk.player.model.vo.BDLForceOfflineReason;
import com.bytedance.live.sdk.player.model.vo.generate.CheckInContext;
import com.bytedance.live.sdk.player.model.vo.request.CheckInRequest;
import com.bytedance.live.sdk.player.model.vo.response.CheckInMessageResponse;
import com.bytedance.live.sdk.player.model.vo.response.CheckInResponse;

import java.util.Properties;

/**
 * Most visible state is held in checkInContext; the view methods below re-read it each time rather
 * than caching values, so they can be called in any order.
 */
public class CheckInDetailDialog extends BaseDialog {

    CheckInContext checkInContext;
    UserManager userManager;
    ServiceApi serviceApi;
    CheckInManager checkInManager;
    TvuDialogCheckInDetailBinding mBinding;

    public CheckInDetailDialog(Context context, CheckInContext checkInContext) {
        super(context, R.style.TvuLiveBottomDialog);
        TVULiveRoomServer server = TVULiveRoomServer.Holder.getServer();
        this.serviceApi = server.getServiceApi();
        this.userManager = server.getUserManager();
        this.checkInManager = server.getCheckInManager();
        // Registered before the layout exists. It is removed only in onDetachedFromWindow, so an
        // offline event can dismiss the dialog at any point while it is attached.
        this.checkInManager.getCheckInObserver().addListener(checkInListener);

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_dialog_check_in_detail, new FrameLayout(context), false);
        setContentView(mBinding.getRoot());
        configDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        this.checkInContext = checkInContext;
        // This callback drives the live countdown and status updates. It is paired with the
        // removal in onDetachedFromWindow, since the context can outlive the dialog.
        this.checkInContext.addOnPropertyChangedCallback(onPropertyChangedCallback);
        mBinding.setCheckInContext(checkInContext);

        mBinding.closeBtn.setOnClickListener( view -> dismiss());
        mBinding.tvCheckInNow.setOnClickListener(view -> checkIn(false));
        mBinding.tvCheckInWithInfo .setOnClickListener(view -> {
            // Input made only of whitespace counts as empty: the tip is shown and no request is
            // sent.
            if (StringUtils.isTrimEmpty(mBinding.editPersonInfo.getText().toString())) {
                mBinding.tvInputEmptyTip.setVisibility(View.VISIBLE);
                return;
            }
            // INVISIBLE rather than GONE keeps the tip's space, so the layout does not jump when
            // the tip toggles.
            mBinding.tvInputEmptyTip.setVisibility(View.INVISIBLE);
            checkIn(true);
        });

        // Initial render: the server fetch runs asynchronously, and the three update calls draw
        // from whatever the context holds now.
        loadCheckInMessage();
        updateLeftTime();
        updateCheckInStatus();
        updateStr();
    }

    /**
     * Returns null without building the dialog when no room server exists, because the constructor
     * reads its managers from that server.
     */
    public static CheckInDetailDialog showDialog(Context context, CheckInContext checkInContext) {
        if (TVULiveRoomServer.Holder.getServer() == null) {
            return null;
        }
        CheckInDetailDialog dialog = new CheckInDetailDialog(context, checkInContext);
        dialog.show();
        return dialog;
    }

    /**
     * Queries the server only for a registered user whose checked state is still -1, meaning not
     * yet known. On failure the state stays -1 and the UI keeps showing the unchecked layout.
     */
    private void loadCheckInMessage() {
        if (this.userManager.isRegistered() && this.checkInContext.getIsChecked() == -1) {
            this.serviceApi.getCheckInMessage(this.checkInContext.getCheckInId(), new ServiceApi.ResultCallback<CheckInMessageResponse>() {
                @Override
                public void onSuccess(CheckInMessageResponse result) {
                    CheckInDetailDialog.this.checkInContext.setIsChecked(result.getResult().getIsChecked(), false);
                    CheckInDetailDialog.this.updateCheckInStatus();
                    CheckInDetailDialog.this.updateStr();
                }

                @Override
                public void onFailed(int code, String msg) {}
            });
        }
    }

    /**
     * The request is sent only if the login gate reports true; a false result drops the tap
     * silently. With needInfo the edit text content is sent as PersonInfo.
     */
    private void checkIn(final boolean needInfo) {
        this.userManager.doJobAfterLogin(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean param) {
                if (param) {
                    CheckInRequest checkInRequest = new CheckInRequest(CheckInDetailDialog.this.checkInContext.getCheckInId());
                    if (needInfo) {
                        checkInRequest.PersonInfo = CheckInDetailDialog.this.mBinding.editPersonInfo.getText().toString();
                    }
                    CheckInDetailDialog.this.serviceApi.postCheckIn(checkInRequest, new ServiceApi.ResultCallback<CheckInResponse>() {
                        @Override
                        public void onSuccess(CheckInResponse result) {
                            // Hides the keyboard only on the info path, where the edit box had
                            // focus.
                            if (needInfo) {
                                KeyboardUtils.hideSoftInput(CheckInDetailDialog.this.mBinding.editPersonInfo);
                            }
                            CheckInDetailDialog.this.checkInContext.setIsChecked(result.getResult().getIsChecked(), false);
                            CheckInDetailDialog.this.checkInSuccess();
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            // Every failure code shows the same generic network toast, and the
                            // form stays as it was so the user can retry.
                            ToastUtil.displayToastIconText(CheckInDetailDialog.this.languageManager.getI18nString("net_abnormal"), R.drawable.tvu_common_svg_toast_save_fail);
                        }
                    });
                }
            }
        });
    }

    /**
     * Refreshes the buttons and status label, then swaps the form panel for the success panel.
     * This panel swap is never reversed within this dialog.
     */
    private void checkInSuccess() {
        updateCheckInStatus();
        updateCheckInStatusBtnStr();
        this.mBinding.llCheckInContent.setVisibility(View.GONE);
        this.mBinding.llCheckInSuccess.setVisibility(View.VISIBLE);
    }

    /**
     * Action buttons appear only when the status is "Export" and the user is not yet checked
     * (IsChecked != 1). Which button shows depends on showNeedPersonInfo(). In every other case
     * the disabled panel shows and the keyboard is closed.
     */
    private void updateCheckInStatus() {
        String str = this.checkInContext.getStatus();
        if (StringUtils.equals("Export",str) && this.checkInContext.getIsChecked() != 1) {
            this.mBinding.llCheckInDisable.setVisibility(View.GONE);
            if (!checkInContext.showNeedPersonInfo()) {
                this.mBinding.tvCheckInNow.setVisibility(View.VISIBLE);
                this.mBinding.llCheckInWithComment.setVisibility(View.GONE);
            } else {
                this.mBinding.llCheckInWithComment.setVisibility(View.VISIBLE);
                this.mBinding.tvCheckInNow.setVisibility(View.GONE);
            }
        } else {
            KeyboardUtils.hideSoftInput(this.mBinding.editPersonInfo);
            this.mBinding.llCheckInDisable.setVisibility(View.VISIBLE);
            this.mBinding.llCheckInWithComment.setVisibility(View.GONE);
            this.mBinding.tvCheckInNow.setVisibility(View.GONE);
        }
        // Any non-"Export" status shows the ended tip and hides the offline warning, then returns
        // early.
        if (!StringUtils.equals(str, "Export")) {
            this.mBinding.tvCheckInEndTip.setVisibility(View.VISIBLE);
            this.mBinding.tvCheckInOfflineTip.setVisibility(View.GONE);
            return;
        }
        // When the status is "Export", the offline warning shows only if the flag equals 1.
        if (this.checkInContext.getCannotWatchLiveWhenNotCheckIn() == 1) {
            this.mBinding.tvCheckInOfflineTip.setVisibility(View.VISIBLE);
        } else {
            this.mBinding.tvCheckInOfflineTip.setVisibility(View.GONE);
        }
        this.mBinding.tvCheckInEndTip.setVisibility(View.INVISIBLE);
    }

    /**
     * Re-applies every localized string, so it also serves as the language-change handler. The
     * title goes through LanguageManager.getLanguageString, unlike the fixed keys.
     */
    private void updateStr() {
        this.mBinding.tvCheckInOfflineTip.setText(languageManager.getI18nString("check_in_offline_tip"));
        this.mBinding.tvCheckInNow.setText(languageManager.getI18nString("click_to_check_in"));
        this.mBinding.tvCheckInWithInfo.setText(languageManager.getI18nString("click_to_check_in_with_info"));
        this.mBinding.tvInputEmptyTip.setText(languageManager.getI18nString("input_not_empty"));
        this.mBinding.tvCheckInEndTip.setText(languageManager.getI18nString("check_in_end"));
        this.mBinding.tvCheckInSuccessTip.setText(languageManager.getI18nString("check_in_success"));
        this.mBinding.tvCheckInTanks.setText(languageManager.getI18nString("thank_for_participation"));
        this.mBinding.checkInTitle.setText(LanguageManager.getLanguageString(this.checkInContext.getCheckInName()));
        updateCheckInStatusBtnStr();
    }

    private void updateCheckInStatusBtnStr() {
        // Only 1 counts as signed; 0 and the unknown value -1 both show the unsigned label.
        if (this.checkInContext.getIsChecked() == 1) {
            this.mBinding.tvCheckInStatus.setText(languageManager.getI18nString("check_in_signed"));
        } else {
            this.mBinding.tvCheckInStatus.setText(languageManager.getI18nString("check_in_unsign"));
        }
    }

    /**
     * formatElapsedTime gives "H:MM:SS" from one hour up and "MM:SS" below. For example, 3725000
     * ms becomes 3725 s, which gives "1:02:05", three parts, so the hour field shows. 125000 ms
     * gives "02:05", two parts, so the hour field and its separator are hidden.
     */
    private void updateLeftTime() {
        String formatLeftTime = DateUtils.formatElapsedTime(this.checkInContext.getLeftTimeToDeadLine() / 1000);
        String[] times = formatLeftTime.split(":");
        if (times.length == 3) {
            this.mBinding.checkInCountdownHourSplit.setVisibility(View.VISIBLE);
            this.mBinding.checkInCountdownHourTv.setVisibility(View.VISIBLE);
            this.mBinding.checkInCountdownHourTv.setText(times[0]);
            this.mBinding.checkInCountdownMinTv.setText(times[1]);
            this.mBinding.checkInCountdownSecTv.setText(times[2]);
            return;
        }
        if (times.length == 2) {
            this.mBinding.checkInCountdownHourSplit.setVisibility(View.GONE);
            this.mBinding.checkInCountdownHourTv.setVisibility(View.GONE);
            this.mBinding.checkInCountdownMinTv.setText(times[0]);
            this.mBinding.checkInCountdownSecTv.setText(times[1]);
        }
    }

    /**
     * Unregisters both callbacks added in the constructor so the shared manager and context stop
     * referencing this dialog.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.checkInManager.getCheckInObserver().removeListener(this.checkInListener);
        this.checkInContext.removeOnPropertyChangedCallback(this.onPropertyChangedCallback);
    }

    Observable.OnPropertyChangedCallback onPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int propertyId) {
            if (propertyId == BR.leftTimeToDeadLine) {
                CheckInDetailDialog.this.updateLeftTime();
            } else if (propertyId == BR.status) {
                CheckInDetailDialog.this.updateCheckInStatus();
            } else if (propertyId == BR.IsChecked) {
                if (CheckInDetailDialog.this.checkInContext.getIsChecked() == 1) {
                    CheckInDetailDialog.this.checkInSuccess();
                }
            }
        }
    };
    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE curLanguage, int lastLanguageCode, Properties languageMap) {
        updateStr();
    }

    CheckInListener checkInListener = new CheckInListener() {
        public void onNewCheckIn(CheckInContext context) {
        }

        // A forced offline for check-in closes the dialog whatever its state; onNewCheckIn is
        // deliberately a no-op.
        public void onCheckInOffline(BDLForceOfflineReason reason) {
            CheckInDetailDialog.this.dismiss();
        }
    };
}
