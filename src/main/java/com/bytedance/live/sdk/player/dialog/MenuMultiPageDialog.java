/*
 * Shows one kind of menu page, chosen by menuPageType (shopping cards, rich text or embedded web
 * URLs), as a ViewPager with a matching TabLayout in a panel dialog. The constructor inflates the
 * layout, gets the MenuDataManager and its MenuPageModel from the room server, subscribes a
 * listener, reads colours and font size from CustomSettings, then builds the pager and tabs. Two
 * listeners keep tabs and pages in step: a swipe stores curPageIndex and selects the matching tab,
 * and a tab tap moves the pager. Model changes either refresh the adapter or rebuild the tabs. The
 * panel dismisses itself whenever the title list is empty.
 */
package com.bytedance.live.sdk.player.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.widget.TvuCommonWidgetBasicPanelsDialog;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.log.Logger;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.adapter.MultiMenuPageAdapter;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.MenuDataManager;
import com.bytedance.live.sdk.player.model.MenuPageModel;
import com.bytedance.live.sdk.player.model.vo.SingleMenuPage;
import com.bytedance.live.sdk.util.UIUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class MenuMultiPageDialog extends TvuCommonWidgetBasicPanelsDialog implements LanguageManager
        .LanguageManagerListener {
    private Context context;
    View inflate;
    TabLayout tabLayout;
    ViewPager viewPager;
    MenuDataManager menuDataManager;
    MenuPageModel menuPageModel;
    MultiMenuPageAdapter pagerAdapter;
    int menuPageType;  // 1：图文    2：购物车  7：web网页

    /**
     * Holds the index of the last page selected by a swipe, starting at 0. It is used to reselect
     * the same position after the tabs are rebuilt.
     */
    int curPageIndex;

    private TVULiveRoomServer roomServer;
    private CustomSettings settings = CustomSettings.Holder.mSettings;


    /**
     * These defaults apply when CustomSettings returns 0 for an option. Selected and unselected
     * text share one default, so tab colours only differ when a setting supplies one.
     */
    private static final int SELECTED_TEXT_DEFAULT_COLOR = -15329245;
    private static final int UNSELECTED_TEXT_DEFAULT_COLOR = -15329245;
    private static final int INDICATOR_DEFAULT_COLOR = -15329245;

    /**
     * This size goes to TextView.setTextSize, which reads it in scaled pixels (sp).
     */
    private static final int TAB_DEFAULT_FONT_SIZE = 17;
    int unSelectedColor = UNSELECTED_TEXT_DEFAULT_COLOR;
    int selectedColor = SELECTED_TEXT_DEFAULT_COLOR;
    int indicatorColor = INDICATOR_DEFAULT_COLOR;
    int textSize = TAB_DEFAULT_FONT_SIZE;
    /**
     * The panel background is white unless a shopping-card background setting overrides it.
     */
    int backGroundColor = Color.parseColor("#FFFFFF");


    public MenuMultiPageDialog(@NonNull Context context, int menuPageType) {
        super(context);
        setCanceledOnTouchOutside(true);
        this.context = context;
        this.menuPageType = menuPageType;
        inflate = LayoutInflater.from(context).inflate(R.layout.tvu_menu_multi_page_dialog, new FrameLayout(context),
                false);
        init(inflate, 0.6f, false, false);

        roomServer = TVULiveRoomServer.Holder.getServer();
        menuDataManager = roomServer.getMenuDataManager();
        menuPageModel = menuDataManager.getMenuPageModel();

        // Field initializers run before the constructor body, so the listener is already set when
        // it is registered here.
        menuDataManager.getDataObserver().addListener(listener);
        // setData must run before initView, because generateAndAddTabs and configCustomSettings
        // read the colours and size it sets.
        setData();
        initView();
    }

    private void setData() {
        // A returned value of 0 keeps the default, so each value is only overridden by a non-zero
        // setting.
        if (settings.getMenuDialogTabSelectedFontColor() != 0) {
            selectedColor = settings.getMenuDialogTabSelectedFontColor();
        }
        if (settings.getMenuDialogTabUnSelectedFontColor() != 0) {
            unSelectedColor = settings.getMenuDialogTabUnSelectedFontColor();
        }
        if (settings.getMenuDialogFlowingTagColor() != 0) {
            indicatorColor = settings.getMenuDialogFlowingTagColor();
        }
        if (settings.getMenuDialogTabFontSize() != 0) {
            textSize = settings.getMenuDialogTabFontSize();
        }
        // Only the shopping-cart type (2) changes the background, using the shopping-card
        // background setting.
        if (menuPageType == SingleMenuPage.PAGE_TYPE_CARD) {
            if (settings.getShoppingCardBackgroundColor() != 0) {
                backGroundColor = settings.getShoppingCardBackgroundColor();
            }
        }
    }

    private void initView() {
        final int radius = SizeUtils.dp2px(12);
        // 设置整体的背景样式
        ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int width = view.getWidth();
                int height = view.getHeight();
                // The outline reaches radius pixels below the view's bottom. With a radius of 36
                // px, a 400 px tall view gets a 436 px rect, so with clipping only the top corners
                // look rounded.
                outline.setRoundRect(0, 0, width, height + radius, radius);  //最后一个参数设置圆角半径
            }
        };
        inflate.setOutlineProvider(viewOutlineProvider);
        inflate.setClipToOutline(true);  //按轮廓裁剪

        tabLayout = inflate.findViewById(R.id.tab_layout);
        viewPager = inflate.findViewById(R.id.pager);

        // If menuPageType matches none of the three types, this list stays empty and the adapter
        // has no pages. generateAndAddTabs then finds no titles and dismisses the dialog.
        List<SingleMenuPage> menuPageList = new ArrayList<SingleMenuPage>();
        if (menuPageType == SingleMenuPage.PAGE_TYPE_CARD) {
            menuPageList = menuPageModel.getShopCardMenuPageList();
        } else if (menuPageType == SingleMenuPage.PAGE_TYPE_RICH_TEXT) {
            menuPageList = menuPageModel.getRichTextMenuPageList();
        } else if (menuPageType == SingleMenuPage.PAGE_TYPE_EMBEDDED_WEBURLS) {
            menuPageList = menuPageModel.getEmbeddedWebUrlsMenuPageList();
        }

        // 初始化数据适配器
        pagerAdapter = new MultiMenuPageAdapter(context, menuPageList);
        viewPager.setAdapter(pagerAdapter);

        // The anonymous listener needs an effectively final variable. It logs against the list
        // fetched here, not any list later passed to updateData.
        final List<SingleMenuPage> finalMenuPageList = menuPageList;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // After logging, the index is stored and the matching tab is selected.
                // onTabSelected then calls setCurrentItem with the pager's current item, which
                // ViewPager ignores, so no loop follows.
                Logger.uploadTabSelectedLog(finalMenuPageList,position);
                Log.d("ttt", "onPageSelected: " + position);
                curPageIndex = position;
                updateCurSelectedTab();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moving the pager fires onPageSelected, which keeps curPageIndex in step with a
                // tapped tab.
                viewPager.setCurrentItem(tab.getPosition());
                // The custom view is the TextView inflated in generateAndAddTabs. Tabs start in
                // the unselected colour, so this swap is what shows which tab is selected.
                TextView customView = (TextView) tab.getCustomView();
                if (customView != null) {
                    customView.setTextColor(selectedColor);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView customView = (TextView) tab.getCustomView();
                if (customView != null) {
                    customView.setTextColor(unSelectedColor);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // Tabs are built after both listeners exist, so the first selection in
        // updateCurSelectedTab both colours the tab and moves the pager.
        generateAndAddTabs();
        configCustomSettings();

    }


    private void configCustomSettings() {
        inflate.setBackgroundColor(backGroundColor);

        tabLayout.setPadding((int) UIUtil.dip2px(context, 5), 0, (int) UIUtil.dip2px(context, 5), 0);


        Drawable tabSelectedDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable
                .tvu_portrait_shopping_card_menu_tab_indicator, null);

        tabLayout.setSelectedTabIndicator(tabSelectedDrawable);
        // The indicator drawable is tinted with indicatorColor, which comes from settings or the
        // default.
        tabLayout.setSelectedTabIndicatorColor(indicatorColor);
    }

    private void generateAndAddTabs() {
        // Tabs are rebuilt from scratch on every title change. Tabs are added with selection off,
        // and updateCurSelectedTab chooses one afterwards.
        tabLayout.removeAllTabs();

        List<String> pageTitlesList = new ArrayList<String>();
        List<SingleMenuPage> menuPageList = new ArrayList<SingleMenuPage>();

        if (menuPageType == SingleMenuPage.PAGE_TYPE_CARD) {
            pageTitlesList = menuPageModel.getShorCardPageTitles();
            menuPageList = menuPageModel.getShopCardMenuPageList();
        } else if (menuPageType == SingleMenuPage.PAGE_TYPE_RICH_TEXT) {
            pageTitlesList = menuPageModel.getRichTextPageTitles();
            menuPageList = menuPageModel.getRichTextMenuPageList();
        } else if (menuPageType == SingleMenuPage.PAGE_TYPE_EMBEDDED_WEBURLS) {
            pageTitlesList = menuPageModel.getEmbeddedWebUrlsMenuPageTitles();
            menuPageList = menuPageModel.getEmbeddedWebUrlsMenuPageList();
        }

        // One tab is made per title, while the pages come from a separate list, so the two lists
        // must match by index.
        for (int i = 0; i < pageTitlesList.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = LayoutInflater.from(context).inflate(R.layout.tvu_inflate_custom_tab, tabLayout, false);
            TextView tvTabName = (TextView) view;
            tvTabName.setText(pageTitlesList.get(i));
            tab.setCustomView(view);
            tvTabName.setTextSize(textSize);
            tvTabName.setTextColor(unSelectedColor);
            Typeface tabTypeFace = settings.getShoppingCardTabFontStyle();
            if (tabTypeFace != null) {
                tvTabName.setTypeface(tabTypeFace);
            }
            tabLayout.addTab(tab, false);
        }

        updateCurSelectedTab();
        // This logs the position selected just above. With no tabs, getSelectedTabPosition returns
        // -1.
        Logger.uploadTabSelectedLog(menuPageList, tabLayout.getSelectedTabPosition());
        // An empty title list closes the panel, both on the first build and when a later update
        // leaves no pages of this type.
        if (ServerUtil.isCollectionEmpty(pageTitlesList)) {
            this.dismiss();
        }

    }

    /**
     * Reselects curPageIndex. If that index is past the end, the last tab is chosen: index 4 with
     * only 3 tabs selects index 2. With zero tabs nothing is selected.
     */
    private void updateCurSelectedTab() {
        TabLayout.Tab selectedTab = tabLayout.getTabAt(curPageIndex);
        if (selectedTab != null) {
            tabLayout.selectTab(selectedTab);
        } else if (tabLayout.getTabCount() > 0) {
            tabLayout.selectTab(tabLayout.getTabAt(tabLayout.getTabCount() - 1));
        }
    }

    /**
     * Routes model notifications by property id. A page-list change swaps the adapter's data, a
     * title-list change rebuilds the tabs, and ids for other page types are ignored. The
     * menuPageModel parameter shadows the field of the same name.
     */
    ObservableDataListener<MenuPageModel> listener = ((menuPageModel, propertyId) -> {
        if (menuPageType == SingleMenuPage.PAGE_TYPE_CARD) {
            if (propertyId == BR.shopCardMenuPageList) {
                pagerAdapter.updateData(menuPageModel.getShopCardMenuPageList());
            } else if (propertyId == BR.shorCardPageTitles) {
                generateAndAddTabs();
            }
        } else if (menuPageType == SingleMenuPage.PAGE_TYPE_RICH_TEXT) {
            if (propertyId == BR.richTextMenuPageList) {
                pagerAdapter.updateData(menuPageModel.getRichTextMenuPageList());
            } else if (propertyId == BR.richTextPageTitles) {
                generateAndAddTabs();
            }
        } else if (menuPageType == SingleMenuPage.PAGE_TYPE_EMBEDDED_WEBURLS) {
            if (propertyId == BR.embeddedWebUrlsMenuPageList) {
                pagerAdapter.updateData(menuPageModel.getEmbeddedWebUrlsMenuPageList());
            } else if (propertyId == BR.embeddedWebUrlsMenuPageTitles) {
                generateAndAddTabs();
            }
        }
    });


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and removing on detach ties model updates to the window's
        // lifetime. After detach, changes no longer reach the tabs or adapter.
        menuDataManager.getDataObserver().addListener(listener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        menuDataManager.getDataObserver().removeListener(listener);
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int direction, Properties properties) {

    }
}
