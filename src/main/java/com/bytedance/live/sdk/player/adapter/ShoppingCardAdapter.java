/*
 * Binds a list of shopping card item models into RecyclerView rows and styles each row from the
 * global custom settings, the current theme colors and the current language. Each bind stores the
 * model in the row's data binding, then reapplies title, price, image, selling-point tags, the
 * "explaining" badge and the time-shift button state. The adapter keeps two flags, floating
 * navigation and time-shift suppression, which are read during binding and clicks. It re-binds
 * every row when the language changes. Row clicks open the product page, and the time-shift button
 * jumps playback to the product's explain time through the room server's menu data manager.
 */
package com.bytedance.live.sdk.player.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.glide.ImageLoad;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuPortraitShoppingCardMenuItemBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.RedirectPageListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.ShoppingCardItemModel;
import com.bytedance.live.sdk.player.model.vo.generate.ProductV2;
import com.bytedance.live.sdk.player.view.span.ProportionalImageSpan;
import com.bytedance.live.sdk.util.ImageLoadWrapper;
import com.bytedance.live.sdk.util.UIUtil;

import java.util.List;
import java.util.Properties;

/**
 * Adapter for model rows only; header and footer binding are empty, so those views keep whatever
 * the layout supplies.
 */
public class ShoppingCardAdapter extends BaseHeadFootAdapter implements LanguageManager.LanguageManagerListener {

    /**
     * Holds the product payload passed to the time-shift join call; set through setProductV2.
     */
    ProductV2 productV2;
    /**
     * Stored by reference, so later changes to the caller's list show up only after a notify call.
     */
    private final List<ShoppingCardItemModel> mShoppingCardItemModelList;
    private final Context mContext;
    TVULiveRoomServer roomServer;
    /**
     * Default title color, used when the settings give no title color (value 0).
     */
    private int titleTextColor = Color.parseColor("#161823");
    /**
     * Default original-price color; the "#99" prefix adds alpha to the same base color as the
     * title.
     */
    private int otherTextColor = Color.parseColor("#99161823");
    private boolean enableFloating;
    /**
     * When true, the speaking badge and time-shift button are hidden even for items that would
     * show them.
     */
    private boolean forbidTimeShiftViews;
    private ColorDrawable colorDrawable;

    /**
     * Registers as a language listener right away, then once more on each attach to a
     * RecyclerView.
     */
    public ShoppingCardAdapter(List<ShoppingCardItemModel> itemModels, Context context) {
        mShoppingCardItemModelList = itemModels;
        mContext = context;
        roomServer = TVULiveRoomServer.Holder.getServer();
        roomServer.getLanguageManager().addListener(this);
        // A color of 0 counts as "not configured", so colorDrawable stays null in that case.
        int shoppingCardBackgroundColor = CustomSettings.Holder.mSettings.getShoppingCardBackgroundColor();
        if (shoppingCardBackgroundColor != 0) {
            colorDrawable = new ColorDrawable(shoppingCardBackgroundColor);
        }
    }

    /**
     * Re-binds all rows, because configCustomSettings reads these fields only while binding.
     */
    public void setThemeColor(int titleTextColor, int otherTextColor) {
        this.otherTextColor = otherTextColor;
        this.titleTextColor = titleTextColor;
        notifyDataSetChanged();
    }

    /**
     * Must not be called with null, because the floating flag is read from the payload at once; no
     * rows are re-bound.
     */
    public void setProductV2(ProductV2 productV2) {
        this.productV2 = productV2;
        this.enableFloating = productV2.getEnableFloating();
    }

    /**
     * Re-binds all rows so the badge and time-shift button visibility follow the new flag.
     */
    public void setForbidTimeShiftViews(boolean forbidTimeShiftViews) {
        this.forbidTimeShiftViews = forbidTimeShiftViews;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemNum() {
        return mShoppingCardItemModelList.size();
    }

    /**
     * Sets the model on the binding first, then applies the imperative styling, which overrides
     * what the layout's bindings produced.
     */
    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        ShoppingCardItemModel cardItemModel = mShoppingCardItemModelList.get(position);
        viewHolder.bindModel(cardItemModel);

        configCustomSettings(viewHolder, cardItemModel);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tvu_portrait_shopping_card_menu_item, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Together with the detach override, keeps the language listener registered only while a
     * RecyclerView holds the adapter.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        roomServer.getLanguageManager().addListener(this);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        roomServer.getLanguageManager().removeListener(this);
    }

