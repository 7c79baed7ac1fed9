package com.zenvero.advista.mob.view.coupon;

public enum CouponCardSize {BIG, MID, SMALL}
