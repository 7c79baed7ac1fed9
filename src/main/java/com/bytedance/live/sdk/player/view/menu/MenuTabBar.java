/*
 * Draws the menu page titles as a horizontally scrolling row of tabs, with an indicator that
 * slides under the selected one. Tabs are rebuilt from the model's landscape titles, each tagged
 * with its position. A tap writes that position to MenuPageModel, and the index change reported
 * back by the model recolors the tabs, moves the indicator and scrolls the row. Tab colors come
 * from custom settings when set, otherwise from the UI config's common font color.
 */
package com.bytedance.live.sdk.player.view.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.model.MenuPageModel;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.util.UIUtil;

import java.util.List;

public class MenuTabBar extends BaseMenuPageView {

    private LinearLayout tabContainer;

    private View indicatorView;

    private int fontColor;

    /**
     * Copy of the model's current page index, compared against each tab's tag.
     */
    private int curPageIndex;

    private MenuPageModel menuPageModel;

    /**
     * The tag is the position set in updateContainerTab; this bar updates only when the model
     * reports the new index back.
     */
    private View.OnClickListener onClickListener = v -> {
        Integer index = (Integer) v.getTag();
        menuPageModel.setCurViewPagerItemIndex(index);
    };

    private HorizontalScrollView horizontalScrollView;

    public MenuTabBar(Context context) {
        this(context, null);
    }

