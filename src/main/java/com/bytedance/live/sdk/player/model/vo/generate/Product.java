/*
 * Describes a product for display: its title, images and links, its explain and floating states,
 * its promotion tags and its ordering indexes. Most members are plain accessors. isFloatingStatus
 * combines two status ints into one boolean. equals and hashCode compare the full field set apart
 * from localIndex, so two products holding the same data match even when their local positions
 * differ.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import java.util.Objects;

public class Product {

    /**
     * A public string constant whose value is the same text as its own name.
     */
    public static final String PROMOTION_URL_SPAN = "PROMOTION_URL_SPAN";

    private String Title;
    private String Highlight;
    private String IntroduceImage;
    private String RedirectImage;
    private String RedirectUrl;
    /**
     * Index arrives with the product data and takes part in equality.
     */
    private int Index;
    private long Id;
    private int PageAdvertisementType;
    private int ExplainStatus;
    private long ExplainTime;
    private int EnableStatus;
    private int FloatingStatus;
    /**
     * Strikethrough, HotSale and Stock are Strings, not numbers, so their text is stored and
     * compared exactly as received.
     */
    private String Strikethrough;
    private String DirectUrl;
    private String Remark;
    private String SellingPointTag;
    private int ReminderType;
    private String HotSale;
    private String Stock;
    private String PromotionTagUrl;
    private int PromotionTagType;
    /**
     * localIndex is the one field left out of equals and hashCode, so changing it never changes
     * whether two products match.
     */
    private int localIndex;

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

    public String getStock() {
        return Stock;
    }

    public void setStock(String stock) {
        Stock = stock;
    }

    public String getHotSale() {
        return HotSale;
    }

    public void setHotSale(String hotSale) {
        HotSale = hotSale;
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

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getTitle() {
        return Title;
    }

    public void setHighlight(String Highlight) {
        this.Highlight = Highlight;
    }

    public String getHighlight() {
        return Highlight;
    }

    public void setIntroduceImage(String IntroduceImage) {
        this.IntroduceImage = IntroduceImage;
    }

    public String getIntroduceImage() {
        return IntroduceImage;
    }

    public void setRedirectImage(String RedirectImage) {
        this.RedirectImage = RedirectImage;
    }

    public String getRedirectImage() {
        return RedirectImage;
    }

    public void setRedirectUrl(String RedirectUrl) {
        this.RedirectUrl = RedirectUrl;
    }

    public String getRedirectUrl() {
        return RedirectUrl;
    }

    public void setIndex(int Index) {
        this.Index = Index;
    }

    public int getIndex() {
        return Index;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public long getId() {
        return Id;
    }

    public void setPageAdvertisementType(int PageAdvertisementType) {
        this.PageAdvertisementType = PageAdvertisementType;
    }

    public int getPageAdvertisementType() {
        return PageAdvertisementType;
    }

    public void setExplainStatus(int ExplainStatus) {
        this.ExplainStatus = ExplainStatus;
    }

    public int getExplainStatus() {
        return ExplainStatus;
    }

    public void setExplainTime(long ExplainTime) {
        this.ExplainTime = ExplainTime;
    }

    public long getExplainTime() {
        return ExplainTime;
    }

    public void setEnableStatus(int EnableStatus) {
        this.EnableStatus = EnableStatus;
    }

    public int getEnableStatus() {
        return EnableStatus;
    }

    public void setFloatingStatus(int FloatingStatus) {
        this.FloatingStatus = FloatingStatus;
    }

    public int getFloatingStatus() {
        return FloatingStatus;
    }

    public void setStrikethrough(String Strikethrough) {
        this.Strikethrough = Strikethrough;
    }

    public String getStrikethrough() {
        return Strikethrough;
    }

    public void setDirectUrl(String DirectUrl) {
        this.DirectUrl = DirectUrl;
    }

    public String getDirectUrl() {
        return DirectUrl;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getRemark() {
        return Remark;
    }

    /**
     * Returns true if either FloatingStatus or ExplainStatus is exactly 1. For example,
     * FloatingStatus 0 with ExplainStatus 1 gives true, and FloatingStatus 2 with ExplainStatus 0
     * gives false.
     */
    public boolean isFloatingStatus() {
        return FloatingStatus == 1 || ExplainStatus == 1;
    }

    public int getLocalIndex() {
        return localIndex;
    }

    public void setLocalIndex(int localIndex) {
        this.localIndex = localIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Product product = (Product) o;
        return Index == product.Index &&
                Id == product.Id &&
                PageAdvertisementType == product.PageAdvertisementType &&
                ExplainStatus == product.ExplainStatus &&
                ExplainTime == product.ExplainTime &&
                EnableStatus == product.EnableStatus &&
                FloatingStatus == product.FloatingStatus &&
                Objects.equals(Title, product.Title) &&
                Objects.equals(Highlight, product.Highlight) &&
                Objects.equals(IntroduceImage, product.IntroduceImage) &&
                Objects.equals(RedirectImage, product.RedirectImage) &&
                Objects.equals(RedirectUrl, product.RedirectUrl) &&
                Objects.equals(Strikethrough, product.Strikethrough) &&
                Objects.equals(DirectUrl, product.DirectUrl) &&
                Objects.equals(Remark, product.Remark) &&
                Objects.equals(SellingPointTag, product.SellingPointTag) &&
                ReminderType == product.ReminderType &&
                Objects.equals(HotSale, product.HotSale) &&
                Objects.equals(Stock, product.Stock) &&
                Objects.equals(PromotionTagUrl, product.PromotionTagUrl) &&
                PromotionTagType == product.PromotionTagType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(Title, Highlight, IntroduceImage, RedirectImage, RedirectUrl, Index, Id, PageAdvertisementType, ExplainStatus, ExplainTime, EnableStatus, FloatingStatus, Strikethrough, DirectUrl, Remark, SellingPointTag, ReminderType, HotSale, Stock, PromotionTagUrl, PromotionTagType);
    }
}
