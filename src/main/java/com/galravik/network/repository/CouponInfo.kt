/*
 * Holds one coupon's details, prices included, as nullable strings, and is Serializable so it can
 * go through Java serialization.
 */
package com.galravik.network.repository

import java.io.Serializable

/**
 * Only code is var; every other field is fixed once built.
 */
data class CouponInfo(
    var code: String? = "",
    val discountType: String? = "",
    val discountVal: String? = "",
    val enabled: String? = "",
    val groupTypeId: String? = "",
    val id: String? = "",
    val name: String? = "",
    val originalPrice: String? = "",
    val couponPrice: String? = "",
    val actualPrice: String? = ""
) : Serializable
