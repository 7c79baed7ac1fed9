/*
 * Search panel over the shopping-card product list. Each edit of the search text re-filters the
 * products taken from the owning ShopCardView, matching by title or by the 1-based card number,
 * and fills the adapter's list in place. A no-results layout appears when a non-empty query
 * matches nothing. Light and dark theme colors are applied from the UI config and re-applied when
 * the menu page theme changes, and the soft keyboard is opened shortly after construction.
 */
package com.bytedance.live.sdk.player.view.menu;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.utils.KeyboardUtils;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.widget.TvuCommonWidgetSearchView;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.adapter.RecyclerViewLayoutManager;
import com.bytedance.live.sdk.player.adapter.ShoppingCardAdapter;
import com.bytedance.live.sdk.player.model.ShoppingCardItemModel;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.player.model.vo.generate.Product;
import com.bytedance.live.sdk.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopCardSearchView extends BaseMenuPageView {

    private UIConfigModel uiConfigModel;
    /**
     * With attachToRoot true, LayoutInflater returns the root, so this field refers to this view
     * itself.
     */
    private View inflate;
    private LinearLayout mNoSearchedGoodsLayout;
    private String searchedText = "";

    private ShoppingCardAdapter shoppingCardSearchAdapter;
    private ImageView exitView;
    private TvuCommonWidgetSearchView searchView;
    private RecyclerView recyclerView;
    private LinearLayout searchLayout;
    private final Context context;
    /**
     * The source of products; it stays null with the attrs-only constructor, and then
     * updateProduct returns without changing anything.
     */
    private ShopCardView shopCardView;

    //主题
    private int bgColor;

    private int otherTextColor;
    private int titleTextColor;

    /**
     * The same list instance is given to the adapter, so it is cleared and refilled in place and
     * then followed by notifyDataSetChanged.
     */
    private final List<ShoppingCardItemModel> shoppingCardItemModelList = new ArrayList<>();

    public ShopCardSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
        // init has already applied the isLightTheme style; this call re-applies it with
        // isMenuPageLightTheme, which is the one that stays in effect.
        upDataStyle(uiConfigModel.isMenuPageLightTheme());
    }

    public ShopCardSearchView(Context context, ShopCardView shopCardView) {
        this(context, (AttributeSet) null);
        // Assigned after init, which works because products are only read on text changes.
        this.shopCardView = shopCardView;
    }

    @Override
    protected void onUIDataChanged(UIConfigModel model, int propertyId) {
        super.onUIDataChanged(model, propertyId);
        if (propertyId == BR.isMenuPageLightTheme) {
            upDataStyle(model.isMenuPageLightTheme());
        }
    }

    /**
     * Light theme uses dark text on white with a black back icon; dark theme uses white text on
     * #262626 with a white icon; the search widget receives 0 or 1 to match.
     */
    public void upDataStyle(boolean isLightProjectMenuTheme) {
        if (isLightProjectMenuTheme) {
            titleTextColor = Color.parseColor("#161823");
            otherTextColor = Color.parseColor("#99161823");
            bgColor = Color.parseColor("#FFFFFF");

            searchView.onThemeChange(0);
            exitView.setImageResource(R.drawable.tvu_common_svg_back_left_black);
        } else {
            titleTextColor = Color.parseColor("#FFFFFF");
            otherTextColor = Color.parseColor("#BFFFFFFF");
            bgColor = Color.parseColor("#262626");

            searchView.onThemeChange(1);
            exitView.setImageResource(R.drawable.tvu_common_svg_back_left_white);
        }
        shoppingCardSearchAdapter.setThemeColor(titleTextColor, otherTextColor);
        searchLayout.setBackgroundColor(bgColor);
    }

    public void init() {
        uiConfigModel = uiConfigManager.getUiConfigModel();

        inflate = LayoutInflater.from(context).inflate(R.layout.tvu_shopping_search_view, this, true);
        // Gives the panel a white background with 12dp rounded corners.
        UIUtil.setViewBackground(inflate, Color.WHITE, SizeUtils.dp2px(12));

        searchView = inflate.findViewById(R.id.search_view);
        searchLayout = inflate.findViewById(R.id.shopping_search_view);
        // Searched from this view; it is the same tree, since the layout was inflated into this
        // view.
        exitView = findViewById(R.id.exit_shopping_search_view_dialog);

        mNoSearchedGoodsLayout = inflate.findViewById(R.id.no_searched_goods);
        recyclerView = inflate.findViewById(R.id.shopping_card_recyclerview);
        recyclerView.setLayoutManager(new RecyclerViewLayoutManager(context));
        shoppingCardSearchAdapter = new ShoppingCardAdapter(shoppingCardItemModelList, context);
        recyclerView.setAdapter(shoppingCardSearchAdapter);

        ((TextView) inflate.findViewById(R.id.search_other_products))
                .setText(languageManager.getI18nString("search_other_products"));

        ((TextView) inflate.findViewById(R.id.no_product_yet))
                .setText(languageManager.getI18nString("no_product_yet"));

        searchView.setHintText(languageManager.getI18nString("input_card_name_or_index"));
        searchView.setOnSearchTextChangedListener(new TvuCommonWidgetSearchView.OnSearchTextChangedListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change triggers a full re-filter.
                searchedText = s.toString();
                updateProduct();
            }
        });

        // Opening the keyboard is delayed by 100 ms on the edit text's queue rather than done
        // right away.
        searchView.getEditText().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(searchView.getEditText());
            }
        }, 100);

        upDataStyle(uiConfigModel.isLightTheme());
    }

    private void updateProduct() {
        List<Product> products = null;
        if (shopCardView != null) {
            products = new ArrayList<>(shopCardView.getProductList());
        }

        // With no products the method returns before clearing, so earlier results and the
        // no-results state stay as they were.
        if (products == null || products.size() == 0) {
            return;
        }

        shoppingCardItemModelList.clear();
        List<ShoppingCardItemModel> shoppingCardItemModels = new ArrayList<>();

        // The query is trimmed; a blank query yields an empty result list and hides the no-results
        // layout.
        searchedText = searchedText.trim();
        if (!StringUtils.isEmpty(searchedText)) {
            for (int i = 0, len = products.size(); i < len; i++) {
                Product product = products.get(i);
                if (shouldBeSearchedToResult(product, searchedText)) {
                    shoppingCardItemModels.add(new ShoppingCardItemModel(product));
                }
            }
        }
        shoppingCardItemModelList.addAll(shoppingCardItemModels);
        shoppingCardSearchAdapter.notifyDataSetChanged();

        // The no-results layout shows only for a non-empty query that matched nothing.
        if (shoppingCardItemModelList.isEmpty() && !StringUtils.isEmpty(searchedText)) {
            mNoSearchedGoodsLayout.setVisibility(VISIBLE);
        } else {
            mNoSearchedGoodsLayout.setVisibility(GONE);
        }
    }

    /**
     * 搜索条件：商品名称、商品序号
     */
    public boolean shouldBeSearchedToResult(Product product, String searchedText) {
        // The title match is a case-sensitive substring test.
        if (product.getTitle() != null
                && product.getTitle().contains(searchedText)) {
            return true;
        }
        // localIndex is zero-based and the shown card number is one higher. Example: localIndex 11
        // becomes "12", so queries "1", "2" and "12" all match it.
        String cardIndex = String.valueOf(product.getLocalIndex() + 1);
        if (cardIndex.contains(searchedText)) {
            return true;
        }
        return false;
    }
}
