/*
 * Holds observable menu-tab state for data binding, all derived from one source list of menu
 * pages. setMenuPageList drives the flow: it rebuilds the localized titles, then the landscape
 * page list and its titles, then the per-type page lists. setMenuTitles in turn rebuilds the
 * per-type title lists. Each setter stores a value and fires a binding notification only when it
 * differs from the current one. Content maps are set separately, and getAllProductList joins
 * product entries to the shop card pages by server index.
 */
package com.bytedance.live.sdk.player.model;

import android.util.Pair;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.SingleMenuPage;
import com.bytedance.live.sdk.player.model.vo.generate.EmbeddedWebUrls;
import com.bytedance.live.sdk.player.model.vo.generate.Product;
import com.bytedance.live.sdk.player.model.vo.generate.ProductV2;
import com.bytedance.live.sdk.player.model.vo.generate.VerticalIconUrl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * All list and map fields start empty rather than null, so the equals checks in the setters are
 * safe on the first call.
 */
public class MenuPageModel extends BaseObservable {
    @Bindable
    private List<SingleMenuPage> menuPageList = new ArrayList<>();

    @Bindable
    private List<SingleMenuPage> landShowMenuPageList = new ArrayList<>();

    /**
     * Each pair holds a page type and the page name passed through LanguageManager, in the same
     * order as menuPageList.
     */
    @Bindable
    private List<Pair<Integer, String>> menuTitles = new ArrayList<>();

    /**
     * Parallel to landShowMenuPageList, one pair per landscape page.
     */
    @Bindable
    private List<Pair<Integer, String>> landShowMenuTitles = new ArrayList<>();

    @Bindable
    private List<SingleMenuPage> shopCardMenuPageList = new ArrayList<>();

    @Bindable
    private List<String> shorCardPageTitles = new ArrayList<>();

    @Bindable
    private List<SingleMenuPage> richTextMenuPageList = new ArrayList<>();

    @Bindable
    private List<String> richTextPageTitles = new ArrayList<>();

    @Bindable
    private List<SingleMenuPage> embeddedWebUrlsMenuPageList = new ArrayList<>();

    @Bindable
    private List<String> embeddedWebUrlsMenuPageTitles = new ArrayList<>();

    @Bindable
    private Map<String, String> richTextMap = new TreeMap<>();

    @Bindable
    private Map<String, ProductV2> productV2Map = new TreeMap<>();

    @Bindable
    private Map<String, EmbeddedWebUrls> embeddedWebUrlsMap = new TreeMap<>();

    @Bindable
    private int curViewPagerItemIndex = 0;

    @Bindable
    private VerticalIconUrl verticalIconUrl;

    public List<SingleMenuPage> getMenuPageList() {
        return menuPageList;
    }

    /**
     * Equal contents leave the old list and its derived lists in place; only the titles are
     * recomputed, so new translations still reach menuTitles and the per-type title lists.
     */
    public void setMenuPageList(List<SingleMenuPage> menuPageList) {
        // List.equals compares elements, so a different list with the same pages counts as equal
        // here.
        boolean needInit = this.menuPageList.equals(menuPageList);
        this.menuPageList = menuPageList;
        // Runs before the early return so titles are refreshed even when the page list itself is
        // unchanged.
        updateMenuTitles();
        if (needInit) {
            return;
        }
        // The landscape list must be rebuilt before updateLandShowMenuTitles, which reads
        // landShowMenuPageList.
        updateLandMenuPageList();
        updateLandShowMenuTitles();
        updateEmbeddedWebUrlsMenuPage();
        updateShopCardMenuPages();
        updateRichTextMenuPages();
        notifyPropertyChanged(BR.menuPageList);
    }

    public List<SingleMenuPage> getLandShowMenuPageList() {
        return landShowMenuPageList;
    }

    public void setLandShowMenuPageList(
            List<SingleMenuPage> landShowMenuPageList) {
        if (this.landShowMenuPageList.equals(landShowMenuPageList)) {
            return;
        }
        this.landShowMenuPageList = landShowMenuPageList;
        notifyPropertyChanged(BR.landShowMenuPageList);
    }

