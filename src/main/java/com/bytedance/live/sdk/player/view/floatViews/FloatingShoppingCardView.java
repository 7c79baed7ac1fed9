/*
 * Shows a floating card for the product currently flagged as floating, and hides it with an
 * animation when there is no such product. Polling messages on the room event bus make
 * onReceiveMessage pass the room's menus to setData. setData finds the first floating product in a
 * type-2 menu and hands it to setFloatingGood, or hides the card if it finds none. setFloatingGood
 * redraws only the title, button text and image that differ from the previous model, then calls
 * updateSelfVisible. updateSelfVisible plays the in or out animation, copies the state into the
 * room UI model and forwards it to updateLogicVisible.
 */
package com.bytedance.live.sdk.player.view.floatViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.RedirectPageListener;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.RoomViewUIManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.RoomViewUIModel;
import com.bytedance.live.sdk.player.model.ShoppingCardItemModel;
import com.bytedance.live.sdk.player.model.vo.generate.Menu;
import com.bytedance.live.sdk.player.model.vo.generate.Menus;
import com.bytedance.live.sdk.player.model.vo.generate.Product;
import com.bytedance.live.sdk.player.model.vo.generate.ProductV2;
import com.bytedance.live.sdk.player.view.ProductRemindView;
import com.bytedance.live.sdk.player.view.RoundImageView;
import com.bytedance.live.sdk.util.ImageLoadWrapper;
import com.bytedance.live.sdk.util.UIUtil;

import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 浮动的购物卡片
public class FloatingShoppingCardView extends FloatingFrameLayout implements LanguageManager.LanguageManagerListener {
    private final TVULiveRoomServer roomServer;
    private final CardView mGoodCardView;
    private final TextView mGoodTitle;
    private final RoundImageView mGoodImage;
    private final TextView mBuyBtnText;
    private LinearLayout highlightLL;
    private CardView highlightCardView;
    private ShoppingCardItemModel mShoppingCardItemModel;
    private FrameLayout goodImageContainer;
    // 是否开启浮动
    private boolean mEnableFloating;
    private ImageView goImageView;
    private TextView tvExplainText;
    private boolean isUpData;
    /**
     * Last non-null Menus passed to setData.
     */
    private Menus data;
    private final ProductRemindView productRemindView;
    /**
     * Visibility this view has asked for, changed only in updateSelfVisible; comparing against it
     * stops repeated calls from restarting the animations.
     */
    private boolean selfVisible;
    /**
     * Id of the latest non-null product given to setFloatingGood; clearing with null leaves it as
     * it was.
     */
    private long ProductId;
    /**
     * For this corner value the constructor leaves the image corners as inflated; any other
     * configured value is applied to the image as well as the card.
     */
    private final int defaultFloatShopCardCorner = 4;
    /**
     * When false, polling messages no longer touch the card, though setData can still be called
     * directly.
     */
    private boolean isReceivePollingData = true;
    private RoomViewUIManager roomViewUIManager;
    private RoomViewUIModel roomViewUIModel;

    public FloatingShoppingCardView(@NonNull Context context) {
        this(context, null);
    }

    public FloatingShoppingCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setMovable(CustomSettings.Holder.mSettings.isFloatShoppingCardMovable());
        roomServer = TVULiveRoomServer.Holder.getServer();
        BusHelper.register(roomServer.getEventBus(), this);
        LayoutInflater.from(context).inflate(R.layout.tvu_floating_shopping_card, this);
        roomViewUIManager = roomServer.getRoomViewUIManager();
        roomViewUIModel = roomViewUIManager.getRoomViewUIModel();
        goodImageContainer = findViewById(R.id.good_image_container);
        highlightCardView = findViewById(R.id.highlight_cardView);
        highlightLL = findViewById(R.id.highlight_ll);
        mGoodCardView = findViewById(R.id.float_shop_card_cv);
        mGoodTitle = findViewById(R.id.good_title);
        mGoodImage = findViewById(R.id.good_image);
        mBuyBtnText = findViewById(R.id.buy_btn_text);
        goImageView = findViewById(R.id.go_image_icon);
        tvExplainText = findViewById(R.id.tv_explain_text);

        productRemindView = findViewById(R.id.remind_view);

