/*
 * Binds an account banner layout (avatar card, account name, people-count card) to three
 * observable sources: custom settings, the player model and the account banner model. Each setter
 * registers its source for change tracking, sets a dirty bit and requests a rebind. onFieldChange
 * turns single property changes into finer dirty bits. executeBindings takes a copy of the bits,
 * clears them, reads only the values whose masks overlap that copy, and pushes them into the views
 * through binding adapters. mDirtyFlags is the shared state and is always touched under
 * synchronized(this).
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;

/**
 * mDirtyFlags bit layout: 0x1, 0x2 and 0x4 mark a whole source replaced; 0x8 to 0x400 are single
 * custom-setting properties; 0x800 to 0x2000 are player-model properties; 0x4000 and 0x8000 are
 * head image and name; 0x10000 forces a full rebind; 0x20000 to 0x100000 are only ever set on the
 * local copy inside executeBindings to record which branch of a conditional was taken.
 */
public class TvuPortraitAccountBindingImpl extends TvuPortraitAccountBinding {

    /**
     * There are no included layouts, so null is handed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the two views with IDs are listed here, at slots 7 and 8; the other slots (0 to 6)
        // are filled by mapBindings from the views it finds by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.account_child_cv, 7);
        sViewsWithIds.put(R.id.follow_tv, 8);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Avatar card, resized and recolored from custom settings.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    /**
     * Avatar image, loaded from the banner model's head image.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Account name text, styled from custom settings and filled from the banner model.
     */
    @NonNull
    private final android.widget.TextView mboundView3;

