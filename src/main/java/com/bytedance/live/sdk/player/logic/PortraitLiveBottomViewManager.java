/*
 * Builds the portrait live room's bottom bar and decides which function buttons appear on it.
 * Server observers report whether each menu page type is available, and each report goes through
 * setMap into visibilityMap. notifyDataChange then walks toolArray in priority order and gives bar
 * slots to the first three available types. Types that are available but get no slot are reported
 * for the more dialog. Clicks on the bar views go to the shared BottomMenuClickListener, which
 * looks up each view's Integer tag in listenerMap, so callers can swap handlers without touching
 * the views. init must run before the other methods; isInit blocks view updates and listener
 * overrides until init has finished.
 */
package com.bytedance.live.sdk.player.logic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.Observable;

import com.bytedance.live.common.interfaces.BaseObserver;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.glide.ImageLoadCallback;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuPortraitLiveRoomLayoutBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.activity.roomview.ShopCardEntranceBtnView;
import com.bytedance.live.sdk.player.dialog.MenuMultiPageDialog;
import com.bytedance.live.sdk.player.listener.InteractToolDataListenerAdapter;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.listener.PrivateChatListenerAdapter;
import com.bytedance.live.sdk.player.logic.thumb.ThumbFrameLayout;
import com.bytedance.live.sdk.player.model.MenuPageModel;
import com.bytedance.live.sdk.player.model.PortraitPageModel;
import com.bytedance.live.sdk.player.model.ShareModel;
import com.bytedance.live.sdk.player.model.vo.SingleMenuPage;
import com.bytedance.live.sdk.player.model.vo.generate.PrivateChatConfig;
import com.bytedance.live.sdk.player.model.vo.generate.VerticalIconUrl;
import com.bytedance.live.sdk.player.view.PortraitLiveRoomBottomBarLayout;
import com.bytedance.live.sdk.player.view.comment.CommentSendBtnView;
import com.bytedance.live.sdk.player.view.menu.BottomBarItemView;
import com.bytedance.live.sdk.player.view.menu.GiftEntryCardView;
import com.bytedance.live.sdk.player.view.menu.InteractToolCardView;
import com.bytedance.live.sdk.util.ImageLoadWrapper;

import java.util.HashMap;

public class PortraitLiveBottomViewManager extends BaseObserver<PortraitLiveBottomViewManager.PortraitLiveBottomViewCallback> {

    /**
     * Number of function buttons, besides the always-visible more button, that notifyDataChange
     * lets onto the bar at once.
     */
    public final int BOTTOM_BAR_SHOW_ITEM_SIZE = 3;
    //底部栏按钮的优先顺序
    public final int[] toolArray = new int[]{SingleMenuPage.PAGE_TYPE_CARD, SingleMenuPage.PAGE_TYPE_GIFT,
            SingleMenuPage.PAGE_TYPE_THUMB, SingleMenuPage.PAGE_TYPE_INTERACT_TOOL, SingleMenuPage.PAGE_TYPE_PRIVATE_CHAT,
            SingleMenuPage.PAGE_TYPE_RICH_TEXT, SingleMenuPage.PAGE_TYPE_EMBEDDED_WEBURLS, SingleMenuPage.PAGE_TYPE_SHARE,
            SingleMenuPage.PAGE_TYPE_OPEN_CHAT};
    private BottomBarItemView imageText;
    private BottomBarItemView link;
    private BottomBarItemView privateChat;
    private BottomBarItemView sharing;
    private BottomBarItemView more;
    private CommentSendBtnView commentSendBtnView;
    public TvuPortraitLiveRoomLayoutBinding mTvuPortraitLiveRoomLayoutBinding;
    private Context context;
    /**
     * Keyed by menu page type. Each setMap call that changes an entry stores a fresh
     * VisibilityModel, so that entry's bar slot starts as GONE until notifyDataChange assigns it
     * again.
     */
    private HashMap<Integer, VisibilityModel> visibilityMap = new HashMap<>();
    private GiftEntryCardView gift;
    private InteractToolCardView interactTool;
    private ShareModel shareModel;
    private ShopCardEntranceBtnView shopping;
    private TVULiveRoomServer server;
    private PortraitPageModel portraitPageModel;
    private ThumbFrameLayout thumbFrameLayout;
    /**
     * Set only at the end of init, and only in a portrait room. Until then, setMap records
     * visibility but no view is changed.
     */
    boolean isInit = false;
    /**
     * Keyed by the Integer tags that initClickListener sets. BottomMenuClickListener runs whatever
     * handler is stored under a tag, so a put here replaces that button's behaviour.
     */
    private HashMap<Integer, View.OnClickListener> listenerMap = new HashMap<>();
    private BottomMenuClickListener bottomMenuClickListener = new BottomMenuClickListener();