    /**
     * Keeps every non-card page and the first card page, each as a fresh copy, and folds later
     * card pages into that first copy. For example, [card A, text B, card C, card D] gives [copy
     * of A marked as containing multiple pages, copy of B].
     */
    public void updateLandMenuPageList() {
        List<SingleMenuPage> landList = new ArrayList<>();
        // 横屏下后续的商品卡片页合并到第一个商品卡片页
        SingleMenuPage validNode = null;
        for (int i = 0; i < menuPageList.size(); i++) {
            SingleMenuPage node = menuPageList.get(i);
            // validNode is only assigned at the first card page, so every later card page takes
            // the else branch.
            if ((validNode == null) || node.getType() != SingleMenuPage.PAGE_TYPE_CARD) {
                // A copy is made so setContainMultiPage changes only the landscape node, not the
                // shared portrait page.
                SingleMenuPage landNode = new SingleMenuPage(node.getType(), node.getName(), node.getServerIndex());
                landList.add(landNode);
                if (node.getType() == SingleMenuPage.PAGE_TYPE_CARD) {
                    validNode = landNode;
                }
            } else {
                validNode.setContainMultiPage(true);
            }
        }
        setLandShowMenuPageList(landList);
    }

    /**
     * Picks titles by the numeric type code in each pair, keeping their order from menuTitles.
     */
    private void updateEmbeddedWebUrlsMenuPageTitles() {
        List<String> list = new ArrayList<>();
        for (Pair<Integer, String> pair : menuTitles) {
            if (pair.first == 7) {
                list.add(pair.second);
            }
        }
        this.setEmbeddedWebUrlsMenuPageTitles(list);
    }

    /**
     * Keeps the original page objects rather than copies, in menuPageList order.
     */
    private void updateEmbeddedWebUrlsMenuPage() {
        List<SingleMenuPage> list = new ArrayList<>();
        for (SingleMenuPage singleMenuPage : menuPageList) {
            if (singleMenuPage.getType() == SingleMenuPage.PAGE_TYPE_EMBEDDED_WEBURLS) {
                list.add(singleMenuPage);
            }
        }
        this.setEmbeddedWebUrlsMenuPageList(list);
    }

    private void updateShopCardMenuPages() {
        List<SingleMenuPage> list = new ArrayList<>();
        for (SingleMenuPage singleMenuPage : menuPageList) {
            if (singleMenuPage.getType() == SingleMenuPage.PAGE_TYPE_CARD) {
                list.add(singleMenuPage);
            }
        }
        this.setShopCardMenuPageList(list);
    }

    /**
     * Same filter as the other title builders, with a different type code.
     */
    private void updateShopCardPageTitles() {
        List<String> list = new ArrayList<>();
        for (Pair<Integer, String> pair : menuTitles) {
            if (pair.first == 2) {
                list.add(pair.second);
            }
        }
        this.setShorCardPageTitles(list);

    }

    private void updateRichTextMenuPages() {
        List<SingleMenuPage> list = new ArrayList<>();
        for (SingleMenuPage singleMenuPage : menuPageList) {
            if (singleMenuPage.getType() == SingleMenuPage.PAGE_TYPE_RICH_TEXT) {
                list.add(singleMenuPage);
            }
        }
        this.setRichTextMenuPageList(list);
    }

    private void updateRichTextPageTitles() {
        List<String> list = new ArrayList<>();
        for (Pair<Integer, String> pair : menuTitles) {
            if (pair.first == 1) {
                list.add(pair.second);
            }
        }
        this.setRichTextPageTitles(list);
    }

    public List<SingleMenuPage> getShopCardMenuPageList() {
        return shopCardMenuPageList;
    }

    /**
     * Skips the store and notification when the new list has equal elements, so bound views are
     * not refreshed for no change.
     */
    public void setShopCardMenuPageList(
            List<SingleMenuPage> shopCardMenuPageList) {
        if (this.shopCardMenuPageList.equals(shopCardMenuPageList)) {
            return;
        }
        this.shopCardMenuPageList = shopCardMenuPageList;
        notifyPropertyChanged(BR.shopCardMenuPageList);
    }

    public List<String> getShorCardPageTitles() {
        return shorCardPageTitles;
    }

