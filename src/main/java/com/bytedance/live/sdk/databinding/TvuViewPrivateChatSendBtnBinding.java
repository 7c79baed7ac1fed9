package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

/**
 * Binding for the tvu_view_private_chat_send_btn layout. It holds two RoundTextViews and a
 * bindable CustomSettings.
 */
public abstract class TvuViewPrivateChatSendBtnBinding extends ViewDataBinding {
    @NonNull
    public final com.bytedance.live.sdk.player.view.RoundTextView bottomText;

    @NonNull
    public final com.bytedance.live.sdk.player.view.RoundTextView sendBtn;

    /**
     * Set only through the implementation's setCustomSettings, so that observation and rebind
     * scheduling happen together.
     */
    @Bindable
    @Nullable
    protected com.bytedance.live.sdk.player.CustomSettings mCustomSettings;

    protected TvuViewPrivateChatSendBtnBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.bytedance.live.sdk.player.view.RoundTextView bottomText
            , com.bytedance.live.sdk.player.view.RoundTextView sendBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomText = bottomText;
        this.sendBtn = sendBtn;
    }

    /**
     * Implementations must register the object for change tracking and schedule a rebind, not just
     * store the field.
     */
    public abstract void setCustomSettings(@Nullable com.bytedance.live.sdk.player.CustomSettings customSettings);

    @Nullable
    public com.bytedance.live.sdk.player.CustomSettings getCustomSettings() {
        return mCustomSettings;
    }

    /**
     * Uses the default DataBindingComponent. When attachToRoot is true, root must be non-null.
     */
    public static TvuViewPrivateChatSendBtnBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * The component should be casted to DataBindingComponent inside the method.
     */
    @Deprecated
    public static TvuViewPrivateChatSendBtnBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TvuViewPrivateChatSendBtnBinding>inflateInternal(inflater, R.layout.tvu_view_private_chat_send_btn, root, attachToRoot, component);
    }


    /**
     * Inflates detached with no parent, so the caller must add the returned root view itself.
     */
    public static TvuViewPrivateChatSendBtnBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * The component should be casted to DataBindingComponent inside the method.
     */
    @Deprecated
    public static TvuViewPrivateChatSendBtnBinding inflate(LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TvuViewPrivateChatSendBtnBinding>inflateInternal(inflater, R.layout.tvu_view_private_chat_send_btn, null, false, component);
    }


    /**
     * view must be the root of a tvu_view_private_chat_send_btn layout, otherwise binding to that
     * layout id fails.
     */
    public static TvuViewPrivateChatSendBtnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * The component should be casted to DataBindingComponent inside the method.
     */
    @Deprecated
    public static TvuViewPrivateChatSendBtnBinding bind(@NonNull View view, @Nullable Object component) {
        return (TvuViewPrivateChatSendBtnBinding) bind(component, view, R.layout.tvu_view_private_chat_send_btn);
    }


}