    /**
     * The order matters. initView must create the views before the settings, click and observer
     * steps use them. isInit is set last, so visibility events that arrive during setup only fill
     * the map. In a non-portrait room nothing is built and every view field stays null.
     */
    public void init(Context context, TVULiveRoomServer server, PortraitPageModel roomPageModel, TvuPortraitLiveRoomLayoutBinding tvuPortraitLiveRoomLayoutBinding) {
        this.context = context;
        this.server = server;
        this.portraitPageModel = roomPageModel;
        this.mTvuPortraitLiveRoomLayoutBinding = tvuPortraitLiveRoomLayoutBinding;
        if (server.isPortraitLiveRoom()) {
            initView(context, mTvuPortraitLiveRoomLayoutBinding.portraitBottomBar);
            configCustomSettings();
            initClickListener();
            initVisibleListener();
            initListenerMap();
            isInit = true;
        }
    }

    /**
     * Default handlers for each page type. Gift, card, thumb and interact tool reuse the handler
     * each custom view exposes; the rest open a screen directly.
     */
    public void initListenerMap() {
        listenerMap.put(SingleMenuPage.PAGE_TYPE_GIFT, gift.getOnClickListener());
        listenerMap.put(SingleMenuPage.PAGE_TYPE_CARD, shopping.getOnClickListener());
        listenerMap.put(SingleMenuPage.PAGE_TYPE_THUMB, thumbFrameLayout.getOnClickListener());
        listenerMap.put(SingleMenuPage.PAGE_TYPE_INTERACT_TOOL, interactTool.getOnClickListener());
        listenerMap.put(SingleMenuPage.PAGE_TYPE_PRIVATE_CHAT, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvuPortraitLiveRoomLayoutBinding.portraitPrivateChatView.showSelf();
            }
        });
        listenerMap.put(SingleMenuPage.PAGE_TYPE_RICH_TEXT, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the holder has no server, the click is ignored and no dialog is built.
                if (TVULiveRoomServer.Holder.getServer() == null) {
                    return;
                }
                final MenuMultiPageDialog menuActivityDialog = new MenuMultiPageDialog(context, SingleMenuPage.PAGE_TYPE_RICH_TEXT);
                menuActivityDialog.show();
            }
        });
        listenerMap.put(SingleMenuPage.PAGE_TYPE_EMBEDDED_WEBURLS, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TVULiveRoomServer.Holder.getServer() == null) {
                    return;
                }
                final MenuMultiPageDialog menuActivityDialog = new MenuMultiPageDialog(context, SingleMenuPage.PAGE_TYPE_EMBEDDED_WEBURLS);
                menuActivityDialog.show();
            }
        });
        listenerMap.put(SingleMenuPage.PAGE_TYPE_SHARE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing is anchored on the root layout of the page model's binding.
                shareModel.onClickShare(portraitPageModel.getRoomLayoutBinding().rootLayout);
            }
        });
    }

    public BottomMenuClickListener getBottomMenuClickListener() {
        return bottomMenuClickListener;
    }

    /**
     * Each view gets the same dispatcher plus an Integer tag with its page type. That tag is the
     * lookup key into listenerMap, so a tag and its map key must match.
     */
    private void initClickListener() {
        interactTool.setOnClickListener(bottomMenuClickListener);
        interactTool.setTag(SingleMenuPage.PAGE_TYPE_INTERACT_TOOL);
        imageText.setOnClickListener(bottomMenuClickListener);
        imageText.setTag(SingleMenuPage.PAGE_TYPE_RICH_TEXT);
        link.setOnClickListener(bottomMenuClickListener);
        link.setTag(SingleMenuPage.PAGE_TYPE_EMBEDDED_WEBURLS);
        privateChat.setOnClickListener(bottomMenuClickListener);
        privateChat.setTag(SingleMenuPage.PAGE_TYPE_PRIVATE_CHAT);
        sharing.setOnClickListener(bottomMenuClickListener);
        sharing.setTag(SingleMenuPage.PAGE_TYPE_SHARE);
        thumbFrameLayout.setOnClickListener(bottomMenuClickListener);
        thumbFrameLayout.setTag(SingleMenuPage.PAGE_TYPE_THUMB);
        shopping.setOnClickListener(bottomMenuClickListener);
        shopping.setTag(SingleMenuPage.PAGE_TYPE_CARD);
        gift.setOnClickListener(bottomMenuClickListener);
        gift.setTag(SingleMenuPage.PAGE_TYPE_GIFT);
        // The more button bypasses listenerMap. Its click is dropped after destroy, because
        // portraitPageModel is null by then.
        more.setOnClickListener(view -> {
            if (portraitPageModel != null) {
                portraitPageModel.showMoreDialog(view);
            }
        });
    }

    /**
     * 获取商品盒子入口按钮
     */
    public ShopCardEntranceBtnView getShopCardEntranceBtnView() {
        // Null until init has run in a portrait room.
        return shopping;
    }

    @SuppressLint("ResourceType")
    private void initView(final Context context, LinearLayout view) {
        // The bar is cleared first, so calling this again rebuilds the bar instead of adding
        // duplicate buttons.
        shareModel = server.getShareModel();
        view.removeAllViews();
        // -2 is LayoutParams.WRAP_CONTENT, used here for both width and height.
        int WIDTH = -2;
        // Fixed view ids from 10001 to 10005 for the five icon buttons built by createMenuItem.
        more = createMenuItem(R.drawable.tvu_portrait_more_icon, 10001);
        more.setVisibility(View.VISIBLE);
        privateChat = createMenuItem(R.drawable.tvu_private_chat_icon, 10002);
        imageText = createMenuItem(R.drawable.tvu_imagetext_icon, 10003);
        link = createMenuItem(R.drawable.tvu_imagelink_icon, 10004);
        sharing = createMenuItem(R.drawable.tvu_svg_live_sharing_icon, 10005);
        shopping = new ShopCardEntranceBtnView(context);
        thumbFrameLayout = new ThumbFrameLayout(context);
        thumbFrameLayout.setClipChildren(false);
        if (server.isPortraitLiveRoom()) {
            // The thumb manager is pointed at the more button.
            server.getThumbManager().setTargetView(more);
        }
        gift = new GiftEntryCardView(context);
        interactTool = new InteractToolCardView(context);
        commentSendBtnView = new CommentSendBtnView(context);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                WIDTH,
                WIDTH
        );
        // Weight 1 lets the comment button take all horizontal space the function buttons leave
        // free.
        layoutParams.weight = 1;
        view.addView(commentSendBtnView, layoutParams);

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                WIDTH,
                WIDTH
        );
        // One params object, with a 6dp start margin, is shared by every function button. The
        // addView order below sets their left-to-right order, with more always last.
        layoutParams2.setMargins(SizeUtils.dp2px(6), 0, 0, 0);
        view.addView(sharing, layoutParams2);
        view.addView(link, layoutParams2);
        view.addView(imageText, layoutParams2);
        view.addView(privateChat, layoutParams2);
        view.addView(interactTool, layoutParams2);
        view.addView(thumbFrameLayout, layoutParams2);
        view.addView(gift, layoutParams2);
        view.addView(shopping, layoutParams2);
        view.addView(more, layoutParams2);
    }

    /**
     * Replaces the handler for one bar button. Each enum value maps to a fixed integer key, which
     * must equal the tag set in initClickListener for the new listener to be reached. An enum
     * value not listed keeps the key -999. Before init this does nothing.
     */
    public void setBottomOnClickListener(PortraitLiveRoomBottomBarLayout.BottomBar bottomBar, View.OnClickListener onClickListener) {
        if (!isInit) {
            return;
        }
        int key = -999;
        switch (bottomBar) {
            case PORTRAIT_THUMB:
                key = -2;
                break;
            case GIFT_REWARD:
                key = -1;
                break;
            case SHOPPING_CARD_MENU:
                key = 2;
                break;
            case INTERACT_TOOL_MENU:
                key = 4;
                break;
            case PRIVATE_CHAT_MENU:
                key = 8;
                break;
            case IMAGE_TEXT_ICON:
                key = 1;
                break;
            case EMBEDDEDWEB_URLS:
                key = 7;
                break;
        }
        listenerMap.put(key, onClickListener);
    }

    public HashMap<Integer, View.OnClickListener> getListenerMap() {
        return listenerMap;
    }

    /**
     * Creates an icon button with the given view id and the given drawable resource as its icon.
     */
    private BottomBarItemView createMenuItem(int id, int viewId) {
        BottomBarItemView menuItemView = new BottomBarItemView(context);
        menuItemView.setId(viewId);
        menuItemView.getIconImageView().setImageResource(id);
        return menuItemView;
    }

    /**
     * 获取商品入口按钮图标Drawable
     */
    public Drawable getShoppingMenuDrawable() {
        // Returns null when the shopping button was never created, for example outside a portrait
        // room.
        return shopping != null ? shopping.getShopCarDrawable() : null;
    }

    /**
     * Custom drawables from the global settings replace the default icons. updateVerticalIconUrl
     * applies the same drawables again, ahead of any server URL.
     */
    private void configCustomSettings() {
        if (CustomSettings.Holder.mSettings.getImageTextMenuIcon() != null) {
            imageText.getIconImageView().setImageDrawable(CustomSettings.Holder.mSettings.getImageTextMenuIcon());
        }
        if (CustomSettings.Holder.mSettings.getImageEmbeddedWebUrlsIcon() != null) {
            link.getIconImageView().setImageDrawable(CustomSettings.Holder.mSettings.getImageEmbeddedWebUrlsIcon());
        }
        if (CustomSettings.Holder.mSettings.getPrivateChatIcon() != null) {
            privateChat.getIconImageView().setImageDrawable(CustomSettings.Holder.mSettings.getPrivateChatIcon());
        }
    }

    /**
     * -3 分享按钮是否可见根据enableShare字段
     */
    private void initVisibleListener() {

        // A menuPageList change re-checks five page types against the new menu list. A
        // verticalIconUrl change only refreshes icons.
        server.getMenuDataManager().getDataObserver().addListener((ObservableDataListener<MenuPageModel>) (model, id) -> {
            if (id == BR.menuPageList) {
                setMap(SingleMenuPage.PAGE_TYPE_OPEN_CHAT, model);
                setMap(SingleMenuPage.PAGE_TYPE_INTERACT_TOOL, model);
                setMap(SingleMenuPage.PAGE_TYPE_RICH_TEXT, model);
                setMap(SingleMenuPage.PAGE_TYPE_EMBEDDED_WEBURLS, model);
                setMap(SingleMenuPage.PAGE_TYPE_CARD, model);
            } else if (id == BR.verticalIconUrl) {
                updateVerticalIconUrl(model.getVerticalIconUrl());
            }
        });

        server.getPrivateChatManager().getObserver().addListener(new PrivateChatListenerAdapter() {
            @Override
            public void onPrivateChatConfigChanged(PrivateChatConfig privateChatConfig) {
                super.onPrivateChatConfigChanged(privateChatConfig);
                // A menu id of 0 hides the private chat button; any other id shows it.
                setMap(SingleMenuPage.PAGE_TYPE_PRIVATE_CHAT, privateChatConfig.getMenuId() == 0 ? View.GONE : View.VISIBLE);
            }
        });
        server.getInteractToolDataManager().getDataObserver().addListener(new InteractToolDataListenerAdapter() {


            @Override
            public void onRedDotCountChanged(int redDotCount) {
                super.onRedDotCountChanged(redDotCount);
                // A count of 0 hides the red dot; any other count only updates its text.
                if (redDotCount == 0) {
                    interactTool.setRedDotCountVisible(View.GONE);
                } else {
                    interactTool.setRedDotCountText(String.valueOf(redDotCount));
                }
            }
        });
        shareModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int i) {
                // Only the enableShare property is acted on; other property changes from the share
                // model are ignored.
                if (i == BR.enableShare) {
                    if (shareModel.isEnableShare()) {
                        setMap(SingleMenuPage.PAGE_TYPE_SHARE, View.VISIBLE);
                    } else {
                        setMap(SingleMenuPage.PAGE_TYPE_SHARE, View.GONE);
                    }
                }
            }
        });
    }

    /**
     * The type is shown when the menu list contains it and set to GONE when it does not.
     */
    public void setMap(int id, MenuPageModel model) {
        setMap(id, new VisibilityModel(id, model.containsMenuPageType(id) ? View.VISIBLE : View.GONE));
    }

    public void setMap(int id, int visible) {
        setMap(id, new VisibilityModel(id, visible));
    }

    /**
     * Ignored after destroy. A change is applied only when getVisible differs from the stored
     * value, or when the type is new. Repeated reports of the same value then cause no relayout
     * and no callback. Callbacks get the new raw visibility, not the bar slot.
     */
    private void setMap(int id, VisibilityModel visibleModel) {
        if (visibilityMap == null) {
            return;
        }
        if (visibilityMap.containsKey(id)) {
            VisibilityModel model = visibilityMap.get(id);
            if (model.getVisible() != visibleModel.getVisible()) {
                visibilityMap.put(id, visibleModel);
                notifyDataChange();
                traverseListener(callback -> callback.onBottomFunctionBtnVisibilityChanged(id, visibleModel.getVisible()));
            }
        } else {
            visibilityMap.put(id, visibleModel);
            notifyDataChange();
            traverseListener(callback -> callback.onBottomFunctionBtnVisibilityChanged(id, visibleModel.getVisible()));
        }

    }


    /**
     * Bar slots are recomputed from all stored entries. For example, with CARD, THUMB,
     * PRIVATE_CHAT and SHARE visible, the walk gives slots to CARD (0), THUMB (1) and PRIVATE_CHAT
     * (2). SHARE meets index 3 and is set GONE on the bar, so getVisibleShowMoreDialog reports it
     * as VISIBLE. Entries that are not VISIBLE keep the GONE slot they were created with.
     */
    private void notifyDataChange() {
        if (!isInit) {
            return;
        }
        int index = 0;
        for (int i : toolArray) {
            if (visibilityMap.containsKey((i))) {
                VisibilityModel visibilityModel = visibilityMap.get(i);
                if (visibilityModel.getVisible() == View.VISIBLE) {
                    if (index < BOTTOM_BAR_SHOW_ITEM_SIZE) {
                        visibilityMap.get(i).setInBottomBarVisible(View.VISIBLE);
                        index++;
                    } else {
                        visibilityMap.get(i).setInBottomBarVisible(View.GONE);
                    }
                }
            }
        }
        setViewVisible();
    }

    private int getCommentVisible() {
        // Returns INVISIBLE rather than GONE when open chat has never been reported.
        return visibilityMap.containsKey(SingleMenuPage.PAGE_TYPE_OPEN_CHAT) ? visibilityMap.get(SingleMenuPage.PAGE_TYPE_OPEN_CHAT).getVisible() : View.INVISIBLE;
    }

    public int getVisibility(int id) {
        // Answers whether the type holds a bar slot. An unknown type counts as GONE.
        return visibilityMap.containsKey(id) ? visibilityMap.get(id).getInBottomBarVisible() : View.GONE;
    }


    /**
     * VISIBLE only for types that are available but did not get a bar slot.
     */
    public int getVisibleShowMoreDialog(int id) {
        return visibilityMap.containsKey(id) ? visibilityMap.get(id).getVisibleShowMoreDialog() : View.GONE;
    }

    /**
     * Function buttons follow their bar slots. The comment button and the comment list follow open
     * chat's raw visibility. The more button is not touched.
     */
    private void setViewVisible() {
        shopping.setVisibility(getVisibility(SingleMenuPage.PAGE_TYPE_CARD));
        gift.setVisibility(getVisibility(SingleMenuPage.PAGE_TYPE_GIFT));
        thumbFrameLayout.setVisibility(getVisibility(SingleMenuPage.PAGE_TYPE_THUMB));
        interactTool.setVisibility(getVisibility(SingleMenuPage.PAGE_TYPE_INTERACT_TOOL));
        privateChat.setVisibility(getVisibility(SingleMenuPage.PAGE_TYPE_PRIVATE_CHAT));
        imageText.setVisibility(getVisibility(SingleMenuPage.PAGE_TYPE_RICH_TEXT));
        link.setVisibility(getVisibility(SingleMenuPage.PAGE_TYPE_EMBEDDED_WEBURLS));
        sharing.setVisibility(getVisibility(SingleMenuPage.PAGE_TYPE_SHARE));
        commentSendBtnView.setVisibility(getCommentVisible());
        mTvuPortraitLiveRoomLayoutBinding.portraitCommentListArea.setVisibility(getCommentVisible());
    }

    /**
     * 更新图标
     */
    private void updateVerticalIconUrl(VerticalIconUrl verticalIconUrl) {
        // When the server sends no icon object, all three URLs stay null, so each icon falls back
        // to its custom drawable or its default resource.
        String bandIconUrl = null;
        String privateChatIconUrl = null;
        String embeddedUrlIconUrl = null;
        if (verticalIconUrl != null) {
            bandIconUrl = verticalIconUrl.getBandIconUrl();
            privateChatIconUrl = verticalIconUrl.getPrivateChatIconUrl();
            embeddedUrlIconUrl = verticalIconUrl.getEmbeddedUrlIconUrl();
        }
        // The image-text button takes the band icon URL.
        updateImageView(imageText.getIconImageView(),
                CustomSettings.Holder.mSettings.getImageTextMenuIcon(),
                R.drawable.tvu_imagetext_icon, bandIconUrl);
        updateImageView(privateChat.getIconImageView(),
                CustomSettings.Holder.mSettings.getPrivateChatIcon(),
                R.drawable.tvu_private_chat_icon, privateChatIconUrl);
        updateImageView(link.getIconImageView(),
                CustomSettings.Holder.mSettings.getImageEmbeddedWebUrlsIcon(),
                R.drawable.tvu_imagelink_icon, embeddedUrlIconUrl);
    }

    /**
     * Order of choice: a custom drawable, then the default resource if the URL is empty, then a
     * remote load that falls back to the default resource only when the load fails.
     */
    private void updateImageView(final ImageView imageView, Drawable drawable, int defaultIcon, String url) {
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        } else {
            if (StringUtils.isEmpty(url)) {
                imageView.setImageResource(defaultIcon);
            } else {
                ImageLoadWrapper.getImageLoad(url, imageView)
                        .addImageLoadCallback(new ImageLoadCallback() {
                            @Override
                            public void onLoadSuccess() {

                            }

                            @Override
                            public void onLoadFail(Exception e) {
                                imageView.setImageResource(defaultIcon);
                            }
                        }).startLoad();
            }
        }
    }


    /**
     * 根据ID控制底部按钮可见性
     */
    private static class VisibilityModel {
        /**
         * Starts as GONE, so a type has no bar slot until notifyDataChange gives it one.
         */
        private int inBottomBarVisible = View.GONE;

        public VisibilityModel(int key, int visible) {
            this.key = key;
            this.visible = visible;
        }

        private int key;
        private int visible;

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public int getVisible() {
            // For key 3 only, any non-VISIBLE value is reported as INVISIBLE. setMap compares and
            // notifies using this mapped value.
            if (3 == key && visible != View.VISIBLE) {
                return View.INVISIBLE;
            }
            return visible;
        }

        public void setVisible(int visible) {
            this.visible = visible;
        }

        public int getInBottomBarVisible() {
            return inBottomBarVisible;
        }

        public void setInBottomBarVisible(int inBottomBarVisible) {
            this.inBottomBarVisible = inBottomBarVisible;
        }


        public int getVisibleShowMoreDialog() {
            // Uses the stored value directly, without the key 3 mapping in getVisible.
            return visible == View.VISIBLE && inBottomBarVisible != View.VISIBLE ? View.VISIBLE : View.GONE;
        }
    }

    /**
     * Fields are set to null. Observer events that arrive after this are ignored, but a click
     * would hit a null map. Observers registered in init are not removed here.
     */
    public void destroy() {
        // isInit stays true, and server, shareModel and the views are kept.
        context = null;
        portraitPageModel = null;
        visibilityMap = null;
        listenerMap = null;
        mTvuPortraitLiveRoomLayoutBinding = null;
    }

    public class BottomMenuClickListener implements View.OnClickListener {


        @Override
        public void onClick(View view) {
            // Every view using this listener must carry an Integer tag. A null or non-Integer tag
            // fails here. A tag with no stored handler makes the click do nothing.
            View.OnClickListener onClickListener = listenerMap.get(((Integer) view.getTag()).intValue());
            if (onClickListener != null) {
                onClickListener.onClick(view);
            }
        }
    }

    public interface PortraitLiveBottomViewCallback {
        /**
         * Gets the page type and its new value as returned by getVisible, which is not whether the
         * type has a bar slot.
         */
        void onBottomFunctionBtnVisibilityChanged(int id, int visible);
    }
}