    @Override
    protected void onBindHeaderView(View headView) {

    }

    @Override
    protected void onBindFooterView(View view) {

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TvuPortraitShoppingCardMenuItemBinding binding;
        ImageView itemImage;
        TextView itemDesc;
        CardView itemImageCV;
        TextView itemTitle;
        TextView index;

        TextView highLight;
        TextView strikethrough;
        LinearLayout itemRootLayout;
        ImageView redirectImage;
        LinearLayout livingLayout;
        ImageView livingGifImageView;
        TextView livingTextView;

        ShoppingCardItemModel shoppingCardItemModel;

        /**
         * Binding and view lookups happen once per holder. Per-item state is applied later in
         * configCustomSettings, because holders are recycled.
         */
        ViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

            itemImage = itemView.findViewById(R.id.item_image);
            itemDesc = itemView.findViewById(R.id.item_desc);
            // Expects the image's direct parent to be a CardView, or the cast throws. The corner
            // radius setting is in dp and converted to px once here.
            itemImageCV = (CardView) itemImage.getParent();
            itemImageCV.setRadius(UIUtil.dip2px(itemImage.getContext(), CustomSettings.Holder.mSettings.getShopCardItemImageCorner()));
            itemTitle = itemView.findViewById(R.id.item_title);
            highLight = itemView.findViewById(R.id.highlight);
            strikethrough = itemView.findViewById(R.id.strikethrough);
            itemRootLayout = itemView.findViewById(R.id.item_root_layout);
            index = itemView.findViewById(R.id.index);
            redirectImage = itemView.findViewById(R.id.redirect_image);

            livingLayout = itemView.findViewById(R.id.living_layout);
            livingGifImageView = itemView.findViewById(R.id.living_gif_image_view);
            livingTextView = itemView.findViewById(R.id.living_tip_text);

            // Reads the model from the binding at click time rather than capturing it, so the
            // click follows whatever item was bound last.
            itemView.setOnClickListener(v -> {
                ShoppingCardItemModel cardModel = binding.getShoppingCardItemModel();
                cardModel.navigatePage(mContext, RedirectPageListener.Entrance.FLOATING_SHOPPING_CARD.value, enableFloating, R.style.TvuLiveBottomOverlapDialog);
            });

        }