        // The card's corner setting is in dp and is converted to pixels for the radius.
        mGoodCardView.setRadius(UIUtil.dip2px(context, CustomSettings.Holder.mSettings.getFloatShopCardCorner()));
        updateText();
        if (CustomSettings.Holder.mSettings.getFloatShopCardCorner() != defaultFloatShopCardCorner) {
            // The image radius is one less than the card's corner setting, floored at 0: a setting
            // of 8 gives 7, and a setting of 0 gives 0.
            int c = Math.max(CustomSettings.Holder.mSettings.getFloatShopCardCorner() - 1, 0);
            mGoodImage.setAllCornerRadius(c, c, 0, 0);
        }

        // The out animation only sets GONE when it ends, so the card stays drawn while it fades
        // out.
        inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.tvu_shop_card_in_anim);
        outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.tvu_shop_card_out_anim);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {

            }

            @Override
            public void onAnimationEnd(Animation anim) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation anim) {

            }
        });

        // selfVisible already starts false, so this plays no animation and only reports false to
        // updateLogicVisible.
        updateSelfVisible(false);

        // A click navigates through the current model, using the floating flag from the last
        // setFloatingGood; with no product set, a click does nothing.
        setOnClickListener(v -> {
            if (mShoppingCardItemModel != null) {
                mShoppingCardItemModel.navigatePage(getContext(), RedirectPageListener.Entrance.FLOATING_SHOPPING_CARD.value, mEnableFloating, R.style.TvuLiveBottomDialog);
            }
        });

        // The exit button hides the card but keeps the model. A later product with the same id
        // does not call updateSelfVisible(true), so the card stays hidden until a product with a
        // different id arrives.
        findViewById(R.id.exit_btn).setOnClickListener(v -> updateSelfVisible(false));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LanguageManager.getInstance().addListener(this);
        BusHelper.register(roomServer.getEventBus(), this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageWrapper messageWrapper) {
        // Only POLLING_DATA messages count, and only while isReceivePollingData is true; the menus
        // come from the server's latest activity result, not from the message itself.
        if (messageWrapper.mCode == MessageWrapper.Code.POLLING_DATA && isReceivePollingData) {
            setData(roomServer.getActivityResult().getMenus());
        }
    }

    public boolean isReceivePollingData() {
        return isReceivePollingData;
    }

    public void setReceivePollingData(boolean receivePollingData) {
        isReceivePollingData = receivePollingData;
    }

    /**
     * 设置浮动的商品
     *
     * @param product 当前正在讲解的商品。传null代表清空浮动商品
     */
    public void setFloatingGood(ShoppingCardItemModel product, boolean enableFloating) {
        // The flag is stored even for null, so hideFloatingGood resets it to false.
        mEnableFloating = enableFloating;
        if (product == null) {
            mShoppingCardItemModel = null;
            updateSelfVisible(false);
            return;
        }
        ProductId = product.getProduct().getId();
        productRemindView.setProduct(product.getProduct());
        // With neither a direct nor a redirect URL, the highlight area and title are hidden and
        // the image gets bottom radii of 4; otherwise they show and the bottom radii are 0. This
        // runs before the equality check, so it applies even when the rest of the update is
        // skipped.
        if (StringUtils.isEmpty(product.getDirectUrl()) && StringUtils.isEmpty(product.getRedirectUrl())) {
            highlightCardView.setVisibility(GONE);
            mGoodTitle.setVisibility(GONE);
            mGoodImage.setLeftBottomRadius(4);
            mGoodImage.setRightBottomRadius(4);
        } else {
            highlightCardView.setVisibility(VISIBLE);
            mGoodTitle.setVisibility(VISIBLE);
            mGoodImage.setLeftBottomRadius(0);
            mGoodImage.setRightBottomRadius(0);
        }
        // An equal product that is already visible needs no redraw or animation.
        if (mShoppingCardItemModel != null && mShoppingCardItemModel.equals(product) && getVisibility() == VISIBLE) {
            return;
        }
        // 商品信息
        if (mShoppingCardItemModel == null || !mShoppingCardItemModel.getTitle().equals(product.getTitle())) {
            mGoodTitle.setText(product.getTitle());
        }
        // A button text from settings takes precedence over the product's highlight text.
        if (CustomSettings.Holder.mSettings.getFloatingShopCardBtnText() != null) // 悬浮购物按钮
            mBuyBtnText.setText(CustomSettings.Holder.mSettings.getFloatingShopCardBtnText());
        else if (mShoppingCardItemModel == null || !mShoppingCardItemModel.getHighLight().equals(product.getHighLight())) {
            mBuyBtnText.setText(product.getHighLight());
        }
        if (mShoppingCardItemModel == null || !mShoppingCardItemModel.getIntroduceImageUrl().equals(product.getIntroduceImageUrl())) {
            ImageLoadWrapper.getImageLoad(product.getIntroduceImageUrl(), mGoodImage)
                    .startLoad();
        }
        // The card is shown only for the first product or for one with a different id; a new model
        // with the same id updates text and image in place.
        if (mShoppingCardItemModel == null) {
            updateSelfVisible(true);
        } else if (mShoppingCardItemModel.getId() != product.getId()) {
            updateSelfVisible(true);
        }
        // The model is stored only after the comparisons above, which need the previous one.
        mShoppingCardItemModel = product;
        // The custom UI listener runs after the default setup on each applied update, so its
        // changes override the defaults.
        if (CustomSettings.Holder.mSettings.getUiViewSettings().getFloatingShoppingCardViewCustomUIViewListener() != null) {
            CustomSettings.Holder.mSettings.getUiViewSettings().getFloatingShoppingCardViewCustomUIViewListener().onCustomUIView(this, roomServer, product);
        }
    }

    Animation inAnimation;
    Animation outAnimation;

    /**
     * Animates and updates the room UI model only on a change: calling true twice plays the in
     * animation once. updateLogicVisible is called every time with the current state.
     */
    public void updateSelfVisible(boolean selfVisible) {
        if (this.selfVisible != selfVisible) {
            this.selfVisible = selfVisible;
            if (selfVisible) {
                setVisibility(VISIBLE);
                startAnimation(inAnimation);
                roomViewUIModel.setShowFloatShoppingCard(true);
            } else {
                // GONE is set by the out animation's listener once the animation finishes.
                startAnimation(outAnimation);
                roomViewUIModel.setShowFloatShoppingCard(false);
            }
        }
        updateLogicVisible(this.selfVisible);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LanguageManager.getInstance().removeListener(this);
        BusHelper.unRegister(roomServer.getEventBus(), this);
    }

    /**
     * 隐藏
     */
    public void hideFloatingGood() {
        // Going through setFloatingGood with null clears the model and the floating flag and
        // starts the out animation.
        setFloatingGood(null, false);
    }

    public CardView getGoodCardView() {
        return mGoodCardView;
    }

    public TextView getGoodTitle() {
        return mGoodTitle;
    }

    public TextView getBuyBtnText() {
        return mBuyBtnText;
    }

    public RoundImageView getGoodImage() {
        return mGoodImage;
    }

    public LinearLayout getHighlightLL() {
        return highlightLL;
    }

    public CardView getHighlightCardView() {
        return highlightCardView;
    }

    public ShoppingCardItemModel getShoppingCardItemModel() {
        return mShoppingCardItemModel;
    }

    public boolean isEnableFloating() {
        return mEnableFloating;
    }

    public FrameLayout getGoodImageContainer() {
        return goodImageContainer;
    }

    public ImageView getGoImageView() {
        return goImageView;
    }

    public Menus getData() {
        return data;
    }

    /**
     * A null argument is ignored and leaves the previous data and card unchanged. Menus are
     * scanned in order. For a type-2 menu, its product list is looked up by its index as a string
     * key, so index 3 uses key "3". The first product with floating status is shown with that
     * entry's enableFloating, and the scan stops there.
     */
    public void setData(Menus data) {
        if (data == null) {
            return;
        }
        this.data = data;
        List<Menu> menus = data.getMenus();
        Map<String, ProductV2> productV2 = data.getProductV2();
        for (int i = 0; i < menus.size(); i++) {
            Menu menu = menus.get(i);
            if (menu.getType() == 2) {
                ProductV2 product = productV2.get(String.valueOf(menu.getIndex()));
                // A type-2 menu with no matching product entry is skipped rather than ending the
                // scan.
                if (product == null) {
                    continue;
                }
                List<Product> notices = product.getProduct();
                boolean enableFloating = product.getEnableFloating();
                for (int j = 0; j < notices.size(); j++) {
                    Product notice = notices.get(j);
                    if (notice.isFloatingStatus()) {
                        ShoppingCardItemModel p = new ShoppingCardItemModel(notice);
                        setFloatingGood(p, enableFloating);
                        return;
                    }
                }
            }
        }
        // Reached when no menu holds a floating product, including when the menu list is empty.
        hideFloatingGood();
    }

    private void updateText() {
        // The "explaining" label is re-read from the language manager here and again on each
        // language change.
        tvExplainText.setText(LanguageManager.getInstance().getI18nString("explaining"));
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int source, Properties properties) {
        updateText();
    }
}
