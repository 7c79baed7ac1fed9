/*
 * Declares the view references of the task award dialog layout for the data binding library. The
 * layout has no bindable values, so the class carries only its thirty-three views and the static
 * inflate and bind methods that build an instance from tvu_dialog_task_award. A subclass fills the
 * fields through the protected constructor, after which callers work with the views directly. The
 * views include a main content LinearLayout, a ViewPager with two FrameLayouts named after it, a
 * BlurView with its own close button, and five page views from the taskaward package.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

public abstract class TvuDialogTaskAwardBinding extends ViewDataBinding {

    /**
     * activityRuleBtn is a LinearLayout, not a Button, so click handling is attached to the layout
     * itself; taskRecordBtn and bottomSeeAwardDetailBtn are the same.
     */
    @NonNull
    public final android.widget.LinearLayout activityRuleBtn;
    /**
     * One of five page views from the taskaward package held here, alongside the fill-info,
     * loading, open-result and win-record views; their logic lives in their own classes, and the
     * binding only references them.
     */
    @NonNull
    public final com.bytedance.live.sdk.player.dialog.taskaward.ActivityRulePageView activityRulePageView;
    @NonNull
    public final android.widget.TextView activityRuleText;
    /**
     * anchorLine and bgView are typed as plain View, so only View methods are available without a
     * cast.
     */
    @NonNull
    public final android.view.View anchorLine;
    @NonNull
    public final android.widget.TextView awardCountTv;
    @NonNull
    public final android.widget.TextView awardDescText;
    /**
     * RoundImageView from the player view package, not a plain ImageView.
     */
    @NonNull
    public final com.bytedance.live.sdk.player.view.RoundImageView awardImg;
    @NonNull
    public final android.widget.TextView awardNameTv;
    @NonNull
    public final android.widget.TextView awardPercentTv;
    @NonNull
    public final android.view.View bgView;
    /**
     * BlurView from the player blurview package; closeBlurLayoutBtn is a separate ImageView from
     * closeBtn.
     */
    @NonNull
    public final com.bytedance.live.sdk.player.view.blurview.BlurView blurViewPage;
    @NonNull
    public final android.widget.LinearLayout bottomSeeAwardDetailBtn;
    @NonNull
    public final android.widget.TextView bottomSeeAwardDetailText;
    @NonNull
    public final android.widget.TextView bottomSeeAwardTipText;
    @NonNull
    public final android.widget.ImageView closeBlurLayoutBtn;
    @NonNull
    public final android.widget.ImageView closeBtn;
    @NonNull
    public final com.bytedance.live.sdk.player.dialog.taskaward.TaskAwardFillInfoPageView fillInfoPageView;
    @NonNull
    public final android.widget.TextView headerTitle;
    @NonNull
    public final com.bytedance.live.sdk.player.dialog.taskaward.TaskAwardLoadingPageView loadingPageView;
    @NonNull
    public final android.widget.LinearLayout mainContentPage;
    @NonNull
    public final android.widget.TextView openAwardBtn;
    @NonNull
    public final com.bytedance.live.sdk.player.dialog.taskaward.AwardOpenResultPageView openResultPageView;
    @NonNull
    public final android.widget.TextView openedCountText;
    /**
     * Public on this class, unlike the private root field in the risk warning binding.
     */
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout taskRecordBtn;
    @NonNull
    public final android.widget.TextView taskRecordText;
    /**
     * TextSwitcher.setText works on the switcher's child views, so a factory or two TextView
     * children must be in place before it is called.
     */
    @NonNull
    public final android.widget.TextSwitcher textSwitcher;
    @NonNull
    public final android.widget.LinearLayout topLl;
    /**
     * The ViewPager shows no page until the caller gives it an adapter.
     */
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    @NonNull
    public final android.widget.FrameLayout viewpagerContainer;
    /**
     * TVUAbstractSizeFrameLayout from the player view package; its sizing is defined there.
     */
    @NonNull
    public final com.bytedance.live.sdk.player.view.TVUAbstractSizeFrameLayout viewpagerIndicatorContainer;
    @NonNull
    public final android.widget.TextView watchedTimeText;
    @NonNull
    public final com.bytedance.live.sdk.player.dialog.taskaward.TaskAwardWinRecordPageView winRecordPageView;

    /**
     * Parameters follow the alphabetical order of the field names. Many share a type, such as
     * TextView or LinearLayout, so a swapped argument still compiles but wires the wrong view, and
     * any subclass must keep this order exactly.
     */
    protected TvuDialogTaskAwardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout activityRuleBtn
        , com.bytedance.live.sdk.player.dialog.taskaward.ActivityRulePageView activityRulePageView
        , android.widget.TextView activityRuleText
        , android.view.View anchorLine
        , android.widget.TextView awardCountTv
        , android.widget.TextView awardDescText
        , com.bytedance.live.sdk.player.view.RoundImageView awardImg
        , android.widget.TextView awardNameTv
        , android.widget.TextView awardPercentTv
        , android.view.View bgView
        , com.bytedance.live.sdk.player.view.blurview.BlurView blurViewPage
        , android.widget.LinearLayout bottomSeeAwardDetailBtn
        , android.widget.TextView bottomSeeAwardDetailText
        , android.widget.TextView bottomSeeAwardTipText
        , android.widget.ImageView closeBlurLayoutBtn
        , android.widget.ImageView closeBtn
        , com.bytedance.live.sdk.player.dialog.taskaward.TaskAwardFillInfoPageView fillInfoPageView
        , android.widget.TextView headerTitle
        , com.bytedance.live.sdk.player.dialog.taskaward.TaskAwardLoadingPageView loadingPageView
        , android.widget.LinearLayout mainContentPage
        , android.widget.TextView openAwardBtn
        , com.bytedance.live.sdk.player.dialog.taskaward.AwardOpenResultPageView openResultPageView
        , android.widget.TextView openedCountText
        , android.widget.FrameLayout rootLayout
        , android.widget.LinearLayout taskRecordBtn
        , android.widget.TextView taskRecordText
        , android.widget.TextSwitcher textSwitcher
        , android.widget.LinearLayout topLl
        , androidx.viewpager.widget.ViewPager viewPager
        , android.widget.FrameLayout viewpagerContainer
        , com.bytedance.live.sdk.player.view.TVUAbstractSizeFrameLayout viewpagerIndicatorContainer
        , android.widget.TextView watchedTimeText
        , com.bytedance.live.sdk.player.dialog.taskaward.TaskAwardWinRecordPageView winRecordPageView
    ) {
        // _localFieldCount is the number of observable fields the subclass tracks, and the base
        // class sizes its listener table from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.activityRuleBtn = activityRuleBtn;
        this.activityRulePageView = activityRulePageView;
        this.activityRuleText = activityRuleText;
        this.anchorLine = anchorLine;
        this.awardCountTv = awardCountTv;
        this.awardDescText = awardDescText;
        this.awardImg = awardImg;
        this.awardNameTv = awardNameTv;
        this.awardPercentTv = awardPercentTv;
        this.bgView = bgView;
        this.blurViewPage = blurViewPage;
        this.bottomSeeAwardDetailBtn = bottomSeeAwardDetailBtn;
        this.bottomSeeAwardDetailText = bottomSeeAwardDetailText;
        this.bottomSeeAwardTipText = bottomSeeAwardTipText;
        this.closeBlurLayoutBtn = closeBlurLayoutBtn;
        this.closeBtn = closeBtn;
        this.fillInfoPageView = fillInfoPageView;
        this.headerTitle = headerTitle;
        this.loadingPageView = loadingPageView;
        this.mainContentPage = mainContentPage;
        this.openAwardBtn = openAwardBtn;
        this.openResultPageView = openResultPageView;
        this.openedCountText = openedCountText;
        this.rootLayout = rootLayout;
        this.taskRecordBtn = taskRecordBtn;
        this.taskRecordText = taskRecordText;
        this.textSwitcher = textSwitcher;
        this.topLl = topLl;
        this.viewPager = viewPager;
        this.viewpagerContainer = viewpagerContainer;
        this.viewpagerIndicatorContainer = viewpagerIndicatorContainer;
        this.watchedTimeText = watchedTimeText;
        this.winRecordPageView = winRecordPageView;
    }

    /**
     * Inflates tvu_dialog_task_award through the default component set on DataBindingUtil; with
     * attachToRoot false, a non-null root is used only for layout parameters.
     */
    @NonNull
    public static TvuDialogTaskAwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated in favour of the overloads without a component argument, which supply the default
     * component.
     */
    @NonNull
    @Deprecated
    public static TvuDialogTaskAwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TvuDialogTaskAwardBinding>inflateInternal(inflater, R.layout.tvu_dialog_task_award, root,
        attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the root has no parent layout parameters until it is added to
     * a container.
     */
    @NonNull
    public static TvuDialogTaskAwardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TvuDialogTaskAwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TvuDialogTaskAwardBinding>inflateInternal(inflater, R.layout.tvu_dialog_task_award,
        null, false, component);
    }

    /**
     * Creates the binding for a view that is already the root of tvu_dialog_task_award instead of
     * inflating a new one.
     */
    @NonNull
    public static TvuDialogTaskAwardBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TvuDialogTaskAwardBinding bind(@NonNull View view, @Nullable Object component) {
        return (TvuDialogTaskAwardBinding)bind(component, view, R.layout.tvu_dialog_task_award);
    }
}
