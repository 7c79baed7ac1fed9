/*
 * Holds one live stream record as a mutable data class with no logic of its own, combining stream
 * details, playback links and local download state.
 */
package com.galravik.network.repository

/**
 * Each property defaults to an empty string or zero, so the class can be built with no arguments.
 * Only isDownLoadState and downloadProgress reject null. The generated equals and hashCode include
 * the mutable download fields.
 */
data class LiveStreamBean(
    var actualStartTime: String? = "",
    var aspectRatio: String? = "",
    var createTime: String? = "",
    var endTime: String? = "",
    var isDownLoadState: Int = 0,
    var downloadProgress: Int = 0,
    var downloadPath: String? = "",
    var handoutUrl: String? = "",
    var handout: String? = "",
    var id: String? = "",
    var liveAnchorId: String? = "",
    var liveAnchorList: String? = "",
    var liveAssistantList: String? = "",
    var liveCover: String? = "",
    var liveDesc: String? = "",
    var liveName: String? = "",
    var liveRoomId: String? = "",
    var liveStreamCourseList: String? = "",
    var liveType: Int? = 0,
    var playbackStatus: Int? = 0,
    var playbackUrl: String? = "",
    var replaySourceUrl: String? = "",
    var sectionInfoId: String? = "",
    var sectionInfoSort: String? = "",
    var sort: Int? = 0,
    var startTime: String? = "",
    var status: Int? = 0,
    var streamSet: Int? = 0
)