    public TvuPortraitAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 9 covers indices 0 to 8 read in the private constructor and must grow if
        // the layout gains bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TvuPortraitAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed sources, matching updateRegistration ids 0, 1 and 2; slots 4
        // to 6 are the people-count card, icon and text, and slots 7 and 8 come from
        // sViewsWithIds.
        super(bindingComponent, root, 3
                , (androidx.cardview.widget.CardView) bindings[7]
                , (com.bytedance.live.sdk.player.view.RoundTextView) bindings[8]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (androidx.cardview.widget.CardView) bindings[4]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag removes the marker mapBindings used to find the view, so it does not
        // stay on the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.peopleCountIcon.setTag(null);
        this.peopleCountTv.setTag(null);
        this.peopleHotCountCv.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        // Sets only 0x10000, which every source-reading mask in executeBindings includes, so the
        // first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR, because any pending field bits are already covered
            // by the full-rebind bit.
            mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare, so callers can tell the variable was
        // ignored.
        boolean variableSet = true;
        if (BR.customSetting == variableId) {
            setCustomSetting((com.bytedance.live.sdk.player.CustomSettings) variable);
        } else if (BR.playerModel == variableId) {
            setPlayerModel((com.bytedance.live.sdk.player.model.FusionPlayerModel) variable);
        } else if (BR.accountBannerModel == variableId) {
            setAccountBannerModel((com.bytedance.live.sdk.player.model.AccountBannerModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCustomSetting(@Nullable com.bytedance.live.sdk.player.CustomSettings CustomSetting) {
        // Registers the object as observed source 0 before storing it, so its later property
        // changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, CustomSetting);
        this.mCustomSetting = CustomSetting;
        synchronized (this) {
            // 0x1 is part of every custom-setting mask, so replacing the settings object refreshes
            // all views styled by it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.customSetting);
        super.requestRebind();
    }

    @Override
    public void setPlayerModel(@Nullable com.bytedance.live.sdk.player.model.FusionPlayerModel PlayerModel) {
        // Same pattern as setCustomSetting, with source id 1 and bit 0x2.
        updateRegistration(1, PlayerModel);
        this.mPlayerModel = PlayerModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.playerModel);
        super.requestRebind();
    }

    @Override
    public void setAccountBannerModel(@Nullable com.bytedance.live.sdk.player.model.AccountBannerModel AccountBannerModel) {
        // Same pattern, with source id 2 and bit 0x4.
        updateRegistration(2, AccountBannerModel);
        this.mAccountBannerModel = AccountBannerModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.accountBannerModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration; a true result tells the base
        // class the change affects this layout and needs a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeCustomSetting((com.bytedance.live.sdk.player.CustomSettings) object, fieldId);
            case 1:
                return onChangePlayerModel((com.bytedance.live.sdk.player.model.FusionPlayerModel) object, fieldId);
            case 2:
                return onChangeAccountBannerModel((com.bytedance.live.sdk.player.model.AccountBannerModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCustomSetting(com.bytedance.live.sdk.player.CustomSettings CustomSetting, int fieldId) {
        // BR._all means the source reported that every property changed, so the whole-source bit
        // is set instead of a single field bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.accountImageSize) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.accountViewColor) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.accountFontColor) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.accountFontSize) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.accountFontType) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.peopleCountIcon) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BR.peopleCountFontSize) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == BR.peopleCountFontStyle) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // Property ids this layout does not use return false and cause no rebind.
        return false;
    }

    private boolean onChangePlayerModel(com.bytedance.live.sdk.player.model.FusionPlayerModel PlayerModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.peopleCountEnable) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == BR.virtualPeopleCount) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == BR.peopleCountUnit) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAccountBannerModel(com.bytedance.live.sdk.player.model.AccountBannerModel AccountBannerModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.accountHeadImage) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == BR.accountName) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means changes that arrive while the views are being
        // written set fresh bits for the next pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String peopleCountUnitPlayerModel = null;
        int colorAccountFontColor = 0;
        int customSettingsPeopleCountFontSize = 0;
        java.lang.String accountBannerModelAccountHeadImage = null;
        int customSettingsAccountFontSize = 0;
        // Sources are read once into locals. A null source leaves the defaults (0, null, false),
        // and those defaults are still pushed to the views.
        com.bytedance.live.sdk.player.CustomSettings customSetting = mCustomSetting;
        com.bytedance.live.sdk.player.model.FusionPlayerModel playerModel = mPlayerModel;
        android.graphics.Typeface customSettingPeopleCountFontStyle = null;
        com.bytedance.live.sdk.player.model.AccountBannerModel accountBannerModel = mAccountBannerModel;
        java.lang.String accountBannerModelAccountName = null;
        int playerModelVirtualPeopleCount = 0;
        android.graphics.Typeface customSettingAccountFontType = null;
        android.graphics.drawable.Drawable customSettingPeopleCountIcon = null;
        boolean playerModelPeopleCountEnable = false;
        int customSettingAccountImageSize = 0;
        int customSettingAccountViewColor = 0;
        java.lang.String accountNameText = null;
        java.lang.String accountNameShortened = null;
        int customSettingPeopleCountTextColor = 0;
        boolean customSettingPeopleCountTextColorInt0 = false;
        int peopleCountTextColor = 0;
        boolean accountBannerModelAccountNameLengthGreaterThan20 = false;

        // 0x107f9 is the union of 0x10000, 0x1 and the eight custom-setting field bits 0x8 to
        // 0x400.
        if ((dirtyFlags & 0x107f9L) != 0) {

            // Each inner mask is 0x10000 plus 0x1 plus that property's own bit. For example, an
            // accountFontColor change sets 0x20, and 0x20 & 0x10021 is nonzero.
            if ((dirtyFlags & 0x10021L) != 0) {

                if (customSetting != null) {
                    // read customSetting.getAccountFontColor()
                    colorAccountFontColor = customSetting.getAccountFontColor();
                }
            }
            if ((dirtyFlags & 0x10401L) != 0) {

                if (customSetting != null) {
                    // read customSetting.getPeopleCountFontStyle()
                    customSettingPeopleCountFontStyle = customSetting.getPeopleCountFontStyle();
                }
            }
            if ((dirtyFlags & 0x10081L) != 0) {

                if (customSetting != null) {
                    // read customSetting.getAccountFontType()
                    customSettingAccountFontType = customSetting.getAccountFontType();
                }
            }
            if ((dirtyFlags & 0x10009L) != 0) {

                if (customSetting != null) {
                    // read customSetting.getAccountImageSize()
                    customSettingAccountImageSize = customSetting.getAccountImageSize();
                }
            }
            if ((dirtyFlags & 0x10101L) != 0) {

                if (customSetting != null) {
                    // read customSetting.getPeopleCountIcon()
                    customSettingPeopleCountIcon = customSetting.getPeopleCountIcon();
                }
            }
            if ((dirtyFlags & 0x10011L) != 0) {

                if (customSetting != null) {
                    // read customSetting.getAccountViewColor()
                    customSettingAccountViewColor = customSetting.getAccountViewColor();
                }
            }

            // People-count text color has no field bit of its own, so it is re-read only when the
            // whole settings object changes or on a full rebind.
            if ((dirtyFlags & 0x10001L) != 0) {

                if (customSetting != null) {
                    // read customSetting.getPeopleCountTextColor()
                    customSettingPeopleCountTextColor = customSetting.getPeopleCountTextColor();
                }
                // read customSetting.getPeopleCountTextColor() == 0
                customSettingPeopleCountTextColorInt0 = customSettingPeopleCountTextColor == 0;

                if ((dirtyFlags & 0x10001L) != 0) {
                    if (customSettingPeopleCountTextColorInt0) {
                        // Records which fallback branch was taken, on the local copy only, since
                        // mDirtyFlags is already cleared.
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            }

            if ((dirtyFlags & 0x10201L) != 0) {

                if (customSetting != null) {
                    // read customSetting.getPeopleCountFontSize()
                    customSettingsPeopleCountFontSize = customSetting.getPeopleCountFontSize();
                }
            }
            if ((dirtyFlags & 0x10041L) != 0) {

                if (customSetting != null) {
                    // read customSetting.getAccountFontSize()
                    customSettingsAccountFontSize = customSetting.getAccountFontSize();
                }
            }
        }
        // 0x13802 is 0x10000, 0x2 and the three player-model field bits.
        if ((dirtyFlags & 0x13802L) != 0) {

            // Unit and count are read together because formatNum takes both, so a change to either
            // (0x1000 or 0x2000) refreshes the number.
            if ((dirtyFlags & 0x13002L) != 0) {

                if (playerModel != null) {
                    // read playerModel.getPeopleCountUnit()
                    peopleCountUnitPlayerModel = playerModel.getPeopleCountUnit();
                    // read playerModel.getVirtualPeopleCount()
                    playerModelVirtualPeopleCount = playerModel.getVirtualPeopleCount();
                }
            }
            if ((dirtyFlags & 0x10802L) != 0) {

                if (playerModel != null) {
                    // read playerModel.isPeopleCountEnable()
                    playerModelPeopleCountEnable = playerModel.isPeopleCountEnable();
                }
            }
        }
        // 0x1c004 is 0x10000, 0x4 and the head-image and name bits.
        if ((dirtyFlags & 0x1c004L) != 0) {

            if ((dirtyFlags & 0x14004L) != 0) {

                if (accountBannerModel != null) {
                    // read accountBannerModel.getAccountHeadImage()
                    accountBannerModelAccountHeadImage = accountBannerModel.getAccountHeadImage();
                }
            }

            if ((dirtyFlags & 0x18004L) != 0) {

                if (accountBannerModel != null) {
                    // read accountBannerModel.getAccountName()
                    accountBannerModelAccountName = accountBannerModel.getAccountName();
                }

                // read accountBannerModel.getAccountName().length()
                int accountNameLength = 0;

                // A null name counts as length 0, so it is not shortened and null text is set.
                if (accountBannerModelAccountName != null) {
                    accountNameLength = accountBannerModelAccountName.length();
                }

                // read accountBannerModel.getAccountName().length() > 20
                accountBannerModelAccountNameLengthGreaterThan20 = accountNameLength > 20;

                if ((dirtyFlags & 0x18004L) != 0) {
                    if (accountBannerModelAccountNameLengthGreaterThan20) {
                        // 0x40000 is what triggers building the shortened name below.
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            }
        }

        // names longer than 20 characters are cut and end with "..."
        if ((dirtyFlags & 0x40000L) != 0) {
            // Example: a 25-character name becomes its first 20 characters plus "...", 23
            // characters in all; a name of exactly 20 characters is kept whole.
            accountNameShortened = (accountBannerModelAccountName != null ? accountBannerModelAccountName.substring(0, 20) : null) + "...";
        }

        if ((dirtyFlags & 0x10001L) != 0) {
            // fall back to a translucent white when no people count text color is set
            peopleCountTextColor = customSettingPeopleCountTextColorInt0 ? 0xe5ffffff : customSettingPeopleCountTextColor;
        }

        if ((dirtyFlags & 0x18004L) != 0) {
            // Uses the shortened text only when the name is longer than 20 characters.
            accountNameText = accountBannerModelAccountNameLengthGreaterThan20 ? accountNameShortened : accountBannerModelAccountName;
        }
        if ((dirtyFlags & 0x10009L) != 0) {
            // The avatar card gets its size and background color from settings; each adapter runs
            // only when its own bit or a whole-source bit is set.
            com.bytedance.live.sdk.player.adapter.PortraitLiveRoomBindingAdapter.customAccountSize(this.mboundView1, customSettingAccountImageSize);
        }
        if ((dirtyFlags & 0x10011L) != 0) {
            com.bytedance.live.sdk.player.adapter.PortraitLiveRoomBindingAdapter.customBgColor(this.mboundView1, customSettingAccountViewColor);
        }
        if ((dirtyFlags & 0x14004L) != 0) {
            // Avatar image is loaded from the head-image string, which is null when the banner
            // model is null.
            com.bytedance.live.sdk.player.adapter.PortraitLiveRoomBindingAdapter.portraitImageUrl(this.mboundView2, accountBannerModelAccountHeadImage);
        }
        if ((dirtyFlags & 0x10021L) != 0) {
            com.bytedance.live.sdk.player.adapter.DebugBindingAdapter.fontColor(this.mboundView3, colorAccountFontColor);
        }
        if ((dirtyFlags & 0x10041L) != 0) {
            com.bytedance.live.sdk.player.adapter.DebugBindingAdapter.fontSize(this.mboundView3, customSettingsAccountFontSize);
        }
        if ((dirtyFlags & 0x10081L) != 0) {
            com.bytedance.live.sdk.player.adapter.DebugBindingAdapter.typeFace(this.mboundView3, customSettingAccountFontType);
        }
        if ((dirtyFlags & 0x18004L) != 0) {
            // Name text comes last, after the font color, size and typeface are applied.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, accountNameText);
        }
        if ((dirtyFlags & 0x10101L) != 0) {
            com.bytedance.live.sdk.player.adapter.PortraitLiveRoomBindingAdapter.customHeatIcon(this.peopleCountIcon, customSettingPeopleCountIcon);
        }
        if ((dirtyFlags & 0x10201L) != 0) {
            com.bytedance.live.sdk.player.adapter.DebugBindingAdapter.fontSize(this.peopleCountTv, customSettingsPeopleCountFontSize);
        }
        if ((dirtyFlags & 0x10401L) != 0) {
            com.bytedance.live.sdk.player.adapter.DebugBindingAdapter.typeFace(this.peopleCountTv, customSettingPeopleCountFontStyle);
        }
        if ((dirtyFlags & 0x10001L) != 0) {
            // Gets the fallback color computed above when settings give 0 or are null.
            this.peopleCountTv.setTextColor(peopleCountTextColor);
        }
        if ((dirtyFlags & 0x13002L) != 0) {
            // Count and unit are formatted together into the people-count text.
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.formatNum(this.peopleCountTv, playerModelVirtualPeopleCount, peopleCountUnitPlayerModel);
        }
        if ((dirtyFlags & 0x10802L) != 0) {
            // Shows or hides the whole people-count card from the enable flag, which is false when
            // playerModel is null.
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.peopleHotCountCv, playerModelPeopleCountEnable);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
