/*
 * Holds the four localized strings of the overlay permission dialog as bindable properties and
 * refills them from LanguageManager callbacks. Each setter stores its value and notifies without
 * any equality check, so every language change redraws all four bound views.
 */
package com.bytedance.live.sdk.player.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.logic.LanguageManager;

import java.util.Properties;

/**
 * 悬浮播放权限弹窗的多语言文案
 */
public class OverlayPermissionTextModel extends BaseObservable implements LanguageManager.LanguageManagerListener {
    /**
     * Null until a setter or onLanguageChanged runs.
     */
    @Bindable
    private String mOpenOverlayPermission;
    @Bindable
    private String mOpenOverlayPermissionTips;
    @Bindable
    private String mOpenOverlayNow;
    @Bindable
    private String mNoUseOverlay;

    public String getOpenOverlayPermission() {
        return mOpenOverlayPermission;
    }

    public void setOpenOverlayPermission(String openOverlayPermission) {
        mOpenOverlayPermission = openOverlayPermission;
        notifyPropertyChanged(BR.openOverlayPermission);
    }

    public String getOpenOverlayPermissionTips() {
        return mOpenOverlayPermissionTips;
    }

    public void setOpenOverlayPermissionTips(String openOverlayPermissionTips) {
        mOpenOverlayPermissionTips = openOverlayPermissionTips;
        notifyPropertyChanged(BR.openOverlayPermissionTips);
    }

    public String getOpenOverlayNow() {
        return mOpenOverlayNow;
    }

    public void setOpenOverlayNow(String openOverlayNow) {
        mOpenOverlayNow = openOverlayNow;
        notifyPropertyChanged(BR.openOverlayNow);
    }

    public String getNoUseOverlay() {
        return mNoUseOverlay;
    }

    public void setNoUseOverlay(String noUseOverlay) {
        mNoUseOverlay = noUseOverlay;
        notifyPropertyChanged(BR.noUseOverlay);
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int version, Properties properties) {
        setOpenOverlayPermission(properties.getProperty("open_float_window_play"));
        setOpenOverlayPermissionTips(properties.getProperty("open_float_window_play_tips"));
        setOpenOverlayNow(properties.getProperty("open_immediately"));
        setNoUseOverlay(properties.getProperty("no_in_use"));
    }
}
