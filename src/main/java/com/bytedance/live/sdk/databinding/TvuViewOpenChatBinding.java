/*
 * Declares the view fields and the one bindable variable of the open chat layout, and offers
 * static inflate and bind entry points. Every entry point ends in ViewDataBinding's
 * inflateInternal or bind for R.layout.tvu_view_open_chat. The constructor only stores views
 * handed in by a concrete subclass, which decides which view goes to which field and supplies the
 * local field count. That subclass's setCustomSettings stores the variable in mCustomSettings, and
 * getCustomSettings reads it back. Callers that pass no component get DataBindingUtil's default
 * component.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

/**
 * Abstract because setCustomSettings is left to a subclass such as TvuViewOpenChatBindingImpl.
 */
public abstract class TvuViewOpenChatBinding extends ViewDataBinding {
    /**
     * Each view field below is final and non-null, and is assigned once in the constructor from
     * the subclass's bindings array.
     */
    @NonNull
    public final com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView animAwardOrCustomnoticeView;

    @NonNull
    public final com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeContainerView animGiftContainer;

    @NonNull
    public final com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView animGiftViewFirst;

    @NonNull
    public final com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView animGiftViewSecond;

    @NonNull
    public final com.bytedance.live.sdk.player.view.BottomMessageView bottomMessageView;

    @NonNull
    public final android.widget.LinearLayout commentBottomArea;

    /**
     * In the shown subclass this field receives bindings slot 0, the layout root.
     */
    @NonNull
    public final FrameLayout commentContainer;

    @NonNull
    public final android.widget.LinearLayout commentListArea;

    @NonNull
    public final com.bytedance.live.sdk.player.view.PortraitCommentListView commentListView;

    @NonNull
    public final com.bytedance.live.sdk.player.view.noticeViews.CommentNoticeView commentNoticeView;

    @NonNull
    public final com.bytedance.live.sdk.player.view.comment.CommentSendBtnView commentSendBtn;

    @NonNull
    public final android.widget.LinearLayout emptyLayout;

    @NonNull
    public final com.bytedance.live.sdk.player.view.menu.GiftEntryCardView giftEntryCard;

    @NonNull
    public final TextView noComments;

    @NonNull
    public final com.bytedance.live.sdk.player.view.PortraitPinnedCommentView pinnedComment;

    @NonNull
    public final com.bytedance.live.sdk.player.activity.roomview.ShopCardEntranceBtnView shopCardEntranceBtn;

    @NonNull
    public final FrameLayout thumbContainerFramelayout;

    @NonNull
    public final com.bytedance.live.sdk.player.logic.thumb.ThumbFrameLayout tvuPortraitThumbFramelayout;

    @Bindable
    @Nullable
    protected com.bytedance.live.sdk.player.CustomSettings mCustomSettings;

    /**
     * _localFieldCount sizes the parent's table of observed objects; the shown subclass passes 1,
     * for CustomSettings. Views are stored in parameter order, which need not match their slot
     * order in the layout.
     */
    protected TvuViewOpenChatBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView animAwardOrCustomnoticeView
            , com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeContainerView animGiftContainer
            , com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView animGiftViewFirst
            , com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView animGiftViewSecond
            , com.bytedance.live.sdk.player.view.BottomMessageView bottomMessageView
            , android.widget.LinearLayout commentBottomArea
            , FrameLayout commentContainer
            , android.widget.LinearLayout commentListArea
            , com.bytedance.live.sdk.player.view.PortraitCommentListView commentListView
            , com.bytedance.live.sdk.player.view.noticeViews.CommentNoticeView commentNoticeView
            , com.bytedance.live.sdk.player.view.comment.CommentSendBtnView commentSendBtn
            , android.widget.LinearLayout emptyLayout
            , com.bytedance.live.sdk.player.view.menu.GiftEntryCardView giftEntryCard
            , TextView noComments
            , com.bytedance.live.sdk.player.view.PortraitPinnedCommentView pinnedComment
            , com.bytedance.live.sdk.player.activity.roomview.ShopCardEntranceBtnView shopCardEntranceBtn
            , FrameLayout thumbContainerFramelayout
            , com.bytedance.live.sdk.player.logic.thumb.ThumbFrameLayout tvuPortraitThumbFramelayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animAwardOrCustomnoticeView = animAwardOrCustomnoticeView;
        this.animGiftContainer = animGiftContainer;
        this.animGiftViewFirst = animGiftViewFirst;
        this.animGiftViewSecond = animGiftViewSecond;
        this.bottomMessageView = bottomMessageView;
        this.commentBottomArea = commentBottomArea;
        this.commentContainer = commentContainer;
        this.commentListArea = commentListArea;
        this.commentListView = commentListView;
        this.commentNoticeView = commentNoticeView;
        this.commentSendBtn = commentSendBtn;
        this.emptyLayout = emptyLayout;
        this.giftEntryCard = giftEntryCard;
        this.noComments = noComments;
        this.pinnedComment = pinnedComment;
        this.shopCardEntranceBtn = shopCardEntranceBtn;
        this.thumbContainerFramelayout = thumbContainerFramelayout;
        this.tvuPortraitThumbFramelayout = tvuPortraitThumbFramelayout;
    }

    /**
     * Implementations store the value in mCustomSettings and schedule a rebind; the shown subclass
     * also moves its change listener to the new object.
     */
    public abstract void setCustomSettings(@Nullable com.bytedance.live.sdk.player.CustomSettings customSettings);

    @Nullable
    public com.bytedance.live.sdk.player.CustomSettings getCustomSettings() {
        return mCustomSettings;
    }

    /**
     * Shortcut that fills in DataBindingUtil's default component.
     */
    public static TvuViewOpenChatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * The component should be casted to DataBindingComponent inside the method.
     */
    @Deprecated
    public static TvuViewOpenChatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters for the inflated view and
        // does not receive it as a child, following LayoutInflater's rule.
        return ViewDataBinding.<TvuViewOpenChatBinding>inflateInternal(inflater, R.layout.tvu_view_open_chat, root, attachToRoot, component);
    }


    public static TvuViewOpenChatBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, again using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * The component should be casted to DataBindingComponent inside the method.
     */
    @Deprecated
    public static TvuViewOpenChatBinding inflate(LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root view gets no layout parameters from
        // a container until it is added to one.
        return ViewDataBinding.<TvuViewOpenChatBinding>inflateInternal(inflater, R.layout.tvu_view_open_chat, null, false, component);
    }


    public static TvuViewOpenChatBinding bind(@NonNull View view) {
        // Shortcut that fills in DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * The component should be casted to DataBindingComponent inside the method.
     */
    @Deprecated
    public static TvuViewOpenChatBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from tvu_view_open_chat instead of inflating a new one.
        return (TvuViewOpenChatBinding) bind(component, view, R.layout.tvu_view_open_chat);
    }


}
