/*
 * Holds one shopping-card item for data-binding views, filled from a Product by updateByProduct,
 * which pushes each value through its setter. Bindable setters skip unchanged values and otherwise
 * notify through their BR ids, and text setters first translate through LanguageManager when the
 * room is an oversea one. On a click, navigatePage logs an ad-click event and may post a purchase
 * message through the live-room server, then picks the direct or redirect URL. It passes that URL
 * to doNavigateAction, which gives a developer listener the first chance before opening the in-app
 * web dialog or the system viewer. Both steps read the shared CustomSettings holder.
 */
package com.bytedance.live.sdk.player.model;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bytedance.live.common.utils.IntentUtils;
import com.bytedance.live.common.utils.ServerTimeClock;
import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.CommonWebViewDialog;
import com.bytedance.live.sdk.player.listener.RedirectPageListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.RedirectInfo;
import com.bytedance.live.sdk.player.model.vo.UrlRedirectInfo;
import com.bytedance.live.sdk.player.model.vo.generate.Product;
import com.bytedance.live.sdk.player.model.vo.request.SendInProductBuyRequest;
import com.bytedance.live.sdk.player.model.vo.response.BaseResponse;

import java.util.Objects;

/**
 * 购物卡展示的实体类
 */

public class ShoppingCardItemModel extends BaseObservable {

    /**
     * The fields from here through mIndex are plain properties: their setters store the value
     * without calling notifyPropertyChanged, so bound views are not told when they change.
     */
    private String SellingPointTag;
    
    private int ReminderType;
    
    private String HotSale;
    
    private String Stock;
    
    private String PromotionTagUrl;
    
    private int PromotionTagType;
    
    private long mId;

    private int mType;

    private int mIndex;

    /**
     * Set only through setIndex, as the one-based position text of mIndex.
     */
    @Bindable
    private String indicator;

    @Bindable
    private String mTitle;

    @Bindable
    private String mDescContent;

    @Bindable
    private String mHighLight;

    @Bindable
    private String mStrikethrough;

    /**
     * Starts empty and setRedirectUrl turns null into an empty string, so this field is not left
     * null by the code shown here.
     */
    private String mRedirectUrl = "";

    /**
     * May be null; navigatePage uses it only when direct URLs are enabled in settings and the
     * value is non-empty.
     */
    private String mDirectUrl = "";

    @Bindable
    private String mRedirectImageUrl;

    @Bindable
    private String mIntroduceImageUrl;

    /**
     * 是否正在讲解
     */
    @Bindable
    private boolean speaking;

    /**
     * 是否显示讲解按钮
     */
    @Bindable
    private boolean showSpeakBtn;

    /**
     * The last Product passed to updateByProduct, and null after the no-arg constructor until that
     * call. doNavigateAction hands it to the redirect listener and postProductMessage reads its
     * id.
     */
    private Product product;

    public ShoppingCardItemModel() {
    }

    public ShoppingCardItemModel(Product product) {
        updateByProduct(product);
    }

    /**
     * Calling this again with a newer Product refreshes the item in place, and only the bindable
     * values that really differ fire change notifications.
     */
    public void updateByProduct(Product product) {
        this.product = product;
        setId(product.getId());
        setType(product.getPageAdvertisementType());
        setIndex(product.getLocalIndex());
        setTitle(product.getTitle());
        setDescContent(product.getRemark());
        setHighLight(product.getHighlight());
        setStrikethrough(product.getStrikethrough());
        setRedirectUrl(product.getRedirectUrl());
        setDirectUrl(product.getDirectUrl());
        setRedirectImageUrl(product.getRedirectImage());
        setIntroduceImageUrl(product.getIntroduceImage());
        setSpeaking(product.isFloatingStatus());
        setSellingPointTag(product.getSellingPointTag());
        setReminderType(product.getReminderType());
        setHotSale(product.getHotSale());
        setStock(product.getStock());
        setPromotionTagUrl(product.getPromotionTagUrl());
        setPromotionTagType(product.getPromotionTagType());
        // The speak button stays hidden when ServerUtil.is reports the explain status, or when no
        // positive explain time is set.
        boolean explainStatus = ServerUtil.is(product.getExplainStatus());
        if (explainStatus || product.getExplainTime() <= 0) {
            setShowSpeakBtn(false);
        } else {
            // 讲解时间与当前服务器时间对比，不小于0且不超过8小时，则显示讲解按钮
            long between =
                    ServerTimeClock.Instance.serverTimeClock.getRealServerTimeInMills() - product.getExplainTime() * 1000L;
            // Explain time is in seconds, so it is scaled to milliseconds before the subtraction,
            // and the window is 28,800,000 ms. If server time is two hours past the explain time,
            // between is 7,200,000 and the button shows. A future explain time gives a negative
            // value and hides it.
            setShowSpeakBtn(between >= 0 && between <= 8 * 60 * 60 * 1000);
        }
    }

