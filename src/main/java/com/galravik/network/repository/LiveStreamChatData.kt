/*
 * Holds one live-stream chat message; every property is a nullable var with an empty, zero or
 * false default, so a no-argument instance can be filled later.
 */
package com.galravik.network.repository

data class LiveStreamChatData(
    var avatar: String? = "",
    var chatId: String? = "",
    var chatNickname: String? = "",
    var chatUserId: String? = "",
    var createTime: Int? = 0,
    var externalUserId: String? = "",
    var highlight: String? = "",
    var isCurrentUser: Boolean? = false,
    var isDelete: Boolean? = false,
    var isPresenter: Boolean? = false, //是否是主播
    var likeCount: Int? = 0,
    var reviewStatus: Int? = 0,
    var textContent: String? = ""
)