    public void setShorCardPageTitles(List<String> shorCardPageTitles) {
        if (this.shorCardPageTitles.equals(shorCardPageTitles)) {
            return;
        }
        this.shorCardPageTitles = shorCardPageTitles;
        notifyPropertyChanged(BR.shorCardPageTitles);
    }

    public List<SingleMenuPage> getRichTextMenuPageList() {
        return richTextMenuPageList;
    }

    public void setRichTextMenuPageList(
            List<SingleMenuPage> richTextMenuPageList) {
        if (this.richTextMenuPageList.equals(richTextMenuPageList)) {
            return;
        }
        this.richTextMenuPageList = richTextMenuPageList;
        notifyPropertyChanged(BR.richTextMenuPageList);
    }

    public void setEmbeddedWebUrlsMenuPageList(
            List<SingleMenuPage> embeddedWebUrlsMenuPageList) {
        if (this.embeddedWebUrlsMenuPageList.equals(embeddedWebUrlsMenuPageList)) {
            return;
        }
        this.embeddedWebUrlsMenuPageList = embeddedWebUrlsMenuPageList;
        notifyPropertyChanged(BR.embeddedWebUrlsMenuPageList);
    }

    public List<SingleMenuPage> getEmbeddedWebUrlsMenuPageList() {
        return embeddedWebUrlsMenuPageList;
    }

    public List<String> getEmbeddedWebUrlsMenuPageTitles() {
        return embeddedWebUrlsMenuPageTitles;
    }

    public List<String> getRichTextPageTitles() {
        return richTextPageTitles;
    }

    public void setRichTextPageTitles(List<String> richTextPageTitles) {
        if (this.richTextPageTitles.equals(richTextPageTitles)) {
            return;
        }
        this.richTextPageTitles = richTextPageTitles;
        notifyPropertyChanged(BR.richTextPageTitles);
    }

    public void setEmbeddedWebUrlsMenuPageTitles(
            List<String> embeddedWebUrlsMenuPageTitles) {
        if (this.embeddedWebUrlsMenuPageTitles.equals(embeddedWebUrlsMenuPageTitles)) {
            return;
        }
        this.embeddedWebUrlsMenuPageTitles = embeddedWebUrlsMenuPageTitles;
        notifyPropertyChanged(BR.embeddedWebUrlsMenuPageTitles);
    }

    /**
     * Builds a fresh list so setMenuTitles can compare it with the stored one. Names are resolved
     * through LanguageManager each time, so a language change yields different strings for the
     * same pages.
     */
    public void updateMenuTitles() {
        List<Pair<Integer, String>> list = new ArrayList<>();
        for (SingleMenuPage singleMenuPage : menuPageList) {
            list.add(new Pair<>(
                    singleMenuPage.getType(), LanguageManager.getLanguageString(singleMenuPage.getName())));
        }
        this.setMenuTitles(list);
    }

    /**
     * A landscape card page that absorbed others is labelled with the shared i18n shopping-card
     * string instead of its own name. Pages not marked this way keep their own localized name.
     */
    public void updateLandShowMenuTitles() {
        List<Pair<Integer, String>> list = new ArrayList<>();
        for (SingleMenuPage singleMenuPage : landShowMenuPageList) {
            if (singleMenuPage.isContainMultiPage()) {
                list.add(new Pair<>(
                        singleMenuPage.getType(), LanguageManager.getInstance().getI18nString("tvu_shopping_card")));
            } else {
                list.add(new Pair<>(
                        singleMenuPage.getType(), LanguageManager.getLanguageString(singleMenuPage.getName())));
            }
        }
        this.setLandShowMenuTitles(list);
    }

    public List<Pair<Integer, String>> getMenuTitles() {
        return menuTitles;
    }

    /**
     * The per-type title lists are rebuilt only when the titles really change, and before the
     * menuTitles notification fires.
     */
    public void setMenuTitles(List<Pair<Integer, String>> menuTitles) {
        if (this.menuTitles.equals(menuTitles)) {
            return;
        }
        this.menuTitles = menuTitles;
        // These read this.menuTitles, so the field must already be assigned.
        updateShopCardPageTitles();
        updateRichTextPageTitles();
        updateEmbeddedWebUrlsMenuPageTitles();
        notifyPropertyChanged(BR.menuTitles);
    }

