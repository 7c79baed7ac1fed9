/*
 * Feeds a ViewPager with the pages listed in MenuPageModel and keeps the pager and the model's
 * current index in step both ways. A new page list replaces menuPageList and rebuilds every page,
 * an index change moves the pager, and a page reached by swiping is written back to the model. The
 * chat, hot comment, interact tool and private chat pages are single instances created up front
 * and reused, while card, rich text and embedded link pages are new views on each instantiate.
 * bindViewPager must be called before the model reports a change, because the listener uses
 * viewPager.
 */
package com.bytedance.live.sdk.player.view.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.log.Logger;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.logic.MenuDataManager;
import com.bytedance.live.sdk.player.model.MenuPageModel;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.player.model.vo.SingleMenuPage;
import com.bytedance.live.sdk.player.view.comment.HotCommentListView;
import com.bytedance.live.sdk.player.view.privateChat.PrivateChatPageView;

import java.util.ArrayList;
import java.util.List;

public class MenuPagerAdapter extends PagerAdapter {
    private Context context;
    MenuDataManager menuDataManager ;
    MenuPageModel menuPageModel;
    UIConfigModel uiConfigModel;
    private ViewPager viewPager;
    /**
     * Empty until the first landShowMenuPageList change, so getCount is 0 until then; the list is
     * replaced, never edited in place.
     */
    List<SingleMenuPage> menuPageList = new ArrayList<>();
    private OpenChatView openChatView;
    private HotCommentListView hotCommentListView;
    private InteractToolView interactToolPage;
    private PrivateChatPageView privateChatPageView;

    public MenuPagerAdapter(Context context){
        this.context = context;
        TVULiveRoomServer server = TVULiveRoomServer.Holder.getServer();
        menuDataManager = server.getMenuDataManager();
        menuPageModel = menuDataManager.getMenuPageModel();
        uiConfigModel = server.getUiConfigManager().getUiConfigModel();
        menuDataManager.getDataObserver().addListener((ObservableDataListener<MenuPageModel>) (model, propertyId) -> {
            if(propertyId == BR.landShowMenuPageList){
                menuPageList = model.getLandShowMenuPageList();
                // The index is read before notifyDataSetChanged, so the log pairs the new list
                // with the position the pager held before the rebuild.
                int curIndex = viewPager.getCurrentItem();
                Logger.uploadTabSelectedLog(menuPageList, curIndex);
                notifyDataSetChanged();
            } else if(propertyId == BR.curViewPagerItemIndex) {
                viewPager.setCurrentItem(model.getCurViewPagerItemIndex());
            }
        });

        // Creates the four reusable pages now rather than on first display; the interact tool
        // page, for one, registers its data listener as soon as it is built.
        preCreatePages();
    }

    public void bindViewPager(ViewPager viewPager){
        this.viewPager = viewPager;
        viewPager.setAdapter(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Logger.uploadTabSelectedLog(menuPageList, position);
                // Writing the index to the model lets other listeners on it, such as MenuTabBar,
                // follow a swipe.
                menuPageModel.setCurViewPagerItemIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void preCreatePages(){
        createOpenChatPage();
        createOpenChatHotPage();
        createInteractToolPage();
        createPrivateChatPage();
    }

    @Override
    public int getCount() {
        return menuPageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        SingleMenuPage model = menuPageList.get(position);
        View page = generatePage(model);
        // A reused page may still have a parent, so it is added only when it has none; the page
        // itself is returned as the key, which isViewFromObject compares by identity.
        if (page.getParent() == null) {
            container.addView(page, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return page;
    }

    /**
     * Picks the page by type; an unknown type yields an empty View.
     */
    private View generatePage(SingleMenuPage model){
        int type = model.getType();
        switch (type){
            case SingleMenuPage.PAGE_TYPE_OPEN_CHAT: {
                return createOpenChatPage();
            }
            case SingleMenuPage.PAGE_TYPE_OPEN_CHAT_HOT: {
                return createOpenChatHotPage();
            }
            case SingleMenuPage.PAGE_TYPE_INTERACT_TOOL:
                return createInteractToolPage();
            case SingleMenuPage.PAGE_TYPE_CARD:
                return getShopCardPage(model);
            case SingleMenuPage.PAGE_TYPE_RICH_TEXT:
                return getRichTextPage(model);
            case SingleMenuPage.PAGE_TYPE_PRIVATE_CHAT:
                return createPrivateChatPage();
            case SingleMenuPage.PAGE_TYPE_EMBEDDED_WEBURLS:
                return getEmbeddedLinkedView(model);
            default:
                return new View(context);
        }
    }

    /**
     * Rich text and embedded link pages get the page's server index as a string and are built anew
     * for every instantiate.
     */
    private View getRichTextPage(SingleMenuPage model) {
        return new RichTextView(context, String.valueOf(model.getServerIndex()));
    }

    private View getEmbeddedLinkedView(SingleMenuPage model) {
        return new EmbeddedLinkedView(context, String.valueOf(model.getServerIndex()));
    }

    private View getShopCardPage(SingleMenuPage model) {
        // The card page ignores the model and is always built with the flag true.
        return new ShopCardView(context, true);
    }

    private View createOpenChatPage() {
        if(openChatView == null){
            openChatView = new OpenChatView(context);
        }
        return openChatView;
    }


    private View createOpenChatHotPage() {
        if(hotCommentListView == null){
            hotCommentListView = new HotCommentListView(context);
        }
        return hotCommentListView;
    }


    /**
     * Built once, then trimmed for use inside the pager: title bar hidden, root background cleared
     * and a 20dp top margin on the list. The cast needs the list's layout params from the inflated
     * layout to be MarginLayoutParams.
     */
    private View createInteractToolPage(){
        if(interactToolPage == null){
            interactToolPage = new InteractToolView(context);
            interactToolPage.getTitleLayout().setVisibility(View.GONE);
            interactToolPage.getRootInflateView().setBackground(null);
            RecyclerView recyclerView = interactToolPage.getRecyclerView();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            layoutParams.topMargin = SizeUtils.dp2px(20);
            recyclerView.setLayoutParams(layoutParams);
        }
        return interactToolPage;
    }

    private View createPrivateChatPage() {
        if(privateChatPageView == null){
            privateChatPageView = new PrivateChatPageView(context);
        }
        return privateChatPageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view; the reused pages keep their instance and can be added again.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and re-instantiate every page on each
        // notifyDataSetChanged, so a new page list fully replaces what is shown.
        return PagerAdapter.POSITION_NONE;
    }
}
