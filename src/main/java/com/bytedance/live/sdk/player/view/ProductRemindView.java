/*
 * Shows a hot-sale or stock badge for one product: an icon, a localized label and an animated
 * number or text. setProduct sets the product id, the reminder type and the text. While the view
 * is attached, websocket messages can then replace the type and text for that same id. Both paths
 * end in loadContent, which chooses the icon and background by mode, hides the view when the mode
 * is neither known type or the text is empty, and updates the label. Language changes only refresh
 * the label.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.ws.WSListener;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.generate.HotSellRemindMessage;
import com.bytedance.live.sdk.player.model.vo.generate.Product;
import com.bytedance.live.sdk.player.model.vo.generate.RemindMessageContainer;

import java.util.Properties;

/**
 * 商品热销 和 库存提醒
 */
public class ProductRemindView extends FrameLayout implements LanguageManager.LanguageManagerListener {
    private ScaleAnimateTextView scaleAnimateTextView;
    private TextView tvHotSale;
    private TextView tvX;
    private ImageView imgIcon;
    private LinearLayout llContainer;
    // 当前mode
    private int mode = REMIND_HOT_SALE;
    /**
     * Text animated in scaleAnimateTextView: the hot-sale value or the stock value depending on
     * mode. Empty text hides the view.
     */
    private String scaleText;
    /**
     * Id of the product shown; incoming websocket entries are matched against it.
     */
    private long productId;

    /**
     * Values that mode is compared with. They are read from the reminder type of Product or
     * HotSellRemindMessage.
     */
    public static final int REMIND_HOT_SALE = 1;// 热销
    public static final int REMIND_INVENTORY = 2;// 库存
    public static final int NONE = 0;// 不显示提醒

    public ProductRemindView(Context context) {
        this(context, null);
    }