    public List<Pair<Integer, String>> getLandShowMenuTitles() {
        return landShowMenuTitles;
    }

    public void setLandShowMenuTitles(
            List<Pair<Integer, String>> landShowMenuTitles) {
        if (this.landShowMenuTitles.equals(landShowMenuTitles)) {
            return;
        }
        this.landShowMenuTitles = landShowMenuTitles;
        notifyPropertyChanged(BR.landShowMenuTitles);
    }

    public Map<String, String> getRichTextMap() {
        return richTextMap;
    }

    /**
     * Objects.equals also treats two nulls as equal, so passing null twice notifies only once.
     */
    public void setRichTextMap(Map<String, String> richTextMap) {
        if (Objects.equals(this.richTextMap, richTextMap)) {
            return;
        }
        this.richTextMap = richTextMap;
        notifyPropertyChanged(BR.richTextMap);
    }

    public Map<String, ProductV2> getProductV2Map() {
        return productV2Map;
    }

    public void setProductV2Map(Map<String, ProductV2> productV2Map) {
        if (Objects.equals(this.productV2Map, productV2Map)) {
            return;
        }
        this.productV2Map = productV2Map;
        notifyPropertyChanged(BR.productV2Map);
    }

    /**
     * Concatenates the product lists of every shop card page, in shop-card page order. Each page
     * is looked up by its server index as a string, so index 3 uses key "3". Pages with no entry
     * or no products are skipped.
     */
    public ProductV2 getAllProductList() {
        ProductV2 data = new ProductV2();
        List<Product> productList = new ArrayList<Product>();
        // With an empty map the returned object is new and setProduct is never called on it.
        if (productV2Map.isEmpty()) {
            return data;
        }
        for (SingleMenuPage singleMenuPage : shopCardMenuPageList) {
            ProductV2 product = productV2Map.get(String.valueOf(singleMenuPage.getServerIndex()));
            if (product != null && product.getProduct() != null) {
                productList.addAll(product.getProduct());
            }
        }
        data.setProduct(productList);
        return data;
    }

    public Map<String, EmbeddedWebUrls> getEmbeddedWebUrlsMap() {
        return embeddedWebUrlsMap;
    }

    public void setEmbeddedWebUrlsMap(Map<String, EmbeddedWebUrls> embeddedWebUrlsMap) {
        if (Objects.equals(this.embeddedWebUrlsMap, embeddedWebUrlsMap)) {
            return;
        }
        this.embeddedWebUrlsMap = embeddedWebUrlsMap;
        notifyPropertyChanged(BR.embeddedWebUrlsMap);
    }

    public int getCurViewPagerItemIndex() {
        return curViewPagerItemIndex;
    }

    /**
     * No range check: any index is stored and broadcast.
     */
    public void setCurViewPagerItemIndex(int curViewPagerItemIndex) {
        if (this.curViewPagerItemIndex == curViewPagerItemIndex) {
            return;
        }
        this.curViewPagerItemIndex = curViewPagerItemIndex;
        notifyPropertyChanged(BR.curViewPagerItemIndex);
    }

    public VerticalIconUrl getVerticalIconUrl() {
        return verticalIconUrl;
    }

    public void setVerticalIconUrl(VerticalIconUrl verticalIconUrl) {
        // Null-safe equality: null to null returns early, and a non-null value is compared with
        // equals.
        if (verticalIconUrl == null ? this.verticalIconUrl == null : verticalIconUrl.equals(this.verticalIconUrl)) {
            return;
        }
        this.verticalIconUrl = verticalIconUrl;
        notifyPropertyChanged(BR.verticalIconUrl);
    }

    /**
     * Linear scan of the source list; returns false when the list is empty.
     */
    public boolean containsMenuPageType(int menuType) {
        for (SingleMenuPage menuPage : menuPageList) {
            if (menuPage.getType() == menuType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the localized title of the first page of the given type, or an empty string when no
     * page of that type exists.
     */
    public String getTitleStr(int menuType) {
        for (Pair<Integer, String> pair : menuTitles) {
            if (pair.first == menuType) {
                return pair.second;
            }
        }
        return "";
    }
}
