/*
 * Shows a bottom-anchored dialog with two grids of tappable menu items. The upper grid holds
 * interaction entries and appears only in portrait; the lower grid holds player settings. The
 * constructor picks portrait or landscape from whether a page model is passed, then takes shared
 * models from the room server. onCreate posts each grid build so it runs after layout, when real
 * widths exist. Each build fills a list of item models and rebuilds its GridLayout from that list.
 * Model property changes and bottom-bar visibility events rebuild the matching grid, and each item
 * click dismisses the dialog.
 */
package com.bytedance.live.sdk.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuMoreFunctionDialogBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.InteractToolDataListenerAdapter;
import com.bytedance.live.sdk.player.logic.GiftReward.GiftRewardManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.PortraitLiveBottomViewManager;
import com.bytedance.live.sdk.player.model.GiftRewardModel;
import com.bytedance.live.sdk.player.model.PortraitPageModel;
import com.bytedance.live.sdk.player.model.SettingResolutionModel;
import com.bytedance.live.sdk.player.model.ShareModel;
import com.bytedance.live.sdk.player.model.vo.SingleMenuPage;
import com.bytedance.live.sdk.player.view.MoreFunctionItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 更多功能dialog
 */
public class MoreFunctionDialog extends Dialog implements LanguageManager.LanguageManagerListener, PortraitLiveBottomViewManager.PortraitLiveBottomViewCallback {
    /**
     * Values stored in type. PORTRAIT is set when a page model is supplied, and LAND when it is
     * null.
     */
    public static final int PORTRAIT = 1;
    public static final int LAND = 2;
    TvuMoreFunctionDialogBinding binding;
    int type;//竖屏还是横屏
    private PortraitLiveBottomViewManager mBottomViewManager;
    // 用于计算每项宽度
    private int interactToolGridLayoutWidth;
    /**
     * Measured width of the player grid, captured in a posted runnable. It stays 0 until that
     * runnable runs, and it is split into five equal columns.
     */
    private int playerGridLayoutWidth;
    // 互动权限菜单
    private List<MoreFunctionItemModel> bottomBarViewList = new ArrayList<>();
    // 播放器设置菜单
    private List<MoreFunctionItemModel> playerViewList = new ArrayList<>();
    /**
     * Bottom-menu type codes that can appear in the interaction grid. These are the same codes
     * passed to the item models in upDataBottomBarView, and onBottomFunctionBtnVisibilityChanged
     * rebuilds only for a code in this list.
     */
    private List<Integer> bottomBarItemTypeList = new ArrayList<>();

    /**
     * Stays null when no room server exists yet. In that case the constructor and onCreate stop
     * early, and every model field below stays null as well.
     */
    TVULiveRoomServer server;

    private CustomSettings mSettings;

    SettingResolutionModel settingResolutionModel;
    GiftRewardManager giftRewardManager;
    PortraitPageModel portraitPageModel;
    ShareModel shareModel;
    GiftRewardModel giftRewardModel;
    LanguageManager languageManager;

    /**
     * @param portraitPageModel 横屏传null,或者使用单参构造
     */
    public MoreFunctionDialog(@NonNull Context context, PortraitPageModel portraitPageModel) {
        super(context, R.style.TvuLiveBottomDialog);
        // Landscape is inferred from a missing page model. In landscape the interaction grid and
        // the portrait-only player items (language, resolution, clear screen) are never built.
        if (portraitPageModel == null) {
            type = MoreFunctionDialog.LAND;
        } else {
            type = MoreFunctionDialog.PORTRAIT;//竖屏时控制一些特殊按钮
        }
        server = TVULiveRoomServer.Holder.getServer();
        mSettings = CustomSettings.Holder.mSettings;
        // Without a server none of the models can be resolved, so the rest of the setup is
        // skipped.
        if (server == null) {
            return;
        }
        settingResolutionModel = server.getPlayerView().getPlayer().getSettingResolutionModel();
        giftRewardManager = server.getGiftRewardManager();
        this.portraitPageModel = portraitPageModel;
        shareModel = server.getShareModel();
        giftRewardModel = giftRewardManager.getGiftRewardModel();
        languageManager = server.getLanguageManager();
        // Registration is undone in onDetachedFromWindow, which checks for null because this line
        // is skipped when the server is missing.
        languageManager.addListener(this);
        // Codes in the same order the interaction items are added: interact tool 4, private chat
        // 8, image text 1, embedded web URL 7, share -3.
        bottomBarItemTypeList.add(4);
        bottomBarItemTypeList.add(8);
        bottomBarItemTypeList.add(1);
        bottomBarItemTypeList.add(7);
        bottomBarItemTypeList.add(-3);
    }

