package com.callatec.galravik.ui.course

import com.galravik.network.manager.ApiManager

// 获取商品H5分享链接
suspend fun fetchProductH5ShareLink(productId: String, goodsType: String) =
    ApiManager.getProductH5ShareLink(productId, goodsType)
