package com.zenvero.advista.mob.view.coupon;

public enum CouponCardOrientation {HORIZONTAL, VERTICAL}
