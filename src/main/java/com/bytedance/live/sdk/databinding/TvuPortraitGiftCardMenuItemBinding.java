/*
 * Declares the view references and the gift card model slot for the gift card menu item layout. It
 * also provides the entry points that inflate that layout or attach to a view already inflated
 * from it. Each entry point obtains a concrete binding through the data binding library, which
 * fills the final view fields through the protected constructor. A subclass supplies the model
 * setter.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.common.widget.MaxWidthLinearLayout;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.GiftCardItemModel;

public abstract class TvuPortraitGiftCardMenuItemBinding extends ViewDataBinding {

    /**
     * Set once by the constructor from the mapped views; callers may read it directly.
     */
    @NonNull
    public final MaxWidthLinearLayout gift;
    @NonNull
    public final ImageView giftImage;
    @NonNull
    public final FrameLayout giftItemLayout;
    @NonNull
    public final TextView giftName;
    @NonNull
    public final TextView giftPrice;
    @NonNull
    public final TextView giftSelectedScore;
    @NonNull
    public final Button sendBtn;
    /**
     * Holds the model that the getter below returns.
     */
    @Bindable
    protected GiftCardItemModel mGiftCardItemModel;

    protected TvuPortraitGiftCardMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaxWidthLinearLayout gift
        , ImageView giftImage
        , FrameLayout giftItemLayout
        , TextView giftName
        , TextView giftPrice
        , TextView giftSelectedScore
        , Button sendBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gift = gift;
        this.giftImage = giftImage;
        this.giftItemLayout = giftItemLayout;
        this.giftName = giftName;
        this.giftPrice = giftPrice;
        this.giftSelectedScore = giftSelectedScore;
        this.sendBtn = sendBtn;
    }

    /**
     * Abstract, so the concrete subclass decides how the model reaches the views.
     */
    public abstract void setGiftCardItemModel(@Nullable GiftCardItemModel GiftCardItemModel);
    @Nullable
    public GiftCardItemModel getGiftCardItemModel() {
        return mGiftCardItemModel;
    }
    @NonNull
    public static TvuPortraitGiftCardMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; root supplies layout parameters and becomes the
        // parent only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TvuPortraitGiftCardMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TvuPortraitGiftCardMenuItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tvu_portrait_gift_card_menu_item, root, attachToRoot, component);
    }
    @NonNull
    public static TvuPortraitGiftCardMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TvuPortraitGiftCardMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned root view is not attached anywhere.
        return (TvuPortraitGiftCardMenuItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tvu_portrait_gift_card_menu_item, null, false, component);
    }
    /**
     * The view must be the root of a view inflated from the gift card menu item layout.
     */
    public static TvuPortraitGiftCardMenuItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TvuPortraitGiftCardMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the library's generic result to this binding type.
        return (TvuPortraitGiftCardMenuItemBinding)bind(component, view, R.layout.tvu_portrait_gift_card_menu_item);
    }
}
