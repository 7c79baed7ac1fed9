/*
 * Shows the shop-card menu page: a tab strip of product pages taken from the menu model, a product
 * list, a goods count and a search entry. Building the tabs binds a page. That page's ProductV2 is
 * turned into a reordered product list and synced into an item-model list that the adapter shares,
 * using range notifications. Theme changes, language changes and menu-model changes all end by
 * rebuilding the tabs. While attached, a player listener tracks whether playback is on a secondary
 * live line; that flag stops floating products from being moved to the top.
 */
package com.bytedance.live.sdk.player.view.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.log.Logger;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.adapter.RecyclerViewLayoutManager;
import com.bytedance.live.sdk.player.adapter.ShoppingCardAdapter;
import com.bytedance.live.sdk.player.dialog.ShoppingCardSearchDialog;
import com.bytedance.live.sdk.player.listener.SinglePlayerListener;
import com.bytedance.live.sdk.player.listener.SinglePlayerListenerAdapter;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.MenuPageModel;
import com.bytedance.live.sdk.player.model.ShoppingCardItemModel;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.player.model.vo.SingleMenuPage;
import com.bytedance.live.sdk.player.model.vo.generate.Product;
import com.bytedance.live.sdk.player.model.vo.generate.ProductV2;
import com.bytedance.live.sdk.player.model.vo.generate.PullStreamUrl;
import com.bytedance.live.sdk.player.view.PlayerView;
import com.bytedance.live.sdk.player.view.RecyclerViewFooterView;
import com.bytedance.live.sdk.player.view.RoundTextView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Properties;

/**
 * Tabs, pageTitles and menuPageList are kept parallel, so tab position i always refers to
 * menuPageList.get(i).
 */
public class ShopCardView extends BaseMenuPageView {
    private RecyclerView recyclerView;
    TabLayout tabLayout;
    private final Context context;
    private TextView countTV;
    private TextView shoppingCarName;
    private ImageView searchImage;
    private ProductV2 productV2;
    private List<Product> productList = new ArrayList<>();
    /**
     * Passed to the adapter in init and mutated in place, so the adapter reads these exact
     * objects; updateByProduct grows, shrinks and updates it rather than replacing it.
     */
    private final List<ShoppingCardItemModel> shoppingCardItemModelList = new ArrayList<>();
    private RecyclerViewFooterView footerView;
    private ShoppingCardAdapter shoppingCardAdapter;
    private FusionPlayerModel playerModel;
    private PlayerView playerView;
    private View rootLayout;
    private UIConfigModel uiConfigModel;
    private int titleTextColor;
    private int otherTextColor;
    private int tabItemLineColor;
    /**
     * The only colour the theme does not change; it is used for both the text and the border of
     * the selected tab.
     */
    private int tabItemSelectColor = Color.parseColor("#FE2C55");
    /**
     * Titles exactly as the model supplied them, before the "all" title is inserted;
     * onMenuDataChanged compares its size with the model's new titles.
     */
    private List<String> originTitleList = new ArrayList<>();
    private List<String> pageTitles = new ArrayList<>();
    private List<SingleMenuPage> menuPageList = new ArrayList<>();

    public ShopCardView(@NonNull Context context) {
        this(context, null);
    }

    public ShopCardView(@NonNull Context context, boolean isTransparent) {
        this(context, null, isTransparent);
    }

    public ShopCardView(@NonNull Context context, boolean isTransparent, boolean isLightTheme) {
        this(context, null, isTransparent, isLightTheme);
    }

    public ShopCardView(Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        this(context, attrs, false);
    }

    public ShopCardView(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs, boolean isTransparent) {
        this(context, attrs, isTransparent, false);
    }

    /**
     * Only matters for the light theme; the dark theme background is transparent anyway.
     */
    private  boolean forceTransparentBackground;
    private  boolean forceLightBackground;

