package com.zenvero.advista.mob.view.coupon;

/**
 * The coupon card styles, as the advista_coupon_card_* layouts show them. CouponCardBinder picks text sizes
 * by ordinal: 0-3 horizontal big, mid, small and bottom, 4-5 vertical big and small.
 */
public enum CouponCardStyle {
    DEFAULT(CouponCardSize.BIG, CouponCardOrientation.HORIZONTAL, CouponCardFooterMode.MULTI_LINE),
    LANDSCAPE(CouponCardSize.MID, CouponCardOrientation.HORIZONTAL, CouponCardFooterMode.SINGLE_LINE),
    HORIZONTAL_SMALL(CouponCardSize.SMALL, CouponCardOrientation.HORIZONTAL, CouponCardFooterMode.SINGLE_LINE),
    HORIZONTAL_BOTTOM(CouponCardSize.BIG, CouponCardOrientation.HORIZONTAL, CouponCardFooterMode.SINGLE_LINE),
    VERTICAL_BIG(CouponCardSize.BIG, CouponCardOrientation.VERTICAL, CouponCardFooterMode.MULTI_LINE),
    VERTICAL_SMALL(CouponCardSize.SMALL, CouponCardOrientation.VERTICAL, CouponCardFooterMode.SINGLE_LINE);

    public final CouponCardSize size;
    public final CouponCardOrientation orientation;
    public final CouponCardFooterMode footerMode;

    CouponCardStyle(CouponCardSize size, CouponCardOrientation orientation, CouponCardFooterMode footerMode) {
        this.size = size;
        this.orientation = orientation;
        this.footerMode = footerMode;
    }
}
