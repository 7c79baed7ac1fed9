/*
 * Turns an activity result into the menu pages and side maps held in a MenuPageModel, and forwards
 * every change to that model to the listeners on dataObserver. updateData caches the result, then
 * stores embedded web URLs, rich texts, products and the vertical icon in the model before
 * building the page list. That order matters because page building reads the embedded URL map back
 * from the model. Language changes only refresh the titles of the existing pages.
 * joinTimeShiftWithProduct seeks the player back to a product's start time, and destroy undoes the
 * registrations made by the constructor.
 */
package com.bytedance.live.sdk.player.logic;

import androidx.databinding.Observable;

import com.bytedance.live.common.utils.ServerTimeClock;
import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.player.FusionPlayer;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.MenuEventObserver;
import com.bytedance.live.sdk.player.listener.ObservableDataObserver;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.MenuPageModel;
import com.bytedance.live.sdk.player.model.ShoppingCardItemModel;
import com.bytedance.live.sdk.player.model.vo.SingleMenuPage;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;
import com.bytedance.live.sdk.player.model.vo.generate.Band;
import com.bytedance.live.sdk.player.model.vo.generate.CommentConfig;
import com.bytedance.live.sdk.player.model.vo.generate.EmbeddedWebUrls;
import com.bytedance.live.sdk.player.model.vo.generate.Menu;
import com.bytedance.live.sdk.player.model.vo.generate.Menus;
import com.bytedance.live.sdk.player.model.vo.generate.ProductV2;
import com.bytedance.live.sdk.player.model.vo.generate.VerticalIconUrl;
import com.bytedance.live.sdk.player.view.PlayerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class MenuDataManager implements LanguageManager.LanguageManagerListener {

    private TVULiveRoomServer server;

    private MenuPageModel menuPageModel;
    private ObservableDataObserver<MenuPageModel> dataObserver;
    private MenuEventObserver menuEventObserver;

    private ActivityResult result;

    public MenuDataManager(TVULiveRoomServer server) {
        this.server = server;
        menuPageModel = new MenuPageModel();
        dataObserver = new ObservableDataObserver<>();
        menuEventObserver = new MenuEventObserver();

        // The callback field is initialised before the constructor body runs, so it is already
        // non-null when it is registered here.
        menuPageModel.addOnPropertyChangedCallback(callback);
        server.getLanguageManager().addListener(this);
    }

    public void updateData(ActivityResult result) {
        updateMenuPages(result);
    }

    private void updateMenuPages(ActivityResult result) {
        if (result == null) {
            return;
        }
        // Cached so the update helpers below read it from the field instead of taking a parameter;
        // a null result leaves the previous data in place.
        this.result = result;

        // Must run before generateMenuPageList, which looks up embedded URLs through menuPageModel
        // rather than through the result.
        updateEmbeddedWebUrls();
        updateRichTexts();
        updateProducts();
        updateVerticalIconUrl();
        List<SingleMenuPage> pages = generateMenuPageList();
        menuPageModel.setMenuPageList(pages);

    }

    private List<SingleMenuPage> generateMenuPageList() {
        List<Menu> menus = result.getMenus().getMenus();
        CommentConfig commentConfig = result.getCommentConfig();
        Map<String, ProductV2> products = result.getMenus().getProductV2();
        List<SingleMenuPage> pages = new ArrayList<SingleMenuPage>();
        boolean productDisplayEnable;
        ProductV2 product;

        // Pages keep the order of the menus, and menus of unsupported types produce no page.
        for (Menu menu : menus) {
            if (!Menu.isSupportType(menu.getType())) {
                continue;
            }

            SingleMenuPage page = new SingleMenuPage(menu.getType(), menu.getName(), menu.getIndex());
            if (menu.getType() == SingleMenuPage.PAGE_TYPE_EMBEDDED_WEBURLS) {
                // 嵌入式H5 如果链接为空，则不能显示出来
                EmbeddedWebUrls embeddedWebUrls = menuPageModel.getEmbeddedWebUrlsMap().get(String.valueOf(menu.getIndex()));
                if(embeddedWebUrls == null || StringUtils.isEmpty(embeddedWebUrls.getMobileUrl())){
                    continue;
                }
            }

            // Products are keyed by the menu index as a string, so menu index 3 looks up "3".
            product = products.get(String.valueOf(menu.getIndex()));
            productDisplayEnable = (product != null && product.getDisplayEnable());
            // A card page is kept only if a product exists under its index and that product has
            // display enabled; a missing product hides the page.
            if (menu.getType() == SingleMenuPage.PAGE_TYPE_CARD && !productDisplayEnable) {
                //如果是自定义电商，需要判断是否显示
                continue;
            }

            pages.add(page);

            // 评论和热度要分开显示
            if (menu.getType() == SingleMenuPage.PAGE_TYPE_OPEN_CHAT && ServerUtil.is(commentConfig.getIsHotListEnable())) {
                // The hot list page is inserted right after its chat page and shares the same menu
                // index, so one chat menu can produce two pages.
                pages.add(new SingleMenuPage(SingleMenuPage.PAGE_TYPE_OPEN_CHAT_HOT, commentConfig.getHotListName(), menu.getIndex()));
            }
        }

        return pages;
    }

    private void updateRichTexts() {
        Band band = result.getMenus().getBand();
        menuPageModel.setRichTextMap(band.getRichText());
    }


    //    product_v_2 可售卖消息列表
    private void updateProducts() {
        Menus menus = result.getMenus();
        menuPageModel.setProductV2Map(menus.getProductV2());
    }

    private void updateEmbeddedWebUrls() {
        Menus menus = result.getMenus();
        if (menus == null) {
            return;
        }
        Map<String, EmbeddedWebUrls> map = menus.getEmbeddedWebUrls();
        menuPageModel.setEmbeddedWebUrlsMap(map);
    }

    private void updateVerticalIconUrl() {
        Menus menus = result.getMenus();
        if (menus == null) {
            return;
        }
        VerticalIconUrl verticalIconUrl = menus.getVerticalIconUrl();
        menuPageModel.setVerticalIconUrl(verticalIconUrl);
    }

    /**
     * Seeks the live stream back to when a product's explanation began and reports the card as
     * being explained once the player is in time shift.
     */
    public void joinTimeShiftWithProduct(long productStartTimeMills, ProductV2 product, ShoppingCardItemModel card) {
        PlayerView playerView = server.getPlayerView();
        if (playerView == null) {
            return;
        }
        FusionPlayer player = playerView.getPlayer();
        FusionPlayerModel playerModel = player.getPlayerModel();

        // The server clock is used so that the product start time and "now" come from the same
        // time base.
        long serverClockTimeMills = ServerTimeClock.Instance.serverTimeClock.getRealServerTimeInMills();
        if (productStartTimeMills > serverClockTimeMills) {
            // 说明还没开始讲解
            return;
        }

        long delay = serverClockTimeMills - productStartTimeMills;
        // Milliseconds are truncated to whole seconds: a delay of 90,500 ms gives an offset of 90.
        int offset = (int) (delay / 1000.0);
        if (offset > 28800L) {
            // 有商品讲解回放最大支持8小时
            return;
        }
        player.startTimeShiftLive(offset);

        // The listener is notified only if the player actually reports time shift after the seek
        // request.
        if (playerModel.isInLiveTimeShift()) {
            menuEventObserver.onProductCardInToExplaining(product, card);
        }
    }

    public MenuPageModel getMenuPageModel() {
        return menuPageModel;
    }

    public ObservableDataObserver<MenuPageModel> getDataObserver() {
        return dataObserver;
    }

    public MenuEventObserver getMenuEventObserver() {
        return menuEventObserver;
    }

    /**
     * Call once when the manager is no longer needed; otherwise the model, the observers and the
     * language manager keep their references to it.
     */
    public void destroy() {
        dataObserver.clearListeners();
        menuEventObserver.clearListeners();
        menuPageModel.removeOnPropertyChangedCallback(callback);
        server.getLanguageManager().removeListener(this);
    }

    /**
     * Passes the property id along, so listeners can tell which part of the model changed.
     */
    private Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            dataObserver.onDataChanged(menuPageModel, propertyId);
        }
    };

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int languageVersion, Properties p) {
        // The page list is not rebuilt here; only the menu and landscape titles are recomputed for
        // the new language.
        menuPageModel.updateMenuTitles();
        menuPageModel.updateLandShowMenuTitles();
    }
}