    public ProductRemindView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Sizes come from the TVUProductRemindView attributes, defaulting to 16 dp for the icon and 14
     * sp for the text. They must be read before init(), which applies them.
     */
    public ProductRemindView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TVUProductRemindView);
            iconSize = typedArray.getDimensionPixelSize(R.styleable.TVUProductRemindView_tvuiconSize, SizeUtils.dp2px(16));
            fontSize = typedArray.getDimensionPixelSize(R.styleable.TVUProductRemindView_tvucontentTextSize, SizeUtils.sp2px(14));
            typedArray.recycle();
        }

        // init() runs loadContent before any product is set. The view is then hidden explicitly
        // until setProduct or a message supplies content.
        init();
        // 默认隐藏
        setVisibility(GONE);
    }

    // icon尺寸
    private int iconSize;
    // 字体大小
    private int fontSize;


    /**
     * 通过ws连接 更新视图
     */
    WSListener wsListener = new WSListener() {
        @Override
        public void onReceiveMsg(WsChannelMsg msg) {
            // Only JSON payloads with method 122 are handled; anything else returns without
            // touching the view.
            if (!msg.getPayloadType().equals("json")) {
                return;
            }
            byte[] payload = msg.getPayload();
            if (payload == null) {
                return;
            }
            int method = msg.getMethod();
            if (method == 122) {
                String json = new String(payload);
                // The payload bytes are decoded with the platform default charset and parsed into
                // a container whose product list holds reminder entries with product ids.
                RemindMessageContainer parse = JSONUtil.parse(json, RemindMessageContainer.class);
                if (parse.getProduct() == null) {
                    return;
                }

                HotSellRemindMessage message = null;
                // The scan checks every entry without stopping, so if several entries share
                // productId the last one wins. No match hides the view even if it was showing.
                for (int i = 0; i < parse.getProduct().size(); i++) {
                    HotSellRemindMessage hotSellRemindMessage = parse.getProduct().get(i);
                    if (hotSellRemindMessage.getId() == productId) {
                        message = hotSellRemindMessage;
                    }
                }

                if (message == null) {
                    setVisibility(GONE);
                    return;
                }

                // The message's reminder type replaces mode, and the text is chosen the same way
                // setProduct chooses it.
                mode = message.getReminderType();
                if (mode == REMIND_HOT_SALE) {
                    scaleText = message.getHotSale();
                } else if (mode == REMIND_INVENTORY) {
                    scaleText = message.getStock();
                } else {
                    scaleText = "";
                }


                loadContent();
            }
        }

        // Connection state is not used by this view.
        @Override
        public void onConnected(long connectId) {

        }

        @Override
        public void onConnectFailed(String errorMsg, String feedbackUrl) {

        }
    };

    private TVULiveRoomServer roomServer;

    /**
     * A second call with the same product id returns early, so later hot-sale or stock changes for
     * that id arrive only through websocket messages.
     */
    public void setProduct(Product product) {
        if (product.getId() == productId) {
            return;
        }
        productId = product.getId();
        mode = product.getReminderType();
        // Example: reminder type 2 selects the inventory icon and background, animates the stock
        // text and shows the inventory label. Type 0 sets empty text and hides the view.
        if (mode == REMIND_HOT_SALE) {
            scaleText = product.getHotSale();
        } else if (mode == REMIND_INVENTORY) {
            scaleText = product.getStock();
        } else {
            scaleText = "";
        }


        loadContent();
    }

    /**
     * Inflates the badge layout into this FrameLayout. It applies fontSize in pixels to all three
     * text views and iconSize to the icon's width and height.
     */
    private void init() {
        roomServer = TVULiveRoomServer.Holder.getServer();
        LayoutInflater.from(getContext()).inflate(R.layout.tvu_hot_sale_view, this, true);
        scaleAnimateTextView = findViewById(R.id.scale_text_view);
        tvHotSale = findViewById(R.id.tv_hot_sale);
        tvX = findViewById(R.id.tv_x);
        imgIcon = findViewById(R.id.img_icon);
        llContainer = findViewById(R.id.ll_container);

        tvHotSale.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        tvX.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        scaleAnimateTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);


        // Reuses the layout params from the inflated layout, so the icon's other layout settings
        // stay as declared.
        ViewGroup.LayoutParams layoutParams = imgIcon.getLayoutParams();
        layoutParams.width = iconSize;
        layoutParams.height = iconSize;
        imgIcon.setLayoutParams(layoutParams);
        // 设置X 和 数字为加粗字体
        tvX.getPaint().setFakeBoldText(true);
        scaleAnimateTextView.getPaint().setFakeBoldText(true);
        // 首次加载loadContent
        loadContent();
    }

    /**
     * 加载内容。更新类型更新视图
     */
    private void loadContent() {
        // Visibility is set from mode first, and the empty-text check can then hide the view
        // again. A known mode with no text therefore ends hidden.
        if (mode == REMIND_HOT_SALE) {
            setVisibility(VISIBLE);
            showHotSaleRemind();
        } else if (mode == REMIND_INVENTORY) {
            setVisibility(VISIBLE);
            showInventoryRemind();
        } else {
            setVisibility(GONE);
        }

        if (StringUtils.isEmpty(scaleText)) {
            setVisibility(GONE);
            return;
        }
        // The text is animated only when there is some, and the label is refreshed after it.
        scaleAnimateTextView.setTextWithScale(scaleText);

        //各个内容语言更新
        updateText();
    }

    /**
     * 热销内容
     */
    private void showHotSaleRemind() {
        imgIcon.setImageResource(R.mipmap.tvu_flame_icon);
        llContainer.setBackgroundResource(R.drawable.tvu_hot_sale_bg);
    }

    /**
     * 库存 内容
     */
    private void showInventoryRemind() {
        imgIcon.setImageResource(R.mipmap.tvu_inventory_icon);
        llContainer.setBackgroundResource(R.drawable.tvu_inventory_bg);
    }

    /**
     * Any mode other than hot sale, including NONE, gets the inventory label.
     */
    private void updateText() {
        if (mode == REMIND_HOT_SALE) {
            tvHotSale.setText(LanguageManager.getInstance().getI18nString("hot_sale"));
        } else {
            tvHotSale.setText(LanguageManager.getInstance().getI18nString("inventory"));
        }
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE lang, int status, Properties properties) {
        updateText();
    }

    @Override
    protected void onAttachedToWindow() {
        // The language and websocket listeners exist only while the view is attached, so a
        // detached badge ignores reminder messages.
        super.onAttachedToWindow();
        LanguageManager.getInstance().addListener(this);
        roomServer.getWsConnector().addListener(wsListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LanguageManager.getInstance().removeListener(this);
        roomServer.getWsConnector().removeListener(wsListener);
    }
}
