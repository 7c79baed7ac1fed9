/*
 * Fetches coupon info for a product and invitation code via ApiManager.
 */
package com.callatec.galravik.ui.course

import com.galravik.network.manager.ApiManager

suspend fun fetchCouponInfo(productId: String, invitationCode: String) =
    ApiManager.getCouponInfoByProductIdAndInvitationCode(productId, invitationCode)
