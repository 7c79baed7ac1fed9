package com.galravik.network.repository

// 一个商品实体
data class CommodityItemBean(
    var cover: String = "",//cover 商品图片
    var id: String = "",//订单id,用于提交
    var code: String = "",//兑换优惠券的code 编码,用于提交
    var name: String = "",       //name 商品标题
    var goodsInfoId: String = "", //goodsInfoId 商品ID
    var goodsCode: String = "", //goodsCode 商品编码
    var type: Int = 0,    //商品类型 1=套装专享券 2=组别通用券
    var validtoTime: String = "",
    var validtoTimeShowText: String = ""
)
