/*
 * Derives the visibility of the player's control widgets from FusionPlayerModel state and
 * CustomSettings, and exposes them as bindable flags. Each flag has an update method.
 * propertyChangedWorkList pairs each method with the set of BR property ids that should trigger
 * it. One shared callback on FusionPlayerModel looks up every pair whose set contains the changed
 * id and runs that method. The setters notify only on a real change. The flags start as false, and
 * no update runs until a watched property changes.
 */
package com.bytedance.live.sdk.player.model;

import android.util.Pair;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.Observable;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.FusionPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 描述 播放器UI model
 */
public class PlayUIModel extends BaseObservable {
    /**
     * 原始数据model
     */
    private FusionPlayerModel fusionPlayerModel;
    /**
     * Read only by updateSeekBarVisible for the time-shift capability; a change in this player
     * does not itself trigger an update.
     */
    private FusionPlayer fusionPlayer;

    /**
     * 监听属性变化的工作回调列表
     */
    private final List<Pair<Set<Integer>, Runnable>> propertyChangedWorkList;
    /**
     * Kept in a field so setFusionPlayerModel can detach it from the old model and attach the same
     * instance to the new one.
     */
    private OnPropertyChangedCallback modelCallback;
    /**
     * Captured once at construction, so later changes to the settings holder are not seen by this
     * instance.
     */
    private CustomSettings settings = CustomSettings.Holder.mSettings;

    /***-------------------播放界面显示状态----------------------*/
    /**
     * 是否展示清晰度选择按钮
     */
    private boolean resolutionBtnVisible;

    /**
     * 是否展示全屏按钮
     */
    private boolean fullScreenBtnVisible;

    /**
     * 是否展示进度条
     */
    private boolean seekBarVisible;

    /**
     * 是否展示底部控制栏
     */
    private boolean controlBarVisible;

    /**
     * 是否展示倍速按钮
     */
    private boolean speedBtnVisible;

    /**
     * The fusionPlayerModel passed in must be non-null, because registerUIEvent subscribes to it
     * right away.
     */
    public PlayUIModel(FusionPlayerModel fusionPlayerModel, FusionPlayer fusionPlayer) {
        this.fusionPlayerModel = fusionPlayerModel;
        this.fusionPlayer = fusionPlayer;
        this.propertyChangedWorkList = new ArrayList<>();
        registerUIEvent();
    }

