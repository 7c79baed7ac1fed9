/*
 * Declares the typed handles and the bindable slots of the tvu_more_function_dialog layout. The
 * views are a cancel TextView, two GridLayouts, a separating View and a LinearLayout. The five
 * model slots hold language, custom settings, share, resolution and gift reward data. Instances
 * come only from the static inflate and bind factories, which return the library's concrete
 * subclass for this layout. The setters are abstract, and each getter simply returns its protected
 * field, which is null until assigned.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.GiftRewardModel;
import com.bytedance.live.sdk.player.model.LanguageModel;
import com.bytedance.live.sdk.player.model.SettingResolutionModel;
import com.bytedance.live.sdk.player.model.ShareModel;

/**
 * Abstract because the five setters have no body here; a usable instance is always a subclass
 * built by the data binding library.
 */
public abstract class TvuMoreFunctionDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final GridLayout gridlayoutInteractTool;
    @NonNull
    public final GridLayout gridlayoutPlayerTool;
    @NonNull
    public final View partingLine;
    @NonNull
    public final LinearLayout showMoreDialog;
    @Bindable
    protected LanguageModel mLanguageModel;
    @Bindable
    protected CustomSettings mCustomSettings;
    @Bindable
    protected ShareModel mShareModel;
    @Bindable
    protected SettingResolutionModel mSettingResolutionModel;
    @Bindable
    protected GiftRewardModel mGiftRewardModel;

    /**
     * The view parameters follow the alphabetical order of the field names. gridlayoutInteractTool
     * and gridlayoutPlayerTool share a type, so a swapped pair would compile yet attach each
     * handle to the other grid.
     */
    protected TvuMoreFunctionDialogBinding(Object _bindingComponent,
                                           View _root,
                                           int _localFieldCount,
                                           TextView cancelButton,
                                           GridLayout gridlayoutInteractTool,
                                           GridLayout gridlayoutPlayerTool,
                                           View partingLine,
                                           LinearLayout showMoreDialog) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.gridlayoutInteractTool = gridlayoutInteractTool;
        this.gridlayoutPlayerTool = gridlayoutPlayerTool;
        this.partingLine = partingLine;
        this.showMoreDialog = showMoreDialog;
    }

    /**
     * The getter returns whatever the subclass last stored, or null if no language model has been
     * set.
     */
    public abstract void setLanguageModel(@Nullable LanguageModel languageModel);

    @Nullable
    public LanguageModel getLanguageModel() {
        return mLanguageModel;
    }

    public abstract void setCustomSettings(@Nullable CustomSettings customSettings);

    @Nullable
    public CustomSettings getCustomSettings() {
        return mCustomSettings;
    }

    public abstract void setShareModel(@Nullable ShareModel shareModel);

    @Nullable
    public ShareModel getShareModel() {
        return mShareModel;
    }

    public abstract void setSettingResolutionModel(@Nullable SettingResolutionModel settingResolutionModel);

    @Nullable
    public SettingResolutionModel getSettingResolutionModel() {
        return mSettingResolutionModel;
    }

    public abstract void setGiftRewardModel(@Nullable GiftRewardModel giftRewardModel);

    @Nullable
    public GiftRewardModel getGiftRewardModel() {
        return mGiftRewardModel;
    }

    /**
     * Supplies the default component; attachToRoot true adds the inflated dialog tree to root,
     * while false uses root only for layout parameters.
     */
    @NonNull
    public static TvuMoreFunctionDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TvuMoreFunctionDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed to tvu_more_function_dialog on every path, so the returned object
        // always matches this class's handles.
        return ViewDataBinding.<TvuMoreFunctionDialogBinding>inflateInternal(inflater,
                R.layout.tvu_more_function_dialog, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the caller receives a detached tree whose
     * top-level layout_* attributes are not applied until it is placed in a container.
     */
    @NonNull
    public static TvuMoreFunctionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TvuMoreFunctionDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        return ViewDataBinding.<TvuMoreFunctionDialogBinding>inflateInternal(inflater,
                R.layout.tvu_more_function_dialog, null, false, component);
    }

    /**
     * Wraps an already inflated view of this layout with the default component instead of
     * inflating anew.
     */
    public static TvuMoreFunctionDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuMoreFunctionDialogBinding bind(@NonNull View view,
                                                    @Nullable Object component) {
        // Casts because the library's bind returns the general ViewDataBinding type.
        return (TvuMoreFunctionDialogBinding) bind(component, view, R.layout.tvu_more_function_dialog);
    }
}
