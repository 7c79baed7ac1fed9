/*
 * Backs the resolution picker in the player UI through data binding. It listens to the player
 * model, and whenever the playable status changes it reloads the resolution keys from the player
 * and decides whether the picker is visible. Clicking the setting opens a landscape dialog or a
 * portrait action menu. A selection goes through mResolutionModelListener, which updates the shown
 * label, switches the player and resets playback speed. Localized labels for each key are read at
 * construction and replaced on language change, and readableResolutionString maps keys to those
 * labels.
 */
package com.bytedance.live.sdk.player.model;

import android.app.Dialog;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.Observable;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.widget.TvuCommonWidgetActionMenuDialog;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.FusionPlayer;
import com.bytedance.live.sdk.player.dialog.player.ResolutionSettingLandDialog;
import com.bytedance.live.sdk.player.logic.LanguageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class SettingResolutionModel extends BaseObservable implements LanguageManager.LanguageManagerListener {
    private final FusionPlayer mPlayer;
    private FusionPlayerModel fusionPlayerModel;

    @Bindable
    private boolean mResolutionVisibility = true;

    /**
     * Localized labels shown for resolution keys; onLanguageChanged replaces all of them at once.
     */
    public String mCurLD;
    public String mCurSD;
    public String mCurHD;
    public String mCurFHD;
    public String mCurBD;
    public String mCurOrigin;
    public String mCurAuto;

    @Bindable
    private String mResolutionTitle;

    @Bindable
    private String mSelectedResolution;

    @Bindable
    private String mSelectedReadableResolution;

    /**
     * Raw resolution keys last read from the player; null until updateResolutionInfo runs.
     */
    @Bindable
    private String[] mResolutions;

    @Bindable
    private ResolutionModelListener mResolutionModelListener = new ResolutionModelListener() {
        @Override
        public void OnSetSelectedResolution(String resolution) {
            // When auto close is configured, the dialog closes even if the same resolution is
            // picked again.
            if (CustomSettings.Holder.mSettings.getResolutionSettingDialogAutoClose()) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }

            // Picking the current resolution stops here, so the player is not switched and speed
            // is not reset.
            if (StringUtils.equals(mSelectedResolution, resolution)) {
                return;
            }

            setSelectedResolution(resolution);
            mPlayer.setResolution(resolution);
            // Every resolution change puts playback back to the default speed.
            mPlayer.getSettingSpeedModel().resetSpeed();
        }
    };

    private Dialog dialog;
    /**
     * Set only while labels are refreshed after a language change, so that setSelectedResolution
     * rebuilds the readable label for a key that has not changed.
     */
    private boolean mIsLanguageChange;

    private Observable.OnPropertyChangedCallback propertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (propertyId == BR.playableStatus) {
                updateResolutionInfo();
            }

        }
    };

    public interface ResolutionModelListener {
        void OnSetSelectedResolution(String mSelectedResolution);
    }

    public SettingResolutionModel(FusionPlayer player, FusionPlayerModel playerModel) {
        super();
        this.mPlayer = player;
        this.fusionPlayerModel = playerModel;
        // Registering here is what makes updateResolutionInfo run when the playable status
        // changes.
        playerModel.addOnPropertyChangedCallback(propertyChangedCallback);
        mResolutionTitle = LanguageManager.getInstance().getI18nString("resolution_title");
        mCurLD =  LanguageManager.getInstance().getI18nString("resolution_ld");
        mCurSD =  LanguageManager.getInstance().getI18nString("resolution_sd");
        mCurHD =  LanguageManager.getInstance().getI18nString("resolution_hd");
        // The "uhd" label is stored in mCurFHD, which readableResolutionString also returns for
        // numeric values from 720 up to 1079.
        mCurFHD =  LanguageManager.getInstance().getI18nString("resolution_uhd");
        mCurBD =  LanguageManager.getInstance().getI18nString("resolution_bd");
        mCurOrigin =  LanguageManager.getInstance().getI18nString("resolution_origin");
        mCurAuto =  LanguageManager.getInstance().getI18nString("resolution_auto");

    }

    public void onClickSettingResolution(View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        final String[] resolutions = getResolutions();
        // No dialog opens when no resolutions are known, although any dialog already open was
        // still dismissed above.
        if (resolutions.length == 0) {
            return;
        }

        List<TvuCommonWidgetActionMenuDialog.MenuParams> params = new ArrayList<>();
        // Stays 0 when the current selection is not in the list, so the first row is highlighted.
        int selected = 0;
        for (int i = 0; i < resolutions.length; i++) {
            String resolution = resolutions[i];
            if (StringUtils.equals(getSelectedResolution(), resolution)) {
                selected = i;
            }
            params.add(new TvuCommonWidgetActionMenuDialog.MenuParams(readableResolutionString(resolution)));
        }

        if (mPlayer.getPlayerModel().isLandScape()) {
            // The landscape dialog receives this model rather than the prepared menu rows.
            dialog = new ResolutionSettingLandDialog(view.getRootView().getContext(), this);
        } else {
            dialog = new TvuCommonWidgetActionMenuDialog(view.getRootView().getContext(), params, LanguageManager.getInstance().getI18nString("cancel"), true, i -> {
                // The menu reports a row index, which maps back to the raw key in resolutions.
                getResolutionModelListener().OnSetSelectedResolution(resolutions[i]);
            });
            ((TvuCommonWidgetActionMenuDialog) dialog).setSelect(selected);
        }
        dialog.show();
    }

    public void updateResolutionInfo() {
        this.mResolutions = mPlayer.getResolutions();
        notifyPropertyChanged(BR.resolutions);
        //update resolution visibility
        int playableStatus = fusionPlayerModel.getPlayableStatus();
        // A playable status of 0 hides the picker; otherwise it shows only when there is more than
        // one resolution to choose from.
        if (playableStatus == 0) {
            setResolutionVisibility(false);
        } else {
            String[] resolution = this.mResolutions;
            setResolutionVisibility((resolution != null) && (resolution.length > 1));
        }
    }

    public void refreshCurResolution() {
        setSelectedResolution(mPlayer.getCurrentResolution());
        // Clearing the flag here ends the language-change bypass after one label refresh.
        mIsLanguageChange = false;
    }

    public boolean isResolutionVisibility() {
        return mResolutionVisibility;
    }

    public void setResolutionVisibility(boolean resolutionVisibility) {
        this.mResolutionVisibility = resolutionVisibility;
        notifyPropertyChanged(BR.resolutionVisibility);
    }

    public String getSelectedResolution() {
        return mSelectedResolution;
    }

    public String getSelectedReadableResolution() {
        return mSelectedReadableResolution;
    }

    public void setSelectedResolution(String selectedResolution) {
        // Skips the update when the key is unchanged, unless a language change requires the label
        // to be rebuilt.
        if (StringUtils.equals(mSelectedResolution, selectedResolution) && !mIsLanguageChange) {
            return;
        }
        this.mSelectedResolution = selectedResolution;
        this.mSelectedReadableResolution = readableResolutionString(selectedResolution);
        notifyPropertyChanged(BR.selectedResolution);
        notifyPropertyChanged(BR.selectedReadableResolution);
    }

    public String readableResolutionString(String res) {
        if (res == null || res.isEmpty()) {
            return res;
        }

        // Named resolutions first, then numeric forms such as "1080p"
        try {
            if (res.equals("auto")) {
                return mCurAuto;
            } else if (res.equals("origin")) {
                return mCurOrigin;
            } else if (res.equals("ld")) {
                return mCurLD;
            } else if (res.equals("sd")) {
                return mCurSD;
            } else if (res.equals("hd")) {
                return mCurHD;
            } else if (res.equals("uhd")) {
                return mCurFHD;
            } else if (res.equals("bd")) {
                return mCurBD;
            } else {
                // Numeric keys drop their last character before parsing. So "480p" gives 480 and
                // the SD label, "540p" gives the HD label, "720p" gives the uhd label, and "1080p"
                // or higher gives the BD label.
                int v = Integer.parseInt(res.substring(0, res.length() - 1));
                if (v < 540) {
                    return mCurSD;
                } else if (v < 720) {
                    return mCurHD;
                } else if (v < 1080) {
                    return mCurFHD;
                } else if (v >= 1080) {
                    return mCurBD;
                }
            }
        } catch (Exception e) {
            // ignore
        }
        // Reached for keys that cannot be parsed, such as a single character, which are then shown
        // unchanged.
        return res;
    }

    public String[] getResolutions() {
        // Never returns null, so callers can check the length directly.
        return mResolutions == null ? new String[0] : mResolutions;
    }

    public String getResolutionTitle() {
        return mResolutionTitle;
    }


    /**
     * Dismisses any open dialog and drops the reference so it is not reused.
     */
    public void releaseDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    public void setResolutionTitle(String resolutionTitle) {
        mResolutionTitle = resolutionTitle;
        notifyPropertyChanged(BR.resolutionTitle);
    }

    public ResolutionModelListener getResolutionModelListener() {
        return mResolutionModelListener;
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE mLang, int mCode, Properties mProperties) {
        // Labels come from the supplied properties; a missing key leaves that label null.
        mCurLD = mProperties.getProperty("resolution_ld");
        mCurSD = mProperties.getProperty("resolution_sd");
        mCurHD = mProperties.getProperty("resolution_hd");
        mCurFHD = mProperties.getProperty("resolution_uhd");
        mCurBD = mProperties.getProperty("resolution_bd");
        mCurOrigin = mProperties.getProperty("resolution_origin");
        mCurAuto = mProperties.getProperty("resolution_auto");
        String resumeTitle = mProperties.getProperty("resolution_title");
        setResolutionTitle(resumeTitle);

        // The selected label is rebuilt with the new text only once resolutions have been loaded.
        if(mResolutions != null && mResolutions.length > 0) {
            mIsLanguageChange = true;
            refreshCurResolution();
        }
    }
}
