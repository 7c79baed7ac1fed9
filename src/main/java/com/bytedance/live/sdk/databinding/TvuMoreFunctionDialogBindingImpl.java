/*
 * Concrete binding for the more-function dialog layout, built by the data binding library through
 * the public constructor that takes a root view. It locates the five views once with mapBindings
 * and tracks pending work in a bitmask of dirty flags. Generic variable assignments and observable
 * field changes are routed to per-model handlers. Bits 0x1 through 0x10 stand for the five models
 * and 0x20 for a full rebind. executeBindings consumes the mask by clearing it, and it sets no
 * view values from the models.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;

public class TvuMoreFunctionDialogBindingImpl extends TvuMoreFunctionDialogBinding {

    /**
     * No included layouts, so mapBindings has only plain views to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1L with every bit set, so hasPendingBindings already reports true before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array. Index 0 is absent from this table,
        // and the constructor reads showMoreDialog from it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gridlayout_interact_tool, 1);
        sViewsWithIds.put(R.id.parting_line, 2);
        sViewsWithIds.put(R.id.gridlayout_player_tool, 3);
        sViewsWithIds.put(R.id.cancel_button, 4);
    }
    public TvuMoreFunctionDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                            @NonNull View root) {
        // The 5 is the size of the bindings array: index 0 plus the four ids registered above,
        // which fill indexes 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TvuMoreFunctionDialogBindingImpl(DataBindingComponent bindingComponent,
                                             View root,
                                             Object[] bindings) {
        // The 5 passed here as _localFieldCount is the number of observable slots, one per
        // localFieldId case 0 to 4 in onFieldChange. The casts follow the base constructor's
        // alphabetical order, which is why bindings[4], the cancel button, comes first.
        super(bindingComponent, root, 5
                , (android.widget.TextView) bindings[4]
                , (android.widget.GridLayout) bindings[1]
                , (android.widget.GridLayout) bindings[3]
                , (android.view.View) bindings[2]
                , (android.widget.LinearLayout) bindings[0]
        );
        // Clears the view's tag, which data binding reads during mapBindings to find tagged views.
        // setRootTag then records this binding on the root, so a later bind on the same view finds
        // it.
        this.showMoreDialog.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 sits just above the five model bits, so it flags a full rebind without naming a
            // single model. It replaces the previous mask instead of OR-ing into it, so a mask of
            // 0x3 becomes 0x20.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Any set bit means executeBindings has not run since the last invalidation or field change.
     * The check takes the same lock the writers use, so it sees their latest value.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a BR id to the typed setter and returns false for an id this layout does not use.
     * A value of the wrong type fails at the cast with ClassCastException, while null passes the
     * cast and clears the slot.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.customSettings == variableId) {
            setCustomSettings((com.bytedance.live.sdk.player.CustomSettings) variable);
        }
        else if (BR.languageModel == variableId) {
            setLanguageModel((com.bytedance.live.sdk.player.model.LanguageModel) variable);
        }
        else if (BR.giftRewardModel == variableId) {
            setGiftRewardModel((com.bytedance.live.sdk.player.model.GiftRewardModel) variable);
        }
        else if (BR.shareModel == variableId) {
            setShareModel((com.bytedance.live.sdk.player.model.ShareModel) variable);
        }
        else if (BR.settingResolutionModel == variableId) {
            setSettingResolutionModel((com.bytedance.live.sdk.player.model.SettingResolutionModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each setter stores the reference that the base class getter returns; no dirty bit is set
     * along this path.
     */
    public void setCustomSettings(@Nullable com.bytedance.live.sdk.player.CustomSettings CustomSettings) {
        this.mCustomSettings = CustomSettings;
    }
    @Override
    public void setLanguageModel(@Nullable com.bytedance.live.sdk.player.model.LanguageModel LanguageModel) {
        this.mLanguageModel = LanguageModel;
    }
    @Override
    public void setGiftRewardModel(@Nullable com.bytedance.live.sdk.player.model.GiftRewardModel GiftRewardModel) {
        this.mGiftRewardModel = GiftRewardModel;
    }
    @Override
    public void setShareModel(@Nullable com.bytedance.live.sdk.player.model.ShareModel ShareModel) {
        this.mShareModel = ShareModel;
    }
    @Override
    public void setSettingResolutionModel(@Nullable com.bytedance.live.sdk.player.model.SettingResolutionModel SettingResolutionModel) {
        this.mSettingResolutionModel = SettingResolutionModel;
    }

    /**
     * localFieldId is the observable slot number. Each case sends the change to the handler for
     * the model in that slot, and an unknown id returns false, so nothing is marked dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCustomSettings((com.bytedance.live.sdk.player.CustomSettings) object, fieldId);
            case 1 :
                return onChangeLanguageModel((com.bytedance.live.sdk.player.model.LanguageModel) object, fieldId);
            case 2 :
                return onChangeGiftRewardModel((com.bytedance.live.sdk.player.model.GiftRewardModel) object, fieldId);
            case 3 :
                return onChangeShareModel((com.bytedance.live.sdk.player.model.ShareModel) object, fieldId);
            case 4 :
                return onChangeSettingResolutionModel((com.bytedance.live.sdk.player.model.SettingResolutionModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomSettings(com.bytedance.live.sdk.player.CustomSettings object, int fieldId) {
        // Only BR._all, a change reported for the whole object, sets bit 0x1 and returns true. A
        // change carrying a single property id returns false and leaves the mask as it was.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLanguageModel(com.bytedance.live.sdk.player.model.LanguageModel object, int fieldId) {
        // Same rule with bit 0x2; after a whole-object change of CustomSettings followed by one of
        // LanguageModel, the mask reads 0x1 | 0x2 = 0x3.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGiftRewardModel(com.bytedance.live.sdk.player.model.GiftRewardModel object, int fieldId) {
        // Bit 0x4 for the gift reward model; a change for one model never clears another model's
        // bit, because the update only ORs.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareModel(com.bytedance.live.sdk.player.model.ShareModel object, int fieldId) {
        // Bit 0x8 for the share model, again only for a whole-object change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingResolutionModel(com.bytedance.live.sdk.player.model.SettingResolutionModel object, int fieldId) {
        // 0x10 is the highest model bit; 0x20 stays reserved for invalidateAll.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the mask to 0 under the lock, so hasPendingBindings returns false afterward
            // until the next invalidation or field change.
            mDirtyFlags = 0;
        }
    }
}
