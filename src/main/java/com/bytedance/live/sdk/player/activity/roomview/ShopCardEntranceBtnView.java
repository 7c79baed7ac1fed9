/*
 * Shows the shopping-cart entry button, whose visibility and icon follow the menu data held by the
 * live room server's MenuDataManager. Construction inflates the bound layout, applies any custom
 * icon from CustomSettings, wires a click that opens a new ShoppingCarDialog, and registers the
 * menu listener. The listener is registered again on each window attach and removed on detach.
 * Menu changes reach onDataChanged, which either toggles visibility or refreshes the icon through
 * updateImageView.
 */
package com.bytedance.live.sdk.player.activity.roomview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.glide.ImageLoadCallback;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuViewShopCardEntranceBtnBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.ShoppingCarDialog;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.listener.ObservableDataObserver;
import com.bytedance.live.sdk.player.logic.MenuDataManager;
import com.bytedance.live.sdk.player.model.MenuPageModel;
import com.bytedance.live.sdk.player.model.vo.SingleMenuPage;
import com.bytedance.live.sdk.player.model.vo.generate.VerticalIconUrl;
import com.bytedance.live.sdk.util.ImageLoadWrapper;

/**
 * 购物车入口按钮
 */
public class ShopCardEntranceBtnView extends FrameLayout {

    /**
     * Data binding for the inflated layout; shoppingCardMenuIv is the icon that every image method
     * reads or writes.
     */
    TvuViewShopCardEntranceBtnBinding binding;
    TVULiveRoomServer mServer;
    MenuDataManager menuDataManager;
    // 购物车弹窗
    ShoppingCarDialog shoppingCarDialog;
    private View.OnClickListener onClickListener;

    public ShopCardEntranceBtnView(Context context) {
        this(context, null);
    }

    public ShopCardEntranceBtnView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ShopCardEntranceBtnView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    /**
     * Reacts to MenuPageModel property changes. A new menu page list shows the button only when it
     * has a PAGE_TYPE_CARD page and otherwise hides it with GONE, so it takes no space. A new icon
     * URL set refreshes the icon.
     */
    ObservableDataListener<MenuPageModel> menuPageModelObservableDataListener = new ObservableDataObserver<MenuPageModel>() {
        @Override
        public void onDataChanged(MenuPageModel mode, int propertyId) {
            super.onDataChanged(mode, propertyId);
            if (propertyId == BR.menuPageList) {
                setVisibility(mode.containsMenuPageType(SingleMenuPage.PAGE_TYPE_CARD) ? VISIBLE : GONE);
            } else if (propertyId == BR.verticalIconUrl) {
                VerticalIconUrl verticalIconUrl = mode.getVerticalIconUrl();
                // With no icon set the current icon is kept.
                if (verticalIconUrl == null) {
                    return;
                }
                String productCardIconUrl = verticalIconUrl.getProductCardIconUrl();
                // Icon priority is the custom drawable from settings, then the product card URL,
                // then the bundled mipmap.
                updateImageView(binding.shoppingCardMenuIv, CustomSettings.Holder.mSettings.getShoppingCardIcon(), R.mipmap.tvu_shopcard_icon, productCardIconUrl);
            }
        }
    };

    public Drawable getShopCarDrawable() {
        return binding.shoppingCardMenuIv.getDrawable();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tvu_view_shop_card_entrance_btn, this, true);
        mServer = TVULiveRoomServer.Holder.getServer();
        menuDataManager = mServer.getMenuDataManager();
        // A custom icon set here shows before any menu data arrives, and later icon updates keep
        // preferring it.
        if (CustomSettings.Holder.mSettings.getShoppingCardIcon() != null) {
            binding.shoppingCardMenuIv.setImageDrawable(CustomSettings.Holder.mSettings.getShoppingCardIcon());
        }
        onClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is made on every click and kept in the field, so
                // getShoppingCarDialog returns the latest one, or null before the first click.
                shoppingCarDialog = new ShoppingCarDialog(getContext());
                shoppingCarDialog.show();
            }
        };
        setOnClickListener(onClickListener);
        menuDataManager.getDataObserver().addListener(menuPageModelObservableDataListener);
    }

    /**
     * Returns the same listener set on this view, so a caller can reuse the open-dialog action
     * elsewhere.
     */
    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public ShoppingCarDialog getShoppingCarDialog() {
        return shoppingCarDialog;
    }

    public void setImageDrawable(Drawable drawable) {
        binding.shoppingCardMenuIv.setImageDrawable(drawable);
    }

    /**
     * Shows imageDrawable when it is non-null. Otherwise an empty URL shows the drawableIndex
     * resource at once, and a URL is loaded into imageView with that resource as the fallback when
     * loading fails. The success callback does nothing more.
     */
    private void updateImageView(final ImageView imageView, Drawable imageDrawable, final int drawableIndex, String imageUrl) {
        if (imageDrawable != null) {
            imageView.setImageDrawable(imageDrawable);
        } else {
            if (StringUtils.isEmpty(imageUrl)) {
                imageView.setImageResource(drawableIndex);
                return;
            }
            ImageLoadWrapper.getImageLoad(imageUrl, imageView)
                    .addImageLoadCallback(new ImageLoadCallback() {
                        @Override
                        public void onLoadFail(Exception e) {
                            imageView.setImageResource(drawableIndex);
                        }

                        @Override
                        public void onLoadSuccess() {
                        }
                    })
                    .startLoad();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again so a view that is removed and added back still gets menu updates.
        menuDataManager.getDataObserver().addListener(menuPageModelObservableDataListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops receiving menu changes while detached.
        menuDataManager.getDataObserver().removeListener(menuPageModelObservableDataListener);
    }
}
