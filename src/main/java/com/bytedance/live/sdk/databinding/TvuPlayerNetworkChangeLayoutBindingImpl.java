/*
 * Binds a FusionPlayerModel and a CustomSettings to a FrameLayout that holds a message TextView
 * and a RoundTextView button. Setters and model change callbacks OR bits into mDirtyFlags and
 * request a rebind. executeBindings takes those bits under the object's lock, reads only the
 * values they call for, and passes texts, a language value and colors to LivePlayerBindingAdapter.
 * The model's networkError value decides the button's visibility and which of two cached listener
 * objects is attached, and each listener forwards clicks to the current model.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.live.sdk.BR;

public class TvuPlayerNetworkChangeLayoutBindingImpl extends TvuPlayerNetworkChangeLayoutBinding {

    /**
     * Both stay null, so mapBindings has no included layouts and no id-only views to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    private OnClickListenerImpl mPlayerModelPlayOrPauseVideoAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mPlayerModelOnClickReconnectAndroidViewViewOnClickListener;

    public TvuPlayerNetworkChangeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: slot 0 is the root FrameLayout, slot 1 is the message TextView,
        // and slot 2 is the button that the superclass exposes as networkChangeBtn.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TvuPlayerNetworkChangeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed locals: customSettings is local field 0 and playerModel is local field 1,
        // matching the updateRegistration calls and the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.bytedance.live.sdk.player.view.RoundTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.networkChangeBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask in executeBindings, so setting it forces every read
                // and every view update.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than customSettings or playerModel.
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

    @Override
    public void setCustomSettings(@Nullable com.bytedance.live.sdk.player.CustomSettings CustomSettings) {
        // Registers CustomSettings as local field 0. Bit 0x1 is in 0xbf, so a new object re-reads
        // both colors and reapplies the message text.
        updateRegistration(0, CustomSettings);
        this.mCustomSettings = CustomSettings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.customSettings);
        super.requestRebind();
    }
    @Override
    public void setPlayerModel(@Nullable com.bytedance.live.sdk.player.model.FusionPlayerModel PlayerModel) {
        // Bit 0x2 is in 0xbf, 0x86 and 0xe2, so a new model refreshes the message, the listener,
        // the visibility and the button text.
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
        switch (localFieldId) {
            case 0 :
                return onChangeCustomSettings((com.bytedance.live.sdk.player.CustomSettings) object, fieldId);
            case 1 :
                return onChangePlayerModel((com.bytedance.live.sdk.player.model.FusionPlayerModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomSettings(com.bytedance.live.sdk.player.CustomSettings CustomSettings, int fieldId) {
        // Only whole-object notifications count here. A named property change on CustomSettings
        // returns false and requests no rebind, so a new color shows only after BR._all, a new
        // object, or some other flag triggers a pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerModel(com.bytedance.live.sdk.player.model.FusionPlayerModel PlayerModel, int fieldId) {
        // Each listed model property sets its own bit; any other property returns false and is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.networkError) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.netErrorTipText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.nonWIFIToastText) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.language) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.netErrorBtnText) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean netErrorText = false;
        int nonWIFITextColor = 0;
        java.lang.String playerModelGetNetErrorBtnText = null;
        int netErrorTextColor = 0;
        com.bytedance.live.sdk.player.CustomSettings CustomSettings = mCustomSettings;
        android.view.View.OnClickListener networkChangeBtnAndroidViewViewOnClickListener = null;
        java.lang.String playerModelGetNetErrorTipText = null;
        java.lang.String playerModelNonWIFIToastText = null;
        com.bytedance.live.sdk.player.model.FusionPlayerModel playerModel = mPlayerModel;
        int languageValue = 0;
        com.bytedance.live.sdk.player.logic.LanguageManager.LANGUAGE playerModelLanguage = null;
        int networkChangeBtnVisibility = 0;

        // 0xbf is every low-byte bit except 0x40, so the colors are read on every pass except one
        // where only the button text changed. With a null CustomSettings, both colors stay 0.
        if ((dirtyFlags & 0xbfL) != 0) {



                if (CustomSettings != null) {
                    // read customSettings.nonWIFITextColor
                    nonWIFITextColor = CustomSettings.getNonWIFITextColor();
                    // read customSettings.netErrorTextColor
                    netErrorTextColor = CustomSettings.getNetErrorTextColor();
                }
        }
        if ((dirtyFlags & 0xffL) != 0) {


            // Reads the message inputs, including networkError. Because 0x86 is a subset of 0xbf,
            // netErrorText has always been read whenever it is used below.
            if ((dirtyFlags & 0xbfL) != 0) {
                    if (playerModel != null) {
                        // read playerModel.nonWIFIToastText
                        playerModelNonWIFIToastText = playerModel.getNonWIFIToastText();
                        // read playerModel.networkError
                        netErrorText = playerModel.isNetworkError();
                        // read playerModel.netErrorTipText
                        playerModelGetNetErrorTipText = playerModel.getNetErrorTipText();
                    }
                if((dirtyFlags & 0x86L) != 0) {
                    if(netErrorText) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            // 0xe2 covers invalidation, a new model, a language change and a button-text change.
            if ((dirtyFlags & 0xe2L) != 0) {
                    if (playerModel != null) {
                        // read playerModel.netErrorBtnText
                        playerModelGetNetErrorBtnText = playerModel.getNetErrorBtnText();
                    }
            }
            // Language is read whenever any low-byte bit is set, because both adapter calls take
            // languageValue; a null model or language leaves it at 0. For example, if only
            // netErrorBtnText changed, the flags are 0x40: 0xbf misses, so the colors and tip
            // texts are skipped, while 0xe2 matches, so only netWorkChangeBtn runs.
            if (playerModel != null) {
                // read playerModel.language
                playerModelLanguage = playerModel.getLanguage();
            }
            if (playerModelLanguage != null) {
                // read playerModel.language.value
                languageValue = playerModelLanguage.value;
            }
            if((dirtyFlags & 0x86L) != 0) {
                // With a null model the listener stays null, and because netErrorText keeps its
                // false default, the button becomes GONE.
                if (playerModel != null) {
                    // read playerModel.networkError ? playerModel::onClickReconnect : playerModel::playOrPauseVideo
                        networkChangeBtnAndroidViewViewOnClickListener = (netErrorText) ? (((mPlayerModelOnClickReconnectAndroidViewViewOnClickListener == null) ? (mPlayerModelOnClickReconnectAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPlayerModelOnClickReconnectAndroidViewViewOnClickListener).setValue(playerModel)) : (((mPlayerModelPlayOrPauseVideoAndroidViewViewOnClickListener == null) ? (mPlayerModelPlayOrPauseVideoAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPlayerModelPlayOrPauseVideoAndroidViewViewOnClickListener).setValue(playerModel));
                }
                if (netErrorText) {
                    networkChangeBtnVisibility = android.view.View.VISIBLE;
                } else {
                    networkChangeBtnVisibility = android.view.View.GONE;
                }
            }
        }
        // For example, if networkError becomes true, the flags are 0x4. 0xbf and 0x86 match but
        // 0xe2 does not, so the message, the reconnect listener and VISIBLE are applied while the
        // button text is left alone.
        if ((dirtyFlags & 0xbfL) != 0) {
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.netWorkChangeText(this.mboundView1, netErrorText, playerModelGetNetErrorTipText, playerModelNonWIFIToastText, languageValue, netErrorTextColor, nonWIFITextColor);
        }
        if ((dirtyFlags & 0x86L) != 0) {
            this.networkChangeBtn.setOnClickListener(networkChangeBtnAndroidViewViewOnClickListener);
            this.networkChangeBtn.setVisibility(networkChangeBtnVisibility);
        }
        if ((dirtyFlags & 0xe2L) != 0) {
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.netWorkChangeBtn(this.networkChangeBtn, playerModelGetNetErrorBtnText, languageValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * setValue returns null for a null model, so executeBindings never attaches a listener
         * with no model behind it; onClick relies on that, because it calls value directly.
         */
        private com.bytedance.live.sdk.player.model.FusionPlayerModel value;
        public OnClickListenerImpl setValue(com.bytedance.live.sdk.player.model.FusionPlayerModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.playOrPauseVideo(view); 
        }
    }
    /**
     * Follows the same pattern, but forwards clicks to onClickReconnect; executeBindings picks
     * this one while networkError is true.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.bytedance.live.sdk.player.model.FusionPlayerModel value;
        public OnClickListenerImpl1 setValue(com.bytedance.live.sdk.player.model.FusionPlayerModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickReconnect(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customSettings
        flag 1 (0x2L): playerModel
        flag 2 (0x4L): playerModel.networkError
        flag 3 (0x8L): playerModel.netErrorTipText
        flag 4 (0x10L): playerModel.nonWIFIToastText
        flag 5 (0x20L): playerModel.language
        flag 6 (0x40L): playerModel.netErrorBtnText
        flag 7 (0x80L): null
        flag 8 (0x100L): playerModel.networkError ? View.VISIBLE : View.GONE
        flag 9 (0x200L): playerModel.networkError ? View.VISIBLE : View.GONE
        flag 10 (0x400L): playerModel.networkError ? playerModel::onClickReconnect : playerModel::playOrPauseVideo
        flag 11 (0x800L): playerModel.networkError ? playerModel::onClickReconnect : playerModel::playOrPauseVideo
    flag mapping end*/
}
