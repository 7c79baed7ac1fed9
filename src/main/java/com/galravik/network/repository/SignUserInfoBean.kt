/*
 * Holds a user record in mutable, nullable fields, so callers can change its values after it is
 * built.
 */
package com.galravik.network.repository

/**
 * Defaults are empty strings, false for deleted and 0 for userSex, and the time fields stay as
 * unparsed strings.
 */
data class SignUserInfoBean(
    var createTime: String? = "",
    var creator: String? = "",
    var deleted: Boolean? = false,
    var id: String? = "",
    var isExamExperience: String? = "",
    var setoutExamStatus: String? = "",
    var updateTime: String? = "",
    var updater: String? = "",
    var userAddress: String? = "",
    var userCardId: String? = "",
    var userId: String? = "",
    var userName: String? = "",
    var userNation: String? = "",
    var userPhone: String? = "",
    var userSex: Int? = 0
)
