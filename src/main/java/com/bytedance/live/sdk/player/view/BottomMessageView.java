/*
 * Shows a single-slot banner for product order messages pushed over the websocket connection.
 * While attached, the view listens for JSON payloads with method 121. Each one replaces the only
 * item in messageList, looks up the matching product in the activity menus, shows the view and
 * restarts a five-second timer that hides it again. A nested, input-disabled vertical ViewPager2
 * renders that item, styled by portrait mode and light theme, and a theme change rebinds it while
 * visible. Tapping the item opens the page of the product that was found.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.common.ws.WSListener;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.listener.RedirectPageListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.UIConfigManager;
import com.bytedance.live.sdk.player.model.ShoppingCardItemModel;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.player.model.vo.generate.Product;
import com.bytedance.live.sdk.player.model.vo.generate.ProductOrderMessage;
import com.bytedance.live.sdk.player.model.vo.generate.ProductOrderMessageInfo;
import com.bytedance.live.sdk.player.model.vo.generate.ProductV2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BottomMessageView extends FrameLayout {
    private TVULiveRoomServer tvuLiveRoomServer;
    /**
     * Delay in milliseconds passed to postDelayed, so the banner hides five seconds after the
     * latest message.
     */
    private static final int TIME_INTERVAL = 5000;

    /**
     * Set as a side effect of getCurProduct. It keeps the flag of the group that held the match,
     * or of the last non-null group visited when nothing matched.
     */
    private boolean enableFloating;
    private Context mContext;
    private BottomMessageAdapter bottomMessageAdapter;
    /**
     * Never holds more than one message, because new messages replace index 0.
     */
    private List<ProductOrderMessage> messageList = new ArrayList<>();
    private ViewPager2 mViewPager2;
    private Product mCurProduct;
    protected UIConfigManager uiConfigManager;
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the hide runnable
     * runs on that thread.
     */
    private final Handler mHandler = new Handler();
    private final Runnable mTimeIntervalRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    private final WSListener wsListener = new WSListener() {

        @Override
        public void onConnected(long curConnStartTimestamp) {

        }

        @Override
        public void onReceiveMsg(WsChannelMsg wsMsg) {
            // Payloads of any type other than json are ignored before the body is read.
            if (!wsMsg.getPayloadType().equals("json")) {
                return;
            }
            byte[] payLoad = wsMsg.getPayload();
            if (payLoad == null) {
                return;
            }
            switch (wsMsg.getMethod()) {
                // product order message
                case 121:
                    // Decodes the bytes with the platform default charset before JSON parsing; a
                    // failed parse returns without showing anything.
                    String text = new String(payLoad);
                    ProductOrderMessageInfo productInfo = JSONUtil.parse(text, ProductOrderMessageInfo.class);
                    if (productInfo == null) {
                        return;
                    }
                    setVisibility(VISIBLE);
                    // Removing the pending hide before reposting means each message extends the
                    // display. For example, messages at 0 s and 3 s hide the banner at 8 s, not at
                    // 5 s.
                    mHandler.removeCallbacks(mTimeIntervalRunnable);
                    mHandler.postDelayed(mTimeIntervalRunnable,TIME_INTERVAL);
                    ProductOrderMessage msg = productInfo.getMessage();
                    // May be null when no menu product has this id; the row then shows index "0"
                    // and a tap does nothing.
                    mCurProduct = getCurProduct(msg.getProductId());
                    if (messageList.isEmpty()) {
                        messageList.add(msg);
                    } else {
                        messageList.set(0, msg);
                    }
                    // Rebinds the single page so the adapter reads the replaced message.
                    bottomMessageAdapter.notifyItemChanged(0);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onConnectFailed(String code, String message) {

        }
    };
    /**
     * Reacts only to isLightTheme changes, and rebinds only when the banner is visible and holds a
     * message, because landscape styling depends on the theme.
     */
    private final ObservableDataListener<UIConfigModel> uiConfigListener = (data, byWhat) -> {
        if (byWhat == BR.isLightTheme) {
            if (this.getVisibility() == View.VISIBLE) {
                if (!messageList.isEmpty()) {
                    bottomMessageAdapter.notifyItemChanged(0);
                }
            }
        }
    };

    public BottomMessageView(@NonNull Context context) {
        this(context, null);
    }

    public BottomMessageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BottomMessageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Built in code rather than inflated; vertical orientation and disabled input stop the
        // user from swiping away the single page.
        ViewPager2 viewPager2 = new ViewPager2(context);
        bottomMessageAdapter = new BottomMessageAdapter();
        viewPager2.setAdapter(bottomMessageAdapter);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager2.setUserInputEnabled(false);
        addView(viewPager2);
        mViewPager2 = viewPager2;
        // The server and its UI config manager are fetched once at construction and reused by the
        // listeners and the adapter.
        tvuLiveRoomServer = TVULiveRoomServer.Holder.getServer();
        uiConfigManager = tvuLiveRoomServer.getUiConfigManager();
        // Starts hidden and becomes visible only when an order message arrives.
        setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removals in onDetachedFromWindow, so both listeners are live only while
        // the view is attached.
        tvuLiveRoomServer.getWsConnector().addListener(wsListener);
        uiConfigManager.getDataObserver().addListener(uiConfigListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        tvuLiveRoomServer.getWsConnector().removeListener(wsListener);
        uiConfigManager.getDataObserver().removeListener(uiConfigListener);
        // Cancels a pending hide so the runnable does not fire after the view has left the window.
        mHandler.removeCallbacks(mTimeIntervalRunnable);
    }

    class BottomMessageAdapter extends RecyclerView.Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.tvu_product_order, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The index text is the product's zero-based index plus one; for example, getIndex()
            // of 2 shows "3", and it falls back to "0" when no product was found.
            ProductOrderMessage message = messageList.get(position);
            String index = "0";
            if (mCurProduct != null) {
                index = String.valueOf(mCurProduct.getIndex() + 1);
            }
            String content = "";
            // A msgType of 1 selects the buying-now strings, and any other value selects the
            // ordered strings; both formats take user name, count and index in that order.
            if (message.getMsgType() == 1) {
                content = String.format(LanguageManager.getInstance().getI18nString("tvu_buying_now_msg"), message.getUserName(), message.getCount(), index);
                holder.tvTag.setText(LanguageManager.getInstance().getI18nString("tvu_buying_now"));
            } else {
                content = String.format(LanguageManager.getInstance().getI18nString("tvu_ordered_msg"), message.getUserName(), message.getCount(), index);
                holder.tvTag.setText(LanguageManager.getInstance().getI18nString("tvu_ordered"));
            }
            // Styling runs on every bind, which is how the theme listener's notifyItemChanged
            // refreshes the colors.
            updateStyle(holder);
            holder.tvContent.setText(content);
        }

        @Override
        public int getItemCount() {
            return messageList.size();
        }

        private void updateStyle(ViewHolder holder) {
            // Portrait rooms use one fixed palette regardless of theme; only landscape rooms read
            // isLightTheme.
            if (tvuLiveRoomServer.isPortraitLiveRoom()) {
                holder.cvProduct.setCardBackgroundColor(Color.parseColor("#33000000"));
                holder.tvTag.setTextColor(Color.parseColor("#FEB400"));
                holder.tvPurchase.setTextColor(Color.parseColor("#FFFFFF"));
                holder.imagePurchase.setImageResource(R.drawable.tvu_pinned_comment_right_arrow);
            } else {
                boolean isLightTheme = uiConfigManager.getUiConfigModel().isLightTheme();
                holder.tvTag.setTextColor(Color.parseColor("#FF851D"));
                if (isLightTheme) {
                    holder.cvProduct.setCardBackgroundColor(Color.parseColor("#1A000000"));
                    holder.tvPurchase.setTextColor(Color.parseColor("#161823"));
                    holder.imagePurchase.setImageResource(R.drawable.tvu_pinned_comment_right_arrow_light_true);
                } else {
                    holder.cvProduct.setCardBackgroundColor(Color.parseColor("#1AFFFFFF"));
                    holder.tvPurchase.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.imagePurchase.setImageResource(R.drawable.tvu_pinned_comment_right_arrow);
                }
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;
        TextView tvTag;
        CardView cvProduct;
        TextView tvPurchase;
        ImageView imagePurchase;

        public ViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTag = itemView.findViewById(R.id.tv_tag);
            cvProduct = itemView.findViewById(R.id.cv_product);
            tvPurchase = itemView.findViewById(R.id.tv_purchase);
            imagePurchase = itemView.findViewById(R.id.image_purchase);
            // A tap anywhere on the row opens the product page for the current product.
            itemView.setOnClickListener(v -> navigatePage());
        }
    }

    /**
     * Walks every ProductV2 group in map iteration order, skipping null groups and empty product
     * lists, and returns the first product whose id equals productId, or null when none matches.
     */
    private Product getCurProduct(long productId) {
        Map<String, ProductV2> productV2Map = tvuLiveRoomServer.getActivityResult().getMenus().getProductV2();
        for (String key : productV2Map.keySet()) {
            ProductV2 productV2 = productV2Map.get(key);
            if (productV2 == null) {
                continue;
            }
            enableFloating = productV2.getEnableFloating();

            List<Product> products = productV2.getProduct();
            if (products == null || products.isEmpty()) {
                continue;
            }
            for (Product product : products) {
                if (product.getId() == productId) {
                    return product;
                }
            }
        }
        return null;
    }

    /**
     * Does nothing without a found product; otherwise wraps it in a ShoppingCardItemModel and
     * navigates with the floating shopping card entrance, the enableFloating value from the lookup
     * and the bottom overlap dialog style.
     */
    private void navigatePage() {
        if (mCurProduct == null) {
            return;
        }
        ShoppingCardItemModel shoppingCardItemModel = new ShoppingCardItemModel(mCurProduct);
        shoppingCardItemModel.navigatePage(mContext, RedirectPageListener.Entrance.FLOATING_SHOPPING_CARD.value,enableFloating,R.style.TvuLiveBottomOverlapDialog);
    }
}