    public ShopCardView(@NonNull Context context,
            @androidx.annotation.Nullable AttributeSet attrs,
            boolean isTransparent,
            boolean isLightTheme) {
        super(context, attrs);
        this.context = context;
        forceTransparentBackground = isTransparent;
        forceLightBackground = isLightTheme;
        // init must run first because upDataStyle dereferences uiConfigModel, the views and the
        // adapter that init creates.
        this.init();
        // 初始化全局UI的样式
        upDataStyle(isLightTheme || this.uiConfigModel.isMenuPageLightTheme());
    }

    MenuPageModel menuPageModel;
    /**
     * Page whose products are shown; null until the first setBindMenuPage call.
     */
    private SingleMenuPage cruSingleMenuPage;
    private int bgColor;

    @Override
    protected void onUIDataChanged(UIConfigModel dataModel, int fieldId) {
        super.onUIDataChanged(dataModel, fieldId);
        if (fieldId == BR.isMenuPageLightTheme) {
            // The constructor's light-theme flag wins over the model, so a view forced light stays
            // light.
            upDataStyle(forceLightBackground || dataModel.isMenuPageLightTheme());
        }
    }

    /**
     * Tabs are rebuilt from scratch. The page bound before, or the first page if it is gone, is
     * bound again before any tab exists, so the product list is filled even when no tab listener
     * fires and updateCurSelectedTab can restore its tab.
     */
    private void generateAndAddTabs() {
        addAllMenu();
        tabLayout.removeAllTabs();
        if (menuPageList.size() > 0) {
            setBindMenuPage(menuPageList.get(Math.max(menuPageList.indexOf(cruSingleMenuPage), 0)));
        }
        // With a single title no "all" page was added, so the page bound above is that only page
        // and the title replaces the tab strip.
        if (pageTitles.size() == 1) {
            shoppingCarName.setText(pageTitles.get(0));
            tabLayout.setVisibility(View.GONE);
        } else if (pageTitles.size() == 0) {
            // Empty pages clear the rows and show a count of 0; the tab strip was emptied above.
            updateNoProduct();
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            shoppingCarName.setText(languageManager.getI18nString("tvu_shopping_car"));
            // Tabs are added unselected, so the selection made just after is what fires
            // onTabSelected, which rebinds the page and colours the tab.
            for (int i = 0; i < pageTitles.size(); i++) {
                addItem(pageTitles.get(i));
            }
            updateCurSelectedTab();
            Logger.uploadTabSelectedLog(menuPageList, tabLayout.getSelectedTabPosition());
        }
    }

    // type 9 marks the "all products" page
    private final SingleMenuPage shoppingAllPage = new SingleMenuPage(SingleMenuPage.PAGE_TYPE_ALL_CARD,
            LanguageManager.getInstance().getI18nString("tvu_shopping_car_all"));

    /**
     * Refreshes the title and page lists from the model; with more than one title, the "all" title
     * and page go in front unless already at index 0, e.g. titles [A, B] and pages [pA, pB] become
     * [All, A, B] and [all, pA, pB].
     */
    public void addAllMenu() {
        pageTitles.clear();
        pageTitles.addAll(menuPageModel.getShorCardPageTitles());
        originTitleList.clear();
        originTitleList.addAll(pageTitles);

        menuPageList.clear();
        menuPageList.addAll(menuPageModel.getShopCardMenuPageList());

        if (pageTitles.size() > 1) {
            int index = pageTitles.indexOf(LanguageManager.getInstance().getI18nString("tvu_shopping_car_all"));
            if (index != 0) {
                pageTitles.add(0, LanguageManager.getInstance().getI18nString("tvu_shopping_car_all"));
            }
            int shopAllIndex = menuPageList.indexOf(shoppingAllPage);
            if (shopAllIndex != 0) {
                menuPageList.add(0, shoppingAllPage);
            }
        }
    }

    /**
     * Renames tabs in place without rebuilding them, so the selection and the bound page stay as
     * they are; titles beyond the existing tab count are ignored.
     */
    public void updateTabsName() {
        addAllMenu();
        for (int i = 0; i < pageTitles.size(); i++) {
            if (i < tabLayout.getTabCount()) {
                TextView item = (TextView) tabLayout.getTabAt(i).getCustomView();
                item.setText(pageTitles.get(i));
            }
        }
    }

