/*
 * Groups a list of VideoInfo entries with an optional mock string.
 */
package com.callatec.galravik.ali_speech

data class VideoObject(
    var videoInfo: List<VideoInfo>,
    var mock: String?,
)
