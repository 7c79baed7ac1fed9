package com.galravik.network.repository

import java.io.Serializable

/**
 * 我的课程列表
 */
data class MyUsersCourseRespVO (
    var id: String? = "",
    var userId: String? ="",
    var courseId: String? = "",
    var playDuration: Any = "",
    var purchasingTime: String? = "",
    var validityPeriod: String? = "",
    var ucStatus: Int = 0,
    var paymentStatus: Int = 0,
    var paymentAmount: Any = "",
    var paymentMethod: Any = "",
    var remark: String? = ""
) : Serializable