    /**
     * Each tab is a custom RoundTextView with a 12dp radius, starting in unselected colours and
     * using the settings typeface when one is set.
     */
    public void addItem(String title) {
        TabLayout.Tab newItem = tabLayout.newTab();
        // 调整item的tabIcon图标样式
        RoundTextView item = (RoundTextView) LayoutInflater.from(context)
                .inflate(R.layout.tvu_inflate_shop_card_tab, tabLayout, false);
        item.setText(title);
        item.setRadius(SizeUtils.dp2px(12.0f));
        newItem.setCustomView(item);
        setTabItemColor(item, false);
        Typeface shoppingCardTabFontStyle = settings.getShoppingCardTabFontStyle();
        if (shoppingCardTabFontStyle != null) {
            item.setTypeface(shoppingCardTabFontStyle);
        }
        tabLayout.addTab(newItem, false);
    }

    /**
     * The background is always transparent, and the border is always 0.5dp.
     */
    public void setTabItemColor(RoundTextView item, boolean isSelected) {
        item.setBackGroundColor(Color.parseColor("#00FFFFFF"));
        if (isSelected) {
            item.setTextColor(tabItemSelectColor);
            item.setBorderColor(SizeUtils.dp2px(0.5f), tabItemSelectColor);
        } else {
            item.setTextColor(otherTextColor);
            item.setBorderColor(SizeUtils.dp2px(0.5f), tabItemLineColor);
        }
    }

    /**
     * Tab colours are applied only when tabs are created or their selection changes, so the tabs
     * are rebuilt at the end to pick up the new theme colours.
     */
    public void upDataStyle(boolean isLightTheme) {
        if (isLightTheme) {
            titleTextColor = Color.parseColor("#161823");
            otherTextColor = Color.parseColor("#99161823");
            tabItemLineColor = Color.parseColor("#33161823");
            // A forced-transparent view keeps a see-through background even in the light theme.
            if (forceTransparentBackground) {
                bgColor = Color.parseColor("#00000000");
            } else {
                bgColor = Color.parseColor("#FFFFFF");
            }
            searchImage.setImageResource(R.drawable.tvu_shoppingcard_search_icon_black);
        } else {
            titleTextColor = Color.parseColor("#FFFFFF");
            otherTextColor = Color.parseColor("#BFFFFFFF");
            tabItemLineColor = Color.parseColor("#4DFFFFFF");
            bgColor = Color.parseColor("#00000000");
            searchImage.setImageResource(R.drawable.tvu_shoppingcard_search_icon_white);
        }
        footerView.setTheme(isLightTheme);
        shoppingCarName.setTextColor(titleTextColor);
        countTV.setTextColor(otherTextColor);
        searchText.setTextColor(otherTextColor);
        shoppingCardAdapter.setThemeColor(titleTextColor, otherTextColor);
        rootLayout.setBackgroundColor(bgColor);
        generateAndAddTabs();
    }

    /**
     * Looks up the bound page by reference in menuPageList and falls back to index 0; e.g. a bound
     * pB in [all, pA, pB] selects the third tab. If no tab exists at that index, the last tab is
     * chosen instead.
     */
    private void updateCurSelectedTab() {
        int index = 0;
        if (cruSingleMenuPage != null) {
            for (int i = 0; i < menuPageList.size(); i++) {
                if (menuPageList.get(i)== cruSingleMenuPage) {
                    index = i;
                    break;
                }
            }
        }
        TabLayout.Tab tabAt = tabLayout.getTabAt(index);
        if (tabAt != null) {
            tabLayout.selectTab(tabAt);
        } else {
            if (tabLayout.getTabCount() > 0) {
                tabLayout.selectTab(tabLayout.getTabAt(tabLayout.getTabCount() - 1));
            }
        }
    }

