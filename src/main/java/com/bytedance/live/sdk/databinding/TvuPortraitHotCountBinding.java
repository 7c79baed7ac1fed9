/*
 * Declares the view references and two bindable variables, custom settings and the player model,
 * for the portrait hot count layout. It also provides the inflate and bind entry points, which
 * obtain a concrete binding through the data binding library. A subclass supplies both setters,
 * and the getters return whatever those setters store.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;

public abstract class TvuPortraitHotCountBinding extends ViewDataBinding {

    @NonNull
    public final ImageView peopleCountIcon;
    @NonNull
    public final TextView peopleCountTv;
    @NonNull
    public final CardView rootLayout;
    /**
     * Holds the settings that getCustomSetting returns.
     */
    @Bindable
    protected CustomSettings mCustomSetting;
    /**
     * Holds the player model that getPlayerModel returns.
     */
    @Bindable
    protected FusionPlayerModel mPlayerModel;

    protected TvuPortraitHotCountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView peopleCountIcon
        , TextView peopleCountTv
        , CardView rootLayout
    ) {
        // The subclass passes the local field count, one slot for each observed object.
        super(_bindingComponent, _root, _localFieldCount);
        this.peopleCountIcon = peopleCountIcon;
        this.peopleCountTv = peopleCountTv;
        this.rootLayout = rootLayout;
    }

    /**
     * Abstract, so the concrete subclass decides how the settings reach the views.
     */
    public abstract void setCustomSetting(@Nullable CustomSettings CustomSetting);
    @Nullable
    public CustomSettings getCustomSetting() {
        return mCustomSetting;
    }
    public abstract void setPlayerModel(@Nullable FusionPlayerModel PlayerModel);
    @Nullable
    public FusionPlayerModel getPlayerModel() {
        return mPlayerModel;
    }
    @NonNull
    public static TvuPortraitHotCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; root supplies layout parameters and becomes the
        // parent only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TvuPortraitHotCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TvuPortraitHotCountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tvu_portrait_hot_count, root, attachToRoot, component);
    }
    @NonNull
    public static TvuPortraitHotCountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TvuPortraitHotCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned root view is not attached anywhere.
        return (TvuPortraitHotCountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tvu_portrait_hot_count, null, false, component);
    }
    /**
     * The view must be the root of a view inflated from the hot count layout.
     */
    public static TvuPortraitHotCountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TvuPortraitHotCountBinding bind(@NonNull View view, @Nullable Object component) {
        return (TvuPortraitHotCountBinding)bind(component, view, R.layout.tvu_portrait_hot_count);
    }
}