    /**
     * Null or empty input is returned unchanged. Any other value not starting with "http" gets
     * "https:" put in front, which turns a protocol-relative "//host/path" into an https URL.
     * Values already starting with http or https are kept.
     */
    private String handleUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return url;
        }
        if (!url.startsWith("http")) {
            url = "https:" + url;
        }
        return url;
    }

    public String getSellingPointTag() {
        return SellingPointTag;
    }

    public void setSellingPointTag(String sellingPointTag) {
        SellingPointTag = sellingPointTag;
    }

    public int getReminderType() {
        return ReminderType;
    }

    public void setReminderType(int reminderType) {
        ReminderType = reminderType;
    }

    public String getHotSale() {
        return HotSale;
    }

    public void setHotSale(String hotSale) {
        HotSale = hotSale;
    }

    public String getStock() {
        return Stock;
    }

    public void setStock(String stock) {
        Stock = stock;
    }

    public String getPromotionTagUrl() {
        return PromotionTagUrl;
    }

    public void setPromotionTagUrl(String promotionTagUrl) {
        PromotionTagUrl = promotionTagUrl;
    }

    public int getPromotionTagType() {
        return PromotionTagType;
    }

    public void setPromotionTagType(int promotionTagType) {
        PromotionTagType = promotionTagType;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public int getIndex() {
        return mIndex;
    }

    /**
     * Also refreshes the indicator, so index 0 shows as "1".
     */
    public void setIndex(int index) {
        mIndex = index;
        setIndicator(String.valueOf(mIndex + 1));
    }

    public void setIndicator(String indicator) {
        if (StringUtils.equals(this.indicator, indicator)) {
            return;
        }
        this.indicator = indicator;
        notifyPropertyChanged(BR.indicator);
    }

    public String getIndicator() {
        return indicator;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        // In oversea rooms the translated text is what gets compared and stored, so a change is
        // detected against the translated value.
        if (CustomSettings.Holder.mSettings.isOverseaLiveRoom()) {
            title = LanguageManager.getLanguageString(title);
        }
        if (title.equals(mTitle)) {
            return;
        }
        mTitle = title;
        notifyPropertyChanged(BR.title);
    }

    public String getDescContent() {
        return mDescContent;
    }

    public void setDescContent(String descContent) {
        if (CustomSettings.Holder.mSettings.isOverseaLiveRoom()) {
            descContent = LanguageManager.getLanguageString(descContent);
        }
        if (StringUtils.equals(mDescContent, descContent)) {
            return;
        }
        mDescContent = descContent;
        notifyPropertyChanged(BR.descContent);
    }

    public String getHighLight() {
        return mHighLight;
    }

    public void setHighLight(String highLight) {
        if (CustomSettings.Holder.mSettings.isOverseaLiveRoom()) {
            highLight = LanguageManager.getLanguageString(highLight);
        }
        if (highLight.equals(mHighLight)) {
            return;
        }
        mHighLight = highLight;
        notifyPropertyChanged(BR.highLight);
    }

    public String getStrikethrough() {
        return mStrikethrough;
    }

    public void setStrikethrough(String strikethrough) {
        // Trimming happens before translation and comparison, so " 99 " and "99" count as the same
        // value and do not notify twice.
        if (strikethrough != null) {
            strikethrough = strikethrough.trim();
        }
        if (CustomSettings.Holder.mSettings.isOverseaLiveRoom()) {
            strikethrough = LanguageManager.getLanguageString(strikethrough);
        }
        if (StringUtils.equals(strikethrough, mStrikethrough)) {
            return;
        }
        mStrikethrough = strikethrough;
        notifyPropertyChanged(BR.strikethrough);
    }

    public String getRedirectUrl() {
        return mRedirectUrl;
    }

    /**
     * Not bindable, so a change is stored silently without notifying views.
     */
    public void setRedirectUrl(String redirectUrl) {
        if (redirectUrl == null) {
            redirectUrl = "";
        }
        if (redirectUrl.equals(mRedirectUrl)) {
            return;
        }
        mRedirectUrl = redirectUrl;
    }

    public String getDirectUrl() {
        return mDirectUrl;
    }

    public void setDirectUrl(String directUrl) {
        mDirectUrl = directUrl;
    }

    public String getRedirectImageUrl() {
        return mRedirectImageUrl;
    }

    public void setRedirectImageUrl(String redirectImageUrl) {
        String handledUrl = handleUrl(redirectImageUrl);
        if (handledUrl.equals(mRedirectImageUrl)) {
            return;
        }
        mRedirectImageUrl = handledUrl;
        notifyPropertyChanged(BR.redirectImageUrl);
    }

    public String getIntroduceImageUrl() {
        return mIntroduceImageUrl;
    }

    public void setIntroduceImageUrl(String introduceImageUrl) {
        String hanledUrl = handleUrl(introduceImageUrl);
        if (hanledUrl.equals(mIntroduceImageUrl)) {
            return;
        }
        mIntroduceImageUrl = handleUrl(hanledUrl);
        notifyPropertyChanged(BR.introduceImageUrl);
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void setSpeaking(boolean speaking) {
        if (this.speaking == speaking) {
            return;
        }
        this.speaking = speaking;
        notifyPropertyChanged(BR.speaking);
    }

    public boolean isShowSpeakBtn() {
        return showSpeakBtn;
    }

    public void setShowSpeakBtn(boolean showSpeakBtn) {
        if (this.showSpeakBtn == showSpeakBtn) {
            return;
        }
        this.showSpeakBtn = showSpeakBtn;
        notifyPropertyChanged(BR.showSpeakBtn);
    }

    public Product getProduct() {
        return product;
    }

    /**
     * A click first reports to the server, when one exists, and then navigates. mTitleName,
     * isInternalWebView and heightRatioDef pass straight through to doNavigateAction.
     */
    public void navigatePage(final Context mContext, String mTitleName, final boolean isInternalWebView, final int heightRatioDef) {
        TVULiveRoomServer server = TVULiveRoomServer.Holder.getServer();
        if (null != server) {
            server.sendAdClickEventLog(new SingleAdModel(getId(), getType(), getRedirectImageUrl(), getRedirectUrl()));
            postProductMessage(server);
        }

        // The direct URL wins only when the setting allows it and it is non-empty; otherwise the
        // redirect URL is used.
        boolean isDirectEnable = CustomSettings.Holder.mSettings.isEnableDirectUrl() &&
                !TextUtils.isEmpty(mDirectUrl);
        String target = isDirectEnable ? mDirectUrl : mRedirectUrl;
        if (target == null) {
            target = "";
        }
        final String originTarget = target;
        // Targets not starting with "http" are flagged as non-http, including empty ones and
        // protocol-relative "//" ones. That flag later keeps them out of the in-app web dialog.
        if (target.startsWith("http")) {
            doNavigateAction(mContext, false, originTarget, mTitleName, isInternalWebView, heightRatioDef);
        } else {
            doNavigateAction(mContext, true, originTarget, mTitleName, isInternalWebView, heightRatioDef);
        }
    }

    /**
     * Sends the purchase message only when the comment config enables view-in-purchase, using the
     * stored product's id.
     */
    private void postProductMessage(TVULiveRoomServer server) {
        if (server == null) {
            return;
        }

        if (server.getCommentDataManager().getCommentConfigModel().isViewInPurchaseEnable()) {
            SendInProductBuyRequest sendInProductBuyRequest = new SendInProductBuyRequest();
            sendInProductBuyRequest.ProductId = getProduct().getId();
            // Both callbacks are empty, so the request's outcome has no effect here.
            server.getServiceApi().postProductMessage(sendInProductBuyRequest, new ServiceApi.ResultCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {

                }

                @Override
                public void onFailed(int code, String message) {

                }
            });
        }
    }

    /**
     * An empty target still reaches the developer listener before the empty check ends the call.
     */
    private void doNavigateAction(Context context,
                                  boolean isNotHttp,
                                  String originTarget,
                                  String mTitleName,
                                  boolean isInternalWebView,
                                  int heightRatioDef) {
        // Without an Activity behind the context nothing happens at all, not even the listener
        // call.
        Activity activity = IntentUtils.castActivity(context);
        if (activity == null) {
            return;
        }
        // 调用开发者自定义的处理方式
        if (CustomSettings.Holder.mSettings.getRedirectPageListener() != null) {
            UrlRedirectInfo urlRedirectInfo = new UrlRedirectInfo(originTarget, isInternalWebView);
            RedirectInfo redirectInfo = new RedirectInfo(mTitleName, urlRedirectInfo);
            // product 相关信息，用于开发者自定义跳转动作
            redirectInfo.setProduct(product);
            // A true return means the listener handled the jump and built-in navigation is
            // skipped; false falls through.
            if (RedirectPageListener.invokeListener(activity, redirectInfo)) {
                return;
            }
        }
        if (TextUtils.isEmpty(originTarget)) {
            return;
        }
        // 自研web跳转
        originTarget = ensureHttpsScheme(originTarget);
        // isNotHttp was computed before scheme normalization, so a target that was "//..." or had
        // a custom scheme goes to the system viewer even when an internal web view was requested.
        if (isInternalWebView && !isNotHttp) {
            CommonWebViewDialog dialog = new CommonWebViewDialog(activity, originTarget, heightRatioDef);
            dialog.setUrl(originTarget);
            dialog.show();
        } else {
            // 系统跳转
            IntentUtils.attemptViewUri(activity, Uri.parse(originTarget));
        }
    }

    public static String ensureHttpsScheme(String uriString) {
        if (TextUtils.isEmpty(uriString)) {
            return uriString;
        }
        if (uriString.startsWith("//")) {
            //noinspection SpellCheckingInspection
            return "https:" + uriString;
        }
        Uri uri = Uri.parse(uriString);
        if (TextUtils.isEmpty(uri.getScheme())) {
            return "https://" + uriString;
        }
        if (uri.getScheme().equals("http")) {
            return "https" + uriString.substring(4);
        }
        return uriString;
    }

    /**
     * Compares every displayed value, URL and flag, but not the Product reference. The indicator
     * is covered through mIndex. Some string fields are compared with null-tolerant helpers,
     * others with String.equals on the other model's field.
     */
    @Override
    public boolean equals(Object object) {
        // 1. Guard for identity.
        if (object == this) {
            return true;
        }

        // 2. Guard for type.
        if (object.getClass() != getClass()) {
            return false;
        }

        // 3. Cast object to ShoppingCardItemModel.
        ShoppingCardItemModel model = (ShoppingCardItemModel) object;

        // 4. Compare the data members.
        return !(model.mId != mId ||
                model.mType != mType ||
                model.mIndex != mIndex ||
                !model.mTitle.equals(mTitle) ||
                !StringUtils.equals(model.mDescContent, mDescContent) ||
                !model.mHighLight.equals(mHighLight) ||
                !StringUtils.equals(model.mStrikethrough, mStrikethrough) ||
                !model.mRedirectUrl.equals(mRedirectUrl) ||
                !StringUtils.equals(model.mDirectUrl, mDirectUrl) ||
                !model.mRedirectImageUrl.equals(mRedirectImageUrl) ||
                !model.mIntroduceImageUrl.equals(mIntroduceImageUrl) ||
                model.speaking != speaking ||
                model.showSpeakBtn != showSpeakBtn ||
                !Objects.equals(SellingPointTag, model.SellingPointTag) ||
                ReminderType != model.ReminderType ||
                !Objects.equals(HotSale, model.HotSale) ||
                !Objects.equals(Stock, model.Stock) ||
                !Objects.equals(PromotionTagUrl, model.PromotionTagUrl) ||
                PromotionTagType != model.PromotionTagType);
    }
}