    @Override
    protected void onMenuDataChanged(MenuPageModel dataModel, int fieldId) {
        super.onMenuDataChanged(dataModel, fieldId);
        // Skips the refresh when no page is bound yet or the bound page's data is unchanged, because
        // the map change may concern another page.
        if (fieldId == BR.productV2Map) {
            ProductV2 productV2 = cruSingleMenuPage == null ? null : getProductV2(cruSingleMenuPage);
            if (Objects.equals(this.productV2, productV2)) {
                return;
            }
            this.productV2 = productV2;
            updateByProduct();
        } else if (fieldId == BR.shorCardPageTitles) {
            // Tabs are renamed only when the model's title count matches the count stored at the
            // last rebuild; otherwise this branch does nothing.
            if (originTitleList.size() == dataModel.getShorCardPageTitles().size()) {
                updateTabsName();
            }
        } else if (fieldId == BR.shopCardMenuPageList) {
            // A changed page list can add, drop or reorder pages, so the tabs and the binding are
            // rebuilt fully.
            generateAndAddTabs();
        }
    }

    /**
     * The row models and products are cleared without touching productV2.
     */
    private void updateNoProduct() {
        shoppingCardItemModelList.clear();
        shoppingCardAdapter.notifyDataSetChanged();
        productList.clear();
        updateCount(0);
    }

    private void updateByProduct() {
        // No data for the bound page: the rows already shown are left in place.
        if (productV2 == null) {
            return;
        }
        shoppingCardAdapter.setProductV2(productV2);
        productList = handleProductList(productV2.getProduct());
        // Resizes the shared row list to match the product count. Example: 3 rows and 5 products
        // gives sub = -2, so 2 rows are appended and updateAtRange(3, 2) is called. 5 rows and 2
        // products gives sub = 3, so 3 rows are dropped from the end and removeAtRange(2, 3) is
        // called.
        int sub = shoppingCardItemModelList.size() - productList.size();
        int startIndex = shoppingCardItemModelList.size();
        if (sub < 0) {
            for (int i = 0; i < -sub; i++) {
                shoppingCardItemModelList.add(new ShoppingCardItemModel());
            }
            shoppingCardAdapter.updateAtRange(startIndex, -sub);
        } else if (sub > 0) {
            for (int i = 0; i < sub; i++) {
                shoppingCardItemModelList.remove(shoppingCardItemModelList.size() - 1);
            }
            shoppingCardAdapter.removeAtRange(shoppingCardItemModelList.size(), sub);
        }
        // After resizing, each row is filled from the product at the same index; the adapter is
        // notified only for rows whose content differs.
        for (int i = 0; i < productList.size(); i++) {
            Product product = productList.get(i);
            boolean isItemChanged = setCardItemData(shoppingCardItemModelList.get(i), product);
            if (isItemChanged) {
                shoppingCardAdapter.updateAt(i);
            }
        }
        // The header count shows the size of the full product list, not of the page currently
        // selected; it is left as it is while that list or its products are absent.
        ProductV2 allProductList = menuPageModel.getAllProductList();
        if (allProductList != null && allProductList.getProduct() != null) {
            updateCount(allProductList.getProduct().size());
        }
    }

    /**
     * Formats the language's "goods_count" pattern with the count and colours the first occurrence
     * of the count's digits red. For 12, the two characters where "12" first appears in the
     * formatted text get the span.
     */
    public void updateCount(int count) {
        // 主窗口购物车的商品总数
        String goodsCount = server.getLanguageManager().getCurProperties().getProperty("goods_count");
        String s = String.format(Locale.CHINESE, goodsCount, count);

        String digit = String.valueOf(count);
        int indexOf = s.indexOf(digit);
        int length = digit.length() + indexOf;
        SpannableString spannableString = new SpannableString(s);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFFFF0000);
        spannableString.setSpan(foregroundColorSpan, indexOf, length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        countTV.setText(spannableString);
    }