    /**
     * 注册UI监听回调，通过关注属性变化进行UI回调
     */
    private void registerUIEvent() {
        /**
         * 展示倍速按钮的条件组合
         */
        this.propertyChangedWorkList.add(new Pair<>(new HashSet<>(Arrays.asList(BR.status, BR.landScape)), this::updateSpeedBtnVisible));
        /**
         * 展示切换清晰度
         */
        this.propertyChangedWorkList.add(new Pair<>(new HashSet<>(Arrays.asList(BR.inLiveTimeShift, BR.landScape)), this::updateResolutionBtnVisible));
        /**
         * 竖屏直播的时候，不配置就不要展示全屏按钮
         */
        this.propertyChangedWorkList.add(new Pair<>(new HashSet<>(Arrays.asList(BR.landScape, BR.portraitVideo)), this::updateFullScreenBtnVisible));
        /**
         * 点播或者直播时移展示进度条
         */
        this.propertyChangedWorkList.add(new Pair<>(new HashSet<>(Arrays.asList(BR.status)), this::updateSeekBarVisible));
        /**
         * 竖屏直播屏幕不展示
         */
        this.propertyChangedWorkList.add(new Pair<>(new HashSet<>(Arrays.asList(BR.controlBarVisible, BR.portraitVideo, BR.status)), this::updateControlBarVisible));

        // One change can run several updates. For example, BR.landScape runs the speed, resolution
        // and full screen updates, and BR.status runs the speed, seek bar and control bar updates.
        this.fusionPlayerModel.addOnPropertyChangedCallback(modelCallback = new OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                for (Pair<Set<Integer>, Runnable> pair : propertyChangedWorkList) {
                    if (pair.first.contains(i)) {
                        pair.second.run();
                    }
                }
            }
        });
    }

    /**
     * Example: portrait mode with the simple control bar while playing VOD gives (false || false)
     * && true, so the speed button is hidden.
     */
    private void updateSpeedBtnVisible() {
        // 直播倍速隐藏，横屏、可以切换面板模式，支持倍速
        setSpeedBtnVisible((fusionPlayerModel.isLandScape() || !settings.isSimpleControlBar()) && fusionPlayerModel.getStatus() != FusionPlayerModel.PlayStatus.LIVE);
    }

    /**
     * In the time-shift state it is hidden in any orientation; otherwise it behaves like the speed
     * button's orientation test.
     */
    private void updateResolutionBtnVisible() {
        // 横屏或非简洁控制栏时展示，时移时隐藏
        setResolutionBtnVisible((fusionPlayerModel.isLandScape() || !settings.isSimpleControlBar()) && !fusionPlayerModel.isInLiveTimeShift());
    }

    private void updateFullScreenBtnVisible() {
        // The button is offered only in portrait orientation and only when full screen entry is
        // enabled in settings.
        boolean enable = !fusionPlayerModel.isLandScape() && settings.isEnterFullScreenEnable();

        // 如果用户设置了全屏按钮不展示，配置的高宽比与实际播放的比例不同（竖屏直播）不需要展示全屏按钮
        if (fusionPlayerModel.isPortraitVideo() && fusionPlayerModel.isPortraitMode()) {
            enable = false;
        }

        setFullScreenBtnVisible(enable);
    }

    /**
     * Public so callers can refresh it directly; it is otherwise triggered only by BR.status.
     */
    public void updateSeekBarVisible() {
        // 直播或者直播时无历史时间的话，不需要展示进度条
        setSeekBarVisible(fusionPlayerModel.isVod() || fusionPlayer.isTimeShiftLiveEnable());
    }

    /**
     * Example: with the model's control bar visible, a live portrait video in portrait mode gives
     * true && !(true) = false, so the bar is hidden.
     */
    public void updateControlBarVisible() {
        // 竖屏直播时隐藏控制栏
        setControlBarVisible(fusionPlayerModel.isControlBarVisible() && !(fusionPlayerModel.isLive() && fusionPlayerModel.isPortraitVideo() && fusionPlayerModel.isPortraitMode()));
    }


    public FusionPlayerModel getFusionPlayerModel() {
        return fusionPlayerModel;
    }

    /**
     * Swapping the model moves the registered callback from the previous model to the new one.
     */
    public void setFusionPlayerModel(FusionPlayerModel fusionPlayerModel) {
        // Detaching first keeps the old model from driving this UI model after the swap; passing
        // null leaves the callback on no model.
        if (this.fusionPlayerModel != null) {
            this.fusionPlayerModel.removeOnPropertyChangedCallback(modelCallback);
        }
        this.fusionPlayerModel = fusionPlayerModel;
        if (fusionPlayerModel != null) {
            fusionPlayerModel.addOnPropertyChangedCallback(modelCallback);
        }
    }


    @Bindable
    public boolean isSpeedBtnVisible() {
        return speedBtnVisible;
    }

    public void setSpeedBtnVisible(boolean speedBtnVisible) {
        // Equal values return early so the binding is not notified.
        if (this.speedBtnVisible == speedBtnVisible) {
            return;
        }
        this.speedBtnVisible = speedBtnVisible;
        notifyPropertyChanged(BR.speedBtnVisible);
    }

    @Bindable
    public boolean isResolutionBtnVisible() {
        return resolutionBtnVisible;
    }

    public void setResolutionBtnVisible(boolean resolutionBtnVisible) {
        if (this.resolutionBtnVisible == resolutionBtnVisible) {
            return;
        }
        this.resolutionBtnVisible = resolutionBtnVisible;
        notifyPropertyChanged(BR.resolutionBtnVisible);
    }

    @Bindable
    public boolean isFullScreenBtnVisible() {
        return fullScreenBtnVisible;
    }

    public void setFullScreenBtnVisible(boolean fullScreenBtnVisible) {
        if (this.fullScreenBtnVisible == fullScreenBtnVisible) {
            return;
        }
        this.fullScreenBtnVisible = fullScreenBtnVisible;
        notifyPropertyChanged(BR.fullScreenBtnVisible);
    }

    @Bindable
    public boolean isSeekBarVisible() {
        return seekBarVisible;
    }

    public void setSeekBarVisible(boolean seekBarVisible) {
        if (this.seekBarVisible == seekBarVisible) {
            return;
        }
        this.seekBarVisible = seekBarVisible;
        notifyPropertyChanged(BR.seekBarVisible);
    }

    @Bindable
    public boolean isControlBarVisible() {
        return controlBarVisible;
    }

    public void setControlBarVisible(boolean controlBarVisible) {
        if (this.controlBarVisible == controlBarVisible) {
            return;
        }
        this.controlBarVisible = controlBarVisible;
        notifyPropertyChanged(BR.controlBarVisible);
    }
}