    public MoreFunctionDialog(@NonNull Context context) {
        this(context, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated and set before the server check, so even without a server the
        // dialog shows its empty frame.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tvu_more_function_dialog, null, false);
        setContentView(binding.getRoot());
        if (server == null) {
            return;
        }
        // Assigned only after the server check. upDataBottomBarView, BottomMenuClickListener and
        // initBottomBarClickListener all depend on it being set.
        mBottomViewManager = this.server.getRoomViewUIManager().getPortraitLiveBottomViewManager();
        binding.setGiftRewardModel(giftRewardModel);
        binding.cancelButton.setOnClickListener(v -> {
            dismiss();
        });
        binding.cancelButton.setText(languageManager.getI18nString("cancel2"));
        // Landscape hides the interaction grid and its divider and never populates it.
        if (type == MoreFunctionDialog.LAND) {
            binding.gridlayoutInteractTool.setVisibility(View.GONE);
            binding.partingLine.setVisibility(View.GONE);
        } else {
            // Posting defers the build until the grid has been laid out. Reading getWidth directly
            // in onCreate would return 0 and give every item width 0.
            binding.gridlayoutInteractTool.post(new Runnable() {
                @Override
                public void run() {
                    interactToolGridLayoutWidth = binding.gridlayoutInteractTool.getWidth();
                    initBottomBarView();
                }
            });
        }
        binding.gridlayoutPlayerTool.post(new Runnable() {
            @Override
            public void run() {
                playerGridLayoutWidth = binding.gridlayoutPlayerTool.getWidth();
                initPlayerView();
            }
        });
    }

    /**
     * 初始化播放器tool view
     */
    public void initPlayerView() {
        // Five columns, matching the width / 5 used for each item width.
        binding.gridlayoutPlayerTool.removeAllViews();
        binding.gridlayoutPlayerTool.setColumnCount(5);
        setPlayerItemView();
        initPlayerViewListener();
    }

    /**
     * 更新播放器设置view
     */
    public void setPlayerItemView() {
        // Integer division, so a 1080 px grid gives 216 px per item and any remainder is dropped.
        // Items are added in this order: language, resolution, gift switch, clear screen.
        int width = playerGridLayoutWidth / 5;
        playerViewList.clear();
        if (type != MoreFunctionDialog.LAND) {
            if (server.getLanguageModel().isEnableLanguage()) {
                MoreFunctionItemModel changeLanguageModel = new MoreFunctionItemModel(languageManager.getI18nString("change_language"), R.drawable.tvu_svg_multi_language_icon, width, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // portraitPageModel is non-null here because this branch runs only when
                        // type is not LAND, which the constructor sets only for a non-null model.
                        server.getLanguageModel().showLanguageDialog(portraitPageModel.getRoomLayoutBinding().rootLayout);
                        dismiss();
                    }
                });
                playerViewList.add(changeLanguageModel);
            }
            if (settingResolutionModel.isResolutionVisibility()) {
                MoreFunctionItemModel moreFunctionItemModel = new MoreFunctionItemModel(languageManager.getI18nString("tvu_definition"), R.drawable.tvu_svg_resolution_icon, width, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        settingResolutionModel.onClickSettingResolution(view);
                        dismiss();
                    }
                });
                playerViewList.add(moreFunctionItemModel);
            }
        }
        if (giftRewardModel.isEnableGiftReward()) {
            // The icon shows the gift-display state at build time. It does not need refreshing
            // after a toggle because the click also dismisses the dialog.
            MoreFunctionItemModel setGiftRewardModel = new MoreFunctionItemModel(languageManager.getI18nString("gift_reward_effect_switch"), giftRewardManager.isShowOtherGifts() ? R.drawable.tvu_svg_gift_icon : R.drawable.tvu_svg_gift_icon_cancel, width, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toast is chosen from the state before the toggle. If other gifts are
                    // currently shown, the "off" text is displayed and the flag is then flipped to
                    // false.
                    if (giftRewardManager.isShowOtherGifts()) {
                        ToastUtil.displayToastText(LanguageManager.getInstance().getI18nString("gift_reward_effect_off"));
                    } else {
                        ToastUtil.displayToastText(LanguageManager.getInstance().getI18nString("gift_reward_effect_on"));
                    }
                    giftRewardManager.setShowOtherGifts(!giftRewardManager.isShowOtherGifts());
                    dismiss();
                }
            });
            playerViewList.add(setGiftRewardModel);
        }
        // Clear screen needs both portrait mode and the custom setting to be enabled.
        if (type != MoreFunctionDialog.LAND && mSettings.isPortraitRoomClearScreenEnable()) {
            MoreFunctionItemModel clearRoomModel = new MoreFunctionItemModel(languageManager.getI18nString("clear_screen"), R.drawable.tvu_svg_clear_screen, width, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    portraitPageModel.changeClearScreen(true);
                    dismiss();
                }
            });
            playerViewList.add(clearRoomModel);
        }
        // Replaces every child view, so repeated calls from the property callback do not duplicate
        // items.
        upDataGridLayout(playerViewList, binding.gridlayoutPlayerTool);
    }

    /**
     * 监听多语言、视频清晰度和礼物打赏
     */
    public void initPlayerViewListener() {
        // The same callback instance is registered on three observables so that
        // onDetachedFromWindow can remove it from each.
        server.getLanguageModel().addOnPropertyChangedCallback(callback);
        settingResolutionModel.addOnPropertyChangedCallback(callback);
        giftRewardModel.addOnPropertyChangedCallback(callback);
    }

    Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Only the three flags that decide which player items exist trigger a rebuild. All
            // other property changes are ignored.
            if (propertyId == BR.enableLanguage || propertyId == BR.resolutionVisibility || propertyId == BR.enableGiftReward) {
                // The rebuild uses the width captured in the posted runnable, so a callback that
                // fires before that runnable would produce zero-width items.
                setPlayerItemView();
            }
        }
    };

    /**
     * 初始化互动权限菜单
     */
    public void initBottomBarView() {
        binding.gridlayoutInteractTool.removeAllViews();
        binding.gridlayoutInteractTool.setColumnCount(5);
        upDataBottomBarView();
        initBottomBarClickListener();
    }

    /**
     * 更新互动权限菜单
     */
    public void upDataBottomBarView() {
        // One listener is shared by every interaction item. The tag set in createView carries the
        // type code of the clicked view.
        MoreFunctionDialog.BottomMenuClickListener menuClickListener = new MoreFunctionDialog.BottomMenuClickListener();
        int width = interactToolGridLayoutWidth / 5;
        bottomBarViewList.clear();
        // Each entry appears only when the bottom view manager reports that page as VISIBLE for
        // the more-dialog, so hidden pages never show here.
        if (mBottomViewManager.getVisibleShowMoreDialog(SingleMenuPage.PAGE_TYPE_INTERACT_TOOL) == View.VISIBLE) {
            // Only the interact-tool entry (code 4) starts with the current red-dot count. Later
            // changes reach it through the listener in initBottomBarClickListener.
            bottomBarViewList.add(new MoreFunctionItemModel(4, languageManager.getI18nString("tvu_interact_tool"), R.drawable.tvu_interacttool_icon, mSettings.getImageTextCardIcon(), width, server.getInteractToolDataManager().getRedDotCount(), menuClickListener));
        }
        if (mBottomViewManager.getVisibleShowMoreDialog(SingleMenuPage.PAGE_TYPE_PRIVATE_CHAT) == View.VISIBLE) {
            bottomBarViewList.add(new MoreFunctionItemModel(8, languageManager.getI18nString("tvu_private_chat"), R.drawable.tvu_private_chat_icon, mSettings.getPrivateChatIcon(), width, menuClickListener));
        }
        if (mBottomViewManager.getVisibleShowMoreDialog(SingleMenuPage.PAGE_TYPE_RICH_TEXT) == View.VISIBLE) {
            bottomBarViewList.add(new MoreFunctionItemModel(1, languageManager.getI18nString("tvu_image_text"), R.drawable.tvu_imagetext_icon, mSettings.getImageTextMenuIcon(), width, menuClickListener));
        }
        if (mBottomViewManager.getVisibleShowMoreDialog(SingleMenuPage.PAGE_TYPE_EMBEDDED_WEBURLS) == View.VISIBLE) {
            bottomBarViewList.add(new MoreFunctionItemModel(7, languageManager.getI18nString("tvu_embedded_web_url"), R.drawable.tvu_imagelink_icon, mSettings.getImageEmbeddedWebUrlsIcon(), width, menuClickListener));
        }
        if (mBottomViewManager.getVisibleShowMoreDialog(SingleMenuPage.PAGE_TYPE_SHARE) == View.VISIBLE) {
            bottomBarViewList.add(new MoreFunctionItemModel(-3, languageManager.getI18nString("share"), R.drawable.tvu_svg_live_sharing_icon, mSettings.getImageTextCardIcon(), width, menuClickListener));
        }
        // An empty list hides both the grid and its divider. A later rebuild with items makes them
        // visible again.
        if (bottomBarViewList.size() == 0) {
            binding.partingLine.setVisibility(View.GONE);
            binding.gridlayoutInteractTool.setVisibility(View.GONE);
        } else {
            binding.partingLine.setVisibility(View.VISIBLE);
            binding.gridlayoutInteractTool.setVisibility(View.VISIBLE);
            upDataGridLayout(bottomBarViewList, binding.gridlayoutInteractTool);
        }
    }

    /**
     * 更新菜单内容
     */
    public void upDataGridLayout(List<MoreFunctionItemModel> list, GridLayout gridLayout) {
        // Clearing first lets this method serve both the first build and every rebuild.
        gridLayout.removeAllViews();
        for (MoreFunctionItemModel moreFunctionItemModel : list) {
            gridLayout.addView(createView(moreFunctionItemModel));
        }
    }

    /**
     * 创建菜单项view
     */
    public MoreFunctionItemView createView(MoreFunctionItemModel moreFunctionItemModel) {
        MoreFunctionItemView view = new MoreFunctionItemView(getContext(), moreFunctionItemModel.getType(), moreFunctionItemModel.getImageId(), moreFunctionItemModel.getCustomImageDrawable(), moreFunctionItemModel.getText());
        // Stores the type code on the view so the forwarded click in BottomMenuClickListener
        // carries it. Player items keep the default code 0.
        view.setTag(moreFunctionItemModel.type);
        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
        // Only the width is set, taken from the model, which is the grid width / 5. The height
        // keeps the GridLayout.LayoutParams default.
        layoutParams.width = moreFunctionItemModel.getWidth();
        view.setLayoutParams(layoutParams);
        view.setOnClickListener(moreFunctionItemModel.getOnClickListener());
        // Items built without a count have redDotCount 0, so their badge is hidden.
        setCount(view, moreFunctionItemModel.getRedDotCount());
        // Back-reference kept so that red-dot updates can reach the live view without rebuilding
        // the grid.
        moreFunctionItemModel.setMoreFunctionItemView(view);
        return view;
    }

    /**
     * 初始化点击事件
     */
    private void initBottomBarClickListener() {
        // Subscribes to bottom-function visibility changes. It is removed in onDetachedFromWindow.
        mBottomViewManager.addListener(this);
        server.getInteractToolDataManager().getDataObserver().addListener(new InteractToolDataListenerAdapter() {
            @Override
            public void onRedDotCountChanged(int count) {
                super.onRedDotCountChanged(count);
                // bottomBarViewList is cleared on every rebuild, so the loop touches only the
                // views currently on screen. Only code 4 gets the count.
                for (MoreFunctionItemModel model : bottomBarViewList) {
                    if (model.type == 4) {
                        setCount(model.getMoreFunctionItemView(), count);
                    }
                }
            }
        });
    }

    /**
     * 设置右上角数字
     */
    public void setCount(MoreFunctionItemView itemView, int count) {
        // A count of 0 hides the badge. Any other value, negatives included, is written as text.
        if (count == 0) {
            itemView.getTextCountView().setVisibility(View.GONE);
        } else {
            itemView.setTextCount(String.valueOf(count));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Styling happens in onStart, after the dialog window has been set up, so getWindow can be
        // configured here.
        configDialogStyle(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // These null checks cover the early returns in the constructor and onCreate, which leave
        // the fields unset.
        if (languageManager != null) {
            languageManager.removeListener(this);
        }
        if (mBottomViewManager != null) {
            mBottomViewManager.removeListener(this);
        }
        // These models exist only when the server was available at construction.
        if (server != null) {
            server.getLanguageModel().removeOnPropertyChangedCallback(callback);
            settingResolutionModel.removeOnPropertyChangedCallback(callback);
            giftRewardModel.removeOnPropertyChangedCallback(callback);
        }
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE lang, int type, Properties properties) {
    }

    /**
     * Anchors the window to the bottom edge at full width with content height, on a transparent
     * background, so it behaves as a bottom sheet.
     */
    private void configDialogStyle(Dialog dialog) {
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * 控制底部功能按钮显示隐藏
     */
    @Override
    public void onBottomFunctionBtnVisibilityChanged(int bottomManagerType, int isVisible) {
        // Ignores changes to bottom functions that this dialog does not list.
        if (bottomBarItemTypeList.contains(bottomManagerType)) {
            upDataBottomBarView();
        }
    }

    class BottomMenuClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Dismisses first, then forwards the clicked view (its tag holds the type code) to the
            // bottom view manager's shared menu listener.
            dismiss();
            mBottomViewManager.getBottomMenuClickListener().onClick(view);
        }
    }

    /**
     * 更多功能菜单项数据
     */
    static class MoreFunctionItemModel {
        /**
         * 底部菜单类型
         */
        private int type;
        private String text;
        @DrawableRes
        private int imageId;
        private Drawable customImageDrawable;
        /**
         * Defaults to 0 for items built with the shorter constructors, which keeps their badge
         * hidden.
         */
        private int redDotCount;
        /**
         * Pixel width for the grid cell, computed as the grid width / 5 by the caller.
         */
        private int width;
        private View.OnClickListener onClickListener;
        /**
         * Set by createView when the item's view is built. It stays null until then.
         */
        private MoreFunctionItemView moreFunctionItemView;

        /**
         * Used for player-setting items. type stays 0, which matches none of the bottom-menu
         * codes.
         */
        public MoreFunctionItemModel(String text, int imageId, int width, View.OnClickListener onClickListener) {
            this.text = text;
            this.imageId = imageId;
            this.width = width;
            this.onClickListener = onClickListener;
        }

        public MoreFunctionItemModel(int type, String text, int imageId, Drawable customImageDrawable, int width, View.OnClickListener onClickListener) {
            this.type = type;
            this.text = text;
            this.imageId = imageId;
            this.customImageDrawable = customImageDrawable;
            this.width = width;
            this.onClickListener = onClickListener;
        }

        /**
         * Only the interact-tool entry uses this constructor, so it alone starts with a red-dot
         * count.
         */
        public MoreFunctionItemModel(int type, String text, int imageId, Drawable customImageDrawable, int width, int redDotCount, View.OnClickListener onClickListener) {
            this.type = type;
            this.text = text;
            this.imageId = imageId;
            this.customImageDrawable = customImageDrawable;
            this.redDotCount = redDotCount;
            this.width = width;
            this.onClickListener = onClickListener;
        }

        public MoreFunctionItemView getMoreFunctionItemView() {
            return moreFunctionItemView;
        }

        public void setMoreFunctionItemView(MoreFunctionItemView moreFunctionItemView) {
            this.moreFunctionItemView = moreFunctionItemView;
        }

        public Drawable getCustomImageDrawable() {
            return customImageDrawable;
        }

        public void setCustomImageDrawable(Drawable customImageDrawable) {
            this.customImageDrawable = customImageDrawable;
        }

        public int getRedDotCount() {
            return redDotCount;
        }

        public void setRedDotCount(int redDotCount) {
            this.redDotCount = redDotCount;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getImageId() {
            return imageId;
        }

        public void setImageId(int imageId) {
            this.imageId = imageId;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }


        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }
    }
}