    /**
     * Builds a throwaway model from the product and compares it with equals before copying the
     * product into the existing row, so the row object is kept while a real change is still
     * detected.
     */
    public boolean setCardItemData(ShoppingCardItemModel shoppingCardItemModel, Product product) {
        ShoppingCardItemModel newModel = new ShoppingCardItemModel(product);
        boolean isChanged = !newModel.equals(shoppingCardItemModel);
        shoppingCardItemModel.updateByProduct(product);
        return isChanged;
    }

    /**
     * Returns a reordered copy of the given list, so the model's list keeps the order as received;
     * null input gives a new empty list and empty input is returned unchanged.
     */
    public List<Product> handleProductList(List<Product> products) {
        if (ServerUtil.isCollectionEmpty(products)) {
            return products == null ? new ArrayList<>() : products;
        }
        products = new ArrayList<>(products);
        // The position each product had on arrival is stored before any reordering. Only the list
        // is copied; the Product objects are shared, so this writes into the model's products.
        for (int i = 0; i < products.size(); i++) {
            products.get(i).setLocalIndex(i);
        }
        // Only the first product with floating status moves to the front, and only when not on a
        // secondary line; e.g. [a, b*, c] becomes [b, a, c], with b keeping a local index of 1.
        int hotIndex = -1;
        for (int i = 0; i < products.size(); i++) {
            Product product = products.get(i);
            if (product.isFloatingStatus() && !forbidTimeShiftViews) {
                hotIndex = i;
                break;
            }
        }
        if (hotIndex >= 0) {
            Product product = products.remove(hotIndex);
            products.add(0, product);
        }
        return products;
    }

    private TextView searchText;
    private LinearLayout searchLayout;

    public TextView getCountTV() {
        return countTV;
    }

    /**
     * True while the live line in use is not the first in the pull-stream list; set only through
     * changeForbidTimeShiftViews.
     */
    private boolean forbidTimeShiftViews;

    /**
     * Called from tab selection and from tab rebuilding; sets the page, resolves its data and
     * refreshes the rows.
     */
    public void setBindMenuPage(SingleMenuPage singleMenuPage) {
        this.cruSingleMenuPage = singleMenuPage;
        productV2 = getProductV2(singleMenuPage);
        updateByProduct();
    }

    /**
     * The "all" page reads the full product list; other pages read the map keyed by their server
     * index as a string, so the result may be null and updateByProduct then does nothing.
     */
    public ProductV2 getProductV2(SingleMenuPage menuPage) {
        if (menuPage.getType() == SingleMenuPage.PAGE_TYPE_ALL_CARD) {
            return menuPageModel.getAllProductList();
        } else {
            return menuPageModel.getProductV2Map().get(String.valueOf(menuPage.getServerIndex()));
        }
    }

