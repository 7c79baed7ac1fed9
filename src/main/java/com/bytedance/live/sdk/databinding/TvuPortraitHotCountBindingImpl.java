/*
 * Binds two observable models to a portrait people-count badge, which is a CardView holding an
 * icon ImageView and a count TextView. Setters and field-change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later copies and clears those bits, calls just
 * the model getters whose bits are set, and pushes the values into the views through binding
 * adapters. Icon, font size, font style and text color come from the custom settings model, while
 * the number and its unit come from the player model.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.live.sdk.BR;

public class TvuPortraitHotCountBindingImpl extends TvuPortraitHotCountBinding  {

    /**
     * Both are null because the layout has no included layouts and no views that are looked up by
     * id alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Pending-change bits: 0x1 whole custom settings, 0x2 whole player model, 0x4 icon, 0x8 font
     * size, 0x10 font style, 0x20 virtual count, 0x40 unit, 0x80 full invalidation. It starts with
     * every bit set, but the constructor's invalidateAll call narrows it to 0x80; every access is
     * guarded by this object's monitor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TvuPortraitHotCountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three is the number of views in the layout; the returned array holds the root CardView
        // at index 0, the icon at 1 and the count text at 2, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TvuPortraitHotCountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots: 0 for custom settings and 1 for the player model, matching
        // the updateRegistration calls and the onFieldChange switch.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[0]
        );
        this.peopleCountIcon.setTag(null);
        this.peopleCountTv.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view, even before
        // any model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 alone is enough because every mask tested in executeBindings includes it, so
            // all views refresh.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the two known variable ids are accepted; any other id changes nothing and returns
        // false, so the caller can tell it was not handled.
        boolean variableSet = true;
        if (BR.customSetting == variableId) {
            setCustomSetting((com.bytedance.live.sdk.player.CustomSettings) variable);
        }
        else if (BR.playerModel == variableId) {
            setPlayerModel((com.bytedance.live.sdk.player.model.FusionPlayerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCustomSetting(@Nullable com.bytedance.live.sdk.player.CustomSettings CustomSetting) {
        // Points observation slot 0 at the new settings object, so its later property
        // notifications arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, CustomSetting);
        this.mCustomSetting = CustomSetting;
        synchronized(this) {
            // 0x1 is part of every custom-setting mask, so replacing the object refreshes icon,
            // font size, font style and color together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.customSetting);
        super.requestRebind();
    }
    public void setPlayerModel(@Nullable com.bytedance.live.sdk.player.model.FusionPlayerModel PlayerModel) {
        updateRegistration(1, PlayerModel);
        this.mPlayerModel = PlayerModel;
        synchronized(this) {
            // 0x2 falls inside mask 0xe2, so replacing the model re-reads both count and unit and
            // reformats the text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.playerModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCustomSetting((com.bytedance.live.sdk.player.CustomSettings) object, fieldId);
            case 1 :
                return onChangePlayerModel((com.bytedance.live.sdk.player.model.FusionPlayerModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps one property notification to a narrow bit so only the affected view refreshes, while
     * BR._all falls back to the whole-object bit 0x1. Text color has no branch here, so it
     * refreshes only when 0x1 or 0x80 is set.
     */
    private boolean onChangeCustomSetting(com.bytedance.live.sdk.player.CustomSettings CustomSetting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
            return true;
        }
        else if (fieldId == BR.peopleCountIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        else if (fieldId == BR.peopleCountFontSize) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        else if (fieldId == BR.peopleCountFontStyle) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
            return true;
        }
        return false;
    }
    /**
     * Virtual count sets 0x20 and unit sets 0x40; both lie in mask 0xe2, so either change re-reads
     * both getters and reformats the text.
     */
    private boolean onChangePlayerModel(com.bytedance.live.sdk.player.model.FusionPlayerModel PlayerModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
            return true;
        }
        else if (fieldId == BR.virtualPeopleCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
            return true;
        }
        else if (fieldId == BR.peopleCountUnit) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change arriving while the views are
        // being updated sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int playerModelVirtualPeopleCount = 0;
        android.graphics.drawable.Drawable customSettingPeopleCountIcon = null;
        int customSettingPeopleCountFontSize = 0;
        com.bytedance.live.sdk.player.CustomSettings CustomSetting = mCustomSetting;
        java.lang.String playerModelPeopleCountUnit = null;
        android.graphics.Typeface customSettingPeopleCountFontStyle = null;
        int customSettingPeopleCountTextColor = 0;
        boolean customSettingPeopleCountTextColorInt0 = false;
        int colorColor = 0;
        com.bytedance.live.sdk.player.model.FusionPlayerModel PlayerModel = mPlayerModel;

        // 0x9d is the union of the custom-setting masks. Each sub-mask pairs one property bit with
        // 0x1 and 0x80. For example, a font size notification sets only 0x8, which matches 0x89
        // but not 0x91, 0x85 or 0x81, so only the font size is read and applied.
        if ((dirtyFlags & 0x9dL) != 0) {



                    if ((dirtyFlags & 0x89L) != 0) {
                        // With no settings object the locals keep their defaults: size 0, null
                        // typeface, null icon.
                        if (CustomSetting != null) {
                            // read customSetting.peopleCountFontSize
                            customSettingPeopleCountFontSize = CustomSetting.getPeopleCountFontSize();
                        }
                    }
                    if ((dirtyFlags & 0x91L) != 0) {
                        if (CustomSetting != null) {
                            // read customSetting.peopleCountFontStyle
                            customSettingPeopleCountFontStyle = CustomSetting.getPeopleCountFontStyle();
                        }
                    }
                    if ((dirtyFlags & 0x85L) != 0) {
                        if (CustomSetting != null) {
                            // read customSetting.peopleCountIcon
                            customSettingPeopleCountIcon = CustomSetting.getPeopleCountIcon();
                        }
                    }
                    if ((dirtyFlags & 0x81L) != 0) {
                        // When settings are null the color stays 0, which the test below treats as
                        // an unset color.
                        if (CustomSetting != null) {
                            // read customSetting.peopleCountTextColor
                            customSettingPeopleCountTextColor = CustomSetting.getPeopleCountTextColor();
                        }
                        // read (customSetting.peopleCountTextColor) == (0)
                        customSettingPeopleCountTextColorInt0 = ((customSettingPeopleCountTextColor) == (0));
                        if((dirtyFlags & 0x81L) != 0) {
                            if(customSettingPeopleCountTextColorInt0) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }
                    }
        }
        // 0xe2 covers the whole player model (0x2), its count (0x20), its unit (0x40) and full
        // invalidation. With a null model the adapter receives count 0 and a null unit.
        if ((dirtyFlags & 0xe2L) != 0) {



                    if (PlayerModel != null) {
                        // read playerModel.peopleCountUnit
                        playerModelPeopleCountUnit = PlayerModel.getPeopleCountUnit();
                        // read playerModel.virtualPeopleCount
                        playerModelVirtualPeopleCount = PlayerModel.getVirtualPeopleCount();
                    }
        }

        if ((dirtyFlags & 0x81L) != 0) {
            // A color of 0 counts as no custom color and is replaced by the fixed default; any
            // other value is applied unchanged.
            if(customSettingPeopleCountTextColorInt0) {
                // default text color when no custom color is set
                colorColor = -436207617;
            }
            else {
                colorColor = customSettingPeopleCountTextColor;
            }
        }

        if ((dirtyFlags & 0x85L) != 0) {

            // All view updates run after all reads, and each one is guarded by the same mask as
            // its read, so a view is touched only when its inputs may have changed.
            com.bytedance.live.sdk.player.adapter.PortraitLiveRoomBindingAdapter.customHeatIcon(this.peopleCountIcon, customSettingPeopleCountIcon);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            com.bytedance.live.sdk.player.adapter.DebugBindingAdapter.fontSize(this.peopleCountTv, customSettingPeopleCountFontSize);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            com.bytedance.live.sdk.player.adapter.DebugBindingAdapter.typeFace(this.peopleCountTv, customSettingPeopleCountFontStyle);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            this.peopleCountTv.setTextColor(colorColor);
        }
        if ((dirtyFlags & 0xe2L) != 0) {

            // Count and unit are passed together because the adapter builds the displayed text
            // from both.
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.formatNum(this.peopleCountTv, playerModelVirtualPeopleCount, playerModelPeopleCountUnit);
        }
    }
}