    public MenuTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.tvu_view_menu_tabbar, this, true);
        // The custom background replaces the layout's only when settings provide one.
        Drawable menuTabBackgroundDrawable = settings.getMenuTabBackgroundDrawable();
        if (menuTabBackgroundDrawable != null) {
            this.setBackground(menuTabBackgroundDrawable);
        }
        horizontalScrollView = findViewById(R.id.horizontalScrollView);
        tabContainer = findViewById(R.id.tab_container);
        indicatorView = findViewById(R.id.indicator_view);
        menuPageModel = menuDataManager.getMenuPageModel();
        indicatorView.setBackgroundColor(settings.getLandMenuFlowingTagColor());

        // Read before any tabs exist so the first build highlights the right one.
        curPageIndex = menuPageModel.getCurViewPagerItemIndex();
        fontColor = uiConfigManager.getUiConfigModel().getCommonFontColor();
        menuDataManager.getDataObserver().addListener((ObservableDataListener<MenuPageModel>) (model, propertyId) -> {
            if (propertyId == BR.landShowMenuTitles) {
                updateContainerTab(model.getLandShowMenuTitles());
            } else if (propertyId == BR.curViewPagerItemIndex) {
                curPageIndex = model.getCurViewPagerItemIndex();
                updateTabColorAndIndicator();
                //当前是第4个及之后的tab时滚动到最右端，否则滚动到最左端
                horizontalScrollView.fullScroll(curPageIndex > 2 ? View.FOCUS_RIGHT : View.FOCUS_LEFT);
            }
        });
        uiConfigManager.getDataObserver().addListener((ObservableDataListener<UIConfigModel>) (model, propertyId) -> {
            // Only the common font color matters here; the tabs are recolored at once.
            if (propertyId == BR.commonFontColor) {
                fontColor = model.getCommonFontColor();
                updateTabColorAndIndicator();
            }
        });
    }

    /**
     * Removes every tab and builds one per title, applying the custom typeface and size only when
     * set (non-null, non-zero).
     */
    private void updateContainerTab(List<Pair<Integer, String>> landShowTitles) {
        tabContainer.removeAllViews();
        for (int i = 0; i < landShowTitles.size(); i++) {
            Pair<Integer, String> landShowTitle = landShowTitles.get(i);
            TextView menuNameTv = (TextView) LayoutInflater.from(context).inflate(R.layout.tvu_menu_name_view, tabContainer, false);

            if (CustomSettings.Holder.mSettings.getMenuFontStyle() != null) {
                menuNameTv.setTypeface(CustomSettings.Holder.mSettings.getMenuFontStyle());
            }

            if (CustomSettings.Holder.mSettings.getMenuFontSize() != 0) {
                menuNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,CustomSettings.Holder.mSettings.getMenuFontSize());
            }

            // The casts differ: with a text size of 42.5 px, minWidth is 42 * 4 = 168 while
            // maxWidth is (int) 340.0 = 340.
            int minWidth = (int) menuNameTv.getTextSize() * 4;
            int maxWidth = (int) (menuNameTv.getTextSize() * 8);
            menuNameTv.setMinWidth(minWidth);
            menuNameTv.setMaxWidth(maxWidth);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = layoutParams.rightMargin = (int) UIUtil.dip2px(context, 12);
            // Position i is stored as the tag; the click listener and the color loop both read it
            // back.
            menuNameTv.setTag(i);
            menuNameTv.setText(landShowTitle.second);
            menuNameTv.setOnClickListener(onClickListener);
            tabContainer.addView(menuNameTv, layoutParams);
        }
        updateTabColorAndIndicator();
    }

    private void updateTabColorAndIndicator() {
        // In the custom pair, first is the unselected color and second the selected one.
        Pair<Integer, Integer> menuFontColor = CustomSettings.Holder.mSettings.getMenuFontColor();
        if (menuFontColor == null) {
            // The fallback lowers alpha by 0x80 and keeps RGB: a fontColor of 0xFFFFFFFF gives
            // 0x7FFFFFFF for unselected tabs, with 0xFFFFFFFF for the selected one.
            menuFontColor = new Pair<>(fontColor - 0x80000000, fontColor);
        }
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView childAt = (TextView) tabContainer.getChildAt(i);
            int tag = (int) childAt.getTag();
            if (tag == curPageIndex) {
                childAt.setTextColor(menuFontColor.second);
            } else {
                childAt.setTextColor(menuFontColor.first);
            }
        }
        // Posted so the tabs just added or recolored have been laid out and their left and width
        // are known.
        tabContainer.post(() -> setIndicatorViewPos());
    }

    /**
     * Puts the indicator's left edge 4dp left of the selected tab's center: a tab at left 100 px,
     * 80 px wide, with 4dp = 12 px, gives 100 + 40 - 12 = 128. With no tab at curPageIndex, as
     * after an empty title list, the indicator is hidden instead.
     */
    private void setIndicatorViewPos() {
        View currentChild = tabContainer.getChildAt(curPageIndex);
        if (currentChild == null) {
            indicatorView.setVisibility(View.INVISIBLE);
            return;
        }
        int indicatorViewPos = currentChild.getLeft() + currentChild.getWidth() / 2 - SizeUtils.dp2px(4);
        changeIndicatorLeft(indicatorViewPos);
    }

    private void changeIndicatorLeft(int left) {
        // Slides from the current laid-out position by the difference over 200 ms; fillAfter holds
        // the end frame until the listener commits it.
        TranslateAnimation animation = new TranslateAnimation(0, left - indicatorView.getLeft(), 0, 0);
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                int top = indicatorView.getTop();
                int width = indicatorView.getWidth();
                int height = indicatorView.getHeight();
                // The animation only moved the drawing, so it is cleared and the view is laid out
                // at the target; the same value goes into leftMargin so a later layout pass keeps
                // it there.
                indicatorView.clearAnimation();
                indicatorView.layout(left, top, left + width, top + height);
                FrameLayout.LayoutParams currentLayoutParams = (FrameLayout.LayoutParams) indicatorView.getLayoutParams();
                if(currentLayoutParams == null) {
                    currentLayoutParams = new FrameLayout.LayoutParams(indicatorView.getWidth(), indicatorView.getHeight());
                    indicatorView.setLayoutParams(currentLayoutParams);
                }
                currentLayoutParams.leftMargin = left;
                // Shows the indicator again in case setIndicatorViewPos hid it earlier.
                indicatorView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        indicatorView.startAnimation(animation);
    }
}
