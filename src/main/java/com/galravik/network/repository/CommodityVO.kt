package com.galravik.network.repository

/**
 * Every field has a default, so the class can be built with no arguments. validtoTime defaults to
 * a bare Any object, not null.
 */
data class CommodityVO(
    var cover: String = "",//cover 商品图片
    var id: String = "",//订单id,用于提交
    var name: String = "",       //name 商品标题
    var validtoStringTime: String="",
    var type: Int = 0,    //商品类型 1=套装专享券 2=组别通用券
    var validtoTime: Any = Any()
)
