/*
 * Hosts a fixed set of floating interact-tool views, placing at most three of the currently
 * visible ones inline and collapsing the rest into a "more" button that opens a grid dialog. init
 * builds every supported view once and wires each one so that its logical-visibility changes flow
 * into onFloatViewLogicVisibleChanged. That handler keeps canShowFloatViews ordered by server
 * creation time and rebuilds the container. Sibling floating views reported through
 * onOtherFloatViewVisibleStatusChanged use up slots from the same three-item budget. On detach the
 * dialog and each child's config listener are torn down.
 */
package com.bytedance.live.sdk.player.view.floatViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.dialog.MoreInteractToolDialog;
import com.bytedance.live.sdk.player.listener.InteractFloatViewListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

public class FloatInteractToolLinearLayout extends FloatingLinearLayout implements LanguageManager.LanguageManagerListener {
    /**
     * Budget shared between icons placed here and sibling floating views counted in
     * otherViewsCount.
     */
    private static final int MAX_CHILD_COUNT = 3;
    LinearLayout.LayoutParams childLP;
    LinearLayout interToolContainer;
    FrameLayout moreContainer;
    TextView moreCountTV;
    MoreInteractToolDialog moreInteractToolDialog;
    TextView moreTipTV;
    /**
     * Slots taken by sibling floating views; it is subtracted from MAX_CHILD_COUNT when the
     * container is rebuilt.
     */
    private int otherViewsCount;
    /**
     * Number of canShowFloatViews entries currently added to the container; the rest make up the
     * count on the more button.
     */
    private int realChildCount;
    /**
     * Each value maps to a concrete view in getFloatViewByType; the order here sets only
     * construction order, not display order.
     */
    List<Integer> supportFloatViewTypes = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8);
    /**
     * One instance per supported type, kept for lookup and for detach cleanup whether or not it is
     * shown.
     */
    List<InteractFloatViewListener> allFloatViews = new ArrayList<>();
    /**
     * Views whose logical visibility is true, newest first; the first realChildCount are shown
     * inline and the dialog receives the whole list.
     */
    List<InteractFloatViewListener> canShowFloatViews = new LinkedList<>();

    public FloatInteractToolLinearLayout(Context context) {
        this(context, null);
    }

    public FloatInteractToolLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Movability comes from global settings and is fixed at construction.
        setMovable(CustomSettings.Holder.mSettings.isFloatInteractToolMovable());
        LanguageManager.getInstance().addListener(this);
        LayoutInflater.from(getContext()).inflate(R.layout.tvu_view_float_interacttool_linearlayout, this, true);
        this.interToolContainer = (LinearLayout) findViewById(R.id.interact_tool_container);
        this.moreContainer = (FrameLayout) findViewById(R.id.interact_tool_more_container);
        this.moreTipTV = (TextView) findViewById(R.id.more_tip_tv);
        this.moreCountTV = (TextView) findViewById(R.id.more_count_tv);
        this.moreContainer.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                FloatInteractToolLinearLayout.this.onMoreContainerClick(view);
            }
        });
        initFloatViews();
    }

    private void onMoreContainerClick(View v) {
        showMoreInteractToolDialog();
    }

    private void initFloatViews() {
        for (int i = 0; i < this.supportFloatViewTypes.size(); i++) {
            int floatViewType = this.supportFloatViewTypes.get(i).intValue();
            final InteractFloatViewListener floatView = getFloatViewByType(getContext(), floatViewType);
            this.allFloatViews.add(floatView);
            // Captured as a final local so the callback can report which view changed.
            final int interactFloatViewType = floatView.getInteractFloatViewType();
            floatView.setLogicVisibleChangedListener(new Consumer<Boolean>() {
                @Override // com.bytedance.live.common.interfaces.Consumer
                public final void accept(Boolean logicVisible) {
                    FloatInteractToolLinearLayout.this.onFloatViewLogicVisibleChanged(interactFloatViewType, logicVisible.booleanValue());
                }
            });
        }
    }

    private void onFloatViewLogicVisibleChanged(int floatViewType, boolean logicVisible) {
        if (logicVisible) {
            InteractFloatViewListener floatView = getByType(this.allFloatViews, floatViewType);
            // Removing any existing entry first keeps each type in the list at most once, since
            // visible notifications can repeat.
            removeFloatView(this.canShowFloatViews, floatViewType);
            this.canShowFloatViews.add(0, floatView);
            // newest first
            Collections.sort(this.canShowFloatViews, new Comparator<InteractFloatViewListener>() {
                @Override
                public int compare(InteractFloatViewListener o1, InteractFloatViewListener o2) {
                    // For example, create times 300, 100 and 200 sort to 300, 200, 100;
                    // Collections.sort is stable, so on a tie the view just inserted at index 0
                    // stays ahead.
                    return Long.compare(o2.getServerCreateTime(), o1.getServerCreateTime());
                }
            });
        } else {
            removeFloatView(this.canShowFloatViews, floatViewType);
        }
        updateViews();
        // An open dialog is refreshed with the full list so it stays in step with the inline
        // icons.
        if (isMoreInteractToolDialogShowing()) {
            this.moreInteractToolDialog.updateGrid(this.canShowFloatViews);
        }
    }

    private void updateViews() {
        // The container is rebuilt from scratch each time, so the inline icons always match the
        // current head of the list.
        this.interToolContainer.removeAllViews();
        // Slots are three minus sibling slots, floored at 0 and capped by the list size; with a
        // shopping card counted as 2 and four visible tools, realChildCount = min(4, 1) = 1.
        this.realChildCount = Math.min(this.canShowFloatViews.size(), Math.max(0, MAX_CHILD_COUNT - this.otherViewsCount));
        for (int i = 0; i < this.realChildCount; i++) {
            InteractFloatViewListener statusChangedListener = this.canShowFloatViews.get(i);
            addInteractFloatView(statusChangedListener);
        }
        updateMoreView();
    }

    private void updateMoreView() {
        // In that example moreCount = 4 - 1 = 3, shown on the button; when it is not positive the
        // more container is hidden.
        int moreCount = this.canShowFloatViews.size() - this.realChildCount;
        if (moreCount > 0) {
            this.moreContainer.setVisibility(0);
            this.moreCountTV.setText(String.valueOf(moreCount));
            return;
        }
        this.moreContainer.setVisibility(8);
    }

    private void addInteractFloatView(InteractFloatViewListener listener) {
        View iconView = listener.getFloatView();
        // One LayoutParams instance is created lazily and reused for every child, giving each a
        // 6dp bottom margin.
        if (this.childLP == null) {
            this.childLP = new LinearLayout.LayoutParams(-2, -2);
            this.childLP.bottomMargin = SizeUtils.dp2px(6.0f);
        }
        this.interToolContainer.addView(iconView, this.childLP);
    }

    private InteractFloatViewListener getByType(List<InteractFloatViewListener> listeners, int type) {
        for (InteractFloatViewListener listener : listeners) {
            if (listener.getInteractFloatViewType() == type) {
                return listener;
            }
        }
        // Returns null when no view of that type is in the list; removeFloatView treats that as
        // nothing to remove.
        return null;
    }

    private void removeFloatView(List<InteractFloatViewListener> listeners, int floatViewType) {
        InteractFloatViewListener floatView = getByType(listeners, floatViewType);
        if (floatView != null) {
            listeners.remove(floatView);
        }
    }

    public void onOtherFloatViewVisibleStatusChanged(View child, boolean visible) {
        ViewParent viewParent = child.getParent();
        ViewParent viewParent2 = getParent();
        // Only siblings that share this layout's LinearLayout parent are counted; any other child
        // is ignored entirely.
        if (viewParent == viewParent2 && (viewParent2 instanceof LinearLayout)) {
            int viewChildCount = 1;
            if (child instanceof FloatingShoppingCardView) {
                // A shopping card occupies two slots of the budget, and every other sibling
                // occupies one.
                viewChildCount = 2;
            }
            if (visible) {
                // The count is adjusted on each call without tracking which child reported, so
                // show and hide reports must come in pairs; Math.max in updateViews keeps the slot
                // count from going negative.
                this.otherViewsCount += viewChildCount;
            } else {
                this.otherViewsCount -= viewChildCount;
            }
            updateViews();
        }
    }

    private InteractFloatViewListener getFloatViewByType(Context context, int floatViewType) {
        switch (floatViewType) {
            case 1:
                // Types 1 and 2 share one view class and differ only in the constructor argument.
                return new FloatingAwardView(context, 2);
            case 2:
                return new FloatingAwardView(context, 4);
            case 3:
                return new FloatingQuestionnaireView(context);
            case 4:
                return new FloatingAnnouncementView(context);
            case 5:
                return new FloatingVoteView(context);
            case 6:
                return new FloatingQuizView(context);
            case 7:
                return new FloatingTaskAwardView(context);
            case 8:
                return new FloatingCheckInView(context);
            default:
                // Any value outside 1 to 8 throws, so supportFloatViewTypes must stay within this
                // switch.
                throw new RuntimeException("Unsupported floatViewType: " + floatViewType);
        }
    }

    private void showMoreInteractToolDialog() {
        // Any previous dialog is dismissed and released first, so at most one is open at a time.
        destroyMoreInteractToolDialog();
        this.moreInteractToolDialog = new MoreInteractToolDialog(getContext(), this.canShowFloatViews);
        this.moreInteractToolDialog.show();
    }

    private boolean isMoreInteractToolDialogShowing() {
        MoreInteractToolDialog moreInteractToolDialog = this.moreInteractToolDialog;
        return moreInteractToolDialog != null && moreInteractToolDialog.isShowing();
    }

    private void destroyMoreInteractToolDialog() {
        if (this.moreInteractToolDialog != null) {
            if (isMoreInteractToolDialogShowing()) {
                this.moreInteractToolDialog.dismiss();
            }
            this.moreInteractToolDialog = null;
        }
    }

    @Override // android.view.ViewGroup, android.view.View
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps a single registration across repeated attaches.
        LanguageManager.getInstance().removeListener(this);
        LanguageManager.getInstance().addListener(this);
    }

    @Override // android.view.ViewGroup, android.view.View
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LanguageManager.getInstance().removeListener(this);
        destroyMoreInteractToolDialog();
        // Every child, shown or not, drops its UI config listener, since children not in the view
        // tree get no detach callback of their own.
        for (InteractFloatViewListener floatViewListener : this.allFloatViews) {
            floatViewListener.onParentDetachedFromWindow();
        }
    }

    @Override // com.bytedance.live.sdk.player.logic.LanguageManager.LanguageManagerListener
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int moduleEnable, Properties properties) {
        // Only the "more" label is localized here, looked up by that key in the supplied
        // properties.
        this.moreTipTV.setText(properties.getProperty("more"));
    }
}
