/*
 * Backs the playback speed picker through data binding. A fixed list of six speeds is addressed by
 * index, and setSpeedIdx keeps the selected index, the shown label and the player's speed in step.
 * Speed buttons carry their index as a view tag; picking one shows a toast and can close the
 * dialog. Language changes swap the label used for normal speed.
 */
package com.bytedance.live.sdk.player.model;

import android.app.Dialog;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.FusionPlayer;
import com.bytedance.live.sdk.player.dialog.player.SpeedSettingDialog;
import com.bytedance.live.sdk.player.dialog.player.SpeedSettingLandDialog;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;

public class SettingSpeedModel extends BaseObservable implements LanguageManager.LanguageManagerListener {

    private final FusionPlayer mPlayer;
    private Dialog dialog;


    /**
     * Speeds run from fastest to slowest; index 3 is normal 1x speed, which both the constructor
     * and resetSpeed select.
     */
    private final List<Float> speeds = new ArrayList<>();

    private String mCurSpeedText;
    private String mSpeedToastText;

    public SettingSpeedModel(FusionPlayer player) {
        this.mPlayer = player;
        speeds.add(2f);
        speeds.add(1.5f);
        speeds.add(1.25f);
        speeds.add(1f);
        speeds.add(0.75f);
        speeds.add(0.5f);
        setSpeedIdx(3);
        final String speedText = LanguageManager.getInstance().getI18nString("speed");
        // setSpeedIdx(3) above ran before mCurSpeedText was set, so the normal-speed label is
        // assigned here.
        mCurSpeedText = speedText;
        mSelectedSpeed = speedText;
        mSpeedToastText =  LanguageManager.getInstance().getI18nString("speed_toast");
    }

    @Bindable
    private int selectedSpeedIdx;

    @Bindable
    private String mSelectedSpeed;

    private EventBus mEventBus;

    public void onClickSpeed(View view) {
        // The tag must be a string holding an index. An index outside 0 to 5 is ignored by
        // setSpeedIdx, but the toast is still shown for the current speed.
        int speedIdx = Integer.valueOf((String) view.getTag());
        if (speedIdx == getSelectedSpeedIdx()) {
            return;
        }
        setSpeedIdx(speedIdx);
        // The toast shows the text before "x" or "X", so "1.25x" gives "1.25"; a label without an
        // x falls back to "1.0".
        int index = getSelectedSpeed().toLowerCase().indexOf("x");
        String showSpeed = "1.0";
        if (index != -1) {
            showSpeed = getSelectedSpeed().substring(0, index);
        }
        // mSpeedToastText is used as a format string that takes one argument.
        ToastUtil.displayToast(String.format(mSpeedToastText, showSpeed));
        if (CustomSettings.Holder.mSettings.getSpeedSettingDialogAutoClose()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    public void setSpeedIdx(int idx) {
        // Out-of-range indexes change nothing, including the player's speed.
        if (idx >= 0 && idx < speeds.size()) {
            setSelectedSpeedIdx(idx);
            setSelectedSpeed(getReadableSpeed(idx));
            mPlayer.setVideoSpeed(speeds.get(idx));
        }
    }

    public void resetSpeed() {
        setSpeedIdx(3);
    }

    public void onClickSettingSpeed(View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (isLandScape()) {
            dialog = new SpeedSettingLandDialog(view.getRootView().getContext(), this);
        } else {
            dialog = new SpeedSettingDialog(view.getRootView().getContext(), this);
        }
        dialog.show();
        // The event is posted only when an event bus has been set through setEventBus.
        if (mEventBus != null) {
            mEventBus.post(new MessageWrapper(MessageWrapper.Code.SHOW_SPEED_DIALOG, null));
        }
    }

    public String getSelectedSpeed() {
        return mSelectedSpeed;
    }

    public void setSelectedSpeed(String selectedSpeed) {
        this.mSelectedSpeed = selectedSpeed;
        notifyPropertyChanged(BR.selectedSpeed);
    }


    public void setSpeedToastText(String text) {
        this.mSpeedToastText = text;
    }

    private String getReadableSpeed(int speedIdx) {
        String speed = mCurSpeedText;
        switch (speedIdx) {
            case 0:
                speed = "2.0x";
                break;
            case 1:
                speed = "1.5x";
                break;
            case 2:
                speed = "1.25x";
                break;
            case 3:
                // Normal speed uses the localized label instead of a numeric one.
                break;
            case 4:
                speed = "0.75x";
                break;
            case 5:
                speed = "0.5x";
                break;
        }

        return speed;
    }

    public int getSelectedSpeedIdx() {
        return selectedSpeedIdx;
    }

    public void setSelectedSpeedIdx(int selectedSpeedIdx) {
        this.selectedSpeedIdx = selectedSpeedIdx;
        notifyPropertyChanged(BR.selectedSpeedIdx);
    }

    public void setEventBus(EventBus mEventBus) {
        this.mEventBus = mEventBus;
    }

    public boolean isLandScape() {
        return mPlayer.getPlayerModel().isLandScape();
    }

    public void releaseDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE mLang, int mCode, Properties mProperties) {
        final String speedText = mProperties.getProperty("speed");
        // Only the normal-speed label is localized, so the shown text is replaced only when it is
        // that label, in its stored or upper-case form; numeric labels stay as they are.
        if (mCurSpeedText.equals(mSelectedSpeed) || mCurSpeedText.toUpperCase().equals(mSelectedSpeed)) {
            setSelectedSpeed(speedText);
        }

        setSpeedToastText(mProperties.getProperty("speed_toast"));

        // Updated last because the check above compares against the previous language's text.
        mCurSpeedText = speedText;
    }
}
