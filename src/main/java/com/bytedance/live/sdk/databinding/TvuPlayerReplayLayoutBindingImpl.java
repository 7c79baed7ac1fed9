/*
 * Binds the replay overlay layout (a frame, a tip text and a replay icon) to a CustomSettings and
 * a FusionPlayerModel. The setters and observable callbacks only record bits in mDirtyFlags and
 * ask for a rebind. executeBindings later takes and clears those bits and pushes the tip text, its
 * color and the icon's click handler onto the views. Each view update is guarded by a mask of the
 * flags it depends on, so a change to one property refreshes only the views that read it.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.BR;

public class TvuPlayerReplayLayoutBindingImpl extends TvuPlayerReplayLayoutBinding  {

    /**
     * Both null: mapBindings gets no included layouts and no id-only views to collect, only the
     * three views carrying binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Click adapter created on first bind and reused afterwards by swapping its model, rather than
     * allocating a new listener on every rebind.
     */
    private OnClickListenerImpl mPlayerModelOnClickReplayAndroidViewViewOnClickListener;

    public TvuPlayerReplayLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of 3 views indexed by binding
        // tag, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TvuPlayerReplayLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: local id 0 for customSettings and 1 for
        // playerModel, matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        // The frame and text view have their binding tags cleared, while the icon gets the tag
        // replay in place of its binding tag.
        this.mboundView2.setTag("replay");
        setRootTag(root);
        // Sets flag 0x20, which every guard in executeBindings includes, so the first pass fills
        // all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORing, since 0x20 alone already forces every update in
                // executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than the two variables this layout declares; a wrong object
     * type for a known id throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.customSettings == variableId) {
            setCustomSettings((com.bytedance.live.sdk.player.CustomSettings) variable);
        }
        else if (BR.playerModel == variableId) {
            setPlayerModel((com.bytedance.live.sdk.player.model.FusionPlayerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCustomSettings(@Nullable com.bytedance.live.sdk.player.CustomSettings CustomSettings) {
        // Moves the property listener from the old settings object to this one under slot 0, so
        // later property changes on it arrive in onFieldChange.
        updateRegistration(0, CustomSettings);
        this.mCustomSettings = CustomSettings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its customSettings variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.customSettings);
        super.requestRebind();
    }
    public void setPlayerModel(@Nullable com.bytedance.live.sdk.player.model.FusionPlayerModel PlayerModel) {
        // Registers the player model in slot 1; setting the same object again still marks flag 0x2
        // and requests a rebind.
        updateRegistration(1, PlayerModel);
        this.mPlayerModel = PlayerModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.playerModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a property change by registration slot; returning true makes ViewDataBinding
        // request a rebind, while false leaves the views as they are.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomSettings((com.bytedance.live.sdk.player.CustomSettings) object, fieldId);
            case 1 :
                return onChangePlayerModel((com.bytedance.live.sdk.player.model.FusionPlayerModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomSettings(com.bytedance.live.sdk.player.CustomSettings CustomSettings, int fieldId) {
        // BR._all means the whole object changed, so the broad flag 0x1 is set; only replayTipText
        // has its own bit, and any other property id returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.replayTipText) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerModel(com.bytedance.live.sdk.player.model.FusionPlayerModel PlayerModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.replayTipText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.language) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int customSettingsReplayTextColor = 0;
        com.bytedance.live.sdk.player.CustomSettings customSettings = mCustomSettings;
        int customSettingsReplayTextColorColorForAndroidCustomSettingsColorInT = 0;
        boolean androidCustomSettingsReplayTextColorColorInt = false;
        com.bytedance.live.sdk.player.model.FusionPlayerModel playerModel = mPlayerModel;
        java.lang.String playerModelReplayTipText = null;
        java.lang.String customSettingsReplayTipText = null;
        com.bytedance.live.sdk.player.logic.LanguageManager.LANGUAGE playerModelLanguage = null;
        int playerModelLanguageValue = 0;
        android.view.View.OnClickListener playerModelOnClickReplayAndroidViewViewOnClickListener = null;

        // 0x3f covers flags 0 to 5, so the tip inputs are read on any change. For example, a
        // language change alone gives 0x10: it passes this test but fails the 0x21 and 0x22
        // guards, so the color and click handler are left untouched.
        if ((dirtyFlags & 0x3fL) != 0) {



                if (customSettings != null) {
                    // read customSettings.replayTipText
                    customSettingsReplayTipText = customSettings.getReplayTipText();
                }
            // 0x21 means the settings object itself changed or everything was invalidated; a
            // change reported only as replayTipText (0x4) skips the color.
            if ((dirtyFlags & 0x21L) != 0) {

                    if (customSettings != null) {
                        // read customSettings.replayTextColor
                        customSettingsReplayTextColor = customSettings.getReplayTextColor();
                    }


                    // read customSettings.replayTextColor == 0
                    androidCustomSettingsReplayTextColorColorInt = customSettingsReplayTextColor == 0;
                if ((dirtyFlags & 0x21L) != 0) {
                    if (androidCustomSettingsReplayTextColorColorInt) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }


                if (playerModel != null) {
                    // read playerModel.replayTipText
                    playerModelReplayTipText = playerModel.getReplayTipText();
                    // read playerModel.getLanguage()
                    playerModelLanguage = playerModel.getLanguage();
                }


                // With no model or no language, the value passed to the adapter stays 0.
                if (playerModelLanguage != null) {
                    // read playerModel.getLanguage().value
                    playerModelLanguageValue = playerModelLanguage.value;
                }
            if ((dirtyFlags & 0x22L) != 0) {

                    // setValue returns the cached adapter, so one listener object follows
                    // whichever player model is current.
                    if (playerModel != null) {
                        // read playerModel::onClickReplay
                        playerModelOnClickReplayAndroidViewViewOnClickListener = (((mPlayerModelOnClickReplayAndroidViewViewOnClickListener == null) ? (mPlayerModelOnClickReplayAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPlayerModelOnClickReplayAndroidViewViewOnClickListener).setValue(playerModel));
                    }
            }
        }

        if ((dirtyFlags & 0x21L) != 0) {

                // read customSettings.replayTextColor == 0 ? white (-1) : customSettings.replayTextColor
                customSettingsReplayTextColorColorForAndroidCustomSettingsColorInT = ((androidCustomSettingsReplayTextColorColorInt) ? (-1) : (customSettingsReplayTextColor));
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.mboundView1.setTextColor(customSettingsReplayTextColorColorForAndroidCustomSettingsColorInT);
        }
        if ((dirtyFlags & 0x3fL) != 0) {

            // Hands the text view, both tip strings and the language value to
            // LivePlayerBindingAdapter.replayTipText; either string may be null here.
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.replayTipText(this.mboundView1, playerModelReplayTipText, customSettingsReplayTipText, playerModelLanguageValue);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // When playerModel is null the listener is null, which removes any click handler left
            // from a previous model.
            this.mboundView2.setOnClickListener(playerModelOnClickReplayAndroidViewViewOnClickListener);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.bytedance.live.sdk.player.model.FusionPlayerModel value;
        public OnClickListenerImpl setValue(com.bytedance.live.sdk.player.model.FusionPlayerModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear a view's listener with the
            // same expression.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings installs this listener only after a setValue call with a non-null
            // model.
            this.value.onClickReplay(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customSettings
        flag 1 (0x2L): playerModel
        flag 2 (0x4L): customSettings.replayTipText
        flag 3 (0x8L): playerModel.replayTipText
        flag 4 (0x10L): playerModel.language
        flag 5 (0x20L): null
        flag 6 (0x40L): customSettings.replayTextColor == 0 is false
        flag 7 (0x80L): customSettings.replayTextColor == 0 is true
    flag mapping end*/
}
