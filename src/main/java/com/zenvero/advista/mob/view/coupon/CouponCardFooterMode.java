package com.zenvero.advista.mob.view.coupon;

public enum CouponCardFooterMode {SINGLE_LINE, MULTI_LINE}
