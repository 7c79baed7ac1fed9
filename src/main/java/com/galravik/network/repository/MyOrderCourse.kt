/*
 * Holds one order record as a single flat, mutable object, mixing order and payment fields with
 * course, commodity, question-bank, address, shipping and coupon data. Every property has a
 * default, so callers can create an instance with no arguments and fill in only the fields they
 * have. Implementing Serializable lets the whole object be serialized, but this only succeeds if
 * each nested object it holds is serializable too.
 */
package com.galravik.network.repository

import java.io.Serializable

/**
 * Equality, hashCode, toString and copy are generated from every constructor property, and copy is
 * shallow, so nested objects stay shared. Each instance gets its own new CouponInfo by default.
 * Most strings default to empty rather than null, while the five non-null Int fields default to 0.
 */
data class MyOrderCourse(var courseId:String?="",
                         var commodityId:String?="",
                         var validTo:String?="",
                         var validityPeriod:String?="",
                         var purchasingTime:String?="", //购买时间

                         var name:String?="",
                         var cover:String?="",
                         var title:String?="", //课程名字
                         var titleType:Int=0, //课程包属性
                         var questionType:Int=0, //题库属性
                         var commodityVO:MyOrderCourseRespVO?=null,//课程包属性
                         var courseRespVO:MyOrderCourseRespVO?=null,//课程属性

                         var appQuestionBank:AppQuestionBank?=null, //题库属性

                         var disbursements:String?="", //支出
                         var goodsType:Int=0,
                         var id:String?="", //订单id
                         var orderStatus:String?="", //订单状态
                         var orderNo:String?="", //订单号
                         var orderType:Int?=1,
                         var payStatus:Int=0, //支付状态
                         var payTime:String?="", //支付时间
                         var exchangeTime:String?="", //兑换码时间
                         var payType:Int=0,
                         var placeOrderTime:String?="", //下单时间
                         var questionBankId:String?="",
                         var redemptionCode:String?="",
                         var questionBankName:String?="",
                         var orderStatusInfo:Int?=0,
                         var userId:String?="",
                         var createTime:String?="",

                         var originalPrice:String?="",
                         var userPhone:String?="",
                         var userAddressId:String?="" ,
                         var inviteCode:String?="",
                         var remark:String?="",
                         var logisticsId:String?="",
                         var trackingNumber:String?="",
                         var isShipped:Int?=0,
                         var isHaveGiftGoods:Int?=0,

                         var userAddressRespVO:AddressBean?=null ,
                         var expressShipmentsRespVO:Any?="",
                         var couponInfoRespVO:CouponInfo?=CouponInfo(),

                         ):Serializable {

}
