package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;

/**
 * Binds the tvu_player_layout layout: maps its views to the fields and keeps its variables.
 */
public class TvuPlayerLayoutBindingImpl extends TvuPlayerLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(0, new String[] {"tvu_player_portrait_control_bar", "tvu_player_network_change_layout"}, new int[] {23, 24}, new int[] {R.layout.tvu_player_portrait_control_bar, R.layout.tvu_player_network_change_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.control_and_status_layout, 1);
        sViewsWithIds.put(R.id.cover_image, 2);
        sViewsWithIds.put(R.id.cover_image_container, 3);
        sViewsWithIds.put(R.id.demote_resolution_layout, 4);
        sViewsWithIds.put(R.id.floating_loading_layout, 5);
        sViewsWithIds.put(R.id.floating_loading_progress_bar, 6);
        sViewsWithIds.put(R.id.full_screen_return_btn, 7);
        sViewsWithIds.put(R.id.gift_anim_container_framelayout, 8);
        sViewsWithIds.put(R.id.inner_player_view, 9);
        sViewsWithIds.put(R.id.loading_layout, 10);
        sViewsWithIds.put(R.id.loading_progress_bar, 11);
        sViewsWithIds.put(R.id.people_count, 12);
        sViewsWithIds.put(R.id.play_icon, 13);
        sViewsWithIds.put(R.id.play_page_watermark, 14);
        sViewsWithIds.put(R.id.preview_prompt, 15);
        sViewsWithIds.put(R.id.room_status, 16);
        sViewsWithIds.put(R.id.show_more_function, 17);
        sViewsWithIds.put(R.id.status_water_mark, 18);
        sViewsWithIds.put(R.id.switch_line_view_container, 19);
        sViewsWithIds.put(R.id.textureView, 20);
        sViewsWithIds.put(R.id.top_bar, 21);
        sViewsWithIds.put(R.id.top_bar_language_btn, 22);
    }

    private long mDirtyFlags = -1L;

    public TvuPlayerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private TvuPlayerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.bytedance.live.sdk.databinding.TvuPlayerPortraitControlBarBinding) bindings[23]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (com.bytedance.live.sdk.player.dialog.player.DemoteResolutionTipTextLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (com.bytedance.live.sdk.player.view.RoundBgLinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (com.bytedance.live.sdk.player.view.PlayerView) bindings[0]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[19]
            , (com.bytedance.live.common.view.TextureVideoView) bindings[20]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (com.bytedance.live.sdk.databinding.TvuPlayerNetworkChangeLayoutBinding) bindings[24]
            );
        this.playerViewLayout.setTag(null);
        setContainedBinding(this.bottomControlBar);
        setContainedBinding(this.tvuNetworkChange);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        bottomControlBar.invalidateAll();
        tvuNetworkChange.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomControlBar.hasPendingBindings()) {
            return true;
        }
        if (tvuNetworkChange.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.playerModel == variableId) {
            setPlayerModel((com.bytedance.live.sdk.player.model.FusionPlayerModel) variable);
        }
        else if (BR.playUIModel == variableId) {
            setPlayUIModel((com.bytedance.live.sdk.player.model.PlayUIModel) variable);
        }
        else if (BR.speedModel == variableId) {
            setSpeedModel((com.bytedance.live.sdk.player.model.SettingSpeedModel) variable);
        }
        else if (BR.customSettings == variableId) {
            setCustomSettings((com.bytedance.live.sdk.player.CustomSettings) variable);
        }
        else if (BR.resolutionModel == variableId) {
            setResolutionModel((com.bytedance.live.sdk.player.model.SettingResolutionModel) variable);
        }
        else if (BR.languageModel == variableId) {
            setLanguageModel((com.bytedance.live.sdk.player.model.LanguageModel) variable);
        }
        else if (BR.accountBannerModel == variableId) {
            setAccountBannerModel((com.bytedance.live.sdk.player.model.AccountBannerModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPlayerModel(@Nullable com.bytedance.live.sdk.player.model.FusionPlayerModel PlayerModel) {
        // Local field 0: any change of the player model rebinds the status views below.
        updateRegistration(0, PlayerModel);
        this.mPlayerModel = PlayerModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
        this.bottomControlBar.setPlayerModel(PlayerModel);
        this.tvuNetworkChange.setPlayerModel(PlayerModel);
    }

    public void setPlayUIModel(@Nullable com.bytedance.live.sdk.player.model.PlayUIModel PlayUIModel) {
        this.mPlayUIModel = PlayUIModel;
        this.bottomControlBar.setPlayUIModel(PlayUIModel);
    }

    public void setSpeedModel(@Nullable com.bytedance.live.sdk.player.model.SettingSpeedModel SpeedModel) {
        this.mSpeedModel = SpeedModel;
        this.bottomControlBar.setSpeedModel(SpeedModel);
    }

    public void setCustomSettings(@Nullable com.bytedance.live.sdk.player.CustomSettings CustomSettings) {
        this.mCustomSettings = CustomSettings;
        this.bottomControlBar.setCustomSettings(CustomSettings);
        this.tvuNetworkChange.setCustomSettings(CustomSettings);
    }

    public void setResolutionModel(@Nullable com.bytedance.live.sdk.player.model.SettingResolutionModel ResolutionModel) {
        this.mResolutionModel = ResolutionModel;
        this.bottomControlBar.setResolutionModel(ResolutionModel);
    }

    public void setLanguageModel(@Nullable com.bytedance.live.sdk.player.model.LanguageModel LanguageModel) {
        this.mLanguageModel = LanguageModel;
    }

    public void setAccountBannerModel(@Nullable com.bytedance.live.sdk.player.model.AccountBannerModel AccountBannerModel) {
        this.mAccountBannerModel = AccountBannerModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bottomControlBar.setLifecycleOwner(lifecycleOwner);
        tvuNetworkChange.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        com.bytedance.live.sdk.player.model.FusionPlayerModel playerModel = mPlayerModel;
        if (playerModel != null) {
            // the player's own status: buffering spinner, cover, status tag, preview prompt,
            // watermark and people count follow the model
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.loadingLayout, playerModel.isBuffering());
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.coverImageContainer, playerModel.isCoverImageShow());
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.setImageUrl(this.coverImage, playerModel.getCoverImageUrl());
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.setStatus(this.roomStatus, playerModel.getStatus());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.previewPrompt, playerModel.getPreviewPrompt());
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.previewPrompt, playerModel.isPreviewPromptEnable());
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.watermarkText(this.playPageWatermark, playerModel.getWatermarkImageUrl());
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.playPageWatermark, playerModel.isPlayPageWatermarkEnable());
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.peopleCount, playerModel.isPeopleCountEnable());
            // the network tip (error or non-Wi-Fi) shows only while the model has one
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.tvuNetworkChange.getRoot(), playerModel.isNetworkError() || playerModel.isNonWIFI());
        }
        executeBindingsOn(bottomControlBar);
        executeBindingsOn(tvuNetworkChange);
    }
}
