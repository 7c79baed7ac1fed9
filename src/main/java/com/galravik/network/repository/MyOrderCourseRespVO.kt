package com.galravik.network.repository

import java.io.Serializable

/**
 * Every property has a default, so Kotlin generates a no-argument constructor and an instance can
 * be built when a field is absent. Fields typed Any default to an empty string and carry no shape of
 * their own.
 */
data class MyOrderCourseRespVO(
    var classHour: String? = "",
    var code: String? = "",
    var courseChapterRespVOS: Any = "",
    var courseVideoRespVOS: Any = "",
    var userGoodsRespVO: MyUsersCourseRespVO? = MyUsersCourseRespVO(),
    var cover: String? = "",
    var createTime: String? = "",
    var description: String? = "",
    var gife: Any = "",
    var highlight: String? = "",
    var id: String? = "",
    var isBuy: Any = "",
    var isFree: Int = 0,
    var name: String? = "",
    var price: Double = 0.0,
    var priceStr: Any = "",
    var salesNum: Int = 0,
    var schoolTimetable: Any = "",
    var startClassTime: String? = "",
    var status: Int = 0,
    var synopsis: String? = "",
    var teacher: String? = "",
    var isSign: String? = "",
    var teacherId: String? = "",
    var type: String? = "",
    var classType: String? = "",
    var type2: String? = "",
    var validtoTime: String? = "",
    var validtoTimeShowText: String? = "",
    var validtoStringTime: String? = "",
    var num: String? = "",
    var validTo: Int = 0,
) : Serializable
