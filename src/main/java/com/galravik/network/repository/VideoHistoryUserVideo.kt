/*
 * Mutable holder for course video watch fields; all are nullable strings except watchProgress, a
 * Double.
 */
package com.galravik.network.repository

/**
 * Every default is an empty string except watchProgress, which starts at 0.0.
 */
data class VideoHistoryUserVideo(
    var courseDuration: String? = "",
    var courseId: String? = "",
    var courseName: String? = "",
    var courseVideo: String? = "",
    var courseVideoId: String? = "",
    var courseVideoName: String? = "",
    var id: String? = "",
    var joint: String? = "",
    var updateTime: String? = "",
    var userDuration: String? = "",
    var videoCover: String? = "",
    var watchProgress: Double? = 0.0,
)
