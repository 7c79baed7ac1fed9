/*
 * Mutable holder for live-stream fields, each nullable and defaulting to empty.
 */
package com.galravik.network.repository

data class VideoHistoryUserLive(
    var liveStreamId: String? = "",
    var courseId: String? = "",
    var liveCover: String? = "",
    var liveName: String? = "",
    var liveRoomId: String? = ""
)