    private void init() {
        // The models are fetched before any view work, because upDataStyle and generateAndAddTabs
        // read them right after init.
        uiConfigModel = uiConfigManager.getUiConfigModel();
        menuPageModel = menuDataManager.getMenuPageModel();
        LayoutInflater.from(context).inflate(R.layout.tvu_portrait_shopping_card_menu_fragment, this, true);
        countTV = findViewById(R.id.overall_count);
        recyclerView = findViewById(R.id.recycler_view);
        tabLayout = findViewById(R.id.tabLayout);
        rootLayout = findViewById(R.id.root_layout);
        shoppingCarName = findViewById(R.id.shopping_car_name);
        searchImage = findViewById(R.id.search_image);
        footerView = new RecyclerViewFooterView(context);
        footerView.setText(languageManager.getI18nString("tvu_no_more_goods"));
        playerModel = server.getPlayerModel();
        playerView = server.getPlayerView();
        // INVISIBLE rather than GONE keeps the count's space in the layout.
        countTV.setVisibility(CustomSettings.Holder.mSettings.isShowGoodsCount() ? VISIBLE : INVISIBLE);
        // The footer is attached once here; later updates change only the row list, not the
        // adapter.
        shoppingCardAdapter = new ShoppingCardAdapter(shoppingCardItemModelList, context);
        shoppingCardAdapter.addFooterView(footerView);
        recyclerView.setAdapter(shoppingCardAdapter);
        recyclerView.setLayoutManager(new RecyclerViewLayoutManager(context));
        searchLayout = findViewById(R.id.search_linear_layout);
        searchLayout.setOnClickListener(view -> {
            // The search dialog is opened only while a server instance exists.
            if (TVULiveRoomServer.Holder.getServer() != null) {
                new ShoppingCardSearchDialog(context, ShopCardView.this).show();
            }
        });
        searchText = searchLayout.findViewById(R.id.shop_card_search_text);
        searchText.setText(languageManager.getI18nString("search"));


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position indexes menuPageList directly, which depends on tabs and pages
                // being built from the same lists in generateAndAddTabs.
                Logger.uploadTabSelectedLog(menuPageList, tab.getPosition());
                SingleMenuPage singleMenuPage = menuPageList.get(tab.getPosition());
                setBindMenuPage(singleMenuPage);
                RoundTextView item = (RoundTextView) tab.getCustomView();
                if (item != null) {
                    setTabItemColor(item, true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                RoundTextView item = (RoundTextView) tab.getCustomView();
                if (item != null) {
                    setTabItemColor(item, false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Both line-id and line-list changes can move playback on or off a secondary line, so both
     * re-run the check.
     */
    private final SinglePlayerListener playViewListener = new SinglePlayerListenerAdapter() {

        @Override
        public void onCurLiveLineIdChanged(long newLineId) {
            checkInOtherChannelInLive();
        }

        @Override
        public void onCurLiveLineListChanged(List<PullStreamUrl> newList) {
            checkInOtherChannelInLive();
        }
    };

    public List<Product> getProductList() {
        return productList;
    }

    /**
     * The flag is true only when the stream list is non-empty, the status is LIVE and the current
     * line id matches an entry after index 0. With line ids [10, 20, 30], current 20 gives true
     * and current 10 gives false.
     */
    private void checkInOtherChannelInLive() {
        if (ServerUtil.isCollectionNotEmpty(playerModel.getPullStreamUrlList())) {
            if (playerModel.getStatus() == FusionPlayerModel.PlayStatus.LIVE) {
                List<PullStreamUrl> pullStreamUrlList = playerModel.getPullStreamUrlList();
                long curLineId = playerModel.getCurLineId();
                if (pullStreamUrlList.size() > 1) {
                    for (int i = 1; i < pullStreamUrlList.size(); i++) {
                        if (curLineId == pullStreamUrlList.get(i).getLineId()) {
                            // 主要用来判断是否在附线中
                            changeForbidTimeShiftViews(true);
                            return;
                        }
                    }
                }
            }
        }
        changeForbidTimeShiftViews(false);
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE currentUsedLanguage, int type, Properties curProperties) {
        super.onLanguageChanged(currentUsedLanguage, type, curProperties);
        ProductV2 allProductList = menuPageModel.getAllProductList();
        if (allProductList != null) {
            List<Product> product = allProductList.getProduct();
            if (product != null) {
                updateCount(product.size());
            }
        }
        footerView.setText(languageManager.getI18nString("tvu_no_more_goods"));
        searchText.setText(languageManager.getI18nString("search"));
        generateAndAddTabs();
    }

    /**
     * Does nothing when the flag is unchanged. Otherwise the rows are re-sorted first, since
     * handleProductList reads the flag, and then the adapter is given the new value.
     */
    private void changeForbidTimeShiftViews(boolean forbidTimeShiftViews) {
        if (this.forbidTimeShiftViews == forbidTimeShiftViews) {
            return;
        }
        this.forbidTimeShiftViews = forbidTimeShiftViews;
        updateByProduct();
        shoppingCardAdapter.setForbidTimeShiftViews(forbidTimeShiftViews);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Checked right after registering because the line may have changed while the view was
        // detached and not listening.
        playerView.getListenerObserver().addListener(playViewListener);
        checkInOtherChannelInLive();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the listener added on attach, so a detached view gets no player callbacks.
        playerView.getListenerObserver().removeListener(playViewListener);
    }
}
