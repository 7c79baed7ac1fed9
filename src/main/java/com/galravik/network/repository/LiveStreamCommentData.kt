/*
 * Pairs a liveRoomId with its list of LiveStreamChatData, both defaulting to empty.
 */
package com.galravik.network.repository

data class LiveStreamCommentData(
    var liveRoomId: String? = "",
    var liveStreamChatDataList: List<LiveStreamChatData>? = listOf(),
)