        public void bindModel(ShoppingCardItemModel itemModel) {
            shoppingCardItemModel = itemModel;
            binding.setShoppingCardItemModel(itemModel);
        }
    }

    /**
     * Every branch that sets a property for one case also resets it in the other, where an else
     * exists. Recycled rows therefore do not keep an earlier item's title, colors, badge or button
     * visibility.
     */
    private void configCustomSettings(ViewHolder viewHolder, ShoppingCardItemModel itemData) {

        Properties CurProperties = roomServer.getLanguageManager().getCurProperties();

        // With a promotion tag URL, the title is prefixed with a placeholder word, and the image
        // span replaces that word.
        if(null != itemData.getProduct().getPromotionTagUrl()) {
            ProportionalImageSpan pis = new ProportionalImageSpan(viewHolder.binding.itemTitle, itemData.getProduct().getPromotionTagUrl());
            SpannableString sp = new SpannableString("PROMOTION_URL_SPAN" + itemData.getTitle());
            // 18 is the length of "PROMOTION_URL_SPAN". For a title "Shoes", the spanned text is
            // the placeholder plus "Shoes", chars 0–17 render as the tag image, and "Shoes" starts
            // at index 18.
            sp.setSpan(pis, 0, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.binding.itemTitle.setText(sp);
        } else {
            viewHolder.binding.itemTitle.setText(itemData.getTitle());
        }

        fillSellPointTag(viewHolder.itemView.getContext(), viewHolder.binding, itemData);
        viewHolder.binding.productRemindView.setProduct(itemData.getProduct());
        // 商品标题 字体样式
        if (null != CustomSettings.Holder.mSettings.getShoppingCardTitleFontStyle()) {
            viewHolder.itemTitle.setTypeface(CustomSettings.Holder.mSettings.getShoppingCardTitleFontStyle());
        }
        // 商品标题 字体大小
        if (0 != CustomSettings.Holder.mSettings.getShoppingCardTitleFontSize()) {
            viewHolder.itemTitle.setTextSize(CustomSettings.Holder.mSettings.getShoppingCardTitleFontSize());
        }
        // 商品标题 字体颜色
        if (0 != CustomSettings.Holder.mSettings.getShoppingCardTitleFontColor()) {
            viewHolder.itemTitle.setTextColor(CustomSettings.Holder.mSettings.getShoppingCardTitleFontColor());
        } else {
            // Without a configured title color, the theme color from setThemeColor is used.
            viewHolder.itemTitle.setTextColor(titleTextColor); // 设置默认 颜色
        }
        // 高亮价格 字体样式
        if (null != CustomSettings.Holder.mSettings.getShoppingCardHighLightFontStyle()) {
            viewHolder.highLight.setTypeface(CustomSettings.Holder.mSettings.getShoppingCardHighLightFontStyle());
        }
        // 高亮价格 字体大小
        if (0 != CustomSettings.Holder.mSettings.getShoppingCardHighLightFontSize()) {
            viewHolder.highLight.setTextSize(CustomSettings.Holder.mSettings.getShoppingCardHighLightFontSize());
        }
        // 高亮价格 字体颜色
        if (0 != CustomSettings.Holder.mSettings.getShoppingCardHighLightFontColor()) {
            viewHolder.highLight.setTextColor(CustomSettings.Holder.mSettings.getShoppingCardHighLightFontColor());
        }

        // Typeface.create with a numeric weight exists only from API 28. Weight 500 gives a medium
        // price font; older versions fall back to fake bold on the paint.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            Typeface typeface = Typeface.create(viewHolder.highLight.getTypeface(), 500, false);
            viewHolder.highLight.setTypeface(typeface);
        } else {
            TextPaint textPaint = viewHolder.highLight.getPaint();
            textPaint.setFakeBoldText(true);
        }

        // The placeholder drawable shows until the introduce image loads.
        ImageLoad instance = ImageLoadWrapper.getImageLoad(itemData.getIntroduceImageUrl(), viewHolder.itemImage);
        instance.setPlaceholderResId(R.drawable.tvu_common_svg_default_placeholder).startLoad();

        if (0 != CustomSettings.Holder.mSettings.getShoppingCardStrikethroughFontColor()) {
            viewHolder.strikethrough.setTextColor(CustomSettings.Holder.mSettings.getShoppingCardStrikethroughFontColor());
        } else {
            viewHolder.strikethrough.setTextColor(otherTextColor);
        }

        // OR sets the strike-through bit and AND with its complement clears it. The other paint
        // flags are kept either way, and a recycled row loses a strike left by an earlier setting.
        if (CustomSettings.Holder.mSettings.isProductOriginalPriceShowStrikethrough()) {
            viewHolder.strikethrough.setPaintFlags(viewHolder.strikethrough.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            viewHolder.strikethrough.setPaintFlags(viewHolder.strikethrough.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }
        // The "explaining" badge shows only while the item is being spoken about and time-shift
        // views are allowed. Its label comes from the current language properties.
        if (itemData.isSpeaking() && !forbidTimeShiftViews) {
            AppCompatResources.getDrawable(mContext, R.drawable.tvu_bg_gradient_pink);
            viewHolder.livingLayout.setVisibility(View.VISIBLE);
            viewHolder.binding.livingRightTopIcon.setVisibility(View.VISIBLE);
            ImageLoadWrapper.getImageLoad("file:///android_asset/gifs/tvu_live_product.gif", viewHolder.livingGifImageView)
                    .setGif(true).startLoad();
            viewHolder.livingTextView.setText(CurProperties.getProperty("explaining"));
        } else {
            // Clears the GIF so a recycled row that hides the badge does not keep an animation
            // drawable.
            viewHolder.livingGifImageView.setImageDrawable(null);
            viewHolder.livingLayout.setVisibility(View.GONE);
            viewHolder.binding.livingRightTopIcon.setVisibility(View.GONE);

        }
        if (itemData.isShowSpeakBtn() && !forbidTimeShiftViews) {
            viewHolder.binding.timeShiftBtnLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.timeShiftBtnLayout.setVisibility(View.GONE);
        }

        // For overseas rooms, the original price is anchored above the highlighted price with a
        // 2dp gap, stacking the two vertically. The layout params are only changed in this branch.
        if (CustomSettings.Holder.mSettings.isOverseaLiveRoom()) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) viewHolder.binding.strikethrough.getLayoutParams();
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.bottomToTop = R.id.highlight;
            lp.setMargins(0, 0, 0, SizeUtils.dp2px(2));
            viewHolder.binding.strikethrough.setLayoutParams(lp);

            ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams) viewHolder.binding.highlight.getLayoutParams();
            lp2.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            lp2.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            lp2.topToBottom = R.id.strikethrough;
            viewHolder.binding.highlight.setLayoutParams(lp2);
        }

        // 看一看按钮
        viewHolder.binding.timeShiftBtnText.setText(CurProperties.getProperty("card_see_explain"));
        // The tag carries the row's model to the shared timeShiftBtnClickListener, which has no
        // other way to know which item was tapped.
        viewHolder.binding.timeShiftBtnLayout.setTag(itemData);
        viewHolder.binding.timeShiftBtnLayout.setOnClickListener(timeShiftBtnClickListener);
    }

    /**
     * One listener instance serves all rows. A view with no model tag is ignored.
     */
    private final View.OnClickListener timeShiftBtnClickListener = view -> {
        ShoppingCardItemModel itemData = (ShoppingCardItemModel) view.getTag();
        if (itemData == null) {
            return;
        }
        // The explain time is taken as seconds and converted to milliseconds; 95 becomes 95000.
        // The 1000L makes the product long before multiplying.
        long explainTime = itemData.getProduct().getExplainTime() * 1000L;
        roomServer.getMenuDataManager().joinTimeShiftWithProduct(explainTime, productV2, itemData);
    };

    /**
     * Builds one wrapped row of tag chips from a semicolon-separated string using a
     * ConstraintLayout Flow helper. An empty or missing string just clears the container.
     */
    private void fillSellPointTag(Context context, TvuPortraitShoppingCardMenuItemBinding binding, ShoppingCardItemModel itemData) {
        String sellingPointTag = itemData.getProduct().getSellingPointTag();
        if (!StringUtils.isEmpty(sellingPointTag)) {
            Flow flow = new Flow(context);
            // Bias 0 with a packed chain left-aligns the chips. WRAP_CHAIN moves chips that do not
            // fit onto a new line, 12dp below the last.
            flow.setHorizontalBias(0f);
            flow.setHorizontalGap(SizeUtils.dp2px(4));
            flow.setVerticalGap(SizeUtils.dp2px(12));
            flow.setHorizontalStyle(Flow.CHAIN_PACKED);
            flow.setWrapMode(Flow.WRAP_CHAIN);

            // The container is cleared before the new Flow is added, so a recycled row does not
            // pile up earlier chips and helpers.
            binding.csFlowContainer.removeAllViews();
            binding.csFlowContainer.addView(flow);

            // Full-width semicolons are changed to ASCII first, so "New；Hot;Sale" gives three
            // tags. Trailing empty pieces are dropped by split, so "A;" gives one tag.
            String[] tagArr = sellingPointTag.replace("；", ";").split(";");
            int[] referencedIds = new int[tagArr.length];
            for (int i = 0; i < tagArr.length; i++) {
                String tag = tagArr[i];
                // Each chip is inflated with no parent and added to the container below, which
                // supplies its layout params.
                View tagView = LayoutInflater.from(binding.itemTitle.getContext()).inflate(R.layout.tvu_shopping_card_sell_point_layout, null, false);
                TextView tv_content = tagView.findViewById(R.id.tv_content);
                tv_content.setText(tag);

                // Flow references its views by id, so each chip needs a unique generated id.
                int id = View.generateViewId();
                tagView.setId(id);
                referencedIds[i] = id;
                binding.csFlowContainer.addView(tagView);
            }
            // Set after every chip is added, so the Flow lays out all referenced ids together.
            flow.setReferencedIds(referencedIds);
        } else {
            binding.csFlowContainer.removeAllViews();
        }
    }
    /**
     * Re-binds all rows so texts read from the language properties, such as the badge and button
     * labels, switch to the new language.
     */
    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE lang, int resId, Properties prop) {
        notifyDataSetChanged();
    }
}
