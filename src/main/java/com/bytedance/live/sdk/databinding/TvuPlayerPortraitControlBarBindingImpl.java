/*
 * Keeps a portrait player control bar in step with five observable models, using the Android data
 * binding library. The models are custom settings, resolution, player, speed and play-UI. Setters
 * and property-change callbacks only OR bits into the shared mDirtyFlags word and ask for a
 * rebind. executeBindings later takes and clears that word, reads only the model values whose bits
 * are set, and then pushes them into the views through binding adapters. Click handling runs
 * through small reusable listener objects that forward each click to a method on the model they
 * were last given.
 */
package com.bytedance.live.sdk.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.adapter.DebugBindingAdapter;
import com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter;
import com.bytedance.live.sdk.player.adapter.PortraitLiveRoomBindingAdapter;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.PlayUIModel;
import com.bytedance.live.sdk.player.model.SettingResolutionModel;
import com.bytedance.live.sdk.player.model.SettingSpeedModel;

public class TvuPlayerPortraitControlBarBindingImpl extends TvuPlayerPortraitControlBarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings is told there are no included layouts and no views found
        // by id alone; every slot in the bindings array comes from the layout's tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Play/pause icon: its image follows playerModel.isPlaying, and a click goes to
     * playOrPauseVideo.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Current-time text. It is shown only while the player status is not LIVE and is coloured by
     * playerTimeColor.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Duration text, with the same visibility and colour rules as mboundView3.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Resolution button text. It shows selectedReadableResolution and is visible only when both
     * the resolution model and the play-UI model allow it.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Full-screen icon. Its image follows landScape, its visibility follows playUIModel, and a
     * click goes to onClickFullScreen.
     */
    @NonNull
    private final android.widget.ImageView mboundView9;
    // variables
    private OnClickListenerImpl mPlayerModelPlayOrPauseVideoAndroidViewViewOnClickListener;
    /**
     * Cached click listeners. executeBindings creates each one the first time its model is
     * non-null, then reuses it and repoints it with setValue, so rebinding does not allocate new
     * listeners.
     */
    private OnClickListenerImpl1 mSpeedModelOnClickSettingSpeedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mResolutionModelOnClickSettingResolutionAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mPlayerModelReturnLiveFromTimeShiftAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mPlayerModelOnClickRefreshAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mPlayerModelOnClickFullScreenAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the inflated root and collects 11 views into an array indexed by their
     * layout tag numbers, which the private constructor then unpacks.
     */
    public TvuPlayerPortraitControlBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the collected views and stores the ones this class owns. The slot numbers used here
     * must match the tag numbers that mapBindings assigned.
     */
    private TvuPlayerPortraitControlBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable variables. It matches the local field ids 0 to 4 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.FrameLayout) bindings[10]
            , (com.bytedance.live.sdk.player.view.FusionPlayerSeekBar) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.bytedance.live.sdk.player.view.RoundTextView) bindings[8]
            );
        // Clears the temporary layout tags that mapBindings used to locate views, so the tags are
        // free for other uses.
        this.giftEntryContainer.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.progressBar.setTag(null);
        this.refreshIcon.setTag(null);
        this.speed.setTag(null);
        this.stopTimeShiftBtn.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Forces a first full pass, so every view gets a value even before any variable is set.
        // With all models still null, texts become null, booleans false, colours 0 and listeners
        // are removed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because bit 25 already covers every other bit; the
                // lock keeps it consistent with setters running on other threads.
                mDirtyFlags = 0x2000000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included child bindings, so any set bit in mDirtyFlags is the only sign of
        // pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not use, so generic callers can tell the
        // value was ignored. A matching id with an object of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.customSettings == variableId) {
            setCustomSettings((com.bytedance.live.sdk.player.CustomSettings) variable);
        }
        else if (BR.resolutionModel == variableId) {
            setResolutionModel((com.bytedance.live.sdk.player.model.SettingResolutionModel) variable);
        }
        else if (BR.playerModel == variableId) {
            setPlayerModel((com.bytedance.live.sdk.player.model.FusionPlayerModel) variable);
        }
        else if (BR.speedModel == variableId) {
            setSpeedModel((com.bytedance.live.sdk.player.model.SettingSpeedModel) variable);
        }
        else if (BR.playUIModel == variableId) {
            setPlayUIModel((com.bytedance.live.sdk.player.model.PlayUIModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(0, …) moves this binding's property observer from the old settings object
     * to the new one; null just unregisters. Bit 0 (0x1) appears in every custom-settings mask
     * (0x20000e1, 0x2000021, 0x2000041, 0x2000081), so the icon and both colours are all read
     * again on the next pass.
     */
    public void setCustomSettings(@Nullable com.bytedance.live.sdk.player.CustomSettings CustomSettings) {
        updateRegistration(0, CustomSettings);
        this.mCustomSettings = CustomSettings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The binding is itself observable, so code watching it learns that the variable was
        // replaced; requestRebind then schedules executeBindings instead of running it now.
        notifyPropertyChanged(BR.customSettings);
        super.requestRebind();
    }
    /**
     * Bit 1 (0x2) re-reads the resolution listener (mask 0x2000002), text (0x2000202) and
     * visibility (0x2800112). Local field id 1 is what onFieldChange later receives for this
     * model's property changes.
     */
    public void setResolutionModel(@Nullable com.bytedance.live.sdk.player.model.SettingResolutionModel ResolutionModel) {
        updateRegistration(1, ResolutionModel);
        this.mResolutionModel = ResolutionModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.resolutionModel);
        super.requestRebind();
    }
    /**
     * Bit 2 (0x4) is in every player-model mask, so replacing the model refreshes all eleven
     * player values and rebinds the four player click listeners.
     */
    public void setPlayerModel(@Nullable com.bytedance.live.sdk.player.model.FusionPlayerModel PlayerModel) {
        updateRegistration(2, PlayerModel);
        this.mPlayerModel = PlayerModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.playerModel);
        super.requestRebind();
    }
    /**
     * Bit 3 (0x8) refreshes both the speed text and the speed button listener.
     */
    public void setSpeedModel(@Nullable com.bytedance.live.sdk.player.model.SettingSpeedModel SpeedModel) {
        updateRegistration(3, SpeedModel);
        this.mSpeedModel = SpeedModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.speedModel);
        super.requestRebind();
    }
    /**
     * Bit 4 (0x10) refreshes seek-bar, speed-button and full-screen visibility. It is also part of
     * mask 0x2800112, because the resolution button depends on this model too.
     */
    public void setPlayUIModel(@Nullable com.bytedance.live.sdk.player.model.PlayUIModel PlayUIModel) {
        updateRegistration(4, PlayUIModel);
        this.mPlayUIModel = PlayUIModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.playUIModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCustomSettings((com.bytedance.live.sdk.player.CustomSettings) object, fieldId);
            case 1 :
                return onChangeResolutionModel((com.bytedance.live.sdk.player.model.SettingResolutionModel) object, fieldId);
            case 2 :
                return onChangePlayerModel((com.bytedance.live.sdk.player.model.FusionPlayerModel) object, fieldId);
            case 3 :
                return onChangeSpeedModel((com.bytedance.live.sdk.player.model.SettingSpeedModel) object, fieldId);
            case 4 :
                return onChangePlayUIModel((com.bytedance.live.sdk.player.model.PlayUIModel) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all, sent when an observable reports a change to everything, sets the whole-variable bit
     * so every settings-derived view refreshes. A single property sets only its own bit. For
     * example, playerTimeColor sets 0x40, which matches masks 0x20000e1 and 0x2000041 but not
     * 0x2000021 or 0x2000081, so only the two time texts are recoloured.
     */
    private boolean onChangeCustomSettings(com.bytedance.live.sdk.player.CustomSettings CustomSettings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.liveRefreshIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.playerTimeColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.playerThemeColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * resolutionVisibility (0x100) feeds only the visibility mask 0x2800112.
     * selectedReadableResolution (0x200) feeds only the text mask 0x2000202. Neither rebinds the
     * click listener, which follows only bit 1 and bit 25.
     */
    private boolean onChangeResolutionModel(com.bytedance.live.sdk.player.model.SettingResolutionModel ResolutionModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.resolutionVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.selectedReadableResolution) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Eleven properties map to bits 10 to 19, all inside the group mask 0x20ffc04. For example, a
     * currentTime change sets 0x1000, which matches 0x20ffc04 and 0x2001004, so only mboundView3's
     * text is rewritten.
     */
    private boolean onChangePlayerModel(com.bytedance.live.sdk.player.model.FusionPlayerModel PlayerModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.isPlaying) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.status) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.currentTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.seekBarListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.seekbarEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.progress) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.duration) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.inLiveTimeShift) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.quitTimeShiftText) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.landScape) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * selectedSpeed maps to 0x100000, which is in mask 0x2100008, so only the speed text
     * refreshes.
     */
    private boolean onChangeSpeedModel(com.bytedance.live.sdk.player.model.SettingSpeedModel SpeedModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.selectedSpeed) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 21 to 24 cover the four visibility flags. resolutionBtnVisible (0x800000) deliberately
     * sits in the resolution mask 0x2800112, not in this model's block mask 0x3600010.
     */
    private boolean onChangePlayUIModel(com.bytedance.live.sdk.player.model.PlayUIModel PlayUIModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.seekBarVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == BR.speedBtnVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == BR.resolutionBtnVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == BR.fullScreenBtnVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A change arriving while views are being written
            // then sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so a setter running during this pass cannot swap a
        // model halfway through.
        CustomSettings customSettings = mCustomSettings;
        SettingResolutionModel resolutionModel = mResolutionModel;
        FusionPlayerModel playerModel = mPlayerModel;
        SettingSpeedModel speedModel = mSpeedModel;
        PlayUIModel playUIModel = mPlayUIModel;

        Drawable customSettingsLiveRefreshIcon = null;
        int customSettingsPlayerThemeColor = 0;
        int customSettingsPlayerTimeColor = 0;
        // 0x20000e1 covers bits 0, 5, 6, 7 and 25. When customSettings is null, the icon stays
        // null and both colours stay 0, and those defaults are still written below.
        if ((dirtyFlags & 0x20000e1L) != 0) {
                if ((dirtyFlags & 0x2000021L) != 0 && customSettings != null) {
                    customSettingsLiveRefreshIcon = customSettings.getLiveRefreshIcon();
                }
                if ((dirtyFlags & 0x2000081L) != 0 && customSettings != null) {
                    customSettingsPlayerThemeColor = customSettings.getPlayerThemeColor();
                }
                if ((dirtyFlags & 0x2000041L) != 0 && customSettings != null) {
                    customSettingsPlayerTimeColor = customSettings.getPlayerTimeColor();
                }
        }

        OnClickListenerImpl2 resolutionModelOnClickSettingResolutionAndroidViewViewOnClickListener = null;
        String resolutionModelSelectedReadableResolution = null;
        boolean resolutionModelResolutionVisibility = false;
        // 0x2800312 covers bits 1, 4, 8, 9, 23 and 25. It includes the play-UI bits because the
        // button's final visibility depends on playUIModel as well.
        if ((dirtyFlags & 0x2800312L) != 0) {
                if ((dirtyFlags & 0x2000002L) != 0 && resolutionModel != null) {
                    if (mResolutionModelOnClickSettingResolutionAndroidViewViewOnClickListener == null) {
                        mResolutionModelOnClickSettingResolutionAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    resolutionModelOnClickSettingResolutionAndroidViewViewOnClickListener = mResolutionModelOnClickSettingResolutionAndroidViewViewOnClickListener.setValue(resolutionModel);
                }
                if ((dirtyFlags & 0x2000202L) != 0 && resolutionModel != null) {
                    resolutionModelSelectedReadableResolution = resolutionModel.getSelectedReadableResolution();
                }
                // 0x2800112 is the visibility subset: bits 1, 4, 8, 23 and 25. A null model leaves
                // visibility false, which selects flag 28.
                if ((dirtyFlags & 0x2800112L) != 0) {
                    if (resolutionModel != null) {
                        resolutionModelResolutionVisibility = resolutionModel.isResolutionVisibility();
                    }
                    if (resolutionModelResolutionVisibility) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
        }

        SeekBar.OnSeekBarChangeListener playerModelSeekBarListener = null;
        String playerModelDuration = null;
        OnClickListenerImpl playerModelPlayOrPauseVideoAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 playerModelReturnLiveFromTimeShiftAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 playerModelOnClickRefreshAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 playerModelOnClickFullScreenAndroidViewViewOnClickListener = null;
        boolean playerModelLandScape = false;
        int playerModelProgress = 0;
        boolean playerModelStatusNotLive = false;
        boolean playerModelStatusLive = false;
        boolean playerModelInLiveTimeShift = false;
        String playerModelQuitTimeShiftText = null;
        String playerModelCurrentTime = null;
        boolean playerModelSeekbarEnable = false;
        boolean playerModelIsPlaying = false;
        // 0x20ffc04 is bit 2, bits 10 to 19 and bit 25, so any player property change enters this
        // block.
        if ((dirtyFlags & 0x20ffc04L) != 0) {
                if ((dirtyFlags & 0x2002004L) != 0 && playerModel != null) {
                    playerModelSeekBarListener = playerModel.getSeekBarListener();
                }
                if ((dirtyFlags & 0x2010004L) != 0 && playerModel != null) {
                    playerModelDuration = playerModel.getDuration();
                }
                // The four click listeners depend only on which model object is bound (bit 2 or
                // bit 25), not on its properties. With a null model all four locals stay null and
                // the views lose their handlers.
                if ((dirtyFlags & 0x2000004L) != 0 && playerModel != null) {
                    if (mPlayerModelPlayOrPauseVideoAndroidViewViewOnClickListener == null) {
                        mPlayerModelPlayOrPauseVideoAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    playerModelPlayOrPauseVideoAndroidViewViewOnClickListener = mPlayerModelPlayOrPauseVideoAndroidViewViewOnClickListener.setValue(playerModel);
                    if (mPlayerModelReturnLiveFromTimeShiftAndroidViewViewOnClickListener == null) {
                        mPlayerModelReturnLiveFromTimeShiftAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                    }
                    playerModelReturnLiveFromTimeShiftAndroidViewViewOnClickListener = mPlayerModelReturnLiveFromTimeShiftAndroidViewViewOnClickListener.setValue(playerModel);
                    if (mPlayerModelOnClickRefreshAndroidViewViewOnClickListener == null) {
                        mPlayerModelOnClickRefreshAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                    }
                    playerModelOnClickRefreshAndroidViewViewOnClickListener = mPlayerModelOnClickRefreshAndroidViewViewOnClickListener.setValue(playerModel);
                    if (mPlayerModelOnClickFullScreenAndroidViewViewOnClickListener == null) {
                        mPlayerModelOnClickFullScreenAndroidViewViewOnClickListener = new OnClickListenerImpl5();
                    }
                    playerModelOnClickFullScreenAndroidViewViewOnClickListener = mPlayerModelOnClickFullScreenAndroidViewViewOnClickListener.setValue(playerModel);
                }
                if ((dirtyFlags & 0x2080004L) != 0 && playerModel != null) {
                    playerModelLandScape = playerModel.isLandScape();
                }
                if ((dirtyFlags & 0x2008004L) != 0 && playerModel != null) {
                    playerModelProgress = playerModel.getProgress();
                }
                // With a null model the status stays null, giving NotLive true and Live false: the
                // time texts show and the refresh icon hides. With LIVE it is the reverse.
                if ((dirtyFlags & 0x2000804L) != 0) {
                    FusionPlayerModel.PlayStatus playerModelStatus = null;
                    if (playerModel != null) {
                        playerModelStatus = playerModel.getStatus();
                    }
                    playerModelStatusNotLive = playerModelStatus != FusionPlayerModel.PlayStatus.LIVE;
                    playerModelStatusLive = playerModelStatus == FusionPlayerModel.PlayStatus.LIVE;
                }
                if ((dirtyFlags & 0x2020004L) != 0 && playerModel != null) {
                    playerModelInLiveTimeShift = playerModel.isInLiveTimeShift();
                }
                if ((dirtyFlags & 0x2040004L) != 0 && playerModel != null) {
                    playerModelQuitTimeShiftText = playerModel.getQuitTimeShiftText();
                }
                if ((dirtyFlags & 0x2001004L) != 0 && playerModel != null) {
                    playerModelCurrentTime = playerModel.getCurrentTime();
                }
                if ((dirtyFlags & 0x2004004L) != 0 && playerModel != null) {
                    playerModelSeekbarEnable = playerModel.isSeekbarEnable();
                }
                if ((dirtyFlags & 0x2000404L) != 0 && playerModel != null) {
                    playerModelIsPlaying = playerModel.isIsPlaying();
                }
        }

        String speedModelSelectedSpeed = null;
        OnClickListenerImpl1 speedModelOnClickSettingSpeedAndroidViewViewOnClickListener = null;
        // Inside this mask the selected speed is read with its own null check, so a selectedSpeed
        // change (bit 20) alone is enough to refresh the text.
        if ((dirtyFlags & 0x2100008L) != 0) {
                if (speedModel != null) {
                    speedModelSelectedSpeed = speedModel.getSelectedSpeed();
                }
                // The speed listener is rebound only when the model object changes or everything
                // is invalidated, not on a selectedSpeed change.
                if ((dirtyFlags & 0x2000008L) != 0 && speedModel != null) {
                    if (mSpeedModelOnClickSettingSpeedAndroidViewViewOnClickListener == null) {
                        mSpeedModelOnClickSettingSpeedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    speedModelOnClickSettingSpeedAndroidViewViewOnClickListener = mSpeedModelOnClickSettingSpeedAndroidViewViewOnClickListener.setValue(speedModel);
                }
        }

        int playUIModelSeekBarVisibleViewVISIBLEViewINVISIBLE = 0;
        boolean playUIModelSpeedBtnVisible = false;
        boolean playUIModelFullScreenBtnVisible = false;
        // 0x3600010 covers bits 4, 21, 22, 24 and 25.
        if ((dirtyFlags & 0x3600010L) != 0) {
                if ((dirtyFlags & 0x2200010L) != 0) {
                    boolean playUIModelSeekBarVisible = false;
                    if (playUIModel != null) {
                        playUIModelSeekBarVisible = playUIModel.isSeekBarVisible();
                    }
                    // Flags 26 and 27 record the chosen branch, mirroring flags 28 and 29. With a
                    // null model, seekBarVisible is false and the bar becomes INVISIBLE, which
                    // keeps its layout space, rather than GONE.
                    if (playUIModelSeekBarVisible) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                    playUIModelSeekBarVisibleViewVISIBLEViewINVISIBLE = playUIModelSeekBarVisible ? View.VISIBLE : View.INVISIBLE;
                }
                if ((dirtyFlags & 0x2400010L) != 0 && playUIModel != null) {
                    playUIModelSpeedBtnVisible = playUIModel.isSpeedBtnVisible();
                }
                if ((dirtyFlags & 0x3000010L) != 0 && playUIModel != null) {
                    playUIModelFullScreenBtnVisible = playUIModel.isFullScreenBtnVisible();
                }
        }

        // the resolution button is only read when the resolution model allows it
        boolean playUIModelResolutionBtnVisible = false;
        if ((dirtyFlags & 0x20000000L) != 0 && playUIModel != null) {
                playUIModelResolutionBtnVisible = playUIModel.isResolutionBtnVisible();
        }
        boolean resolutionButtonVisible = false;
        // Example: resolutionVisibility false leaves the result false whatever playUIModel says.
        // With true, the result equals resolutionBtnVisible, which is false when playUIModel is
        // null.
        if ((dirtyFlags & 0x2800112L) != 0 && resolutionModelResolutionVisibility) {
                resolutionButtonVisible = playUIModelResolutionBtnVisible;
        }

        // One landScape value drives both the gift container's visibility and the full-screen icon
        // image.
        if ((dirtyFlags & 0x2080004L) != 0) {
            LivePlayerBindingAdapter.viewVisible(this.giftEntryContainer, playerModelLandScape);
            LivePlayerBindingAdapter.setFullScreenIcon(this.mboundView9, playerModelLandScape);
        }
        if ((dirtyFlags & 0x2000404L) != 0) {
            LivePlayerBindingAdapter.setVideoPlayingIcon(this.mboundView1, playerModelIsPlaying);
        }
        // Passing null here, when the model is null, detaches each handler. Each view's click
        // behaviour follows the currently bound player model.
        if ((dirtyFlags & 0x2000004L) != 0) {
            this.mboundView1.setOnClickListener(playerModelPlayOrPauseVideoAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(playerModelOnClickFullScreenAndroidViewViewOnClickListener);
            this.refreshIcon.setOnClickListener(playerModelOnClickRefreshAndroidViewViewOnClickListener);
            this.stopTimeShiftBtn.setOnClickListener(playerModelReturnLiveFromTimeShiftAndroidViewViewOnClickListener);
        }
        // Both time texts share playerTimeColor. When settings are null they receive colour 0.
        if ((dirtyFlags & 0x2000041L) != 0) {
            LivePlayerBindingAdapter.customColor(this.mboundView3, customSettingsPlayerTimeColor);
            LivePlayerBindingAdapter.customColor(this.mboundView5, customSettingsPlayerTimeColor);
        }
        if ((dirtyFlags & 0x2000804L) != 0) {
            // The time texts and the refresh icon are exact opposites: LIVE shows only the refresh
            // icon, and any other status, including null, shows only the times.
            LivePlayerBindingAdapter.viewVisible(this.mboundView3, playerModelStatusNotLive);
            LivePlayerBindingAdapter.viewVisible(this.mboundView5, playerModelStatusNotLive);
            LivePlayerBindingAdapter.viewVisible(this.refreshIcon, playerModelStatusLive);
        }
        if ((dirtyFlags & 0x2001004L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, playerModelCurrentTime);
        }
        if ((dirtyFlags & 0x2010004L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, playerModelDuration);
        }
        if ((dirtyFlags & 0x2800112L) != 0) {
            LivePlayerBindingAdapter.viewVisible(this.mboundView7, resolutionButtonVisible);
        }
        if ((dirtyFlags & 0x2000002L) != 0) {
            this.mboundView7.setOnClickListener(resolutionModelOnClickSettingResolutionAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x2000202L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, resolutionModelSelectedReadableResolution);
        }
        // Visibility comes from playUIModel, while the icon and its listener come from
        // playerModel. Each of the two models can refresh its own aspect of mboundView9 without
        // touching the other.
        if ((dirtyFlags & 0x3000010L) != 0) {
            LivePlayerBindingAdapter.viewVisible(this.mboundView9, playUIModelFullScreenBtnVisible);
        }
        if ((dirtyFlags & 0x2000081L) != 0) {
            // The seek bar is themed from settings. The listener, enabled state, progress and
            // visibility below each follow their own bit, so one property change rewrites only one
            // aspect of the bar.
            LivePlayerBindingAdapter.playerThemeColor(this.progressBar, customSettingsPlayerThemeColor);
        }
        if ((dirtyFlags & 0x2002004L) != 0) {
            LivePlayerBindingAdapter.seekBarListener(this.progressBar, playerModelSeekBarListener);
        }
        if ((dirtyFlags & 0x2004004L) != 0) {
            LivePlayerBindingAdapter.viewEnable(this.progressBar, playerModelSeekbarEnable);
        }
        if ((dirtyFlags & 0x2008004L) != 0) {
            // When the player model is null, progress stays 0 and is written as 0.
            SeekBarBindingAdapter.setProgress(this.progressBar, playerModelProgress);
        }
        if ((dirtyFlags & 0x2200010L) != 0) {
            this.progressBar.setVisibility(playUIModelSeekBarVisibleViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x2000021L) != 0) {
            // The refresh drawable comes from settings and is null when settings are null; the
            // adapter decides what a null icon means.
            DebugBindingAdapter.customIcon(this.refreshIcon, customSettingsLiveRefreshIcon);
        }
        if ((dirtyFlags & 0x2100008L) != 0) {
            // The speed text is passed through PortraitLiveRoomBindingAdapter rather than set
            // directly, so the adapter controls how the selected speed is displayed.
            PortraitLiveRoomBindingAdapter.speedText(this.speed, speedModelSelectedSpeed);
        }
        if ((dirtyFlags & 0x2400010L) != 0) {
            LivePlayerBindingAdapter.viewVisible(this.speed, playUIModelSpeedBtnVisible);
        }
        if ((dirtyFlags & 0x2000008L) != 0) {
            this.speed.setOnClickListener(speedModelOnClickSettingSpeedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x2020004L) != 0) {
            // The stop-time-shift button is shown only while inLiveTimeShift is true, and its
            // label follows quitTimeShiftText.
            LivePlayerBindingAdapter.viewVisible(this.stopTimeShiftBtn, playerModelInLiveTimeShift);
        }
        if ((dirtyFlags & 0x2040004L) != 0) {
            TextViewBindingAdapter.setText(this.stopTimeShiftBtn, playerModelQuitTimeShiftText);
        }
    }


    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model this listener forwards clicks to. It is replaced on each rebind of the player
         * model.
         */
        private com.bytedance.live.sdk.player.model.FusionPlayerModel value;
        /**
         * Returns null for a null model, so the view is given no listener at all. That means
         * onClick only runs after a non-null model has been stored.
         */
        public OnClickListenerImpl setValue(com.bytedance.live.sdk.player.model.FusionPlayerModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Passes the clicked view to the model's handler. Clicks on the play/pause icon end up
         * here.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.playOrPauseVideo(arg0); 
        }
    }
    /**
     * Same pattern for the speed model: clicks on the speed button reach onClickSettingSpeed.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.bytedance.live.sdk.player.model.SettingSpeedModel value;
        public OnClickListenerImpl1 setValue(com.bytedance.live.sdk.player.model.SettingSpeedModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSettingSpeed(arg0); 
        }
    }
    /**
     * Same pattern for the resolution model: clicks on mboundView7 reach onClickSettingResolution.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.bytedance.live.sdk.player.model.SettingResolutionModel value;
        public OnClickListenerImpl2 setValue(com.bytedance.live.sdk.player.model.SettingResolutionModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSettingResolution(arg0); 
        }
    }
    /**
     * Forwards stop-time-shift button clicks to the player model's returnLiveFromTimeShift.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.bytedance.live.sdk.player.model.FusionPlayerModel value;
        public OnClickListenerImpl3 setValue(com.bytedance.live.sdk.player.model.FusionPlayerModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.returnLiveFromTimeShift(arg0); 
        }
    }
    /**
     * Forwards refresh icon clicks to the player model's onClickRefresh.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.bytedance.live.sdk.player.model.FusionPlayerModel value;
        public OnClickListenerImpl4 setValue(com.bytedance.live.sdk.player.model.FusionPlayerModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickRefresh(arg0); 
        }
    }
    /**
     * Forwards full-screen icon clicks to the player model's onClickFullScreen.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.bytedance.live.sdk.player.model.FusionPlayerModel value;
        public OnClickListenerImpl5 setValue(com.bytedance.live.sdk.player.model.FusionPlayerModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickFullScreen(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customSettings
        flag 1 (0x2L): resolutionModel
        flag 2 (0x4L): playerModel
        flag 3 (0x8L): speedModel
        flag 4 (0x10L): playUIModel
        flag 5 (0x20L): liveRefreshIcon
        flag 6 (0x40L): playerTimeColor
        flag 7 (0x80L): playerThemeColor
        flag 8 (0x100L): resolutionVisibility
        flag 9 (0x200L): selectedReadableResolution
        flag 10 (0x400L): isPlaying
        flag 11 (0x800L): status
        flag 12 (0x1000L): currentTime
        flag 13 (0x2000L): seekBarListener
        flag 14 (0x4000L): seekbarEnable
        flag 15 (0x8000L): progress
        flag 16 (0x10000L): duration
        flag 17 (0x20000L): inLiveTimeShift
        flag 18 (0x40000L): quitTimeShiftText
        flag 19 (0x80000L): landScape
        flag 20 (0x100000L): selectedSpeed
        flag 21 (0x200000L): seekBarVisible
        flag 22 (0x400000L): speedBtnVisible
        flag 23 (0x800000L): resolutionBtnVisible
        flag 24 (0x1000000L): fullScreenBtnVisible
        flag 25 (0x2000000L): invalidate all
        flag 26 (0x4000000L): seekBarVisible ? View.VISIBLE : View.INVISIBLE (false)
        flag 27 (0x8000000L): seekBarVisible ? View.VISIBLE : View.INVISIBLE (true)
        flag 28 (0x10000000L): resolutionVisibility ? resolutionBtnVisible : false (false)
        flag 29 (0x20000000L): resolutionVisibility ? resolutionBtnVisible : false (true)
    flag mapping end*/
}
